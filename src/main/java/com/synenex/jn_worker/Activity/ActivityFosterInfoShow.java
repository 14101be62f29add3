/*
 * Shows the foster info layout with a title bar whose back button closes the screen; it makes no
 * requests, and its response callbacks are empty.
 */
package com.synenex.jn_worker.Activity;

import android.os.Bundle;

import com.synenex.jn_worker.BaseActivity;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.View.TitleView;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.net.NewHYTask;

public class ActivityFosterInfoShow extends BaseActivity{
    private TitleView titleview_disable;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so initViews can find the title view in it.
        setContentView(R.layout.activity_foster_info_show);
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
        titleview_disable = (TitleView) findViewById(R.id.titleview_disable);
    }

    @Override
    public void setListener() {
        // Only a back action is given, and the right-button listener is null.
        titleview_disable.setOnTitleClik(new TitleView.BackListenner() {
            @Override
            public void BackSet() {
                finish();
            }
        }, null);
    }
}
