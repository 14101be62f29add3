/*
 * Shows the details of one child-education record passed in the "bean" intent extra, without
 * editing. getExtraParam reads the record, initViews looks up the text views, and freshData, run
 * in onCreate after super.onCreate, fills them. Coded fields such as sex and education stage are
 * turned into display text through NewUtil.keyToValues with a dictionary key, and the rest pass
 * through NewUtil.dataShowWithoutNull. Tapping the contact number asks for confirmation and then
 * opens the dialer with it. No requests are made, so the response callbacks are empty.
 */
package com.synenex.jn_worker.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.synenex.jn_worker.BaseActivity;
import com.synenex.jn_worker.Bean.EducationInfoBean;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.NewUtil;
import com.synenex.jn_worker.View.TitleView;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.net.NewHYTask;

public class ActivityChildEducationInfoShow extends BaseActivity implements View.OnClickListener {
    /**
     * Null when the extra is missing; freshData and onClick both check for that.
     */
    private EducationInfoBean bean;
    private TitleView mTitleviewService;
    private TextView mNameTv;
    private TextView mSexTv;
    private TextView mDisableNameTv;
    private TextView mRalationTv;
    private TextView mCertTv;
    private TextView mDisableNameTv2;
    private TextView mRalationTv2;
    private TextView mCertTv2;
    private TextView mContactTv;
    private TextView mResidenceTv;
    private TextView mAddressTv;
    private TextView mMajorTv;
    private TextView mEducationTv;
    private TextView mSchoolTv;
    private TextView mLengthTv;
    private TextView mStreetNumTv;
    private TextView mBankIdTv;
    private TextView mDisIdTv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_child_education_info_show);
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because it reads both the bean and the text views, which must
        // already be set.
        freshData();
    }
    //对UI进行绑定数据 并且对一些内容编码进行转换
    public void freshData() {
        // With no bean, every field keeps its layout default.
        if (bean != null) {
            mNameTv.setText(NewUtil.dataShowWithoutNull(bean.getName()));//姓名
            // Sex is passed straight through keyToValues, while the education stage below is also
            // passed through dataShowWithoutNull.
            mSexTv.setText(NewUtil.keyToValues(mContext, bean.getSex(), "O18"));//性别
            mDisableNameTv.setText(NewUtil.dataShowWithoutNull(bean.getIdtName()));//证件类型
            mRalationTv.setText(NewUtil.dataShowWithoutNull(bean.getRelation()));//与儿童关系
            mCertTv.setText(NewUtil.dataShowWithoutNull(bean.getCardNum()));//证件号码
            mDisableNameTv2.setText(NewUtil.dataShowWithoutNull(bean.getIdtNames()));//证件类型2
            mRalationTv2.setText(NewUtil.dataShowWithoutNull(bean.getRelations()));//与儿童关系
            mCertTv2.setText(NewUtil.dataShowWithoutNull(bean.getCardNums()));//证件号码2
            mContactTv.setText(NewUtil.dataShowWithoutNull(bean.getTel()));//联系方式
            mResidenceTv.setText(NewUtil.dataShowWithoutNull(bean.getHouseholdRegister()));//户籍所在地
            mAddressTv.setText(NewUtil.dataShowWithoutNull(bean.getHouseAddress()));//现住所
            mMajorTv.setText(NewUtil.dataShowWithoutNull(bean.getMajor()));//专业类别
            mEducationTv.setText(NewUtil.dataShowWithoutNull(NewUtil.keyToValues(mContext, bean.getNowEducation(), "jybz")));//当前教育阶段
            mSchoolTv.setText(NewUtil.dataShowWithoutNull(bean.getCurrentSchool()));//当前学校名称
            // The year unit is appended after dataShowWithoutNull, so it appears even when the
            // value is missing.
            mLengthTv.setText(NewUtil.dataShowWithoutNull(bean.getEducationalSystem()) + "年");//学制长度(年)
            mStreetNumTv.setText(NewUtil.dataShowWithoutNull(bean.getStreetCode()));//残疾证号码
            mBankIdTv.setText(NewUtil.dataShowWithoutNull(bean.getCardNo()));//银行卡号码
            mDisIdTv.setText(NewUtil.dataShowWithoutNull(bean.getLowassuranceNum()));//低保证号/低保户编号

        }
    }

    @Override
    public void onResponseBefore(NewHYTask task) {

    }

    @Override
    public void onResponseAfter(NewHYTask task) {

    }

    @Override
    public void onResponseSuccessful(NewHYTask task, BaseResult object) {

    }

    @Override
    public void onResponseError(NewHYTask task, BaseResult object) {

    }

    @Override
    public void onServerError(NewHYTask task, int failedType) {

    }

    @Override
    public void initViews() {
        mTitleviewService = (TitleView) findViewById(R.id.titleview_service);
        mNameTv = (TextView) findViewById(R.id.name_tv);
        mSexTv = (TextView) findViewById(R.id.sex_tv);
        mDisableNameTv = (TextView) findViewById(R.id.disable_name_tv);
        mDisableNameTv2 = (TextView) findViewById(R.id.disable_name_tv_2);
        mRalationTv = (TextView) findViewById(R.id.ralation_tv);
        mRalationTv2 = (TextView) findViewById(R.id.ralation_tv_2);
        mCertTv = (TextView) findViewById(R.id.cert_tv);
        mCertTv2 = (TextView) findViewById(R.id.cert_tv_2);
        mContactTv = (TextView) findViewById(R.id.contact_tv);
        mResidenceTv = (TextView) findViewById(R.id.residence_tv);
        mAddressTv = (TextView) findViewById(R.id.address_tv);
        mMajorTv = (TextView) findViewById(R.id.major_tv);
        mEducationTv = (TextView) findViewById(R.id.education_tv);
        mSchoolTv = (TextView) findViewById(R.id.school_tv);
        mLengthTv = (TextView) findViewById(R.id.length_tv);
        mStreetNumTv = (TextView) findViewById(R.id.street_num_tv);
        mBankIdTv = (TextView) findViewById(R.id.bank_id_tv);
        mDisIdTv = (TextView) findViewById(R.id.dis_id_tv);
    }

    @Override
    public void getExtraParam() {
        // The record arrives as a Serializable extra and is cast to EducationInfoBean.
        bean = (EducationInfoBean) getIntent().getSerializableExtra("bean");
    }

    @Override
    public void setListener() {
        mTitleviewService.setOnTitleClik(new TitleView.BackListenner() {
            @Override
            public void BackSet() {
                finish();
            }
        }, null);
        // Only the contact field reacts to taps.
        mContactTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.contact_tv:
                // The prompt appears only when there is a record with a phone number.
                if (bean != null && !isNull(bean.getTel())) {
                    ChoiceTishiDialog("确定拨打" + bean.getTel() + "？", false, new OnChoiceDialogYes() {
                        @Override
                        public void onChoiceDialogYes(DialogInterface dialog, int which) {
                            // ACTION_DIAL opens the dialer with the number filled in but does not
                            // place the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + bean.getTel()));
                            startActivity(intent);
                        }
                    }, new OnChoiceDialogNo() {
                        @Override
                        public void onChoiceDialogNo(DialogInterface dialog, int which) {
                        }
                    });
                }
                break;

        }
    }
}
