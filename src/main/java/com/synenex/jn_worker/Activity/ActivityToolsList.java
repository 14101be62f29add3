/*
 * Loads and shows a list of instrument records for one person in a scrollable panel, using the
 * "name" and "cardNum" passed in the starting intent. One request is sent when the screen opens,
 * and the network callbacks below handle it by its service key. A progress dialog brackets the
 * request. A successful reply replaces the list, and freshData renumbers the list and redraws it.
 * Errors are only reported to the user.
 */
package com.synenex.jn_worker.Activity;

import android.os.Bundle;
import android.view.View;

import com.synenex.jn_worker.Adapter.ToolsListAdapter;
import com.synenex.jn_worker.BaseActivity;
import com.synenex.jn_worker.Bean.InstrumentBean;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.SharedPreferencedUtils;
import com.synenex.jn_worker.Utils.ToastUtils;
import com.synenex.jn_worker.View.CusScrollablePanel;
import com.synenex.jn_worker.View.EmptyView;
import com.synenex.jn_worker.View.TitleView;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.model.DataParser;
import com.synenex.jn_worker.net.InstrumentListTask;
import com.synenex.jn_worker.net.NewHYTask;
import com.synenex.jn_worker.net.RequestServiceList;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityToolsList extends BaseActivity implements
		View.OnClickListener {
	private TitleView titleView = null;
	private ToolsListAdapter listAdapter = null;
	private CusScrollablePanel mPersonList;
	private EmptyView emptyView;
	/**
	 * Rows bound to the panel adapter; a non-empty server reply replaces this list, while an empty
	 * or missing reply leaves the current contents in place.
	 */
	private ArrayList<InstrumentBean> data = new ArrayList<InstrumentBean>();

	private String name;
	private String cardNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_tools_list);
		super.onCreate(savedInstanceState);
		// Called last in onCreate, after super.onCreate, because the request reads name, cardNum
		// and the view fields that getExtraParam and initViews fill.
		doFjIssueeRecord();
	}

	/**
	 * Builds the request from the saved token and the intent extras; an absent extra is put into
	 * the map as a null value.
	 */
	public void doFjIssueeRecord() {
		HashMap<String, String> params = new HashMap<>();
		params.put("token", SharedPreferencedUtils.getInstance(mContext).getString("token"));
		params.put("name", name);
		params.put("cardNum", cardNum);

		NewHYTask task = new InstrumentListTask(RequestServiceList.DOFJISSUEERECORD, params);
		executeRequest(task);
	}

	@Override
	public void onResponseBefore(NewHYTask task) {
		switch (task.getService()) {
		case DOFJISSUEERECORD:
			showProgress("请稍后", false);

			break;
		}
	}

	@Override
	public void onResponseAfter(NewHYTask task) {
		switch (task.getService()) {
		case DOFJISSUEERECORD:
			cancleProgress();

			break;
		}
	}

	@Override
	public void onResponseSuccessful(NewHYTask task, BaseResult object) {
		switch (task.getService()) {
		case DOFJISSUEERECORD:
			DataParser<InstrumentBean> mResult = (DataParser<InstrumentBean>) object;
			// A null parser, a null list and an empty list are all handled the same way: the
			// previous rows are kept and only the display is refreshed.
			if ((mResult == null || (mResult != null && mResult.getObjects() == null))
					|| mResult.getObjects().size() == 0) {
				freshData();
			} else {
				data = mResult.getObjects();
				freshData();
			}
			break;
		}
	}

	@Override
	public void onResponseError(NewHYTask task, BaseResult object) {
		switch (task.getService()) {
		case DOFJISSUEERECORD:
			ToastUtils.showShortToast(mContext, object.getMsg());
			break;
		}
	}

	@Override
	public void onServerError(NewHYTask task,int failedType) {
		switch (task.getService()) {
		case DOFJISSUEERECORD:
			onResultShow(failedType);
			break;
		}
	}

	/**
	 * Toggles the empty view and gives each row a 1-based local id (three rows get 1, 2, 3). The
	 * first call creates the adapter and attaches it; later calls only notify the panel.
	 */
	public void freshData() {
		if (data != null && data.size() > 0) {
			emptyView.setShowIng(false);
		} else {
			emptyView.setShowIng(true);
		}

		for (int i = 0; i < data.size(); i++) {
			long id = i + 1;
			data.get(i).setLocalId(id);
		}

		if (listAdapter == null) {
			listAdapter = new ToolsListAdapter(mContext, data);
			mPersonList.setPanelAdapter(listAdapter);
		} else {
			mPersonList.notifyDataSetChanged();
		}
	}

	@Override
	public void initViews() {
		titleView = (TitleView) findViewById(R.id.titleview_disable);
		mPersonList = (CusScrollablePanel) findViewById(R.id.person_list);
		emptyView = (EmptyView) findViewById(R.id.empty);
	}

	@Override
	public void getExtraParam() {
		name = getIntent().getStringExtra("name");
		cardNum = getIntent().getStringExtra("cardNum");
	}

	@Override
	public void setListener() {
		titleView.setOnTitleClik(new TitleView.BackListenner() {
			@Override
			public void BackSet() {
				finish();
			}
		}, null);
	}

	@Override
	public void onClick(View v) {
	}

}
