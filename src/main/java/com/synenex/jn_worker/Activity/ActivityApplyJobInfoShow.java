/*
 * Shows one job application either for viewing or for auditing, depending on the workType extra.
 * After setup, onCreate sends a pre-audit request using the id from the Intent. The first record
 * in the response fills the text fields and two audit panels, one for role 4 and one for role 3.
 * Pressing the submit button sends the audit result from the panel that matches the user's role.
 * Both requests share the response callbacks: a progress dialog during the call, a toast on error,
 * and on a successful audit two EventBus refresh events and a delayed close.
 */
package com.synenex.jn_worker.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synenex.jn_worker.BaseActivity;
import com.synenex.jn_worker.Bean.ApplyJobBean;
import com.synenex.jn_worker.Bean.ExamineBean;
import com.synenex.jn_worker.Bean.MessageEvent;
import com.synenex.jn_worker.Bean.UserInfo;
import com.synenex.jn_worker.MyApplication;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.DataBaseUtils.DictionaryDatabaseManager;
import com.synenex.jn_worker.Utils.NewUtil;
import com.synenex.jn_worker.Utils.SharedPreferencedUtils;
import com.synenex.jn_worker.Utils.ToastUtils;
import com.synenex.jn_worker.View.ApplyJobExamineView;
import com.synenex.jn_worker.View.TitleView;
import com.synenex.jn_worker.config.NewHYConfig;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.model.DataParser;
import com.synenex.jn_worker.net.ApplyJobApplicationListTask;
import com.synenex.jn_worker.net.LoginTask;
import com.synenex.jn_worker.net.NewHYTask;
import com.synenex.jn_worker.net.RequestServiceList;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 就业服务-申请信息（查看和审核）
 */
public class ActivityApplyJobInfoShow extends BaseActivity implements View.OnClickListener {

    private TitleView mTitleviewApply;
    private TextView mNameTv;
    private TextView mAgeTv;
    private TextView mMarryTv;
    private TextView mCitizenTv;
    private TextView mEduTv;
    private TextView mTypeTv;
    private TextView mLevelTv;
    private TextView mAddressTv;
    private TextView mSalaryTv;
    private TextView mContactTv;
    private TextView mRequementTv;
    private TextView mAbilityTv;
    private TextView mMajorTv;
    private TextView mEnglishTv;
    private TextView mPartTv;
    private RelativeLayout checklayout;
    private ApplyJobExamineView mEvStreet;
    private ApplyJobExamineView mEvArea;
    private Button mHandBtn;

