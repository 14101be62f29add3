/*
 * Shows one blind-guide-centre training application and lets a street-level or city-level reviewer
 * submit an audit of it. onCreate sends the pre-audit request. Its success handler stores the
 * first returned record in bean and the "data2" array in mBatchList, then initApplyInfo fills the
 * views. The audit button opens a confirmation dialog, then getBlindGuideAudit posts the
 * reviewer's decision; on success two EventBus refresh events go out and the screen closes. The
 * chosen training batch lives only as the BatchBean tag on mBatchTv, and examineMap links role ids
 * to the review views, so the click handlers depend on initApplyInfo having run first.
 */
package com.synenex.jn_worker.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.synenex.jn_worker.BaseActivity;
import com.synenex.jn_worker.Bean.BatchBean;
import com.synenex.jn_worker.Bean.BlindGuideTrainBean;
import com.synenex.jn_worker.Bean.ExamineBean;
import com.synenex.jn_worker.Bean.MessageEvent;
import com.synenex.jn_worker.Bean.UserInfo;
import com.synenex.jn_worker.MyApplication;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.NewUtil;
import com.synenex.jn_worker.Utils.SharedPreferencedUtils;
import com.synenex.jn_worker.Utils.ToastUtils;
import com.synenex.jn_worker.View.ExamineView;
import com.synenex.jn_worker.View.TitleView;
import com.synenex.jn_worker.config.NewHYConfig;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.model.DataParser;
import com.synenex.jn_worker.net.BindGuideTrainApplicationListTask;
import com.synenex.jn_worker.net.LoginTask;
import com.synenex.jn_worker.net.NewHYTask;
import com.synenex.jn_worker.net.RequestServiceList;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityBindTrainInfoShow extends BaseActivity implements View.OnClickListener {

    private TitleView titleview_disable;
    private TextView mNameTv, mCertTv, mTypeTv, mLevelTv, mContactTv,mTrainTypeTv, mBatchTv;

    private LinearLayout batchLayout;
    private RelativeLayout checklayout;
    private ExamineView mEvStreet, mEvArea;
    private View batchLine;
    /**
     * Filled only by a successful pre-audit response; it stays null if that response has no
     * records, and then initApplyInfo and getBlindGuideAudit do nothing.
     */
    private BlindGuideTrainBean bean = null;

    /**
     * Application id read from the intent extra "id" and sent with the pre-audit request.
     */
    private String id;

    private HashMap<Integer, ExamineView> examineMap = new HashMap<>(); //存放具体某个工作人员的审核的view

    private Button handBtn = null;

    private int workType;         //0为查看，1为审核
    private UserInfo userInfo;

    /**
     * Batches offered in the picker, rebuilt from "data2" on each successful pre-audit response.
     */
    private ArrayList<BatchBean> mBatchList = new ArrayList<>();
    /**
     * Index preselected in the batch picker; it keeps the last row tapped, even after the dialog
     * is cancelled.
     */
    private int defaultWhich = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {              // 初始化对象
        // The layout is set before super.onCreate, so the views already exist if the base class
        // looks them up there.
        setContentView(R.layout.activity_blind_train_info_show);
        super.onCreate(savedInstanceState);
        userInfo = MyApplication.getInstance().getUserInfo();
        // The request reads id, which is assigned only in getExtraParam, so that override must
        // already have run or a null id is sent.
        getBlindPreAudit();
    }

    public void getBlindPreAudit()   // 获取审核信息
    {
        HashMap<String, String>  params = new HashMap<>();
        params.put("token", SharedPreferencedUtils.getInstance(mContext).getString("token"));
        params.put("id",id);
        // The reply arrives in onResponseSuccessful under WORKER_EMPLOYMENT_GUIDEPREAUDIT.
        NewHYTask task = new BindGuideTrainApplicationListTask(RequestServiceList.WORKER_EMPLOYMENT_GUIDEPREAUDIT, params);
        executeRequest(task);
    }

    public void getBlindGuideAudit(String examimeTime,String appState,String appIdea)             //盲导中心审核
    {
        // With no loaded application there is nothing to audit, so no request is sent.
        if(bean!=null)
        {
            HashMap<String, String> params = new HashMap<>();
            params.put("token", SharedPreferencedUtils.getInstance(mContext).getString("token"));
            params.put("id", bean.getId());
            params.put("appState", appState);
            params.put("appIdea", appIdea);
            params.put("appDate", examimeTime);
            // The batch comes from the view tag set by the batch picker; a null tag omits
            // "appBacth", and the audit button blocks this case for a street reviewer whose street
            // audit has not passed.
            BatchBean batchBean =  (BatchBean)mBatchTv.getTag(R.id.TAG_VIEWHOLDER);
            if(batchBean!=null)
            {
                params.put("appBacth", batchBean.getId());
            }
            // Success is handled under WORKER_EMPLOYMENT_GUIDEAUDIT, which notifies listeners and
            // closes the screen.
            NewHYTask task = new LoginTask(RequestServiceList.WORKER_EMPLOYMENT_GUIDEAUDIT, params);
            executeRequest(task);
         }
    }

    public void initApplyInfo()          //初始化信息
    {
        if(bean!=null)
        {
            mNameTv.setText(NewUtil.dataShowWithoutNull(bean.getName()));
            mCertTv.setText(NewUtil.dataShowWithoutNull(bean.getIdcard()));
            mTypeTv.setText(NewUtil.keyToValues(mContext,bean.getIdtKind(),"O15"));
            mLevelTv.setText(NewUtil.keyToValues(mContext,bean.getIdtLevel(),"O16"));
            mContactTv.setText(NewUtil.dataShowWithoutNull(bean.getTel()));
            mTrainTypeTv.setText(NewUtil.keyNumToValues(mContext, bean.getTrainType(), "TrainType"));

            // The batch field is editable only in audit mode (workType 1), when the role list is
            // exactly "4" and the street result is not "1". Example: workType 1, role "4",
            // streetAgree "0" makes it editable; role "3" disables it.
            if (workType == 1 && "4".equals(userInfo.getRoleIdList()) && !"1".equals(bean.getStreetAgree())) {
                mBatchTv.setFocusable(true);
                mBatchTv.setEnabled(true);
            } else {
                mBatchTv.setFocusable(false);
                mBatchTv.setEnabled(false);
                // A read-only batch row is hidden when there is no batch name, otherwise it shows
                // the name with its drawables cleared.
                if (isNull(bean.getBatchName())) {
                    batchLayout.setVisibility(View.GONE);
                    batchLine.setVisibility(View.GONE);
                } else {
                    batchLayout.setVisibility(View.VISIBLE);
                    batchLine.setVisibility(View.VISIBLE);
                    mBatchTv.setText(bean.getBatchName());
                    mBatchTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            }

            // Role "4" maps to the street review view and role "3" to the city view; the audit
            // button later finds the current user's view through these keys.
            ExamineBean examineBean = new ExamineBean(workType, "4", bean.getStreetAgree(), bean.getStreetAdvice(), bean.getStreetAuditor(), bean.getStreetTime());
            mEvStreet.setExamineContent(examineBean);
            examineMap.put(new Integer("4"), mEvStreet);

            ExamineBean examineBean1 = new ExamineBean(workType, "3", bean.getCityAgree(), bean.getCityAdvice(), bean.getCityAuditor(), bean.getCityTime());
            mEvArea.setExamineContent(examineBean1);
            examineMap.put(new Integer("3"), mEvArea);

            // The audit button's visibility is decided from ext1 and workType.
            NewUtil.setCheckBtnVisibility(handBtn, bean.getExt1(), workType);
            // The review section is hidden only when both review views ended up not visible after
            // setExamineContent.
            if (mEvStreet.getVisibility() != View.VISIBLE && mEvArea.getVisibility() != View.VISIBLE){
                checklayout.setVisibility(View.GONE);
            }else{
                checklayout.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onResponseBefore(NewHYTask task)
    {
        switch (task.getService())
        {
            case WORKER_EMPLOYMENT_GUIDEPREAUDIT:
            case WORKER_EMPLOYMENT_GUIDEAUDIT:
                // Both requests show the same non-cancellable progress dialog, which
                // onResponseAfter dismisses.
                showProgress("请稍后",false);
                break;
        }
    }

    @Override
    public void onResponseAfter(NewHYTask task)
    {
        switch (task.getService())
        {
            case WORKER_EMPLOYMENT_GUIDEPREAUDIT:
            case WORKER_EMPLOYMENT_GUIDEAUDIT:
                cancleProgress();
                break;
        }
    }

    @Override
    public void onResponseSuccessful(NewHYTask task, BaseResult object)
    {
        switch (task.getService())
        {
            case WORKER_EMPLOYMENT_GUIDEPREAUDIT: {
                DataParser<BlindGuideTrainBean> mResult = (DataParser<BlindGuideTrainBean>)object;
                // An empty or missing result leaves bean and the views unchanged.
                if (mResult != null && mResult.getObjects() != null && mResult.getObjects().size() != 0) {
                    bean = mResult.getObjects().get(0);
                    JSONArray jsonArray = object.getJsonObject().optJSONArray("data2");
                    // Clearing first stops batches from piling up if the details are loaded more
                    // than once.
                    mBatchList.clear();
                    if (jsonArray != null && jsonArray.length() > 0) {
                        JSONObject obj;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // A malformed element is logged and skipped, so the list may be
                            // shorter than "data2".
                            try {
                                obj = jsonArray.getJSONObject(i);
                                mBatchList.add(new Gson().fromJson(obj.toString(), BatchBean.class));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Runs only after mBatchList is rebuilt, so the batch picker and the view
                    // state match the new record.
                    initApplyInfo();
                }
            }
            break;
            case WORKER_EMPLOYMENT_GUIDEAUDIT: {
                ToastUtils.showShortToast(mContext,"审核提交成功");
                // The first event asks the application list screen to refresh and the second asks
                // the to-do fragment to refresh.
                MessageEvent messageEvent = new MessageEvent("家庭无障碍改造审核提交成功");
                messageEvent.setType(NewHYConfig.ACTIVITY_APPLY_GUIDE_LIST);
                EventBus.getDefault().post(messageEvent);
                MessageEvent indexEvent = new MessageEvent("刷新待办事项");
                indexEvent.setType(NewHYConfig.FRAGMENT_NEED);
                EventBus.getDefault().post(indexEvent);
                // The finish is posted 1000 ms later through a view rather than called at once, so
                // the toast appears before the screen closes.
                titleview_disable.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ActivityBindTrainInfoShow.this.finish();
                    }
                }, 1000);
            }
            break;
        }
    }

    @Override
    public void onResponseError(NewHYTask task, BaseResult object)
    {
        switch (task.getService())
        {
            case WORKER_EMPLOYMENT_GUIDEPREAUDIT:
            case WORKER_EMPLOYMENT_GUIDEAUDIT:
                // The server's own message is shown for a failed pre-audit or audit.
                ToastUtils.showShortToast(mContext, object.getMsg());
                break;
        }
    }

    @Override
    public void onServerError(NewHYTask task, int failedType)
    {
        switch (task.getService())
        {
            case WORKER_EMPLOYMENT_GUIDEPREAUDIT:
            case WORKER_EMPLOYMENT_GUIDEAUDIT:
                // Network or server failures are passed to the base class with their failure type.
                onResultShow(failedType);
                break;
        }
    }

    @Override
    public void initViews() {
        titleview_disable = (TitleView) findViewById(R.id.titleview_disable);
        mNameTv = (TextView) findViewById(R.id.name_tv);
        mCertTv = (TextView) findViewById(R.id.cert_tv);
        mTypeTv = (TextView) findViewById(R.id.type_tv);
        mLevelTv = (TextView) findViewById(R.id.level_tv);
        mContactTv = (TextView) findViewById(R.id.contact_tv);
        mTrainTypeTv = (TextView) findViewById(R.id.train_type_tv);
        batchLayout = (LinearLayout) findViewById(R.id.batch_layout);
        batchLine = findViewById(R.id.batch_line);
        mBatchTv = (TextView) findViewById(R.id.batch_tv);
        checklayout = (RelativeLayout) findViewById(R.id.check_rl);
        mEvStreet = (ExamineView) findViewById(R.id.ev_street);
        mEvArea = (ExamineView) findViewById(R.id.ev_area);
        handBtn = (Button) findViewById(R.id.hand_btn);
    }

    @Override
    public void setListener() {
        titleview_disable.setOnTitleClik(new TitleView.BackListenner()
        {    //标题监听函数
            @Override
            public void BackSet()
            {
                finish();
            }
        }, null);

        handBtn.setOnClickListener(this);
        mContactTv.setOnClickListener(this);
        mBatchTv.setOnClickListener(this);
    }

    @Override
    public void getExtraParam() {
        id = getIntent().getStringExtra("id");
        workType = getIntent().getIntExtra("workType", 0);
        // Only 0 gives the view-only title; any other workType gets the audit title. This uses
        // titleview_disable, so initViews must run before this method.
        if(workType==0)
            titleview_disable.setTextName("盲导中心培训查看");
        else
            titleview_disable.setTextName("盲导中心培训审核");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.contact_tv: {
                if(bean!=null && !isNull(bean.getTel())){
                    // The call needs confirmation, and ACTION_DIAL only opens the dialer with the
                    // number filled in, so no call is placed by this code.
                    ChoiceTishiDialog("确定拨打" + bean.getTel() + "？", false, new OnChoiceDialogYes() {
                        @Override
                        public void onChoiceDialogYes(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + bean.getTel());
                            intent.setData(data);
                            startActivity(intent);
                        }
                    }, new OnChoiceDialogNo() {
                        @Override
                        public void onChoiceDialogNo(DialogInterface dialog, int which) {
                        }
                    });
                }

            }
            break;
            case R.id.hand_btn: {
                //如果是街道盲导员，且没有审核通过，必须选择批次
                if ("4".equals(userInfo.getRoleIdList()) && !"1".equals(bean.getStreetAgree())) {
                    BatchBean batchBean = (BatchBean) mBatchTv.getTag(R.id.TAG_VIEWHOLDER);
                    if (batchBean == null) {
                        ToastUtils.showShortToast(mContext, "请选择培训批次!");
                        break;
                    }
                }

                ChoiceTishiDialog("确定审核" + bean.getName() + "的盲导培训申请？", false, new OnChoiceDialogYes() {
                    @Override
                    public void onChoiceDialogYes(DialogInterface dialog, int which) {
                        // The role list string is parsed as the map key, so role "4" submits the
                        // street view's content and role "3" the city view's.
                        ExamineView examineView = examineMap.get(new Integer(userInfo.getRoleIdList()));
                        ExamineBean examineBean = examineView.getExamineContent();
                        getBlindGuideAudit(examineBean.getExamimeTime(), examineBean.getIsAgree(), examineBean.getAdvice());
                    }
                }, new OnChoiceDialogNo() {
                    @Override
                    public void onChoiceDialogNo(DialogInterface dialog, int which) {
                    }
                });

            }
            break;
            case R.id.batch_tv: {
                // With no batches loaded the picker does not open.
                if (mBatchList==null || mBatchList.size() == 0)
                    return;

                String[] batchArray = new String[mBatchList.size()];
                for (int i = 0; i < mBatchList.size(); i++) {
                    batchArray[i] = mBatchList.get(i).getName();
                }

                // If a reload shrank the list below the remembered index (for example defaultWhich
                // 2 with only 2 batches), the picker does not open.
                if (defaultWhich < mBatchList.size()) {
                    // The default row is committed before the dialog shows, so pressing the
                    // confirm button without tapping a row still keeps a batch.
                    mBatchTv.setText(mBatchList.get(defaultWhich).getName());
                    mBatchTv.setTag(R.id.TAG_VIEWHOLDER, mBatchList.get(defaultWhich));
                    AlertDialog ad = new AlertDialog.Builder(mContext)
                            .setTitle("选择培训批次")
                            .setSingleChoiceItems(batchArray, defaultWhich, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Each tap commits immediately; the confirm button only closes
                                    // the dialog.
                                    defaultWhich = which;
                                    mBatchTv.setText(mBatchList.get(which).getName());
                                    mBatchTv.setTag(R.id.TAG_VIEWHOLDER, mBatchList.get(which));
                                }
                            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Cancelling clears the chosen batch, so the audit button asks
                                    // for a batch again where it is required.
                                    mBatchTv.setText("请选择培训批次");
                                    mBatchTv.setTag(R.id.TAG_VIEWHOLDER, null);
                                    dialog.dismiss();
                                }
                            }).create();
                    ad.show();
                }
            }
            break;
        }
    }
}
