/*
 * Shows one rehabilitation-service application with its county, street and community review
 * records, and lets a reviewer submit a decision for their own level. The sequence is a chain of
 * requests. The pre-audit request returns the review record and the application inside it. That
 * result fills the form and starts two more requests, one for attachments and one for the
 * applicant photo. Every request reports back through the shared onResponse callbacks, which
 * switch on the task's service. Role "3" users also choose whether a training subsidy applies, and
 * set its dates and amount, before they submit.
 */
package com.synenex.jn_worker.Activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synenex.jn_worker.Adapter.ShowPhotoAdapter;
import com.synenex.jn_worker.BaseActivity;
import com.synenex.jn_worker.Bean.AttachmentBean;
import com.synenex.jn_worker.Bean.AvatarBean;
import com.synenex.jn_worker.Bean.ExamineBean;
import com.synenex.jn_worker.Bean.MessageEvent;
import com.synenex.jn_worker.Bean.RehabilitationApplicationBean;
import com.synenex.jn_worker.Bean.RehabilitationApplicationExamineBean;
import com.synenex.jn_worker.Bean.UserInfo;
import com.synenex.jn_worker.LargerPhoto.ShowLargerPhotoActivity;
import com.synenex.jn_worker.MyApplication;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.DataBaseUtils.DictionaryDatabaseManager;
import com.synenex.jn_worker.Utils.DataUtil;
import com.synenex.jn_worker.Utils.GlideUtils;
import com.synenex.jn_worker.Utils.ImageUtil;
import com.synenex.jn_worker.Utils.NewUtil;
import com.synenex.jn_worker.Utils.SharedPreferencedUtils;
import com.synenex.jn_worker.Utils.ToastUtils;
import com.synenex.jn_worker.View.DateTimePickDialog;
import com.synenex.jn_worker.View.ExamineView;
import com.synenex.jn_worker.View.TitleView;
import com.synenex.jn_worker.View.recycleview.SpacingItemDecoration;
import com.synenex.jn_worker.config.NewHYConfig;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.model.DataParser;
import com.synenex.jn_worker.net.AttachmentBeanTask;
import com.synenex.jn_worker.net.AvatarBeanTask;
import com.synenex.jn_worker.net.LoginTask;
import com.synenex.jn_worker.net.NewHYTask;
import com.synenex.jn_worker.net.RehabilitationApplicationTask;
import com.synenex.jn_worker.net.RequestServiceList;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 康复服务待办事项查看界面（审核界面）
 */
public class ActivityRehabilitationInfoShow extends BaseActivity implements View.OnClickListener {

    private TitleView mTitleviewApply;
    private TextView mNameTv;
    private TextView mSexTv;
    private TextView mNationTv;
    private TextView mBirthTv;
    private TextView mCitizenTv;
    private TextView mIsCertTv;
    private TextView mTypeTv;
    private TextView mLevelTv;
    private TextView mAddressTv;
    private TextView mGuardianTv;
    private TextView mContactTv;
    private TextView mEconomicsTv;
    private TextView mMedicalTv;
    private TextView mCardTv;
    private TextView mResidenceTv;
    private TextView mProjectTv;
    private EditText mAidMoneyTv;
    private ImageView iv_avatar;
    private TextView mAidStartTimeTv;
    private TextView mAidEndTimeTv;
    private LinearLayout layoutMoney;
    private LinearLayout mAttachLayout;
    private RecyclerView mRecycle;
    // 审核意见  数据类绑定id
    private HashMap<Integer, ExamineView> examineMap = new HashMap<>();
    private ExamineView mEvArea;
    private ExamineView mEvStreet;
    private ExamineView mEvCommunity;
    private Button mHandBtn;
    private LinearLayout layout_train;
    private RadioGroup trainGroup;
    private RelativeLayout checklayout;
    private ShowPhotoAdapter pickerPhotoAdapter;// 图片
    // 登陆用户
    private UserInfo userInfo;
    //工种
    private int workType = 0;

