/*
 * Shows a menu screen with two buttons that each open a separate education screen, plus a title
 * bar whose back action closes this screen. The network response callbacks are left empty, since
 * nothing here starts a request.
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

public class ActivityEducation extends BaseActivity implements View.OnClickListener {
    private TitleView mTitleviewService;
    private Button mEducationAid;
    private Button mEducationReward;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so any view lookup made during the base
        // onCreate already finds these views.
        setContentView(R.layout.activity_education);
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
        mEducationAid = (Button) findViewById(R.id.education_aid);
        mEducationReward = (Button) findViewById(R.id.education_reward);
    }

    @Override
    public void setListener() {
        // Only a back listener is given here; the second listener argument is passed as null.
        mTitleviewService.setOnTitleClik(new TitleView.BackListenner() {
            @Override
            public void BackSet() {
                ActivityEducation.this.finish();
            }
        }, null);

        mEducationAid.setOnClickListener(this);
        mEducationReward.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this listener, and the view id picks which screen to start. This
        // screen is not finished, so it stays underneath and back returns to it.
        switch (v.getId()) {
            case R.id.education_aid:
                Intent i = new Intent(mContext, ActivityEducationAid.class);
                startActivity(i);
                break;
            case R.id.education_reward:
                Intent ir = new Intent(mContext, ActivityEducationReward.class);
                startActivity(ir);
                break;
        }
    }
}
