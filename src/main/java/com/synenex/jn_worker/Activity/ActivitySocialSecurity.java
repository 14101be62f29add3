/*
 * Presents a menu of five social-security options. initViews binds the title bar and buttons,
 * setListener makes the title's back action finish the activity, and it routes every button to
 * this activity's onClick. onClick starts a different screen per button, and the network callbacks
 * are empty because the menu loads nothing itself.
 */
package com.synenex.jn_worker.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.synenex.jn_worker.BaseActivity;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.View.TitleView;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.net.NewHYTask;

/**
 * 社会保障页面
 */
public class ActivitySocialSecurity extends BaseActivity implements View.OnClickListener{

    private TitleView mTitleviewService;
    private Button mPoorHelp;
    private Button mSevereHelp;
    private Button mInsuranceHelp;
    private Button mFamilyHelp;
    private Button mReformHelp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_social_security);
        super.onCreate(savedInstanceState);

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
        mPoorHelp = (Button) findViewById(R.id.poor_help);
        mSevereHelp = (Button) findViewById(R.id.severe_help);
        mInsuranceHelp = (Button) findViewById(R.id.insurance_help);
        mFamilyHelp = (Button) findViewById(R.id.family_help);
        mReformHelp = (Button) findViewById(R.id.reform_help);
    }

    @Override
    public void setListener() {
        mTitleviewService.setOnTitleClik(new TitleView.BackListenner() {
            @Override
            public void BackSet() {
                ActivitySocialSecurity.this.finish();
            }
        }, null);

        // All five buttons share this activity as listener, so onClick tells them apart by view
        // id.
        mPoorHelp.setOnClickListener(this);
        mSevereHelp.setOnClickListener(this);
        mInsuranceHelp.setOnClickListener(this);
        mFamilyHelp.setOnClickListener(this);
        mReformHelp.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // An id that matches no case does nothing.
        switch (v.getId()) {
            case R.id.poor_help:  //贫困救助
                Intent i1=new Intent(mContext,ActivitySubsistenceAllowance.class);
                // Both the poor-help and severe-help buttons open ActivitySubsistenceAllowance,
                // which tells them apart only by the "workType" extra, "1" here and "2" below.
                i1.putExtra("workType","1");
                startActivity(i1);
                break;
            case R.id.severe_help:  //重度残疾人补助
                Intent i2=new Intent(mContext,ActivitySubsistenceAllowance.class);
                i2.putExtra("workType","2");
                startActivity(i2);
                break;
            case R.id.insurance_help:   //残疾人养老保险
                // The remaining three buttons start their screens with no extras.
                Intent i3=new Intent(mContext,ActivityEndowmentInsurance.class);
                startActivity(i3);
                break;
            case R.id.family_help:  //家庭托养资助基金
                Intent i4=new Intent(mContext,ActivityHomeAidFund.class);
                startActivity(i4);
                break;
            case R.id.reform_help:  //家庭无障碍改造
                Intent i5=new Intent(mContext,ActivityFamilyTransformation.class);
                startActivity(i5);
                break;
        }
    }
}
