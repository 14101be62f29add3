/*
 * Shows the guide layout and handles its enter button: a tap stores isFirstOpen as false, opens
 * LoginActivity and closes the guide. initViews must find the button before setListener attaches
 * the handler.
 */
package com.synenex.jn_worker.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.synenex.jn_worker.BaseActivity;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.SharedPreferencedUtils;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.net.NewHYTask;

/**
 * First-open guide. "进入" records that the app has been opened, so SplashActivity goes straight
 * to the login from then on, and opens the login.
 */
public class GuideActivity extends BaseActivity {

    /**
     * Null until initViews runs; setListener dereferences it.
     */
    private Button mEnterBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keep the layout set first: findViewById in initViews returns null until the layout is in
        // place.
        setContentView(R.layout.activity_guide);
        super.onCreate(savedInstanceState);
    }

    /**
     * The guide sends no NewHYTask, so these BaseActivity callbacks do nothing.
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
        mEnterBtn = (Button) findViewById(R.id.guide_enter_btn);
    }

    @Override
    public void setListener() {
        mEnterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is saved before the login opens; finish drops the guide so Back from
                // the login does not return to it.
                SharedPreferencedUtils.getInstance(GuideActivity.this).putBoolean("isFirstOpen", false);
                startActivity(new Intent(GuideActivity.this, LoginActivity.class));
                finish();
            }
        });
    }
}
