/*
 * Shows one family accessibility-renovation application and, when opened for auditing, lets the
 * signed-in worker submit an audit decision. After the intent supplies an id and a workType,
 * onCreate asks for storage write permission and requests the pre-audit record. That request's
 * success handler stores the record, fills the form and the three ExamineView panels, then chains
 * requests for the attachments and the applicant's photo. Every response arrives through the
 * onResponse callbacks, which switch on task.getService() and show and hide one progress message
 * for the five services used here. Attachments split into a picture grid and file rows that
 * download and open the file on tap. The audit button sends the decision from the panel matching
 * the user's role, then broadcasts refresh events and closes the screen.
 */
package com.synenex.jn_worker.Activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synenex.jn_worker.Adapter.ShowPhotoAdapter;
import com.synenex.jn_worker.BaseActivity;
import com.synenex.jn_worker.Bean.AttachmentBean;
import com.synenex.jn_worker.Bean.AvatarBean;
import com.synenex.jn_worker.Bean.ExamineBean;
import com.synenex.jn_worker.Bean.FamilyApplicationExamineBean;
import com.synenex.jn_worker.Bean.FamilyTransfApplicationBean;
import com.synenex.jn_worker.Bean.MessageEvent;
import com.synenex.jn_worker.Bean.UserInfo;
import com.synenex.jn_worker.LargerPhoto.ShowLargerPhotoActivity;
import com.synenex.jn_worker.MyApplication;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.DataUtil;
import com.synenex.jn_worker.Utils.GlideUtils;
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
import com.synenex.jn_worker.net.AvatarBeanTask;
import com.synenex.jn_worker.net.LoginTask;
import com.synenex.jn_worker.net.FamilyApplicationTask;
import com.synenex.jn_worker.net.NewHYTask;
import com.synenex.jn_worker.net.RequestServiceList;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 家庭无障碍改造信息展示
 */