    /**
     * Taken from the "id" Intent extra and sent only with the pre-audit request; the audit request
     * uses the id of the loaded record instead.
     */
    private String id;
    /**
     * First record of the pre-audit response; it stays null until that response arrives, and every
     * method that reads it checks for null first.
     */
    private ApplyJobBean bean;
    /**
     * Created in onCreate and closed in onDestroy; used here only to translate the marriage code
     * through table "G4".
     */
    private DictionaryDatabaseManager databaseManager;
    private UserInfo userInfo;
    /**
     * Maps a role id (4 for the street panel, 3 for the area panel) to its panel, so onClick can
     * find the panel belonging to the current user's role.
     */
    private HashMap<Integer, ApplyJobExamineView> examineMap = new HashMap<>();
    /**
     * Passed to each ExamineBean and to the button visibility check, so one value switches both
     * panels and the submit button between view and audit mode.
     */
    private int workType = 0; //0：查看  其他：审核

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_apply_job_info_show);
        super.onCreate(savedInstanceState);
        // Read once here; its role id drives the cityAgree reset in initApplyInfo and the panel
        // lookup in onClick.
        userInfo = MyApplication.getInstance().getUserInfo();
        databaseManager = new DictionaryDatabaseManager(mContext);
        // Runs after super.onCreate and depends on id already being set by getExtraParam,
        // otherwise the request carries a null id; the screen is filled only when the response
        // arrives.
        getRescuePreAudit();// 就业服务-求职申请预审核
    }

    /**
     * 就业服务-求职申请预审核
     */
    public void getRescuePreAudit() {
        // The token comes from shared preferences at call time, so each request uses whatever
        // token is currently stored.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", SharedPreferencedUtils.getInstance(mContext).getString("token"));
        params.put("id", id);
        // The response is handled under WORKER_EMPLOYMENT_JOBPREAUDIT in onResponseSuccessful,
        // which stores the first record and fills the screen.
        NewHYTask task = new ApplyJobApplicationListTask(RequestServiceList.WORKER_EMPLOYMENT_JOBPREAUDIT, params);
        executeRequest(task);
    }

    /**
     * 就业服务-申请求职-审核
     */
    public void getApplyJobAudit(String examimeTime,String appState,String appIdea,String apptjDate) {
        // Does nothing until the pre-audit response has loaded the record, so a submit before that
        // sends no request.
        if(bean != null){
            HashMap<String, String> params = new HashMap<>();
            params.put("token", SharedPreferencedUtils.getInstance(mContext).getString("token"));
            params.put("id", bean.getId());
            params.put("appState", appState);
            params.put("appIdea", appIdea);
            // The panel's examine time is sent as appDate and its recommend date as appTjDate.
            params.put("appDate", examimeTime);
            params.put("appTjDate", apptjDate);
            // Only the service type of this response is used (toast, events, close); its body is
            // not read in this class.
            NewHYTask task = new LoginTask(RequestServiceList.WORKER_EMPLOYMENT_JOBAUDIT, params);
            executeRequest(task);
        }
    }

    /**
     * 赋值
     */
    public void initApplyInfo(){
        if(bean != null){
            mNameTv.setText(NewUtil.dataShowWithoutNull(bean.getName()));
            mAgeTv.setText(NewUtil.getAge(bean.getIdcard()));
            // Coded fields are turned into display text: marriage through the local dictionary
            // table "G4", the others through NewUtil lookups keyed by a category name; free-text
            // fields go through dataShowWithoutNull.
            mMarryTv.setText(databaseManager.keyTOvalue(bean.getMarriage(),"G4"));
            mCitizenTv.setText(NewUtil.dataShowWithoutNull(bean.getIdcard()));
            mEduTv.setText(NewUtil.keyNumToValues(mContext,bean.getEducation(),"d_education"));
            mMajorTv.setText(NewUtil.dataShowWithoutNull(bean.getMajor()));
            mEnglishTv.setText(NewUtil.keyNumToValues(mContext,bean.getEnglishLevel(),"ENGLISH_LEVEL"));
            mPartTv.setText(NewUtil.dataShowWithoutNull(bean.getDisabilitySite()));
            mTypeTv.setText(NewUtil.keyToValues(mContext,bean.getIdtKind(),"O15"));
            mLevelTv.setText(NewUtil.keyToValues(mContext,bean.getIdtLevel(),"O16"));
            mAddressTv.setText(NewUtil.dataShowWithoutNull(bean.getHomeAddress()));
            mSalaryTv.setText(NewUtil.keyNumToValues(mContext,bean.getSalaryRequirment(),"SalaryRequirment"));
            mContactTv.setText(NewUtil.dataShowWithoutNull(bean.getTel()));
            mRequementTv.setText(NewUtil.dataShowWithoutNull(bean.getJobRequirements()));
            mAbilityTv.setText(NewUtil.dataShowWithoutNull(bean.getSpecialty()));

            // States 1 to 3 clear cityAgree only for a role-3 user, so that user's area panel
            // starts with no result chosen. Any other state forces cityAgree to "2". Example:
            // state "4" gives "2"; state "2" with role "3" gives ""; state "2" with role "4" keeps
            // the server value.
            if("1".equals(bean.getState()) || "2".equals(bean.getState()) || "3".equals(bean.getState())){
                if("3".equals(userInfo.getRoleIdList())){ //区县审核员
                    bean.setCityAgree("");
                }
            } else {
                bean.setCityAgree("2");
            }

            // The street advice follows streetJob: "1" takes nojobAdvice, "2" takes jobAdvice, and
            // any other value leaves the advice empty.
            String advice = "";
            if("1".equals(bean.getStreetJob())){
                advice = bean.getNojobAdvice();
            }else if("2".equals(bean.getStreetJob())){
                advice = bean.getJobAdvice();
            }
            // 初始化审核内容 第一参数为审核流程位置 第二参数审核角色，跟ROLE表id对应，第三参数 审核是否通过  第四参数 审核意见  第五参数审核人签名 第六参数审核时间 第七参数推荐时间
            ExamineBean streetBean = new ExamineBean(workType,"4",bean.getStreetJob(),advice,bean.getStreetAuditor(),bean.getStreetAudittime(),bean.getRecommendTime());
            streetBean.setState(bean.getState());
            mEvStreet.setExamineContent(streetBean);
            // The key is an Integer made from "4", matching the Integer built from the user's role
            // id in onClick; HashMap compares keys by equals, so separate boxed instances still
            // match.
            examineMap.put(new Integer("4"), mEvStreet);

            // The area panel gets an empty advice and an empty recommend time; only the street
            // panel carries a recommend date.
            ExamineBean cityBean = new ExamineBean(workType,"3",bean.getCityAgree(),"",bean.getCityAuditor(),bean.getCityAudittime(),"");
            cityBean.setState(bean.getState());
            mEvArea.setExamineContent(cityBean);
            examineMap.put(new Integer("3"), mEvArea);

            // The submit button's visibility is decided from the record state and workType.
            NewUtil.setApplyJobCheckBtnVisibility(this.mHandBtn,this.bean.getState(),workType);

            // The surrounding layout is shown only if at least one panel stayed visible after
            // setExamineContent, so an empty audit section does not take up space.
            if(this.mEvStreet.getVisibility() == View.VISIBLE || this.mEvArea.getVisibility() == View.VISIBLE){
                this.checklayout.setVisibility(View.VISIBLE);
            } else {
                this.checklayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResponseBefore(NewHYTask task) {
        // Both requests of this screen show the same progress dialog; other services pass through
        // untouched.
        switch (task.getService()) {
            case WORKER_EMPLOYMENT_JOBPREAUDIT:
            case WORKER_EMPLOYMENT_JOBAUDIT:
                showProgress("请稍后", false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponseAfter(NewHYTask task) {
        switch (task.getService()) {
            case WORKER_EMPLOYMENT_JOBPREAUDIT:
            case WORKER_EMPLOYMENT_JOBAUDIT:
                // Mirrors onResponseBefore, so the dialog opened for these two services is always
                // closed for them.
                cancleProgress();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponseSuccessful(NewHYTask task, BaseResult object) {
        switch (task.getService()) {
            case WORKER_EMPLOYMENT_JOBPREAUDIT:
                // Only the first object is used; a null or empty list leaves bean null and the
                // fields unfilled.
                DataParser<ApplyJobBean> mResult = (DataParser<ApplyJobBean>) object;
                if (mResult != null && mResult.getObjects() != null && mResult.getObjects().size() != 0) {
                    this.bean = mResult.getObjects().get(0);
                    initApplyInfo();
                }
                break;
            case WORKER_EMPLOYMENT_JOBAUDIT:
                ToastUtils.showShortToast(mContext, "审核提交成功");
                // Two events are posted on the default EventBus, typed ACTIVITY_APPLY_JOB_LIST and
                // FRAGMENT_NEED.
                MessageEvent messageEvent = new MessageEvent("康复审核提交成功");
                messageEvent.setType(NewHYConfig.ACTIVITY_APPLY_JOB_LIST);
                EventBus.getDefault().post(messageEvent);
                MessageEvent indexEvent = new MessageEvent("刷新待办事项");
                indexEvent.setType(NewHYConfig.FRAGMENT_NEED);
                EventBus.getDefault().post(indexEvent);
                // The screen finishes 1000 ms after success; the Runnable is posted through the
                // title view.
                mTitleviewApply.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ActivityApplyJobInfoShow.this.finish();
                    }
                },1000);
                break;
        }
    }

    @Override
    public void onResponseError(NewHYTask task, BaseResult object) {
        switch (task.getService()) {
            case WORKER_EMPLOYMENT_JOBPREAUDIT:
            case WORKER_EMPLOYMENT_JOBAUDIT:
                // The server's own message text is shown for either request.
                ToastUtils.showShortToast(mContext, object.getMsg());
                break;
            default:
                break;
        }
    }

    @Override
    public void onServerError(NewHYTask task, int failedType) {
        switch (task.getService()) {
            case WORKER_EMPLOYMENT_JOBPREAUDIT:
            case WORKER_EMPLOYMENT_JOBAUDIT:
                // The failure type is handed to onResultShow for both requests.
                onResultShow(failedType);
                break;
            default:
                break;
        }
    }

    @Override
    public void initViews() {
        mTitleviewApply = (TitleView) findViewById(R.id.titleview_apply);
        mNameTv = (TextView) findViewById(R.id.name_tv);
        mAgeTv = (TextView) findViewById(R.id.age_tv);
        mMarryTv = (TextView) findViewById(R.id.marry_tv);
        mCitizenTv = (TextView) findViewById(R.id.citizen_tv);
        mEduTv = (TextView) findViewById(R.id.edu_tv);
        mTypeTv = (TextView) findViewById(R.id.type_tv);
        mLevelTv = (TextView) findViewById(R.id.level_tv);
        mAddressTv = (TextView) findViewById(R.id.address_tv);
        mSalaryTv = (TextView) findViewById(R.id.salary_tv);
        mContactTv = (TextView) findViewById(R.id.contact_tv);
        mRequementTv = (TextView) findViewById(R.id.requement_tv);
        mAbilityTv = (TextView) findViewById(R.id.ability_tv);
        mMajorTv = (TextView) findViewById(R.id.major_tv);
        mEnglishTv = (TextView) findViewById(R.id.english_tv);
        mPartTv = (TextView) findViewById(R.id.part_tv);
        checklayout = (RelativeLayout) findViewById(R.id.check_rl);
        mEvStreet = (ApplyJobExamineView) findViewById(R.id.ev_street);
        mEvArea = (ApplyJobExamineView) findViewById(R.id.ev_area);
        mHandBtn = (Button) findViewById(R.id.hand_btn);
    }

    @Override
    public void getExtraParam() {
        // A missing "id" extra leaves id null; a missing "workType" defaults to 0, which means
        // view mode, and the title is chosen to match.
        id = getIntent().getStringExtra("id");
        workType = getIntent().getIntExtra("workType",0);// 0:查看  其他:审核
        if(workType == 0){
            mTitleviewApply.setTextName("求职申请查看");
        } else {
            mTitleviewApply.setTextName("求职申请审核");
        }
    }

    @Override
    public void setListener() {
        // The back action finishes the screen; no second listener is given.
        mTitleviewApply.setOnTitleClik(new TitleView.BackListenner() {
            @Override
            public void BackSet() {
                ActivityApplyJobInfoShow.this.finish();
            }
        }, null);
        // Only the submit button and the phone number field react to clicks.
        this.mHandBtn.setOnClickListener(this);
        this.mContactTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.contact_tv:
                // Runs only when a phone number is present, and asks for confirmation first.
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                if(this.bean != null && !isNull(this.bean.getTel())){
                    ChoiceTishiDialog("确定拨打"+this.bean.getTel()+"？", false, new OnChoiceDialogYes() {
                                @Override
                                public void onChoiceDialogYes(DialogInterface dialog, int which) {
                                    // 打开拨号界面
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    intent.setData(Uri.parse("tel:"+ActivityApplyJobInfoShow.this.bean.getTel()));
                                    ActivityApplyJobInfoShow.this.startActivity(intent);
                                }
                            },
                            new OnChoiceDialogNo() {
                                @Override
                                public void onChoiceDialogNo(DialogInterface dialog, int which) {

                                }
                            });
                }
                break;
            case R.id.hand_btn:
                if(bean != null && userInfo != null){
                    // The user's role id must be a numeric string equal to a key put in
                    // initApplyInfo (3 or 4) for a panel to be found.
                    ApplyJobExamineView examineView = examineMap.get(new Integer(userInfo.getRoleIdList()));
                    final ExamineBean examineBean = examineView.getExamineContent();
                    // A street-role (4) user who chooses "2" must pick a recommend date; otherwise
                    // a toast is shown and the break leaves the switch without opening the dialog.
                    if("4".equals(userInfo.getRoleIdList()) && "2".equals(examineBean.getIsAgree())){
                        if(isNull(examineBean.getApptjDate())){
                            ToastUtils.showShortToast(mContext,"请选择推荐时间");
                            break;
                        }
                    }
                    String title = "确定审核"+bean.getName()+"的求职申请？";
                    ChoiceTishiDialog(title, false,
                            new OnChoiceDialogYes() {
                                @Override
                                public void onChoiceDialogYes(DialogInterface dialog, int which) {
                                    // The values are read from the panel's ExamineBean, captured
                                    // when the button was pressed.
                                    getApplyJobAudit(examineBean.getExamimeTime(),examineBean.getIsAgree(),examineBean.getAdvice(),examineBean.getApptjDate());
                                }
                            },
                            new OnChoiceDialogNo() {
                                @Override
                                public void onChoiceDialogNo(DialogInterface dialog, int which) {

                                }
                            });
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the dictionary database opened in onCreate before the base class tears down.
        databaseManager.closeDB();
        super.onDestroy();
    }
}
