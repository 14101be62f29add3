/*
 * Displays one student education-aid record read-only. The EducationInfoBean arrives as a
 * Serializable "bean" extra, and freshData copies its fields into text views once, at creation.
 * Coded fields such as sex and education level are turned into labels through NewUtil.keyToValues
 * with a dictionary key. Most values pass through NewUtil.dataShowWithoutNull before display.
 * Tapping the contact phone asks for confirmation and opens the dialer; the network callbacks are
 * empty because this screen sends no request.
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
import com.synenex.jn_worker.Utils.DataUtil;
import com.synenex.jn_worker.Utils.NewUtil;
import com.synenex.jn_worker.View.TitleView;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.net.NewHYTask;

/**
 * 教育救助信息显示界面
 */
public class ActivityStudentEducationInfoShow extends BaseActivity implements View.OnClickListener{
    private TitleView mTitleviewService;
    private TextView mNameTv;
    private TextView mSexTv;
    private TextView mCertTv;
    private TextView mMajorTv;//专业
    private TextView mContactTv;//联系电话
    private TextView mSchoolTv;
    private TextView mLengthTv;
    private TextView mStreetNumTv;
    private TextView mBankIdTv;
    private TextView mDisIdTv;
    /**
     * Null when the "bean" extra is missing, in which case freshData leaves every view as the
     * layout defines it.
     */
    private EducationInfoBean bean;//教育救助信息Bean
    private TextView mAddressTv;
    private TextView tv_birth;
    private TextView tvMoney;
    private TextView mEducationTv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate so the views looked up in initViews exist when
        // the base setup runs.
        setContentView(R.layout.activity_student_education_info_show);
        super.onCreate(savedInstanceState);
        // Runs right after base setup, so bean and every text view must already be assigned by
        // getExtraParam and initViews.
        freshData();
    }

    /**
     * 刷新数据
     * */
    public void freshData(){
        if(bean!=null){
            mNameTv.setText(NewUtil.dataShowWithoutNull(bean.getName()));
            // Sex code mapped through dictionary "O18"; unlike most fields it is not wrapped in
            // dataShowWithoutNull.
            mSexTv.setText(NewUtil.keyToValues(mContext,bean.getSex(),"O18"));
            tv_birth.setText(DataUtil.formatDateOther(bean.getBirthday()));
            mCertTv.setText(NewUtil.dataShowWithoutNull(bean.getCardNum()));//居民身份证号
            mContactTv.setText(NewUtil.dataShowWithoutNull(bean.getTel()));//联系电话
            // The subsidy standard is held as a string and converted with string2Double before
            // display.
            tvMoney.setText(NewUtil.dataShowWithoutNull(NewUtil.string2Double(bean.getSubsidyStandard())));//补贴标准
            mAddressTv.setText(NewUtil.dataShowWithoutNull(bean.getHouseAddress()));//住址
            mMajorTv.setText(NewUtil.dataShowWithoutNull(bean.getMajor()));
            mEducationTv.setText(NewUtil.dataShowWithoutNull(NewUtil.keyToValues(mContext,bean.getNowEducation(),"jybz")));//现就读学历层次
            mSchoolTv.setText(NewUtil.dataShowWithoutNull(bean.getCurrentSchool()));//现就读学校
            // The unit "年" is appended to whatever dataShowWithoutNull returns, so it also follows
            // a missing value.
            mLengthTv.setText(NewUtil.dataShowWithoutNull(bean.getEducationalSystem())+"年");//学制
            mStreetNumTv.setText(NewUtil.dataShowWithoutNull(bean.getStreetCode()));//街道编码
            mBankIdTv.setText(NewUtil.dataShowWithoutNull(bean.getCardNo()));//银行卡号
            mDisIdTv.setText(NewUtil.dataShowWithoutNull(bean.getLowassuranceNum()));//低保证号

        }
    }
    /**
     * Request callbacks are left empty because this screen sends no request of its own.
     */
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
        tv_birth = (TextView)findViewById(R.id.tv_birth);
        tvMoney = (TextView)findViewById(R.id.tv_money);
        mCertTv = (TextView) findViewById(R.id.cert_tv);
        mContactTv = (TextView) findViewById(R.id.contact_tv);

        mAddressTv = (TextView)findViewById(R.id.address_tv);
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
        // Read here and consumed later by freshData; the cast expects the caller to have stored an
        // EducationInfoBean under "bean".
        bean= (EducationInfoBean) getIntent().getSerializableExtra("bean");
    }

    @Override
    public void setListener() {
        mTitleviewService.setOnTitleClik(new TitleView.BackListenner() {
            @Override
            public void BackSet() {
                finish();
            }
        },null);
        // Only the contact phone view is clickable; onClick routes it by view id.
        mContactTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.contact_tv://跳转到拨打电话界面
                if(bean!=null){
                    if(!isNull(bean.getTel())){
                        // Asks before dialing; on Yes the number is read from bean again when
                        // building the tel: URI.
                        ChoiceTishiDialog("确定拨打" +bean.getTel() + "？", false, new OnChoiceDialogYes() {

                            @Override
                            public void onChoiceDialogYes(DialogInterface dialog, int id) {
                                // ACTION_DIAL opens the dialer with the number filled in without
                                // placing the call.
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:" + bean.getTel()));
                                startActivity(intent);
                            }
                        }, new OnChoiceDialogNo() {

                            @Override
                            public void onChoiceDialogNo(DialogInterface dialog, int id) {

                            }
                        });
                    }
                }
                break;

        }
    }
}
