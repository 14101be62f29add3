/*
 * Assistive-device application detail screen: it loads one application by id and, when opened in
 * audit mode, lets the user send an audit decision. onCreate opens the dictionary database and
 * requests the detail. The first returned record is kept in bean, and initApplyInfo fills every
 * section from it, using dictionary lookups, one inflated row per device and three ExamineViews
 * stored in examineMap under the level keys 5, 4 and 3. The hand button confirms with the user,
 * picks the ExamineView whose key matches the user's role id and submits its contents. On success
 * the screen posts two EventBus refresh events and closes itself one second later.
 */
package com.synenex.jn_worker.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synenex.jn_worker.BaseActivity;
import com.synenex.jn_worker.Bean.ExamineBean;
import com.synenex.jn_worker.Bean.InstrumentBean;
import com.synenex.jn_worker.Bean.MessageEvent;
import com.synenex.jn_worker.Bean.ToolsApplicationBean;
import com.synenex.jn_worker.Bean.UserInfo;
import com.synenex.jn_worker.MyApplication;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.DataBaseUtils.DictionaryDatabaseManager;
import com.synenex.jn_worker.Utils.DataUtil;
import com.synenex.jn_worker.Utils.KeyBoardUtil;
import com.synenex.jn_worker.Utils.NewUtil;
import com.synenex.jn_worker.Utils.SharedPreferencedUtils;
import com.synenex.jn_worker.Utils.ToastUtils;
import com.synenex.jn_worker.View.ExamineView;
import com.synenex.jn_worker.View.TitleView;
import com.synenex.jn_worker.config.NewHYConfig;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.model.DataParser;
import com.synenex.jn_worker.net.LoginTask;
import com.synenex.jn_worker.net.ToolsApplicationListTask;
import com.synenex.jn_worker.net.NewHYTask;
import com.synenex.jn_worker.net.RequestServiceList;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 辅具审核详情界面
 */
public class ActivityToolsInfoShow extends BaseActivity implements View.OnClickListener {

    /**
     * Title bar; it also supplies the handler used to delay finish() after a successful audit.
     */
    private TitleView mTitleviewTools;
    private TextView mNameTv;
    private TextView mSexTv;
    private TextView mNationTv;
    private TextView mBirthTv;
    private TextView mCitizenTv;
    private TextView mCertTv;
    private TextView mAgeTv;
    private TextView mContactTv;
    private TextView mTypeTv;
    private TextView mLevelTv;
    private TextView mAddressTv;
    private TextView mCodeTv;
    private TextView mCityTv;
    private TextView mSelfTv;
    private TextView mEconomicsTv;
    private TextView mDemandTv;
    private TextView mMedicalTv;
    private TextView mHomeTv;
    private LinearLayout mBaseInfoLl;
    private TextView mMoveTv;
    private TextView mTakeTv;
    private TextView mCommunicationTv;
    private TextView mCareTv;
    private TextView mLiveTv;
    private TextView mLearnTv;
    private LinearLayout mAbilityLl;
    private LinearLayout mExamineLl;
    private TextView mApplyTv;
    private TextView mApplyTimeTv;
    private LinearLayout mCommonLl;
    private TextView mTvAssessorName0;
    private TextView mTvAssessorName1;
    private TextView mTvAssessorName2;
    private TextView mCommonAppliyTime;
    private LinearLayout mSortLl;
    private LinearLayout mToolContainerLl;
    private RelativeLayout checklayout;
    private ExamineView mEvCommunity;
    private ExamineView mEvStreet;
    private ExamineView mEvArea;
    private Button mHandBtn;

    /**
     * Opened in onCreate and closed in onDestroy, so every keyTOvalue call in initApplyInfo must
     * happen between the two.
     */
    private DictionaryDatabaseManager databaseManager; // 字典表

    /**
     * Stays null until the detail request succeeds; getInstrumentAudit and the contact click both
     * check for null before using it.
     */
    private ToolsApplicationBean bean = null;
    private UserInfo userInfo;

    /**
     * Maps level keys to audit panels: 5 to community, 4 to street, 3 to area. It is filled in
     * initApplyInfo and read on submit using the user's role id.
     */
    private HashMap<Integer, ExamineView> examineMap = new HashMap<>();

