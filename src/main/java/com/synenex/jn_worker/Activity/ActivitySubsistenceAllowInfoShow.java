/*
 * Displays one disability living-subsidy or nursing-subsidy record read-only. The title is chosen
 * from the "workType" extra. The SubsistenceInfoBean arrives as a Serializable "bean" extra, and
 * freshData maps its fields onto text views. Coded values go through NewUtil dictionary lookups
 * (sex, education, certificate kind and level, residence type, subsidy type), and the ethnic group
 * goes through DataParseUtil.getMinZu. Tapping the mobile number asks for confirmation and opens
 * the dialer; the network callbacks are empty because no request is sent.
 */
package com.synenex.jn_worker.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.synenex.jn_worker.BaseActivity;
import com.synenex.jn_worker.Bean.SubsistenceInfoBean;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.DataParseUtil;
import com.synenex.jn_worker.Utils.NewUtil;
import com.synenex.jn_worker.View.TitleView;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.net.NewHYTask;

/**
 * 生活补贴、护理补贴信息显示界面
 */
public class ActivitySubsistenceAllowInfoShow extends BaseActivity implements View.OnClickListener{
    private TextView mNationTv;
    private TextView mEducationTv;
    private TextView mCitizenTv;
    private TextView mNameTv;
    private TextView mSexTv;

    private TitleView titleView = null;
    /**
     * Read in initViews; only the exact string "1" selects the living-subsidy title.
     */
    private String workType = "";

    private TextView mCertTv;//证件号码
    private TextView mTypeTv;//残疾人证类别
    private TextView mLevelTv;//残疾人证等级
    private TextView mDisIdTv;//低保证号
    private TextView mAddressTv;//住址
    private TextView mMobileTv;//联系电话

    /**
     * Stays null when the "bean" extra is missing, and freshData then fills nothing.
     */
    private SubsistenceInfoBean bean = null;

    private TextView mResidenceTv;//户籍类别
    private TextView mHouseholdTv;//住户成员关系
    private TextView mAllowanceTypeTv;//补贴类别


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate so initViews can find the views during base
        // setup.
        setContentView(R.layout.activity_subsistence_allow_info_show);
        super.onCreate(savedInstanceState);
        // Runs after base setup, so bean and every view field must already be assigned.
        freshData();
    }

    /**
     * 刷新数据
     * */
    public void freshData(){
        if(bean!=null){
            mNameTv.setText(NewUtil.dataShowWithoutNull(bean.getName()));//姓名
            // Looks up dictionary "O18" twice, once to test for an empty label and once to show
            // it, falling back to "无" when the label is empty.
            mSexTv.setText(isNull(NewUtil.keyToValues(mContext, bean.getSex(), "O18"))?"无":NewUtil.keyToValues(mContext, bean.getSex(), "O18"));//性别
            mNationTv.setText(NewUtil.dataShowWithoutNull(DataParseUtil.getMinZu(bean.getRace())));//民族
            mCitizenTv.setText(NewUtil.dataShowWithoutNull(bean.getIdcard()));//公民身份证号
            // Same double lookup with dictionary "G13"; an empty label shows "无".
            mEducationTv.setText(isNull(NewUtil.keyToValues(mContext,bean.getEduLevel(),"G13"))?"无":NewUtil.keyToValues(mContext, bean.getEduLevel(), "G13"));//文化程度
            mCertTv.setText(NewUtil.dataShowWithoutNull(bean.getCardNum()));//证件号码 身份证号码
            // Certificate kind ("O15") and level ("O16") are shown exactly as the lookup returns
            // them, with no fallback text.
            mTypeTv.setText(NewUtil.keyToValues(mContext,bean.getIdtKind(), "O15"));//残疾人证类别
            mLevelTv.setText(NewUtil.keyToValues(mContext, bean.getIdtLevel(), "O16"));//残疾人证等级
            // The code is checked before the lookup, so an empty residence type shows "无" without
            // calling keyToValues.
            if(isNull(bean.getAccountType())){
                mResidenceTv.setText("无");//户籍类别
            }else{
                mResidenceTv.setText(NewUtil.keyToValues(mContext,bean.getAccountType(),"G3"));//户籍类别
            }
            mHouseholdTv.setText(NewUtil.dataShowWithoutNull(bean.getHouseholdRegister()));//住户成员关系
            mAddressTv.setText(NewUtil.dataShowWithoutNull(bean.getHouseAddress()));//住址
            mMobileTv.setText(NewUtil.dataShowWithoutNull(bean.getTel()));//联系电话
            mDisIdTv.setText(NewUtil.dataShowWithoutNull(bean.getLowassuranceNum()));//低保证号
            // The subsidy type uses keyNumToValues with the "Flag" dictionary instead of
            // keyToValues.
            mAllowanceTypeTv.setText(NewUtil.keyNumToValues(mContext,bean.getFlag(),"Flag"));//补贴类别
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
        titleView = (TitleView)findViewById(R.id.titleview_disable);
        // The title is chosen here rather than in getExtraParam, because titleView must be looked
        // up first.
        workType = getIntent().getStringExtra("workType");
        // Comparing from the literal avoids a null check: a missing extra leaves workType null and
        // falls through to the nursing-subsidy title.
        if("1".equals(workType)){
            titleView.setTextName("贫困残疾人生活补贴");
        }else{
            titleView.setTextName("重度残疾人护理补贴");
        }
        mNameTv = (TextView) findViewById(R.id.name_tv);
        mSexTv = (TextView) findViewById(R.id.sex_tv);
        mNationTv = (TextView) findViewById(R.id.nation_tv);
        mCitizenTv = (TextView) findViewById(R.id.citizen_tv);
        mEducationTv = (TextView) findViewById(R.id.education_tv);
        mCertTv = (TextView) findViewById(R.id.cert_tv);
        mTypeTv = (TextView) findViewById(R.id.type_tv);
        mLevelTv = (TextView) findViewById(R.id.level_tv);
        mResidenceTv = (TextView) findViewById(R.id.residence_tv);
        mHouseholdTv = (TextView) findViewById(R.id.household_tv);
        mAddressTv = (TextView) findViewById(R.id.address_tv);
        mMobileTv = (TextView) findViewById(R.id.mobile_tv);
        mDisIdTv = (TextView) findViewById(R.id.dis_id_tv);
        mAllowanceTypeTv = (TextView) findViewById(R.id.allowance_type_tv);
    }

    @Override
    public void getExtraParam() {
        // The cast expects the caller to have stored a SubsistenceInfoBean under "bean"; freshData
        // reads it afterwards.
        bean= (SubsistenceInfoBean) getIntent().getSerializableExtra("bean");
    }

    @Override
    public void setListener() {
        titleView.setOnTitleClik(new TitleView.BackListenner() {
            @Override
            public void BackSet() {
                finish();
            }
        },null);
        // Only the mobile number view is clickable; onClick routes it by view id.
        mMobileTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.mobile_tv://拨打电话
                if(bean!=null){
                    if(!isNull(bean.getTel())){
                        // Asks before dialing; on Yes the number is read from bean again to build
                        // the tel: URI.
                        ChoiceTishiDialog("确定拨打" +bean.getTel() + "？", false, new OnChoiceDialogYes() {

                            @Override
                            public void onChoiceDialogYes(DialogInterface dialog, int id) {
                                // ACTION_DIAL only opens the dialer with the number filled in, and
                                // the user still places the call.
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
