/*
 * Shows a certificate screen that only inflates its layout, binds the title bar and closes when
 * back is pressed. It starts no requests, so every response callback BaseActivity requires is left
 * empty.
 */
package com.synenex.jn_worker.Activity;

import android.os.Bundle;

import com.synenex.jn_worker.BaseActivity;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.View.TitleView;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.net.NewHYTask;

public class ActivityCertificate extends BaseActivity {
    private TitleView mTitleviewService;






    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_certificate);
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

    }

    @Override
    public void setListener() {
        // Only the back action is wired; the right-hand listener is null.
        mTitleviewService.setOnTitleClik(new TitleView.BackListenner() {
            @Override
            public void BackSet() {
                finish();
            }
        }, null);
    }
}