    private String id; // 详情id
    /**
     * Defaults to 0 when the intent has no extra, and is passed to every ExamineBean and to the
     * button-visibility helper.
     */
    private int workType = 0; // 0：查看详情 其他：审核

    /**
     * The layout is set before super.onCreate runs, and the detail request uses id, which
     * getExtraParam reads from the intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tools_info_show);
        super.onCreate(savedInstanceState);
        databaseManager = new DictionaryDatabaseManager(mContext);
        userInfo = MyApplication.getInstance().getUserInfo();
        getInstrumentPreAudit();
    }

    /**
     * 获取辅具申请详情
     */
    public void getInstrumentPreAudit() {
        // Sends the stored token and the application id; the reply is handled in
        // onResponseSuccessful under WORKER_BUSINESS_GETINSTRUMENTPREAUDIT.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", SharedPreferencedUtils.getInstance(mContext).getString("token"));
        params.put("id", id);
        NewHYTask task = new ToolsApplicationListTask(RequestServiceList.WORKER_BUSINESS_GETINSTRUMENTPREAUDIT, params);
        executeRequest(task);
    }

    /**
     * 提交辅具申请审核
     */
    public void getInstrumentAudit(String examimeTime, String appState, String appIdea) {
        // Does nothing before the detail has loaded, because the ids come from bean.
        if (bean != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("token", SharedPreferencedUtils.getInstance(mContext).getString("token"));
            // Sends an empty string instead of the id when isNull reports it as missing.
            params.put("id", isNull(bean.getId()) ? "" : bean.getId());
            params.put("preId", bean.getId());
            params.put("appState", appState);
            params.put("appIdea", appIdea);
            params.put("appDate", examimeTime);
            // The reply only triggers the success toast, the events and the delayed finish in
            // onResponseSuccessful.
            NewHYTask task = new LoginTask(RequestServiceList.WORKER_BUSINESS_GETINSTRUMENTAUDIT, params);
            executeRequest(task);
        }
    }