    // 传递参数
    private String id;
    /**
     * Set from the first object of the pre-audit response. Later requests read it, and the audit
     * and attachment requests do nothing while it is null.
     */
    private RehabilitationApplicationExamineBean rehabilitationApplicationExamineBean;
    /**
     * The application nested in the review record. initApplyInfo, the photo lookup and the click
     * handlers all return early while it is null.
     */
    private RehabilitationApplicationBean bean;
    private ArrayList<AttachmentBean> attachmentBeans;
    // 附件图片
    private ArrayList<AvatarBean> photos = new ArrayList<>();
    /**
     * "1" means the subsidy applies and "2" means it does not. It is filled from the radio group
     * when a role "3" user confirms the audit.
     */
    private String shifouSubsidy;
    // 补贴时间
    private String starTime;
    private String endTime;
    private String subsidyMonth;
    // 领取补贴
    private String subsidyMoney = "";
    private DictionaryDatabaseManager databaseManager;
    /**
     * Created lazily on the first tap of the matching date field, then reused for later taps.
     */
    private DateTimePickDialog dateTimePickDialogStart;
    private DateTimePickDialog dateTimePickDialogEnd;
    private String mobile;

    /**
     * Keeps the amount field to a well-formed decimal with at most two fractional digits. Each
     * setText here calls onTextChanged again with the new text, which then passes these checks.
     */
    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Trims extra fractional digits. For "12.345" the dot index is 2 and 6-1-2 = 3 > 2, so
            // the text becomes subSequence(0, 5) = "12.34" and the cursor moves to the end.
            if (s.toString().contains(".")) {
                if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0,
                            s.toString().indexOf(".") + 3);
                    mAidMoneyTv.setText(s);
                    mAidMoneyTv.setSelection(s.length());
                }
            }
            // A lone "." becomes "0." with the cursor after the dot.
            if (s.toString().trim().substring(0).equals(".")) {
                s = "0" + s;
                mAidMoneyTv.setText(s);
                mAidMoneyTv.setSelection(2);
            }

            // Blocks leading zeros. "05" has "5" at index 1, not ".", so the text is cut back to
            // "0". "0.5" is left alone.
            if (s.toString().startsWith("0")
                    && s.toString().trim().length() > 1) {
                if (!s.toString().substring(1, 2).equals(".")) {
                    mAidMoneyTv.setText(s.subSequence(0, 1));
                    mAidMoneyTv.setSelection(1);
                    return;
                }
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The layout is set before super.onCreate and the other setup steps.
        setContentView(R.layout.activity_rehabilitation_info_show);
        super.onCreate(savedInstanceState);
        requestPermissions();
        userInfo = MyApplication.getInstance().getUserInfo();
        databaseManager = new DictionaryDatabaseManager(mContext);
        //预审核信息
        getRescuePreAudit();
    }
    // 预审核信息
    public void getRescuePreAudit() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token",
                SharedPreferencedUtils.getInstance(mContext).getString("token"));
        params.put("id", id);
        NewHYTask task = new RehabilitationApplicationTask(
                RequestServiceList.WORKER_BUSINESS_GETRESCUEPREAUDIT, params);
        executeRequest(task);
    }


    // 审核信息
    public void getRescueAudit(String examimeTime, String appState,
                               String appIdea, String starTime, String endTime, String subsidyMonth,
                               String subsidyMoney, String shifouSubsidy) {
        if (rehabilitationApplicationExamineBean == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("token",
                SharedPreferencedUtils.getInstance(mContext).getString("token"));
        params.put("id",
                isNull(rehabilitationApplicationExamineBean.getId()) ? "" : rehabilitationApplicationExamineBean.getId());
        params.put("preId", bean.getId());
        params.put("appState", appState);
        params.put("appIdea", appIdea);
        params.put("appDate", examimeTime);
        if ("3".equals(userInfo.getRoleIdList())) {
            params.put("starTime", starTime);
            params.put("endTime", endTime);
            params.put("subsidyMonth", subsidyMonth);
            params.put("subsidyMoney", subsidyMoney);
            params.put("shifouSubsidy", shifouSubsidy);
        }
        NewHYTask task = new LoginTask(
                RequestServiceList.WORKER_BUSINESS_GETRESCUEAUDIT, params);
        executeRequest(task);
    }


    /**
     * 查询附件信息
     */
    public void getAttachment() {
        if (rehabilitationApplicationExamineBean == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("token",
                SharedPreferencedUtils.getInstance(mContext).getString("token"));
        params.put("style", "KfServiceApplication");
        params.put(
                "relationId",
                isNull(rehabilitationApplicationExamineBean.getPreId()) ? id
                        : rehabilitationApplicationExamineBean.getPreId());
        NewHYTask task = new AttachmentBeanTask(
                RequestServiceList.ATTACHMENT_CALLBACK, params);
        executeRequest(task);
    }

    /**
     * 头像获取
     */

    public void getCitizenInfoNologin() {
        if (bean == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("citizenId", bean.getIdcard());
        params.put("name", bean.getName());
        NewHYTask task = new AvatarBeanTask(
                RequestServiceList.CITIZEN_GETCITIZENINFONOLOGIN, params);
        executeRequest(task);
    }

    /**
     * Fills the applicant fields and lays out the subsidy section by role and state. It then loads
     * the three review levels into their views and the level map.
     */
    public void initApplyInfo() {
        if (bean == null) {
            return;
        }

        mNameTv.setText(NewUtil.dataShowWithoutNull(bean.getName()));
        // The sex code is looked up in the dictionary table as stored. Nation, economic status and
        // medical insurance codes are first prefixed with their category name, for example "race_"
        // plus the nation code.
        mSexTv.setText(databaseManager.keyTOvalue(bean.getSex(), "O18"));
        mNationTv.setText(databaseManager.keyTOvalue("race_"+bean.getNation(), "race"));
        mBirthTv.setText(DataUtil.formatDateOther(bean.getBirthday()));

        mCitizenTv.setText(NewUtil.dataShowWithoutNull(bean.getIdcard()));
        mIsCertTv.setText(NewUtil.dataShowWithoutNull(NewUtil.keyNumToValues(
                mContext, bean.getHavingCard(), "havingCard")));
        mCardTv.setText(NewUtil.dataShowWithoutNull(bean.getCardNum()));
        mResidenceTv.setText(NewUtil.keyToValues(mContext, bean.getAccountType(), "G3"));
        mProjectTv.setText(NewUtil.keyNumToValues(mContext, bean.getProjectType(), "kf_xiangmu_type"));
        mTypeTv.setText(NewUtil.keyToValues(mContext, bean.getIdtKind(), "O15"));
        mLevelTv.setText(NewUtil.keyToValues(mContext, bean.getIdtLevel(), "O16"));
        mAddressTv.setText(NewUtil.dataShowWithoutNull(bean.getAddress()));
        mGuardianTv.setText(NewUtil.dataShowWithoutNull(bean.getGuardianName()));
        mContactTv.setText(NewUtil.dataShowWithoutNull(bean.getLinkTel()));
        mEconomicsTv.setText(databaseManager.keyTOvalue("kf_jingji_status_"+bean.getFamilyEconomic(), "kf_jingji_status"));
        mMedicalTv.setText(databaseManager.keyTOvalue("kf_medicalInsurance_"+bean.getMedicalInsurance(), "kf_medicalInsurance"));

        String role = userInfo.getRoleIdList();
        String shifouSubsidy = bean.getShifouSubsidy();
        // Role "3" can edit the subsidy only when none has been chosen yet and the application
        // state is "14". In that case a zero workType hides the section, and any other workType
        // shows it with date pickers attached.
        if ("3".equals(role)) {
            // 尚未选择补贴且处于状态14时可编辑
            if (isNull(shifouSubsidy) && "14".equals(bean.getState())) {
                if (workType == 0) {
                    layout_train.setVisibility(View.GONE);
                } else {
                    layout_train.setVisibility(View.VISIBLE);
                    // 点击事件
                    mAidStartTimeTv.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (dateTimePickDialogStart == null) {
                                dateTimePickDialogStart = new DateTimePickDialog(
                                        (BaseActivity) mContext, null);
                            }
                            dateTimePickDialogStart
                                    .dateTimePicKDialog(mAidStartTimeTv);
                        }
                    });
                    mAidEndTimeTv.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (dateTimePickDialogEnd == null) {
                                dateTimePickDialogEnd = new DateTimePickDialog(
                                        (BaseActivity) mContext, null);
                            }
                            dateTimePickDialogEnd
                                    .dateTimePicKDialog(mAidEndTimeTv);
                        }
                    });
                }
            } else {
                // Read-only display: the group and both radio buttons are disabled. The button
                // matching the stored "1" or "2" is checked, and any other value hides the
                // section.
                trainGroup.setEnabled(false);
                trainGroup.setClickable(false);
                ((RadioButton) trainGroup.getChildAt(0)).setClickable(false);
                ((RadioButton) trainGroup.getChildAt(0)).setEnabled(false);
                ((RadioButton) trainGroup.getChildAt(1)).setClickable(false);
                ((RadioButton) trainGroup.getChildAt(1)).setEnabled(false);
                // 判断是否享受补贴
                if ("1".equals(shifouSubsidy)) {
                    ((RadioButton) trainGroup.getChildAt(0)).setChecked(true);
                } else if ("2".equals(shifouSubsidy)) {
                    ((RadioButton) trainGroup.getChildAt(1)).setChecked(true);
                } else {
                    layout_train.setVisibility(View.GONE);
                }
                mAidStartTimeTv.setText(NewUtil.getDateFromTimeStamp(bean
                        .getStarTime()));
                // The end date is shown with the month count appended, as "<date>  共<months>月".
                mAidEndTimeTv.setText(NewUtil.getDateFromTimeStamp(bean
                        .getEndTime())
                        + "  共"
                        + NewUtil.dataShowWithoutNull(bean.getSubsidyMonth())
                        + "月");
                mAidMoneyTv.setText(NewUtil.string2Double(bean.getSubsidyMoney()));
                mAidMoneyTv.setFocusable(false);
                mAidMoneyTv.setEnabled(false);
            }
        } else {
            // Non-role-"3" users only ever see the subsidy read-only. The section appears only
            // when a choice is stored.
            if (isNull(shifouSubsidy)) {
                layout_train.setVisibility(View.GONE);
            } else {
                layout_train.setVisibility(View.VISIBLE);
                trainGroup.setEnabled(false);
                trainGroup.setClickable(false);
                ((RadioButton) trainGroup.getChildAt(0)).setClickable(false);
                ((RadioButton) trainGroup.getChildAt(0)).setEnabled(false);
                ((RadioButton) trainGroup.getChildAt(1)).setClickable(false);
                ((RadioButton) trainGroup.getChildAt(1)).setEnabled(false);
                // 判断是否享受补贴
                if ("1".equals(shifouSubsidy)) {
                    ((RadioButton) trainGroup.getChildAt(0)).setChecked(true);
                } else if ("2".equals(shifouSubsidy)) {
                    ((RadioButton) trainGroup.getChildAt(1)).setChecked(true);
                } else {
                    layout_train.setVisibility(View.GONE);
                }
                mAidStartTimeTv.setText(NewUtil.getDateFromTimeStamp(bean
                        .getStarTime()));
                mAidEndTimeTv.setText(NewUtil.getDateFromTimeStamp(bean
                        .getEndTime())
                        + "  共"
                        + NewUtil.dataShowWithoutNull(bean.getSubsidyMonth())
                        + "月");
                mAidMoneyTv.setText(NewUtil.string2Double(bean.getSubsidyMoney()));
                mAidMoneyTv.setFocusable(false);
                mAidMoneyTv.setEnabled(false);
            }

        }

        // Each level is built from its own fields of the review record. Its view is then
        // registered under the level code the submit handler looks up by role.
        ExamineBean communityBean = new ExamineBean(workType,
                "5",
                rehabilitationApplicationExamineBean.getCommunityState(),
                rehabilitationApplicationExamineBean.getCommunityIdea(),
                rehabilitationApplicationExamineBean.getCommunityRen(),
                rehabilitationApplicationExamineBean.getCommunityTime());
        mEvCommunity.setExamineContent(communityBean);
        examineMap.put(new Integer("5"), mEvCommunity);

        ExamineBean streetBean = new ExamineBean(workType,
                "4",
                rehabilitationApplicationExamineBean.getStreetState(),
                rehabilitationApplicationExamineBean.getStreetIdea(),
                rehabilitationApplicationExamineBean.getStreetRen(),
                rehabilitationApplicationExamineBean.getStreetTime());
        mEvStreet.setExamineContent(streetBean);
        examineMap.put(new Integer("4"), mEvStreet);

        ExamineBean cityBean = new ExamineBean(workType,
                "3",
                rehabilitationApplicationExamineBean.getCountyState(),
                rehabilitationApplicationExamineBean.getCountyIdea(),
                rehabilitationApplicationExamineBean.getCountyRen(),
                rehabilitationApplicationExamineBean.getCountyTime());
        mEvArea.setExamineContent(cityBean);
        examineMap.put(new Integer("3"), mEvArea);

        // Whether the submit button shows is decided from the application state and workType.
        NewUtil.setCheckBtnVisibility(mHandBtn, bean.getState(), workType);

        // The surrounding review block is shown only if at least one of the three review views is
        // visible after its content is set.
        if (mEvCommunity.getVisibility() == View.VISIBLE
                || mEvStreet.getVisibility() == View.VISIBLE
                || mEvArea.getVisibility() == View.VISIBLE) {
            checklayout.setVisibility(View.VISIBLE);
        } else {
            checklayout.setVisibility(View.GONE);
        }

    }

    /**
     * Rebuilds the attachment area on every call. Picture files go to the photo grid, and every
     * other file becomes a clickable row tagged with its AttachmentBean.
     */
    public void initAttachMent() {
        mAttachLayout.removeAllViews();
        // With no attachments a single "暂无附件" row is added. It has no tag, so clicking it stops at
        // the null check in onClick.
        if (attachmentBeans == null || attachmentBeans.size() == 0) {
            View child = LayoutInflater.from(mContext).inflate(
                    R.layout.item_attach, null);
            TextView attachTv = (TextView) child.findViewById(R.id.attach_tv);
            attachTv.setText("暂无附件");
            attachTv.setOnClickListener(this);
            mAttachLayout.addView(child);
        } else {
            // Cleared only on this path before the pictures are collected again, so repeated
            // responses do not duplicate grid items.
            photos.clear();
            for (int i = 0; i < attachmentBeans.size(); i++) {

                AttachmentBean bean = attachmentBeans.get(i);
                // Pictures skip the row layout entirely. If every attachment is a picture, the
                // list area stays empty and only the grid shows.
                if (NewUtil.isPicture(bean.getFileExt())) {
                    AvatarBean avatarBean = new AvatarBean(bean.getFilePath());
                    photos.add(avatarBean);
                    continue;
                }
                View child = LayoutInflater.from(mContext).inflate(
                        R.layout.item_attach, null);
                TextView attachTv = (TextView) child.findViewById(R.id.attach_tv);
                attachTv.setText(attachmentBeans.get(i)
                        .getFileName());
                attachTv.setOnClickListener(this);
                attachTv.setTag(R.id.TAG_VIEWHOLDER, attachmentBeans.get(i));
                mAttachLayout.addView(child);
            }
            if (photos != null && photos.size() > 0) {
                mRecycle.setVisibility(View.VISIBLE);
                freshData();
            } else {
                mRecycle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Creates the photo adapter once and wires its tap callback. Later calls hand the same photos
     * list back and refresh it.
     */
    public void freshData() {
        if (pickerPhotoAdapter == null) {
            pickerPhotoAdapter = new ShowPhotoAdapter(mContext, photos);
            pickerPhotoAdapter.setBrowserLargerPhoto(new ShowPhotoAdapter.OnBrowserLargerPhoto() {
                @Override
                public void onBrowser(int position) {
                    // Opens the full-size viewer at the tapped index, passing the whole photo list
                    // so the user can move between photos.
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

    /**
     * Shows a non-cancelable wait dialog for the five services this screen uses. onResponseAfter
     * closes it for the same five.
     */
    @Override
    public void onResponseBefore(NewHYTask task) {
        switch (task.getService()) {
            case ATTACH_FILE_DOWNLOAD:
            case WORKER_BUSINESS_GETRESCUEAUDIT:
            case WORKER_BUSINESS_GETRESCUEPREAUDIT:
            case ATTACHMENT_CALLBACK:
            case CITIZEN_GETCITIZENINFONOLOGIN:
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
            case WORKER_BUSINESS_GETRESCUEAUDIT:
            case WORKER_BUSINESS_GETRESCUEPREAUDIT:
            case ATTACHMENT_CALLBACK:
            case CITIZEN_GETCITIZENINFONOLOGIN:
                cancleProgress();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponseSuccessful(NewHYTask task, BaseResult object) {
        switch (task.getService()) {
            //审核
            case WORKER_BUSINESS_GETRESCUEAUDIT:
                ToastUtils.showShortToast(mContext, "审核提交成功");
                MessageEvent messageEvent = new MessageEvent("康复审核提交成功");
                messageEvent.setType(NewHYConfig.ACTIVITY_REHABILITATION_APPLICATION);
                EventBus.getDefault().post(messageEvent);
                MessageEvent indexEvent = new MessageEvent("刷新待办事项");
                indexEvent.setType(NewHYConfig.FRAGMENT_NEED);//10014刷新待办事项
                EventBus.getDefault().post(indexEvent);
                mTitleviewApply.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1000);
                break;
            // 预审核
            case WORKER_BUSINESS_GETRESCUEPREAUDIT:
                // Only the first returned record is used. An empty result leaves the screen
                // unfilled and starts no follow-up requests.
                DataParser<RehabilitationApplicationExamineBean> mResult = (DataParser<RehabilitationApplicationExamineBean>)
                        object;
                if (mResult != null && mResult.getObjects() != null && mResult.getObjects().size() != 0) {
                    rehabilitationApplicationExamineBean = mResult.getObjects().get(0);
                    // bean must be assigned before the next three calls, since each of them
                    // returns early while it is null.
                    bean = rehabilitationApplicationExamineBean.getKfServiceApplication();
                    initApplyInfo();
                    getAttachment();
                    getCitizenInfoNologin();
                }
                break;
            // 查询附件状态
            case ATTACHMENT_CALLBACK:
                DataParser<AttachmentBean> mResultAttach = (DataParser<AttachmentBean>) object;
                if (mResultAttach != null && mResultAttach.getObjects() != null && mResultAttach.getObjects().size() != 0) {
                    // Both branches rebuild the area. On an empty result, attachmentBeans keeps
                    // its previous value, which is null the first time and gives the "暂无附件" row.
                    attachmentBeans = mResultAttach.getObjects();
                    initAttachMent();
                } else {
                    initAttachMent();
                }
                break;
            // 头像
            case CITIZEN_GETCITIZENINFONOLOGIN:
                DataParser<AvatarBean> mResultAvatar = (DataParser<AvatarBean>) object;
                if (mResultAvatar != null && mResultAvatar.getObjects() != null && mResultAvatar.getObjects().size() != 0) {
                    AvatarBean avatarBean = mResultAvatar.getObjects().get(0);
                    // The photo path is appended to the server root. icon_man is the fallback
                    // image for the load.
                    GlideUtils.loadRadiusImage(mContext,NewHYConfig.ROOT
                                    + avatarBean.getPhotoPath(), iv_avatar, 0,
                            R.mipmap.icon_man);

                }
                break;
            default:
                break;
        }
    }

    /**
     * 文件的下载回调
     */
    @Override
    protected void onResponseBigData(NewHYTask task) {
        String tempPath = task.getTempFile();
        switch (task.getService()) {
            case ATTACH_FILE_DOWNLOAD:
                if (isNull(tempPath)) {
                    ToastUtils.showShortToast(mContext, "文件不存在或文件错误!");
                } else {
                    File file = new File(tempPath);
                    if (!file.exists() || file.length() <= 0) {
                        ToastUtils.showShortToast(mContext, "文件不存在或文件错误!");
                        return;
                    }
                    // Builds a view intent from the file type. A toast is shown instead when no
                    // installed app can handle it.
                    Intent intent = NewUtil.getIntentByFileType(mContext, tempPath);
                    if (NewUtil.isIntentAvailable(mContext, intent)) {
                        startActivity(intent);
                    } else {
                        ToastUtils.showShortToast(mContext, "请安装第三方文档编辑器");
                    }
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
            case WORKER_BUSINESS_GETRESCUEAUDIT:
            case WORKER_BUSINESS_GETRESCUEPREAUDIT:
            case CITIZEN_GETCITIZENINFONOLOGIN:
                ToastUtils.showShortToast(mContext, object.getMsg());
                break;
            // An attachment failure still rebuilds the area, so the user sees the "暂无附件" row
            // rather than an empty list.
            case ATTACHMENT_CALLBACK:
                initAttachMent();
                break;
            default:
                break;
        }
    }

    @Override
    public void onServerError(NewHYTask task, int failedType) {
        switch (task.getService()) {
            case ATTACH_FILE_DOWNLOAD:
            case WORKER_BUSINESS_GETRESCUEAUDIT:
            case WORKER_BUSINESS_GETRESCUEPREAUDIT:
            case CITIZEN_GETCITIZENINFONOLOGIN:
                onResultShow(failedType);
                break;
            case ATTACHMENT_CALLBACK:
                initAttachMent();
                break;
            default:
                break;

        }
    }

    /**
     * 请求权限
     */
    public void requestPermissions() {
        // Asks for external-storage write permission under request code 1000, which
        // onRequestPermissionsResult matches.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.
                WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest
                    .permission.WRITE_EXTERNAL_STORAGE}, 1000);
        }
    }

    /**
     * 请求回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[]
            permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1000:
                // On denial the dialog has only a confirm button and cannot be cancelled.
                // Confirming opens this app's settings page so the permission can be granted
                // there.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
                    dialog.setTitle("提示");
                    dialog.setMessage("此操作需要文件写入权限，是否去设置？");
                    dialog.setCancelable(false);
                    dialog.setPositiveButton("确定", new DialogInterface
                            .OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", mContext
                                    .getPackageName(), null));
                            startActivity(intent);
                        }
                    });
                    dialog.show();
                }
                break;
            default:
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public void initViews() {

        mTitleviewApply = (TitleView) findViewById(R.id.titleview_apply);
        mNameTv = (TextView) findViewById(R.id.name_tv);
        iv_avatar=(ImageView)findViewById(R.id.iv_avatar);
        mSexTv = (TextView) findViewById(R.id.sex_tv);
        mNationTv = (TextView) findViewById(R.id.nation_tv);
        mBirthTv = (TextView) findViewById(R.id.birth_tv);
        mCitizenTv = (TextView) findViewById(R.id.citizen_tv);
        mIsCertTv = (TextView) findViewById(R.id.is_cert_tv);
        mTypeTv = (TextView) findViewById(R.id.type_tv);
        mLevelTv = (TextView) findViewById(R.id.level_tv);
        mAddressTv = (TextView) findViewById(R.id.address_tv);
        mGuardianTv = (TextView) findViewById(R.id.guardian_tv);
        mContactTv = (TextView) findViewById(R.id.contact_tv);
        mEconomicsTv = (TextView) findViewById(R.id.economics_tv);
        mMedicalTv = (TextView) findViewById(R.id.medical_tv);
        mCardTv = (TextView) findViewById(R.id.card_tv);
        mResidenceTv = (TextView) findViewById(R.id.residence_tv);
        mProjectTv = (TextView) findViewById(R.id.project_tv);
        mAidStartTimeTv = (TextView) findViewById(R.id.aid_start_time_tv);
        mAidEndTimeTv = (TextView) findViewById(R.id.aid_end_time_tv);
        mAidMoneyTv = (EditText) findViewById(R.id.aid_money_tv);
        mAidMoneyTv.addTextChangedListener(textWatcher);
        layout_train = (LinearLayout) findViewById(R.id.layout_train);//参加培训
        layoutMoney = (LinearLayout) findViewById(R.id.layout_money);
        trainGroup = (RadioGroup) findViewById(R.id.rg_agree);
        mAttachLayout = (LinearLayout) findViewById(R.id.attach_layout);
        mRecycle = (RecyclerView) findViewById(R.id.recycle);
        // A four-column grid whose own vertical scrolling is turned off, with 5 dp spacing between
        // the photo items.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecycle.setLayoutManager(layoutManager);
        mRecycle.addItemDecoration(new SpacingItemDecoration(mContext, NewUtil.dip2px(mContext, 5)));
        checklayout = (RelativeLayout) findViewById(R.id.check_rl);
        mEvCommunity = (ExamineView) findViewById(R.id.ev_community);
        mEvStreet = (ExamineView) findViewById(R.id.ev_street);
        mEvArea = (ExamineView) findViewById(R.id.ev_area);
        mHandBtn = (Button) findViewById(R.id.hand_btn);
    }

    @Override
    public void getExtraParam() {
        // Read from the intent's extras. id feeds the pre-audit request, and workType sets the
        // title and the editing rules.
        id = getIntent().getStringExtra("id");// 申请信息ＩＤ号
        workType = getIntent().getIntExtra("workType", 0);
        if (workType == 0) {
            mTitleviewApply.setTextName("康复服务查看");
        } else {
            mTitleviewApply.setTextName("康复服务审核");
        }
    }

    @Override
    public void setListener() {
        mTitleviewApply.setOnTitleClik(new TitleView.BackListenner() {
            @Override
            public void BackSet() {
                finish();
            }
        }, null);

        //审核提交
        mHandBtn.setOnClickListener(this);
        //联系人
        mContactTv.setOnClickListener(this);
        //是否享受补贴
        trainGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Choosing yes shows the amount row and choosing no hides it. Any other ID leaves
                // the row as it is.
                switch (checkedId) {
                    case R.id.rb_yes:
                        layoutMoney.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_no:
                        layoutMoney.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.contact_tv:
                // Nothing happens when no phone number is loaded. Otherwise ACTION_DIAL opens the
                // dialer with the number filled in, after a confirmation.
                if (bean == null || isNull(bean.getLinkTel()))
                    return;
                ChoiceTishiDialog("确定拨打" + bean.getLinkTel() + "？", false,
                        new OnChoiceDialogYes() {
                            @Override
                            public void onChoiceDialogYes(DialogInterface dialogInterface, int i) {
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:" + bean.getLinkTel()));
                                startActivity(intent);
                            }
                        },
                        new OnChoiceDialogNo() {
                            @Override
                            public void onChoiceDialogNo(DialogInterface dialogInterface, int i) {

                            }
                        });
                break;
            case R.id.hand_btn:
                if (bean == null) {
                    return;
                }
                ChoiceTishiDialog("确定审核" + bean.getName() + "的康复服务申请？", false,
                        new OnChoiceDialogYes() {
                            @Override
                            public void onChoiceDialogYes(
                                    DialogInterface dialogInterface, int i) {
                                // 审核
                                if ("3".equals(userInfo.getRoleIdList())) {
                                    // Role "3" must pick yes or no first. For yes, both date
                                    // fields must differ from their "开始时间"/"结束时间" texts and the
                                    // month difference must not be negative. The month count and
                                    // the typed amount are then sent with the dates.
                                    int checkId = trainGroup
                                            .getCheckedRadioButtonId();
                                    if (R.id.rb_yes != checkId && R.id.rb_no != checkId) {
                                        ToastUtils.showShortToast(mContext,
                                                "请选择是否享受送训补贴!");
                                        return;
                                    }
                                    shifouSubsidy = R.id.rb_yes == checkId ? "1" : "2";
                                    starTime = mAidStartTimeTv.getText()
                                            .toString();
                                    endTime = mAidEndTimeTv.getText().toString();
                                    if ("1".equals(shifouSubsidy)) {
                                        if ("开始时间".equals(starTime)) {
                                            ToastUtils.showShortToast(mContext,
                                                    "请选择开始时间!");
                                            return;
                                        }
                                        if ("结束时间".equals(endTime)) {
                                            ToastUtils.showShortToast(mContext,
                                                    "请选择结束时间!");
                                            return;
                                        }
                                        int months = NewUtil
                                                .getMonthDiff(starTime, endTime);
                                        if (months < 0) {
                                            ToastUtils.showShortToast(mContext,
                                                    "时间无效，请重新选择!");
                                            return;
                                        }
                                        subsidyMonth = String.valueOf(months);
                                        subsidyMoney = mAidMoneyTv.getText().toString();
                                    } else {
                                        // When no subsidy applies, all four subsidy values are
                                        // sent as empty strings.
                                        starTime = "";
                                        endTime = "";
                                        subsidyMonth = "";
                                        subsidyMoney = "";
                                    }
                                }
                                // 获取审核资料
                                ExamineView examineView = examineMap
                                        .get(new Integer(userInfo.getRoleIdList()));
                                ExamineBean examineBean = examineView
                                        .getExamineContent();
                                getRescueAudit(examineBean.getExamimeTime(), examineBean.getIsAgree(),
                                        examineBean.getAdvice(), starTime, endTime, subsidyMonth, subsidyMoney, shifouSubsidy);

                            }
                        }, new OnChoiceDialogNo() {
                            @Override
                            public void onChoiceDialogNo(
                                    DialogInterface dialogInterface, int i) {

                            }
                        });
                break;
            case R.id.attach_tv:
                // Only rows built for non-picture attachments carry a tag. The download is
                // requested from the server root plus the file path, and onResponseBigData opens
                // the result.
                final AttachmentBean attachmentBean = (AttachmentBean) v.getTag(R.id.TAG_VIEWHOLDER);
                if (attachmentBean == null || isNull(attachmentBean.getFilePath())) {
                    return;
                }
                ChoiceTishiDialog("确定查看" + attachmentBean.getFileName() + "？", false,
                        new OnChoiceDialogYes() {
                            @Override
                            public void onChoiceDialogYes(DialogInterface dialogInterface, int i) {
                                HashMap<String, String> params = new HashMap<>();
                                params.put("path", NewHYConfig.ROOT + attachmentBean.getFilePath());
                                NewHYTask task = new LoginTask(RequestServiceList.ATTACH_FILE_DOWNLOAD, params);
                                executeRequest(task);
                            }
                        }, new OnChoiceDialogNo() {
                            @Override
                            public void onChoiceDialogNo(DialogInterface dialogInterface, int i) {

                            }
                        });

                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the dictionary database used for code lookups and removes temp files before the
        // activity is torn down.
        databaseManager.closeDB();
        ImageUtil.deleteTempFile(mContext);
        super.onDestroy();
    }

}
