/*
 * Entry screen for assistive tools that opens one of two screens: the tool application list or the
 * issuing list in ActivityToolAdmin. It makes no network requests, so its request callbacks are
 * empty. Button listeners are attached in initViews, and only the back action is set in
 * setListener.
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
 * 辅助工具入口
 *
 */
public class ActivityTools extends BaseActivity implements View.OnClickListener{
	private TitleView mTitleviewService;
	private Button mTvTool;
	private Button mTvSend;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_tools);
		// No data is loaded here; the buttons only start other screens.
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
		mTvTool = (Button) findViewById(R.id.tv_tool);
		mTvTool.setOnClickListener(this);
		mTvSend = (Button) findViewById(R.id.tv_send);
		mTvSend.setOnClickListener(this);
	}

	@Override
	public void setListener() {
		mTitleviewService.setOnTitleClik(new TitleView.BackListenner() {
			@Override
			public void BackSet() {
				finish();
			}
		}, null);
	}

	@Override
	public void onClick(View v) {
		// Each button starts its screen without extras, and this screen stays on the back stack.
		switch (v.getId()) {
			case R.id.tv_tool:
				Intent intent = new Intent(mContext, ActivityToolsApplication.class);
				startActivity(intent);
				break;
			case R.id.tv_send:
				Intent intent1 = new Intent(mContext, ActivityToolAdmin.class);
				startActivity(intent1);
				break;
		}
	}
}
