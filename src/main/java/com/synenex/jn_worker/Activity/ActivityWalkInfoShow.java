/*
 * Shows one orientation-and-mobility walking application and lets the signed-in worker submit a
 * review of it. Loading is a chain of requests: the intent id drives the pre-audit query, its
 * first result fills the form, and that record's id then drives the attachment query, whose result
 * splits into a photo grid and a list of tappable file names. Every network reply comes back
 * through the onResponse… callbacks, which switch on the task's service to pick the step. The
 * loaded WalkBean is shared state that the form, the attachment query, the dial dialog and the
 * review submission all read.
 */
package com.synenex.jn_worker.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synenex.jn_worker.Adapter.ShowPhotoAdapter;
import com.synenex.jn_worker.BaseActivity;
import com.synenex.jn_worker.Bean.AttachmentBean;
import com.synenex.jn_worker.Bean.AvatarBean;
import com.synenex.jn_worker.Bean.ExamineBean;
import com.synenex.jn_worker.Bean.MessageEvent;
import com.synenex.jn_worker.Bean.UserInfo;
import com.synenex.jn_worker.Bean.WalkBean;
import com.synenex.jn_worker.LargerPhoto.ShowLargerPhotoActivity;
import com.synenex.jn_worker.MyApplication;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.DataBaseUtils.DictionaryDatabaseManager;
import com.synenex.jn_worker.Utils.DataUtil;
import com.synenex.jn_worker.Utils.NewUtil;
import com.synenex.jn_worker.Utils.SharedPreferencedUtils;
import com.synenex.jn_worker.Utils.ToastUtils;
import com.synenex.jn_worker.View.ExamineView;
import com.synenex.jn_worker.View.TitleView;
import com.synenex.jn_worker.View.recycleview.SpacingItemDecoration;
import com.synenex.jn_worker.config.NewHYConfig;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.model.DataParser;
import com.synenex.jn_worker.net.AttachmentBeanTask;
import com.synenex.jn_worker.net.LoginTask;
import com.synenex.jn_worker.net.NewHYTask;
import com.synenex.jn_worker.net.RequestServiceList;
import com.synenex.jn_worker.net.WalkApplicationTask;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/*
 * 定向行走审核提交
 * */
public class ActivityWalkInfoShow extends BaseActivity implements View.OnClickListener {

    private TextView mNameTv;

    private TextView mSexTv;

    private TextView mCertTv;

    private TextView mAddressTv;

    private TextView mExamineTv;

    private TextView mContactTv;

    private TextView mBirthTv;

    private TextView mZipTv;
    private TextView mIdTv;

    private TextView mEduTv;

    private TextView mEcoTv;

    private ExamineView mEvCommunity;

    private ExamineView mEvStreet;

    private ExamineView mEvArea;

    private LinearLayout mAttachLayout;

    /**
     * Maps a review level to the ExamineView that shows it: 5 for community, 4 for street and 3
     * for city. The review button looks up the signed-in user's role id here to choose which
     * panel's input to submit.
     */
    private HashMap<Integer, ExamineView> examineMap = new HashMap<>();
    private RelativeLayout checklayout;
    private UserInfo userInfo;

    /**
     * Record id taken from the launching intent; it is sent to the pre-audit query and is the
     * fallback relation id for attachments.
     */
    private String id;
    /**
     * First record from the pre-audit reply; stays null until that reply arrives, and every later
     * step checks for it.
     */
    private WalkBean bean = null;
    /**
     * Image attachments only, as avatar beans for the grid. The same list instance is handed to
     * the adapter and passed to the large-photo screen, so it is cleared and refilled in place.
     */
    private ArrayList<AvatarBean> photos = new ArrayList<>();

    private int workType = 0;  //0为查看，其他为审核
    private RecyclerView mRecycle;
    private ShowPhotoAdapter pickerPhotoAdapter;

    private  DictionaryDatabaseManager dictionaryDatabaseManager;

    private TextView mRangeTv;
    private TextView mTrainTv;
    private TextView mGuideTv;
    private TextView mToolsTv;
    private TextView mConsultationTv;
    private TextView mKnowledgeTv;
    private TextView mServiceTv;

    private Button mHandBtn;