public class ActivityFamilyTransformationInfoShow extends BaseActivity implements View.OnClickListener {
    private TextView mYearTv, mMonthTv, mNameTv, mCertTv, mTypeTv, mLevelTv, mAddressTv, mContactTv, mResidentTv, mFloorTv, mAreaTv,
            mTransfTv, mApplyTv, mApplyTimeTv, mTitle;
    private ImageView iv_avatar;
    private LinearLayout mAttachLayout, layoutFloor;
    private TitleView titleview_disable;
    private RelativeLayout checklayout;
    private ExamineView mEvCommunity, mEvStreet, mEvArea;
    /**
     * Maps an audit level code to its panel: 5 community, 4 street, 3 county. The audit button
     * looks up the panel by the user's role id parsed as an Integer, so a user whose
     * getRoleIdList() returns "4" submits what is entered in mEvStreet.
     */
    private HashMap<Integer, ExamineView> examineMap = new HashMap<>();
    private Button handBtn = null;
    /**
     * Whole pre-audit record returned by WORKER_BUSINESS_GETWZAPREAUDIT; it holds the three
     * levels' states, opinions, users and times plus the needId. bean below is the application
     * nested inside it, and both are assigned together in onResponseSuccessful.
     */
    private FamilyApplicationExamineBean familyApplicationExamineBean;
    private FamilyTransfApplicationBean bean = null;
    /**
     * Record id from the intent extra "id"; it is sent with the pre-audit request and used as the
     * fallback needId or relationId when the loaded record has none.
     */
    private String id;
    private RecyclerView mRecycle;
    private ShowPhotoAdapter pickerPhotoAdapter;
    /**
     * Picture attachments shown in the grid; the same list instance is handed to the adapter and
     * put into the intent for ShowLargerPhotoActivity.
     */
    private ArrayList<AvatarBean> photos = new ArrayList<>();
    /**
     * 0 means view-only, which is also the default when the extra is missing; any other value
     * titles the screen for auditing and is passed into each ExamineBean and to
     * setCheckBtnVisibility.
     */
    private int workType = 0;
    /**
     * Last non-empty attachment list returned by ATTACHMENT_CALLBACK; stays null until such a list
     * arrives.
     */
    private ArrayList<AttachmentBean> attachmentBeans;
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate, so the layout is already in place when
        // the superclass's onCreate runs.
        setContentView(R.layout.activity_family_transformation_info_show);
        super.onCreate(savedInstanceState);
        userInfo = MyApplication.getInstance().getUserInfo();
        requestPermissions();
        // Starts the load chain; the success handler for this request triggers every other request
        // except file downloads and the audit submission.
        getwzaPreAudit();
    }

    public void requestPermissions() {
        // Asks only when the permission is missing; 1000 is the request code that
        // onRequestPermissionsResult matches.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE}; // 此方法请求参数应该是一个数组，可以同时设置多个
            ActivityCompat.requestPermissions(ActivityFamilyTransformationInfoShow.this, perms, 1000);
        }

    }

    /**
     * 对应权限请求结果的回调方法
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1000:
                // 用户拒绝了权限时，引导去设置中开启
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // The dialog cannot be dismissed by touching outside and has only a positive
                    // button, so the only way out is the system settings page for this app,
                    // addressed by a package: URI built from the package name.
                    AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
                    dialog.setTitle("提示");
                    dialog.setMessage("此操作需要文件写入权限，是否去设置？");
                    dialog.setCancelable(false);//不能点击边缘消失
                    dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // 一般情况请求失败之后重新请求。如果是勾选了禁止后则需要自己在设置中更改
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
                            startActivity(intent);
                        }
                    });
                    dialog.show();
                }
                break;
            default:
                break;
        }
        // Other request codes fall through to the superclass unchanged; code 1000 is passed on as
        // well after the dialog is shown.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Loads the record for id with the stored token. id is assigned only in getExtraParam, so that
     * must have run before this call or the request carries a null id.
     */
    public void getwzaPreAudit() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", SharedPreferencedUtils.getInstance(mContext).getString("token"));
        params.put("id", id);
        NewHYTask task = new FamilyApplicationTask(RequestServiceList.WORKER_BUSINESS_GETWZAPREAUDIT, params);
        executeRequest(task);
    }

    /**
     * Submits the audit decision and does nothing until the pre-audit record has loaded. needId
     * comes from the record, falling back to the intent id when the record's needId is empty; the
     * three arguments come from the role's ExamineView via the audit button handler.
     */
    public void getwzaAudit(String examimeTime, String appState, String appIdea) {
        if (bean != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("token", SharedPreferencedUtils.getInstance(mContext).getString("token"));
            params.put("needId", isNull(familyApplicationExamineBean.getNeedId()) ? id : familyApplicationExamineBean.getNeedId());
            params.put("appState", appState);
            params.put("appIdea", appIdea);
            params.put("appDate", examimeTime);
            NewHYTask task = new LoginTask(RequestServiceList.WORKER_BUSINESS_GETWZAAUDIT, params);
            executeRequest(task);
        }
    }

    /**
     * Asks for the attachments filed under style sbFamilyReform for this application, using the
     * same needId-or-id fallback as the audit request; skipped until the record has loaded.
     */
    public void getAttachment() {
        if (familyApplicationExamineBean != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("token", SharedPreferencedUtils.getInstance(mContext).getString("token"));
            params.put("style", "sbFamilyReform");
            params.put("relationId", isNull(familyApplicationExamineBean.getNeedId()) ? id : familyApplicationExamineBean.getNeedId());
            NewHYTask task = new AttachmentBeanTask(RequestServiceList.ATTACHMENT_CALLBACK, params);
            executeRequest(task);
        }
    }

    /**
     * Fetches the applicant's photo by identity number and name. It returns without a request when
     * the record is missing or the card number is empty or at most two characters long, e.g. a
     * two-character card number; the avatar then keeps its layout image.
     */
    public void getCitizenInfoNologin() {
        if (bean == null || isNull(bean.getCardNum()) || bean.getCardNum().length() <= 2) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("citizenId", NewUtil.getCitizenId(bean.getCardNum()));
        params.put("name", bean.getName());
        NewHYTask task = new AvatarBeanTask(RequestServiceList.CITIZEN_GETCITIZENINFONOLOGIN, params);
        executeRequest(task);
    }

    /**
     * Copies the loaded application into the form and builds the three audit panels; it is a no-op
     * while bean is null.
     */
    public void initApplyInfo() {
        if (bean != null) {
            mYearTv.setText(NewUtil.dataShowWithoutNull(bean.getYear()));
            mMonthTv.setText(NewUtil.dataShowWithoutNull(bean.getMouth()));
            mNameTv.setText(NewUtil.dataShowWithoutNull(bean.getName()));
            mCertTv.setText(NewUtil.dataShowWithoutNull(bean.getCardNum()));
            mTypeTv.setText(NewUtil.keyToValues(mContext, bean.getIdtKind(), "O15"));
            mLevelTv.setText(NewUtil.keyToValues(mContext, bean.getIdtLevel(), "O16"));
            mAddressTv.setText(NewUtil.dataShowWithoutNull(bean.getAddress()));
            mContactTv.setText(NewUtil.dataShowWithoutNull(bean.getLinkTel()));
            mResidentTv.setText(NewUtil.keyNumToValues(mContext, bean.getLivingCondition(), "shbz_living_condition"));
            // Only living condition "2" shows the floor row; "1", any other value or null hides
            // it. The floor text is still set below, suffixed with 楼.
            if ("1".equals(bean.getLivingCondition())) {
                layoutFloor.setVisibility(View.GONE);
            } else if ("2".equals(bean.getLivingCondition())) {
                layoutFloor.setVisibility(View.VISIBLE);
            } else {
                layoutFloor.setVisibility(View.GONE);
            }
            mFloorTv.setText(NewUtil.dataShowWithoutNull(bean.getLivingFloor()) + "楼");
            mAreaTv.setText(NewUtil.dataShowWithoutNull(bean.getLivingArea()));
            mTransfTv.setText(NewUtil.keyNumToValues(mContext, bean.getReformContent(), "shbz_reform_content"));
            mApplyTv.setText(NewUtil.dataShowWithoutNull(bean.getProposerName()));
            mApplyTimeTv.setText(DataUtil.formatDateOther(bean.getProposerDate()));

            // Each panel gets an ExamineBean built from workType, its level code and that level's
            // state, opinion, user and time, and is registered in examineMap under the same code
            // so the audit button can find it.
            ExamineBean communityBean = new ExamineBean(workType, "5", familyApplicationExamineBean.getCommunityState(),
                    familyApplicationExamineBean.getCommunityIdea(), familyApplicationExamineBean.getCommunityUser(),
                    familyApplicationExamineBean.getCommunityTime());
            mEvCommunity.setExamineContent(communityBean);
            examineMap.put(new Integer("5"), mEvCommunity);
            ExamineBean streetBean = new ExamineBean(workType, "4", familyApplicationExamineBean.getStreetState(),
                    familyApplicationExamineBean.getStreetIdea(), familyApplicationExamineBean.getStreetUser(),
                    familyApplicationExamineBean.getStreetTime());
            mEvStreet.setExamineContent(streetBean);
            examineMap.put(new Integer("4"), mEvStreet);
            ExamineBean cityBean = new ExamineBean(workType, "3", familyApplicationExamineBean.getCountyState(),
                    familyApplicationExamineBean.getCountyIdea(), familyApplicationExamineBean.getCountyUser(),
                    familyApplicationExamineBean.getCountyTime());
            mEvArea.setExamineContent(cityBean);
            examineMap.put(new Integer("3"), mEvArea);

            // The audit button's visibility is decided from the application's audit state and
            // workType by NewUtil.setCheckBtnVisibility.
            NewUtil.setCheckBtnVisibility(handBtn, bean.getAuditState(), workType);
            // The surrounding audit section is shown when at least one of the three panels is
            // visible after its content was set, and hidden when none is.
            if (mEvCommunity.getVisibility() == View.VISIBLE || mEvStreet.getVisibility() == View.VISIBLE
                    || mEvArea.getVisibility() == View.VISIBLE) {
                checklayout.setVisibility(View.VISIBLE);
            } else {
                checklayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 初始化附件
     */
    public void initAttachMent() {
        // Rebuilds the file rows from scratch on every call so repeated responses do not duplicate
        // rows.
        mAttachLayout.removeAllViews();
        // A null or empty list shows a single placeholder row reading 暂无附件 with no click listener;
        // photos is not cleared on this path.
        if (attachmentBeans == null || attachmentBeans.size() == 0) {
            View child = LayoutInflater.from(mContext).inflate(R.layout.item_attach, null);
            TextView attachTv = (TextView) child.findViewById(R.id.attach_tv);
            attachTv.setText("暂无附件");
            mAttachLayout.addView(child);
        } else {
            photos.clear();
            for (int i = 0; i < attachmentBeans.size(); i++) {
                AttachmentBean bean = attachmentBeans.get(i);
                // Pictures, judged by file extension, go to the grid; every other file becomes a
                // text row that carries its AttachmentBean as a tag and routes taps to onClick's
                // attach_tv case. E.g. three attachments with one image give one grid cell and two
                // rows.
                if (NewUtil.isPicture(bean.getFileExt())) {
                    AvatarBean avatarBean = new AvatarBean(bean.getFilePath());
                    photos.add(avatarBean);
                } else {
                    View child = LayoutInflater.from(mContext).inflate(R.layout.item_attach, null);
                    TextView attachTv = (TextView) child.findViewById(R.id.attach_tv);
                    attachTv.setText(attachmentBeans.get(i).getFileName());
                    attachTv.setOnClickListener(this);
                    attachTv.setTag(R.id.TAG_VIEWHOLDER, attachmentBeans.get(i));
                    mAttachLayout.addView(child);
                }
            }

        }
        // The grid is shown only when at least one picture was collected.
        if (photos != null && photos.size() > 0) {
            mRecycle.setVisibility(View.VISIBLE);
            freshData();
        } else {
            mRecycle.setVisibility(View.GONE);

        }
    }


    /**
     * Creates the adapter on the first call and installs a tap handler that opens the full-size
     * viewer at the tapped position; later calls reuse the adapter, hand it the photos list again
     * and refresh it.
     */
    public void freshData() {
        if (pickerPhotoAdapter == null) {
            pickerPhotoAdapter = new ShowPhotoAdapter(mContext, photos);
            pickerPhotoAdapter.setBrowserLargerPhoto(new ShowPhotoAdapter.OnBrowserLargerPhoto() {
                @Override
                public void onBrowser(int position) {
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
        // Shows the waiting message 请稍后 before each request of the five services used here;
        // onResponseAfter cancels it for the same services, and other services are ignored.
        switch (task.getService()) {
            case ATTACH_FILE_DOWNLOAD:
            case WORKER_BUSINESS_GETWZAPREAUDIT:
            case WORKER_BUSINESS_GETWZAAUDIT:
            case ATTACHMENT_CALLBACK:
            case CITIZEN_GETCITIZENINFONOLOGIN:
                showProgress("请稍后", false);
                break;
        }
    }

    @Override
    public void onResponseAfter(NewHYTask task) {
        switch (task.getService()) {
            case ATTACH_FILE_DOWNLOAD:
            case WORKER_BUSINESS_GETWZAPREAUDIT:
            case WORKER_BUSINESS_GETWZAAUDIT:
            case ATTACHMENT_CALLBACK:
            case CITIZEN_GETCITIZENINFONOLOGIN:
                cancleProgress();
                break;
        }
    }

    @Override
    public void onResponseSuccessful(NewHYTask task, BaseResult object) {
        switch (task.getService()) {
            case WORKER_BUSINESS_GETWZAPREAUDIT: {
                // Only the first object of the result is used; an empty result leaves the form
                // blank and starts no follow-up requests.
                DataParser<FamilyApplicationExamineBean> mResult = (DataParser) object;
                if (mResult != null && mResult.getObjects() != null && mResult.getObjects().size() != 0) {
                    familyApplicationExamineBean = mResult.getObjects().get(0);
                    bean = familyApplicationExamineBean.getSbFamilyReform();
                    // The record is stored first because the form filling and both follow-up
                    // requests read it.
                    initApplyInfo();
                    getAttachment();
                    getCitizenInfoNologin();
                }
                break;
            }
            case WORKER_BUSINESS_GETWZAAUDIT: {
                ToastUtils.showShortToast(mContext, "审核提交成功");

                // Two events go out: one typed for the renovation list and one typed for the to-do
                // fragment, each carrying a message text.
                MessageEvent messageEvent = new MessageEvent("家庭无障碍改造审核提交成功");
                messageEvent.setType(NewHYConfig.ACTIVITY_FAMLILY_TRANSFROMATION);
                EventBus.getDefault().post(messageEvent);

                messageEvent = new MessageEvent("刷新待办事项");
                messageEvent.setType(NewHYConfig.FRAGMENT_NEED);
                EventBus.getDefault().post(messageEvent);

                // The screen closes one second after a successful submission, scheduled on the
                // title view.
                titleview_disable.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                },1000);
                break;
            }
            case ATTACHMENT_CALLBACK: {
                DataParser<AttachmentBean> mResultAttach = (DataParser) object;
                // An empty result does not overwrite attachmentBeans, so initAttachMent renders
                // whatever the field held before, which is the placeholder on first load.
                if (mResultAttach != null && mResultAttach.getObjects() != null && mResultAttach.getObjects().size() != 0) {
                    attachmentBeans = mResultAttach.getObjects();
                    initAttachMent();
                } else {
                    initAttachMent();
                }
                break;
            }
            case CITIZEN_GETCITIZENINFONOLOGIN: {
                DataParser<AvatarBean> mResultAvatar = (DataParser) object;
                if (mResultAvatar != null && mResultAvatar.getObjects() != null && mResultAvatar.getObjects().size() != 0) {
                    AvatarBean avatarBean = mResultAvatar.getObjects().get(0);
                    // The photo path is prefixed with NewHYConfig.ROOT, and R.mipmap.icon_man is
                    // passed to the loader along with it.
                    GlideUtils.loadRadiusImage(mContext, NewHYConfig.ROOT + avatarBean.getPhotoPath(), iv_avatar, 0, R.mipmap.icon_man);
                }
                break;
            }
        }
    }

    @Override
    protected void onResponseBigData(NewHYTask task) {
        switch (task.getService()) {
            case ATTACH_FILE_DOWNLOAD: {
                String tempPath = task.getTempFile();
                if (isNull(tempPath)) {
                    ToastUtils.showShortToast(mContext, "文件不存在或文件错误!");
                    return;
                }
                File file = new File(tempPath);
                // A missing or zero-length file is reported with the same message as an empty
                // path.
                if (file.exists() && file.length() > 0)//文件存在
                {
                    // The viewing intent is chosen from the file type; if no installed app can
                    // handle it, the user is told to install a document editor.
                    Intent intent = NewUtil.getIntentByFileType(mContext, tempPath);
                    if (NewUtil.isIntentAvailable(mContext, intent)) {
                        startActivity(intent);
                    } else {
                        ToastUtils.showShortToast(mContext, "请安装第三方文档编辑器");
                    }
                } else//文件不存在
                {
                    ToastUtils.showShortToast(mContext, "文件不存在或文件错误!");
                }
                break;
            }
        }
    }

    @Override
    public void onResponseError(NewHYTask task, BaseResult object) {
        // Server-reported failures show the returned message, except for attachments, which fall
        // back to rendering the current list so the attachment area is still drawn.
        switch (task.getService()) {
            case ATTACH_FILE_DOWNLOAD:
            case WORKER_BUSINESS_GETWZAPREAUDIT:
            case WORKER_BUSINESS_GETWZAAUDIT:
            case CITIZEN_GETCITIZENINFONOLOGIN:
                ToastUtils.showShortToast(mContext, object.getMsg());
                break;
            case ATTACHMENT_CALLBACK:
                initAttachMent();
                break;
        }
    }

    @Override
    public void onServerError(NewHYTask task, int failedType) {
        // Transport failures go to the base class's onResultShow with the failure type, again
        // except attachments, which are rendered from the current list.
        switch (task.getService()) {
            case ATTACH_FILE_DOWNLOAD:
            case WORKER_BUSINESS_GETWZAPREAUDIT:
            case WORKER_BUSINESS_GETWZAAUDIT:
            case CITIZEN_GETCITIZENINFONOLOGIN:
                onResultShow(failedType);
                break;
            case ATTACHMENT_CALLBACK:
                initAttachMent();
                break;
        }
    }

    @Override
    public void initViews() {
        titleview_disable = (TitleView) findViewById(R.id.titleview_disable);
        mYearTv = (TextView) findViewById(R.id.year_tv);
        mMonthTv = (TextView) findViewById(R.id.month_tv);
        mNameTv = (TextView) findViewById(R.id.name_tv);
        iv_avatar = (ImageView) findViewById(R.id.iv_avatar);
        mCertTv = (TextView) findViewById(R.id.cert_tv);
        mTypeTv = (TextView) findViewById(R.id.type_tv);
        mLevelTv = (TextView) findViewById(R.id.level_tv);
        mAddressTv = (TextView) findViewById(R.id.address_tv);
        mContactTv = (TextView) findViewById(R.id.contact_tv);
        mResidentTv = (TextView) findViewById(R.id.resident_tv);
        mFloorTv = (TextView) findViewById(R.id.floor_tv);
        layoutFloor = (LinearLayout) findViewById(R.id.layout_floor);
        mAreaTv = (TextView) findViewById(R.id.area_tv);
        mTransfTv = (TextView) findViewById(R.id.transf_tv);
        mApplyTv = (TextView) findViewById(R.id.apply_tv);
        mApplyTimeTv = (TextView) findViewById(R.id.apply_time_tv);
        mAttachLayout = (LinearLayout) findViewById(R.id.attach_layout);
        mTitle = (TextView) findViewById(R.id.title);
        checklayout = (RelativeLayout) findViewById(R.id.check_rl);
        mEvCommunity = (ExamineView) findViewById(R.id.ev_community);
        mEvStreet = (ExamineView) findViewById(R.id.ev_street);
        mEvArea = (ExamineView) findViewById(R.id.ev_area);
        mRecycle = (RecyclerView) findViewById(R.id.recycle);
        // 创建GridLayoutManager对象，第二个参数是一行显示的个数
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;/*禁止垂直方向滚动*/
            }
        };
        //设置RecyclerView的布局方式
        mRecycle.setLayoutManager(layoutManager);
        // 5 dp converted to pixels for the spacing between grid cells.
        int space = NewUtil.dip2px(mContext, 5);
        mRecycle.addItemDecoration(new SpacingItemDecoration(mContext, space));


        handBtn = (Button) findViewById(R.id.hand_btn);
    }

    @Override
    public void setListener() {
        // The back action in the title bar finishes the activity; the second argument is null.
        titleview_disable.setOnTitleClik(new TitleView.BackListenner() {
            @Override
            public void BackSet() {
                finish();
            }
        }, null);
        // Both views route to onClick; attachment rows get the same listener when initAttachMent
        // creates them.
        handBtn.setOnClickListener(this);
        mContactTv.setOnClickListener(this);
    }

    @Override
    public void getExtraParam() {
        // Reads the record id and mode from the intent; the title text follows workType.
        id = getIntent().getStringExtra("id");
        workType = getIntent().getIntExtra("workType", 0);
        if (workType == 0) {
            titleview_disable.setTextName("家庭无障碍改造需求信息查看");
        } else {
            titleview_disable.setTextName("家庭无障碍改造需求信息审核");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.contact_tv:
                if (bean == null || isNull(bean.getLinkTel())) {
                    return;
                }
                // Confirms before opening the dialer with the number filled in through a tel: URI;
                // ACTION_DIAL does not place the call itself. Taps are ignored until the record
                // has loaded or when it has no number.
                ChoiceTishiDialog("确定拨打" + bean.getLinkTel() + "？", false, new OnChoiceDialogYes() {
                    @Override
                    public void onChoiceDialogYes(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + bean.getLinkTel());
                        intent.setData(data);
                        startActivity(intent);
                    }
                }, new OnChoiceDialogNo() {
                    @Override
                    public void onChoiceDialogNo(DialogInterface dialog, int which) {

                    }
                });
                break;
            case R.id.hand_btn:
                ChoiceTishiDialog("确定审核" + bean.getName() + "的家庭无障碍改造申请？", false, new OnChoiceDialogYes() {
                    @Override
                    public void onChoiceDialogYes(DialogInterface dialog, int which) {
                        // The panel is chosen by parsing the user's role id into an Integer key,
                        // e.g. "3" selects the county panel; its content supplies the time, agree
                        // flag and opinion for getwzaAudit.
                        ExamineView examineView = examineMap.get(new Integer(userInfo.getRoleIdList()));
                        ExamineBean examineBean = examineView.getExamineContent();
                        getwzaAudit(examineBean.getExamimeTime(), examineBean.getIsAgree(),
                                examineBean.getAdvice());
                    }
                }, new OnChoiceDialogNo() {
                    @Override
                    public void onChoiceDialogNo(DialogInterface dialog, int which) {

                    }
                });

                break;
            case R.id.attach_tv:
                // The tag set in initAttachMent identifies the tapped file; rows without a file
                // path are ignored.
                final AttachmentBean attachmentBean = (AttachmentBean) v.getTag(R.id.TAG_VIEWHOLDER);
                if (attachmentBean == null || isNull(attachmentBean.getFilePath())) {
                    return;
                }
                ChoiceTishiDialog("确定查看" + attachmentBean.getFileName() + "？", false, new OnChoiceDialogYes() {
                    @Override
                    public void onChoiceDialogYes(DialogInterface dialog, int which) {
                        HashMap<String, String> params = new HashMap<>();
                        // After confirmation the file is downloaded from NewHYConfig.ROOT plus its
                        // path, and the result arrives in onResponseBigData.
                        params.put("path", NewHYConfig.ROOT + attachmentBean.getFilePath());
                        NewHYTask task = new LoginTask(RequestServiceList.ATTACH_FILE_DOWNLOAD, params);
                        executeRequest(task);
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