    /**
     * 销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the dictionary database opened in onCreate.
        databaseManager.closeDB();
    }


    /**
     * 显示申请人信息
     */
    public void initApplyInfo() {
        // Requires bean to be set and all views bound. Each call overwrites the earlier text, so
        // running it again after a reload is harmless.
        mNameTv.setText(bean.getName());
        // Coded values are turned into labels by category. Race and economic status are prefixed
        // first, so race "01" becomes key "race_01" in category "race", while sex is looked up as
        // it is.
        mSexTv.setText(databaseManager.keyTOvalue(bean.getSex(), "O18"));
        mNationTv.setText(databaseManager.keyTOvalue("race_" + bean.getRace(), "race"));
        mBirthTv.setText(DataUtil.formatDateOther(bean.getBirthday()));
        mCitizenTv.setText(bean.getIdcard());
        mCertTv.setText(bean.getCardNum());
        mAgeTv.setText(NewUtil.getAge(bean.getIdcard()));
        mContactTv.setText(bean.getGuardianTel());
        mTypeTv.setText(databaseManager.keyTOvalue(bean.getIdtKind(), "O15"));
        mLevelTv.setText(databaseManager.keyTOvalue(bean.getIdtLevel(), "O16"));
        mAddressTv.setText(bean.getAddress());
        mCodeTv.setText(bean.getZipcode());
        mCityTv.setText(NewUtil.string2Double(bean.getCityMoney()));
        mSelfTv.setText(NewUtil.string2Double(bean.getPersonalMoney()));
        mEconomicsTv.setText(databaseManager.keyTOvalue("kf_jingji_status_" + bean.getFamilyEconomic(), "kf_jingji_status"));
        mDemandTv.setText(bean.getProjectType());
        mMedicalTv.setText(databaseManager.keyTOvalue(
                "kf_medicalInsurance_" + bean.getMedicalInsurance(), "kf_medicalInsurance"));
        // IsPoor can hold code 1, code 2 or both. For a value containing both, the text is the
        // first label with the IsSevere label in brackets and a line break, then the second label
        // with the IsIndividualization label in brackets.
        String key = bean.getIsPoor();
        String conent = "";
        if (!isNull(key)) {
            if (key.contains("1")) {
                conent = NewUtil.keyNumToValues(mContext, "1", "IsPoor") + "(" + NewUtil.keyNumToValues(mContext, bean.getIsSevere(), "IsSevere") + ")\n";
            }
            if (key.contains("2")) {
                conent = conent + NewUtil.keyNumToValues(mContext, "2", "IsPoor") + "(" + NewUtil.keyNumToValues(mContext, bean.getIsindividualization(), "IsIndividualization") + ")";
            }
            // When the key is null or empty, this view keeps its previous text.
            mHomeTv.setText(conent);
        }

        // 能力评估
        mMoveTv.setText(NewUtil.keyNumToValues(mContext, bean.getMoveDifficult(), "MoveDifficult"));
        mTakeTv.setText(NewUtil.keyNumToValues(mContext, bean.getMovingobjectDifficult(), "MovingObjectDifficult"));
        mCommunicationTv.setText(NewUtil.keyNumToValues(mContext, bean.getCommunicationDifficult(), "CommunicationDifficult"));
        mCareTv.setText(NewUtil.keyNumToValues(mContext, bean.getSelfcareDifficult(), "SelfcareDifficult"));
        mLiveTv.setText(NewUtil.keyNumToValues(mContext, bean.getLifeDifficult(), "LifeDifficult"));
        mLearnTv.setText(NewUtil.keyNumToValues(mContext, bean.getStudyDifficult(), "StudyDifficult"));

        // 申请信息
        mApplyTv.setText(bean.getApplicationer());
        mApplyTimeTv.setText(DataUtil.formatDateOther(bean.getApplictionTime()));

        // 常规审批
        mTvAssessorName0.setText("第一评估人：" + bean.getAssessorName1());
        mTvAssessorName1.setText("第二评估人：" + bean.getAssessorName2());
        mTvAssessorName2.setText("第三评估人：" + bean.getAssessorName3());

        // Labels are prefixed to the names, so a missing assessor shows as the label followed by
        // whatever the getter returns.
        mCommonAppliyTime.setText(DataUtil.formatDateOther(bean.getAssessorTime()));

        // 辅具排序经费
        mToolContainerLl.removeAllViews();
        // Rows are rebuilt from scratch: the container is emptied first so a reload does not
        // duplicate devices. No rows are added for a null or empty list.
        ArrayList<InstrumentBean> instrumentBeens = bean.getKfInstrumentDetailList();
        if (instrumentBeens != null && instrumentBeens.size() > 0) {
            if (mToolContainerLl.getChildCount() > 0) {
                mToolContainerLl.removeAllViews();
            }
            for (int i = 0; i < instrumentBeens.size(); i++) {
                InstrumentBean instrumentBean = instrumentBeens.get(i);
                // Each device gets its own row view; the classification is shown as a dictionary
                // label, and both prices have the "/元" unit appended.
                View child = LayoutInflater.from(mContext).inflate(R.layout.item_tool, null);
                TextView mTvSort = (TextView) child.findViewById(R.id.tv_sort);
                TextView mTvName = (TextView) child.findViewById(R.id.tv_name);
                TextView mTvPrice = (TextView) child.findViewById(R.id.tv_price);
                TextView mTvLimitPrice = (TextView) child.findViewById(R.id.tv_limit_price);
                mTvSort.setText(NewUtil.keyNumToValues(mContext, instrumentBean.getClassify(), "KfInstrumentClassify"));
                mTvName.setText(instrumentBean.getInstrumentName());
                mTvPrice.setText(instrumentBean.getPrice() + "/元");
                mTvLimitPrice.setText(instrumentBean.getLimitPrice() + "/元");
                mToolContainerLl.addView(child);
            }
        }

        // 审核信息
        ExamineBean communityBean = new ExamineBean(workType, "5", bean.getCommunityState(), bean.getCommunityIdea(),
                bean.getCommunityName(), bean.getCommunityTime());
        // Each panel receives the mode, its level key and that level's state, opinion, name and
        // time. The key given to the bean matches the key used in examineMap.
        mEvCommunity.setExamineContent(communityBean);
        examineMap.put(new Integer("5"), mEvCommunity);

        ExamineBean streetBean = new ExamineBean(workType, "4", bean.getStreetState(), bean.getStreetIdea(),
                bean.getStreetName(), bean.getStreetTime());
        mEvStreet.setExamineContent(streetBean);
        examineMap.put(new Integer("4"), mEvStreet);

        ExamineBean cityBean = new ExamineBean(workType, "3", bean.getCityState(), bean.getCityIdea(),
                bean.getCityName(), bean.getCityTime());
        mEvArea.setExamineContent(cityBean);
        examineMap.put(new Integer("3"), mEvArea);

        // Whether the submit button shows depends on the application state and the mode, which the
        // helper decides.
        NewUtil.setCheckBtnVisibility(mHandBtn, bean.getState(), workType);

        // ExamineView sets its own visibility from the bean, so the surrounding block is shown
        // only if at least one of the three panels is visible.
        if ((mEvCommunity.getVisibility() == View.VISIBLE) || (mEvStreet.getVisibility() == View.VISIBLE)
                || (mEvArea.getVisibility() == View.VISIBLE)) {
            checklayout.setVisibility(View.VISIBLE);
        } else {
            checklayout.setVisibility(View.GONE);
        }
    }