    private TitleView mTitleviewDisable;
    /**
     * Last non-empty attachment reply; an empty reply leaves the earlier value in place.
     */
    private ArrayList<AttachmentBean> attachmentBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_walk_info_show);
        super.onCreate(savedInstanceState);
        // The layout is set before super.onCreate, so the views this screen looks up already exist
        // at that point.
        userInfo = MyApplication.getInstance().getUserInfo();
        dictionaryDatabaseManager = new DictionaryDatabaseManager(mContext);
        // Reads the id field, which is only assigned in getExtraParam, so that method must already
        // have run for the query to carry the right id.
        getblindPreAudit();
    }


    /*
     * 获取预审查询接口
     * */
    public void getblindPreAudit() {

        // The reply is handled under WORKER_BUSINESS_GETBLINDPREAUDIT in onResponseSuccessful,
        // which starts the rest of the loading chain.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", SharedPreferencedUtils.getInstance(mContext).getString("token"));
        params.put("id", id);
        NewHYTask task = new WalkApplicationTask(RequestServiceList.WORKER_BUSINESS_GETBLINDPREAUDIT, params);
        executeRequest(task);

    }


    /*
    *定向行走审核提交
    * */

    public void getblindAudit(String examimeTime, String appState, String appIdea) {

        // Does nothing until the pre-audit record has loaded, because both ids sent below come
        // from it.
        if (bean != null) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("token", SharedPreferencedUtils.getInstance(mContext).getString("token"));
            // A null record id is sent as an empty string here, while preId passes the raw value.
            params.put("id", isNull(bean.getId()) ? "" : bean.getId());
            params.put("preId", bean.getId());
            params.put("appState", appState);
            params.put("appIdea", appIdea);
            params.put("appDate", examimeTime);

            NewHYTask task = new LoginTask(RequestServiceList.WORKER_BUSINESS_GETBLINDAUDIT, params);
            executeRequest(task);
        }
    }

     //*获取附件信息*

    public void getAttachment(){
        // Runs only once the record exists; it is called from the pre-audit success handler, right
        // after the form is filled.
        if(bean != null){
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("token", SharedPreferencedUtils.getInstance(mContext).getString("token"));
            params.put("style","walkRegister");
            // Links attachments to the loaded record, using the intent id when the record has
            // none.
            params.put("relationId", isNull(bean.getId())? id : bean.getId());
            NewHYTask task = new AttachmentBeanTask(RequestServiceList.ATTACHMENT_CALLBACK, params);
            executeRequest(task);
        }
    }

    /**
     * Fills every field from the loaded record and sets up the three review panels. Coded values
     * are turned into display text through the dictionary database or NewUtil lookups keyed by a
     * dictionary name.
     */
    public void initApplyInfo() {

        if (bean == null) {
            return;
        }

        mNameTv.setText(bean.getName());
        // The sex code is turned into text through the local dictionary database instead of
        // NewUtil.
        mSexTv.setText(dictionaryDatabaseManager.keyTOvalue(bean.getSex(),"O18"));
        mCertTv.setText(bean.getCardNum());
        mAddressTv.setText(bean.getAddress());
        mExamineTv.setText(bean.getGuardianName());
        mContactTv.setText(bean.getGuardianTel());
        mBirthTv.setText(DataUtil.formatDateOther(bean.getBirthday()));
        mIdTv.setText(NewUtil.dataShowWithoutNull(bean.getIdcard()));
        mZipTv.setText(NewUtil.dataShowWithoutNull(bean.getZip()));
        mEduTv.setText(NewUtil.keyNumToValues(mContext, bean.getEduDegree(),"d_education" ));
        mEcoTv.setText(NewUtil.keyNumToValues(mContext, bean.getEcoSource(), "EcoSource"));

        // Three fields share the same wl_inde_range dictionary, so they are decoded against one
        // set of labels.
        mRangeTv.setText(NewUtil.keyNumToValues(mContext, bean.getIndeRange(), "wl_inde_range"));
        mTrainTv.setText(NewUtil.keyNumToValues(mContext, bean.getWalkAlone(), "wl_inde_range"));
        mGuideTv.setText(NewUtil.keyNumToValues(mContext, bean.getWalkDirect(), "wl_inde_range"));
        mToolsTv.setText(NewUtil.keyNumToValues(mContext, bean.getGuideTool(), "wl_guide_tool"));
        mConsultationTv.setText(NewUtil.keyNumToValues(mContext, bean.getCounseling(), "wl_counseling"));
        mKnowledgeTv.setText(NewUtil.keyNumToValues(mContext, bean.getKnowledgePopu(), "wl_knowledge_popu"));
        mServiceTv.setText(NewUtil.keyNumToValues(mContext, bean.getReferralService(), "wl_referral_service"));

        // Each panel gets the view-or-review mode plus that level's state, opinion, reviewer name
        // and time. Its level code must match the key it is stored under in examineMap.
        ExamineBean examineBean5 = new ExamineBean(workType,
                "5",
                bean.getCommunityState(),
                bean.getCommunityIdea(),
                bean.getCommunityName(),
                bean.getCommunityTime());
        mEvCommunity.setExamineContent(examineBean5);
        examineMap.put(new Integer("5"), mEvCommunity);

        ExamineBean examineBean2 = new ExamineBean(workType,
                "4",
                bean.getStreetState(),
                bean.getStreetIdea(),
                bean.getStreetName(),
                bean.getStreetTime());
        mEvStreet.setExamineContent(examineBean2);
        examineMap.put(new Integer("4"), mEvStreet);

        ExamineBean examineBean1 = new ExamineBean(workType,
                "3",
                bean.getCityState(),
                bean.getCityIdea(),
                bean.getCityName(),
                bean.getCityTime());
        mEvArea.setExamineContent(examineBean1);
        examineMap.put(new Integer("3"), mEvArea);

        // Shows or hides the review button based on the record's ext2 value and the view-or-review
        // mode.
        NewUtil.setCheckBtnVisibility(mHandBtn, bean.getExt2(), workType);

        // The surrounding review block is shown if any panel is visible after setExamineContent,
        // and hidden only when all three are hidden.
        if (mEvCommunity.getVisibility() == View.VISIBLE || mEvStreet.getVisibility() == View.VISIBLE
                || mEvArea.getVisibility() == View.VISIBLE) {

            checklayout.setVisibility(View.VISIBLE);

        } else {
            checklayout.setVisibility(View.GONE);
        }
    }

    /*
    * 显示附件信息
    * */
    public void initAttachMent(){

        // Clears earlier rows first, so calling this again after a new reply does not duplicate
        // entries.
        mAttachLayout.removeAllViews();

        // With no attachments, a single non-clickable row reading "no attachments" is shown in the
        // list.
        if(attachmentBeans == null || attachmentBeans.size() == 0){
            View child = LayoutInflater.from(mContext).inflate(R.layout.item_attach, null);
            TextView attachTv = (TextView) child.findViewById(R.id.attach_tv);
            attachTv.setText("暂无附件");
            mAttachLayout.addView(child);
        }else {
            // Rebuilt from scratch on each call. For example, two jpg files and one pdf give two
            // grid photos and one clickable row, assuming NewUtil.isPicture accepts the jpg
            // extension.
            photos.clear();
            for(int i = 0; i < attachmentBeans.size(); i++){

                AttachmentBean bean = attachmentBeans.get(i);
                if(NewUtil.isPicture(bean.getFileExt())){
                    AvatarBean avatarBean = new AvatarBean(bean.getFilePath());
                    photos.add(avatarBean);
                }else {
                    View child = LayoutInflater.from(mContext).inflate(R.layout.item_attach, null);
                    TextView attachTv = (TextView) child.findViewById(R.id.attach_tv);
                    attachTv.setText(attachmentBeans.get(i).getFileName());
                    // The AttachmentBean rides on the view's tag so onClick can find which file
                    // was tapped.
                    attachTv.setOnClickListener(this);
                    attachTv.setTag(R.id.TAG_VIEWHOLDER, attachmentBeans.get(i));
                    mAttachLayout.addView(child);
                }
            }
        }
        // The grid is shown only when at least one image was found; otherwise it is hidden.
        if(photos != null && photos.size() > 0){
            mRecycle.setVisibility(View.VISIBLE);
            freshData();
        }else {
            mRecycle.setVisibility(View.GONE);
        }
    }

    /**
     * Creates the adapter on the first call and reuses it afterwards. Because the adapter is given
     * the same photos list, later calls only need to hand it back and tell it the data changed.
     */
    public void freshData() {

        if (pickerPhotoAdapter == null) {

            pickerPhotoAdapter = new ShowPhotoAdapter(mContext, photos);
            pickerPhotoAdapter.setBrowserLargerPhoto(new ShowPhotoAdapter.OnBrowserLargerPhoto() {
                @Override
                public void onBrowser(int position) {
                    // Opens the full-size viewer at the tapped position, passing the whole photo
                    // list so the user can page through it.
                    Intent intent = new Intent(mContext, ShowLargerPhotoActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("photos", photos);
                    startActivity(intent);
                }
            });
            mRecycle.setAdapter(pickerPhotoAdapter);
        } else {
            pickerPhotoAdapter.setmItems(photos);
            pickerPhotoAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onResponseBefore(NewHYTask task) {
        // All four requests this screen makes show a blocking progress dialog while they run;
        // other services are ignored.
        switch (task.getService()) {
            case ATTACH_FILE_DOWNLOAD:
            case WORKER_BUSINESS_GETBLINDPREAUDIT:
            case WORKER_BUSINESS_GETBLINDAUDIT:
            case ATTACHMENT_CALLBACK:
                showProgress("请稍后", false);
                break;

            default:
                break;
        }
    }

    @Override
    public void onResponseAfter(NewHYTask task) {
        // Closes the progress dialog for the same four services that opened it in
        // onResponseBefore.
        switch (task.getService()) {
            case ATTACH_FILE_DOWNLOAD:
            case WORKER_BUSINESS_GETBLINDPREAUDIT:
            case WORKER_BUSINESS_GETBLINDAUDIT:
            case ATTACHMENT_CALLBACK:
                cancleProgress();
                break;

            default:
                break;
        }
    }

    @Override
    public void onResponseSuccessful(NewHYTask task, BaseResult object) {
        switch (task.getService()) {

            case WORKER_BUSINESS_GETBLINDPREAUDIT:
                DataParser<WalkBean> mResult = (DataParser<WalkBean>) object;
                // An empty or missing result list leaves bean null and the form blank, and the
                // attachment query is never made.
                if (mResult != null && mResult.getObjects() != null && mResult.getObjects().size() != 0) {

                    // Only the first returned record is used; extra records are ignored.
                    bean = mResult.getObjects().get(0);
                    initApplyInfo();
                    // Called after initApplyInfo because getAttachment needs bean to be set.
                    getAttachment();
                }
                break;

            case WORKER_BUSINESS_GETBLINDAUDIT:

                // On a successful review, two EventBus events are posted: one for listeners of
                // walking applications and one that asks the to-do list to refresh.
                ToastUtils.showShortToast(mContext, "审核提交成功");
                // 通知定向行走审核提交成功
                final MessageEvent messageEvent = new MessageEvent("定向行走审核提交成功");
                messageEvent.setType(NewHYConfig.ACTIVITY_WALK_APPLICATION);
                EventBus.getDefault().post(messageEvent);

                // 刷新待办事项
                final MessageEvent messageMainEvent = new MessageEvent("刷新待办事项");
                messageMainEvent.setType(NewHYConfig.FRAGMENT_NEED);
                EventBus.getDefault().post(messageMainEvent);

                // postDelayed on a view runs on the UI thread; the screen closes one second after
                // the success toast.
                mTitleviewDisable.postDelayed(new Runnable() {  //延迟关闭
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1000);


                break;

            case ATTACHMENT_CALLBACK:
                DataParser<AttachmentBean> mResultAttach =  (DataParser<AttachmentBean>) object;
                // Both branches redraw the list; on an empty reply attachmentBeans keeps its old
                // value, so initAttachMent shows whatever was stored before.
                if( mResultAttach != null && mResultAttach.getObjects() != null && mResultAttach.getObjects().size() != 0){
                    attachmentBeans = mResultAttach.getObjects();
                    initAttachMent();
                }else {
                    initAttachMent();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onResponseBigData(NewHYTask task) {
        switch (task.getService()) {
            case ATTACH_FILE_DOWNLOAD:
                String tempPath = task.getTempFile();
                // A missing temp path and an empty or absent file both lead to the same "file
                // missing or corrupt" toast.
                if(isNull(tempPath)){
                    ToastUtils.showShortToast(mContext, "文件不存在或文件错误!");
                    return;
                }
                File file = new File(tempPath);
                if (file.exists() && file.length() > 0) {
                    // Builds a view intent from the file's type and starts it only if some
                    // installed app can handle it; otherwise the user is asked to install a
                    // document editor.
                    Intent intent = NewUtil.getIntentByFileType(mContext, tempPath);
                    if (NewUtil.isIntentAvailable(mContext, intent)) {
                        startActivity(intent);
                    } else {
                        ToastUtils.showShortToast(mContext, "请安装第三方文档编辑器");
                    }
                } else {
                    ToastUtils.showShortToast(mContext, "文件不存在或文件错误!");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponseError(NewHYTask task, BaseResult object) {
        switch (task.getService()) {
            case ATTACH_FILE_DOWNLOAD:
            case WORKER_BUSINESS_GETBLINDPREAUDIT:
            case WORKER_BUSINESS_GETBLINDAUDIT:
            case ATTACHMENT_CALLBACK:
                // Shows the message text from the server's error result for any of this screen's
                // four requests.
                ToastUtils.showShortToast(mContext, object.getMsg());
                break;

            default:
                break;
        }
    }

    @Override
    public void onServerError(NewHYTask task, int failedType) {
        switch (task.getService()) {
            case ATTACH_FILE_DOWNLOAD:
            case WORKER_BUSINESS_GETBLINDPREAUDIT:
            case WORKER_BUSINESS_GETBLINDAUDIT:
            case ATTACHMENT_CALLBACK:
                // Transport-level failures are passed to the base class handler with their failure
                // type.
                onResultShow(failedType);

                break;

            default:
                break;
        }
    }

    @Override
    public void initViews() {

        mTitleviewDisable = (TitleView) findViewById(R.id.titleview_disable);
        mTitleviewDisable = (TitleView) findViewById(R.id.titleview_disable);
        mNameTv = (TextView) findViewById(R.id.name_tv);
        mSexTv = (TextView) findViewById(R.id.sex_tv);
        mCertTv = (TextView) findViewById(R.id.cert_tv);

        mAddressTv = (TextView) findViewById(R.id.address_tv);
        mExamineTv = (TextView) findViewById(R.id.examine_tv);
        mContactTv = (TextView) findViewById(R.id.contact_tv);
        mBirthTv = (TextView) findViewById(R.id.birth_tv);
        mZipTv = (TextView) findViewById(R.id.zip_tv);
        mIdTv = (TextView) findViewById(R.id.id_tv);
        mEduTv = (TextView) findViewById(R.id.edu_tv);
        mEcoTv = (TextView) findViewById(R.id.eco_tv);

        mRangeTv = (TextView) findViewById(R.id.range_tv);
        mGuideTv = (TextView) findViewById(R.id.guide_tv);
        mTrainTv = (TextView) findViewById(R.id.train_tv);
        mToolsTv = (TextView) findViewById(R.id.tools_tv);
        mConsultationTv = (TextView) findViewById(R.id.consultation_tv);
        mKnowledgeTv = (TextView) findViewById(R.id.knowledge_tv);
        mServiceTv = (TextView) findViewById(R.id.service_tv);

        checklayout = (RelativeLayout) findViewById(R.id.check_rl);
        mEvCommunity = (ExamineView) findViewById(R.id.ev_community);
        mEvStreet = (ExamineView) findViewById(R.id.ev_street);
        mEvArea = (ExamineView) findViewById(R.id.ev_area);

        mAttachLayout = (LinearLayout) findViewById(R.id.attach_layout);

        // Image attachments are laid out four per row, with a 5dp gap converted to pixels for this
        // screen's density.
        mRecycle = (RecyclerView) findViewById(R.id.recycle);
        GridLayoutManager layoutManager = new GridLayoutManager(this,4);
        mRecycle.setLayoutManager(layoutManager);
        mRecycle.addItemDecoration(new SpacingItemDecoration(mContext, NewUtil.dip2px(mContext,5.0F)));

        mHandBtn = (Button) findViewById(R.id.hand_btn);
        // The review button and the contact field share this activity's onClick, which tells them
        // apart by view id.
        mHandBtn.setOnClickListener(this);
    }

    @Override
    public void getExtraParam() {

        // workType falls back to 0 when the extra is missing, which opens the screen read-only.
        id = getIntent().getStringExtra("id");
        workType = getIntent().getIntExtra("workType", 0);
        // The title reads "view" in mode 0 and "review" in any other mode.
        if (workType == 0) {
            mTitleviewDisable.setTextName("定向行走查看");
        } else {
            mTitleviewDisable.setTextName("定向行走审核");
        }
    }

    @Override
    public void setListener() {
        // The title bar's back action just closes the screen, and no right-side action is set.
        mTitleviewDisable.setOnTitleClik(
                new TitleView.BackListenner() {
                    @Override
                    public void BackSet() {
                        finish();
                    }
                }, null);

        // Tapping the guardian phone number offers to dial it.
        mContactTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.contact_tv:
                // The dial prompt is offered only when a record has loaded and the guardian phone
                // is not empty.
                if(bean!= null && !isNull(bean.getGuardianTel())){
                    ChoiceTishiDialog("确定拨打" + bean.getGuardianTel() + "？",
                            false, new OnChoiceDialogYes() {
                                @Override
                                public void onChoiceDialogYes(
                                        DialogInterface dialog, int which) {
                                    // 跳转到拨号
                                    Intent intent = new Intent(
                                            Intent.ACTION_DIAL);
                                    intent.setData(Uri
                                            .parse("tel:" + bean
                                                    .getGuardianTel()));
                                    startActivity(intent);
                                }
                            }, new OnChoiceDialogNo() {
                                @Override
                                public void onChoiceDialogNo(
                                        DialogInterface dialog, int which) {
                                }
                            });


                }
                break;

            case R.id.hand_btn:
                // After confirmation, the panel is chosen by the user's role id, for example "4"
                // selects the street panel. Its date, agree state and opinion become the submitted
                // review.
                ChoiceTishiDialog("确定审核" + bean.getName() + "的定向行走申请？", false,
                        new BaseActivity.OnChoiceDialogYes() {
                            @Override
                            public void onChoiceDialogYes(DialogInterface dialog, int which) {
                                ExamineView examineView = examineMap.get(new Integer(userInfo.getRoleIdList()));
                                ExamineBean examineBean = examineView.getExamineContent();
                                getblindAudit(examineBean.getExamimeTime(), examineBean.getIsAgree(), examineBean.getAdvice());
                            }
                        }, new BaseActivity.OnChoiceDialogNo() {
                            @Override
                            public void onChoiceDialogNo(DialogInterface dialog, int which) {
                            }
                        });

                break;

            case R.id.attach_tv:
                // The tag set in initAttachMent identifies the file; rows without a bean or
                // without a file path do nothing.
                AttachmentBean attachmentBean = (AttachmentBean) v.getTag(R.id.TAG_VIEWHOLDER);
                if(attachmentBean != null && !isNull(attachmentBean.getFilePath())){
                    ChoiceTishiDialog("确定查看" + attachmentBean.getFileName() + "？", false, new OnChoiceDialogYes() {
                        @Override
                        public void onChoiceDialogYes(DialogInterface dialog, int which) {
                            HashMap<String, String> params = new HashMap<String, String>();
                            // The stored relative path is prefixed with the configured root, and
                            // the downloaded file is opened in onResponseBigData.
                            params.put("path", NewHYConfig.ROOT + attachmentBean.getFilePath());
                            NewHYTask task = new LoginTask(RequestServiceList.ATTACH_FILE_DOWNLOAD, params);
                            executeRequest(task);
                        }
                    }, new OnChoiceDialogNo() {
                        @Override
                        public void onChoiceDialogNo(DialogInterface dialog, int which) {
                        }
                    });
                }
                break;

            default:
                break;
        }

    }
}
