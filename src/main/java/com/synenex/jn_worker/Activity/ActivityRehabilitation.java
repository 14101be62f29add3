/*
 * Menu screen with two buttons, one starting the rehabilitation application screen and one
 * starting the training screen; the title bar's back action finishes the activity. initViews binds
 * the buttons and title view, then setListener routes both buttons to this activity's onClick.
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

public class ActivityRehabilitation extends BaseActivity implements View.OnClickListener {

    private Button mTvRehabilitation;
    private Button mTvTrain;
    private TitleView mTitleviewService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView( R.layout.activity_rehabilitation );
        // No dictionary or other resources are opened here, so onDestroy is not overridden.
        super.onCreate( savedInstanceState );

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

        //头部titleView
        mTitleviewService = (TitleView) findViewById( R.id.titleview_service );
        mTvRehabilitation = (Button) findViewById(R.id.tv_rehabilitation);
        mTvTrain = (Button) findViewById(R.id.tv_train);
    }

    @Override
    public void setListener() {
        mTvRehabilitation.setOnClickListener(this);
        mTvTrain.setOnClickListener(this);
        //头部titleview返回键
        mTitleviewService.setOnTitleClik( new TitleView.BackListenner() {

            @Override
            public void BackSet() {
                finish();
            }
        }, null );

    }

    @Override
    public void onClick(View v) {
        // Unknown view ids fall through the switch with no default, so only the two buttons react.
        // Each press starts a new activity instance without finishing this one, so back returns
        // here.
        switch (v.getId()){
            case R.id.tv_rehabilitation:
                Intent i=new Intent(mContext,ActivityRehabilitationApplication.class);
                startActivity(i);
                break;
            case R.id.tv_train:
                Intent it=new Intent(mContext,ActivityGiveTrain.class);
                startActivity(it);
                break;
        }
    }
}