    /**
     * A blocking progress dialog is shown for the same three services whose dialog onResponseAfter
     * cancels, so every show is paired with a cancel.
     */
    @Override
    public void onResponseBefore(NewHYTask task) {
        switch (task.getService()) {
            case ATTACH_FILE_DOWNLOAD:
            case WORKER_BUSINESS_GETINSTRUMENTPREAUDIT:// 辅具申请详情
            case WORKER_BUSINESS_GETINSTRUMENTAUDIT: // 辅具申请审核
                showProgress("请稍后", false);
                break;
            default:
                break;
        }

    }

    @Override
    public void onResponseAfter(NewHYTask task) {

        switch (task.getService()) {
            case ATTACH_FILE_DOWNLOAD:
            case WORKER_BUSINESS_GETINSTRUMENTPREAUDIT:// 辅具申请详情
            case WORKER_BUSINESS_GETINSTRUMENTAUDIT: // 辅具申请审核
                cancleProgress();
                break;
            default:
                break;
        }

    }

    /**
     * The result is cast without a check to a parser of ToolsApplicationBean. Only the first
     * object is used, and an empty list leaves the screen unfilled.
     */
    @Override
    public void onResponseSuccessful(NewHYTask task, BaseResult object) {

        switch (task.getService()) {
            case WORKER_BUSINESS_GETINSTRUMENTPREAUDIT: // 辅具详情
                DataParser<ToolsApplicationBean> mResult = (DataParser) object;
                if (mResult != null
                        && mResult.getObjects() != null && mResult.getObjects().size() != 0) {
                    bean = mResult.getObjects().get(0);
                    initApplyInfo();
                }
                break;
            case WORKER_BUSINESS_GETINSTRUMENTAUDIT: // 辅具审核提交
                // After an audit, one event tells the application list to refresh and another
                // tells the to-do fragment to refresh; the screen then closes after 1000 ms.
                ToastUtils.showShortToast(mContext, "审核提交成功");
                MessageEvent messageEvent = new MessageEvent("辅具审核提交成功");
                messageEvent.setType(NewHYConfig.ACTIVITY_TOOLS_APPLICATION);
                EventBus.getDefault().post(messageEvent);
                MessageEvent indexEvent = new MessageEvent("刷新待办事项");
                indexEvent.setType(NewHYConfig.FRAGMENT_NEED);
                EventBus.getDefault().post(indexEvent);
                mTitleviewTools.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1000);
                break;
            // Downloads are handled in onResponseBigData, so nothing happens here.
            case ATTACH_FILE_DOWNLOAD:
                break;
        }
    }

    /**
     * Opens a downloaded attachment only when the temp path is present and the file exists with
     * non-zero length. It builds an intent from the file type and starts it only if some installed
     * app can handle it; otherwise it asks for a third-party document editor.
     */
    @Override
    protected void onResponseBigData(NewHYTask task) {

        String tempPath = task.getTempFile();
        switch (task.getService()) {
            case ATTACH_FILE_DOWNLOAD:
                if (isNull(tempPath)) {
                    ToastUtils.showShortToast(mContext, "文件不存在或文件错误!");
                    break;
                }
                File file = new File(tempPath);
                if (file.exists() && file.length() > 0) {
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
        }
    }

    /**
     * Shows the server's message for the three handled services; other services are ignored.
     */
    @Override
    public void onResponseError(NewHYTask task, BaseResult object) {

        switch (task.getService()) {
            case ATTACH_FILE_DOWNLOAD:
            case WORKER_BUSINESS_GETINSTRUMENTPREAUDIT:
            case WORKER_BUSINESS_GETINSTRUMENTAUDIT:
                ToastUtils.showShortToast(mContext, object.getMsg());
                break;
            default:
                break;
        }
    }

    /**
     * Network or server failures for these services are passed with their failure type to
     * onResultShow.
     */
    @Override
    public void onServerError(NewHYTask task, int failedType) {

        switch (task.getService()) {
            case ATTACH_FILE_DOWNLOAD:
            case WORKER_BUSINESS_GETINSTRUMENTPREAUDIT:
            case WORKER_BUSINESS_GETINSTRUMENTAUDIT:
                onResultShow(failedType);
                break;
            default:
                break;
        }

    }

    /**
     * The section headers found here must keep a fixed child order, because onClick reaches
     * children by index.
     */
    @Override
    public void initViews() {
        mTitleviewTools = (TitleView) findViewById(R.id.titleview_tools);
        mNameTv = (TextView) findViewById(R.id.name_tv);
        mSexTv = (TextView) findViewById(R.id.sex_tv);
        mNationTv = (TextView) findViewById(R.id.nation_tv);
        mBirthTv = (TextView) findViewById(R.id.birth_tv);
        mCitizenTv = (TextView) findViewById(R.id.citizen_tv);
        mCertTv = (TextView) findViewById(R.id.cert_tv);
        mAgeTv = (TextView) findViewById(R.id.age_tv);
        mContactTv = (TextView) findViewById(R.id.contact_tv);
        mTypeTv = (TextView) findViewById(R.id.type_tv);
        mLevelTv = (TextView) findViewById(R.id.level_tv);
        mAddressTv = (TextView) findViewById(R.id.address_tv);
        mCodeTv = (TextView) findViewById(R.id.code_tv);
        mCityTv = (TextView) findViewById(R.id.city_tv);
        mSelfTv = (TextView) findViewById(R.id.self_tv);
        mEconomicsTv = (TextView) findViewById(R.id.economics_tv);
        mDemandTv = (TextView) findViewById(R.id.demand_tv);
        mMedicalTv = (TextView) findViewById(R.id.medical_tv);
        mHomeTv = (TextView) findViewById(R.id.home_tv);
        mBaseInfoLl = (LinearLayout) findViewById(R.id.base_info_ll);
        mMoveTv = (TextView) findViewById(R.id.move_tv);
        mTakeTv = (TextView) findViewById(R.id.take_tv);
        mCommunicationTv = (TextView) findViewById(R.id.communication_tv);
        mCareTv = (TextView) findViewById(R.id.care_tv);
        mLiveTv = (TextView) findViewById(R.id.live_tv);
        mLearnTv = (TextView) findViewById(R.id.learn_tv);
        mAbilityLl = (LinearLayout) findViewById(R.id.ability_ll);
        mExamineLl = (LinearLayout) findViewById(R.id.examine_ll);
        mApplyTv = (TextView) findViewById(R.id.apply_tv);
        mApplyTimeTv = (TextView) findViewById(R.id.apply_time_tv);
        mCommonLl = (LinearLayout) findViewById(R.id.common_ll);
        mTvAssessorName0 = (TextView) findViewById(R.id.tv_assessor_name_0);
        mTvAssessorName1 = (TextView) findViewById(R.id.tv_assessor_name_1);
        mTvAssessorName2 = (TextView) findViewById(R.id.tv_assessor_name_2);
        mCommonAppliyTime = (TextView) findViewById(R.id.common_apply_time_tv);
        mSortLl = (LinearLayout) findViewById(R.id.sort_ll);
        mToolContainerLl = (LinearLayout) findViewById(R.id.tool_container);
        checklayout = (RelativeLayout) findViewById(R.id.check_rl);
        mEvCommunity = (ExamineView) findViewById(R.id.ev_community);
        mEvStreet = (ExamineView) findViewById(R.id.ev_street);
        mEvArea = (ExamineView) findViewById(R.id.ev_area);
        mHandBtn = (Button) findViewById(R.id.hand_btn);
    }

    /**
     * Uses mTitleviewTools, so the views must be bound before this runs. A missing id extra leaves
     * id null, and workType 0 gives the view title while any other value gives the audit title.
     */
    @Override
    public void getExtraParam() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        workType = intent.getIntExtra("workType", 0);
        if (workType == 0) {
            mTitleviewTools.setTextName("辅具申请查看");
        } else {
            mTitleviewTools.setTextName("辅具申请审核");
        }
    }

    /**
     * Back closes the screen; the second title callback is null. The section headers, the contact
     * number and the submit button all go to onClick.
     */
    @Override
    public void setListener() {
        mTitleviewTools.setOnTitleClik(new TitleView.BackListenner() {

            @Override
            public void BackSet() {
                finish();
            }
        }, null);
        mBaseInfoLl.setOnClickListener(this);
        mAbilityLl.setOnClickListener(this);
        mExamineLl.setOnClickListener(this);
        mCommonLl.setOnClickListener(this);
        mSortLl.setOnClickListener(this);
        mContactTv.setOnClickListener(this);
        mHandBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.contact_tv:
                // Offers to dial only when a guardian number exists; ACTION_DIAL opens the dialer
                // with the number filled in rather than placing the call.
                if (bean != null && !isNull(bean.getGuardianTel())) {

                    ChoiceTishiDialog("确定拨打" + bean.getGuardianTel() + "？", false, new OnChoiceDialogYes() {

                        @Override
                        public void onChoiceDialogYes(DialogInterface dialogInterface, int i) {

                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + bean.getGuardianTel());
                            intent.setData(data);
                            startActivity(intent);

                        }
                    }, new OnChoiceDialogNo() {

                        @Override
                        public void onChoiceDialogNo(DialogInterface dialogInterface, int i) {

                        }
                    });
                }
                break;
            case R.id.base_info_ll:
            case R.id.ability_ll:
            case R.id.examine_ll:
            case R.id.common_ll:
            case R.id.sort_ll:
                // Each section header needs, in order, an EditText at child 0, a FrameLayout at
                // child 1 whose child 1 is the arrow icon, and the content at child 3. Focusing
                // the EditText takes focus from any open field so the keyboard can be hidden.
                EditText focus = (EditText) ((LinearLayout) v).getChildAt(0); // 用于获取焦点
                focus.requestFocus();
                KeyBoardUtil.hideKeyBoardBaseActivity(mContext); // 收起软键盘

                View convertView = ((LinearLayout) v).getChildAt(3); // 内容区域
                ImageView logo = (ImageView) ((FrameLayout) ((LinearLayout) v).getChildAt(1)).getChildAt(1);// 图标

                // Only GONE counts as collapsed; any other state collapses. So a GONE section
                // opens with a down arrow and an open one closes with a right arrow.
                if (View.GONE == convertView.getVisibility()) {

                    convertView.setVisibility(View.VISIBLE);
                    logo.setImageResource(R.drawable.heyd_life_arrow_down);
                } else {
                    convertView.setVisibility(View.GONE);
                    logo.setImageResource(R.drawable.heyd_life_arrow_right);
                }
                break;
            case R.id.hand_btn:
                // After confirmation, the role id is parsed as an integer to choose the panel, so
                // role "4" submits the street panel's time, agreement value and advice through
                // getInstrumentAudit.
                ChoiceTishiDialog("确定审核" + bean.getName() + "的辅具申请？", false, new OnChoiceDialogYes() {
                    @Override
                    public void onChoiceDialogYes(DialogInterface dialog, int which) {
                        ExamineView examineView = examineMap.get(new Integer(userInfo.getRoleIdList()));
                        ExamineBean examineBean = examineView.getExamineContent();
                        getInstrumentAudit(examineBean.getExamimeTime(), examineBean.getIsAgree(), examineBean.getAdvice());
                    }
                }, new OnChoiceDialogNo() {
                    @Override
                    public void onChoiceDialogNo(DialogInterface dialog, int which) {
                    }
                });
                break;
        }
    }
}
