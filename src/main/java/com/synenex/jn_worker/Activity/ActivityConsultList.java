/*
 * Shows the server's consultation records one page at a time and lets the user change pages by
 * pull-to-refresh, load-more, the previous and next buttons, or a jump-to-page dialog. Every way
 * of navigating first sets pageNo and one of the IS_ mode flags, then calls requestDataList. The
 * response callbacks read those flags to close the matching layout animation, rebuild totalPage
 * from the returned count and replace the shown records with the returned page. On failure pageNo
 * is put back, so the page label matches the data still on screen, and an UN_READ event removes
 * one record from the current page.
 */
package com.synenex.jn_worker.Activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.synenex.jn_worker.Adapter.ConsultAdapter;
import com.synenex.jn_worker.BaseActivity;
import com.synenex.jn_worker.Bean.ConsultionBean;
import com.synenex.jn_worker.Bean.MessageEvent;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.KeyBoardUtil;
import com.synenex.jn_worker.Utils.NewLogUtil;
import com.synenex.jn_worker.Utils.SharedPreferencedUtils;
import com.synenex.jn_worker.Utils.ToastUtils;
import com.synenex.jn_worker.View.Dialog.MyDialog;
import com.synenex.jn_worker.View.TitleView;
import com.synenex.jn_worker.View.refresh.BaseRefreshLoadmoreLayout;
import com.synenex.jn_worker.View.refresh.RefreshLoadmoreLayout;
import com.synenex.jn_worker.config.NewHYConfig;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.model.DataParser;
import com.synenex.jn_worker.net.ConsultionListTask;
import com.synenex.jn_worker.net.NewHYTask;
import com.synenex.jn_worker.net.RequestServiceList;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 咨询列表
 */
public class ActivityConsultList extends BaseActivity implements View.OnClickListener {

	private TitleView titleView = null;
	private ArrayList<ConsultionBean> data = new ArrayList<ConsultionBean>();
	private ConsultAdapter listAdapter = null;
	private RefreshLoadmoreLayout layout = null;
	/**
	 * Starts true so that the first response, from the request made in onCreate, is handled as a
	 * refresh: it ends the refresh state and decides whether load-more is allowed.
	 */
	private boolean IS_REFRESHING = true;
	private boolean IS_LOADING = false;
	private boolean IS_PAGE_TURNING = false;

	private int pageNo = 1;
	/**
	 * Page of the last successful response; refresh and page-turn failures restore pageNo to it.
	 */
	private int lastPageNo = 1;
	private int totalItem = 0;
	/**
	 * Derived from totalItem by getTotalPage; 0 means nothing loaded yet or no records, and each
	 * label and bounds check then uses 1 instead.
	 */
	private int totalPage = 0;
	private ListView listView;
	private LinearLayout mPreviousLy;
	private TextView mTvPageindext;
	private LinearLayout mNextLy;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_consult_list);
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		requestDataList();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe
	public void onEventMainThread(MessageEvent event) {
		if (event.getType() == NewHYConfig.UN_READ) {
			NewLogUtil.debug(event.getMsg());
			String consultingId = event.getId();
			if (isNull(consultingId) || data == null) {
				return;
			}
			// Removes only the first record whose id matches. The break is needed because changing
			// the list inside a for-each loop would throw ConcurrentModificationException on the
			// next step. totalItem and totalPage are left unchanged.
			for (ConsultionBean bean : data) {
				if (consultingId.equals(bean.getId())) {
					data.remove(bean);
					break;
				}
			}
			if(listAdapter != null){
				listAdapter.notifyDataSetChanged();
			}
		}

	}

	/**
	 * 请求网络数据列表
	 */
	public void requestDataList() {
		// Sends whatever pageNo holds now, so callers must update pageNo and their mode flag
		// before calling.
		HashMap<String, String> params = new HashMap<>();
		params.put("token", SharedPreferencedUtils.getInstance(mContext).getString("token"));
		params.put("pageSize", String.valueOf(NewHYConfig.MAX_PAGE_SIZE));
		params.put("state", "00");
		params.put("pageNo", String.valueOf(pageNo));
		NewHYTask task = new ConsultionListTask(RequestServiceList.FRONTLOGIN_CONSULTATIONLIST, params);
		executeRequest(task);
	}

	@Override
	public void onResponseBefore(NewHYTask task) {
		switch (task.getService()) {
			case FRONTLOGIN_CONSULTATIONLIST:
				showProgress("请稍后", false);
				break;
			default:
				break;
		}
	}

	@Override
	public void onResponseAfter(NewHYTask task) {
		switch (task.getService()) {
			case FRONTLOGIN_CONSULTATIONLIST:
				cancleProgress();
				break;
			default:
				break;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResponseSuccessful(NewHYTask task, BaseResult object) {
		switch (task.getService()) {
			case FRONTLOGIN_CONSULTATIONLIST:
				String p = mContext.getResources().getString(R.string.p);
				// This runs before totalPage is recomputed, so it shows the old total; showPage
				// below redraws the label with the new one.
				mTvPageindext.setText(String.format(p,	pageNo, totalPage == 0 ? 1 : totalPage));
				DataParser<ConsultionBean> mResult = (DataParser<ConsultionBean>) object;
				ArrayList<ConsultionBean> lists = mResult.getObjects();
				totalItem = mResult.getCount();
				lastPageNo = pageNo;
				getTotalPage();
				showPage();
				// Refresh and page turns share one path. Load-more is turned off only on the last
				// page: with 25 records and a page size of 10, totalPage is 3, so it is turned off
				// on page 3.
				if (IS_REFRESHING || IS_PAGE_TURNING) {
					layout.refreshSuccess();
					IS_REFRESHING = false;
					IS_PAGE_TURNING = false;
					if (pageNo == (totalPage == 0 ? 1 : totalPage)) {
						layout.setLoadmoreable(false);
					} else {
						layout.setLoadmoreable(true);
					}
				} else if (IS_LOADING) {
					layout.loadmoreSuccess();
					IS_LOADING = false;
					if (pageNo < (totalPage == 0 ? 1 : totalPage)) {
						layout.setLoadmoreable(true);
					} else {
						layout.setLoadmoreable(false);
					}
				}
				// The list is replaced, not extended, so load-more shows the next page by itself
				// instead of adding to the rows already shown.
				data.clear();
				if (lists != null) {
					data.addAll(lists);
				}
				freshData();
				break;
			default:
				break;
		}
	}

	/**
	 * Rounds up. With a page size of 10, 25 records gives 2 remainder 5, so 3 pages; 20 gives 2; 0
	 * gives 0.
	 */
	public void getTotalPage() {
		totalPage = totalItem / NewHYConfig.MAX_PAGE_SIZE;
		if (totalItem % NewHYConfig.MAX_PAGE_SIZE != 0) {
			totalPage += 1;
		}
	}

	@Override
	public void onResponseError(NewHYTask task, BaseResult object) {
		switch (task.getService()) {
			case FRONTLOGIN_CONSULTATIONLIST:
				ToastUtils.showShortToast(mContext, object.getMsg());
				// A pending load-more shows the load-more failure state and steps back to the
				// page it advanced from; any other request shows the refresh failure state.
				if (IS_LOADING) {
					pageNo -= 1;
					IS_LOADING = false;
					layout.loadmoreFailed();
				} else {
					IS_REFRESHING = false;
					IS_PAGE_TURNING = false;
					layout.refreshFailed();
					// Undoes the pageNo change made by previous, next or jump, so the label again
					// names the page that is still displayed.
					pageNo = lastPageNo;
					showPage();
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onServerError(NewHYTask task, int failedType) {
		switch (task.getService()) {
			case FRONTLOGIN_CONSULTATIONLIST:
				onResultShow(failedType);
				if (IS_LOADING) {
					pageNo -= 1;
					IS_LOADING = false;
					layout.loadmoreFailed();
				} else {
					IS_REFRESHING = false;
					IS_PAGE_TURNING = false;
					layout.refreshFailed();
					pageNo = lastPageNo;
					showPage();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * The first call binds an adapter to the shared data list; later calls hand over that same
	 * list and ask it to redraw.
	 */
	public void freshData() {
		if (listAdapter == null) {
			listAdapter = new ConsultAdapter(mContext, data, R.layout.item_consult);
			listView.setAdapter(listAdapter);
		} else {
			listAdapter.setmData(data);
			listAdapter.notifyDataSetChanged();
		}
	}

	public void showPage() {
		String p = mContext.getResources().getString(R.string.p);
		mTvPageindext.setText(String.format(p,	pageNo, totalPage == 0 ? 1 : totalPage));
	}

	@Override
	public void initViews() {
		titleView = (TitleView) findViewById(R.id.titleview_consult);
		listView = (ListView) findViewById(R.id.list);
		mPreviousLy = (LinearLayout) findViewById(R.id.previous_ly);
		mTvPageindext = (TextView) findViewById(R.id.tv_pageindext);
		mNextLy = (LinearLayout) findViewById(R.id.next_ly);
		layout = (RefreshLoadmoreLayout) findViewById(R.id.layout);
	}

	@Override
	public void setListener() {
		titleView.setOnTitleClik(new TitleView.BackListenner() {
			@Override
			public void BackSet() {
				finish();
			}

		}, null);
		mPreviousLy.setOnClickListener(this);
		mTvPageindext.setOnClickListener(this);
		mNextLy.setOnClickListener(this);

		layout.setOnStartListener(new BaseRefreshLoadmoreLayout.OnStartListener() {
			@Override
			public void onStartRefresh(BaseRefreshLoadmoreLayout v) {
				// Refresh reloads the current pageNo, not page 1.
				IS_REFRESHING = true;
				requestDataList();
			}

			@Override
			public void onStartLoadmore(BaseRefreshLoadmoreLayout v) {
				// Advanced before the request; on failure the error handlers subtract it again.
				pageNo += 1;
				IS_LOADING = true;
				requestDataList();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.previous_ly:
				// Page 1 only shows a message. Otherwise the label changes at once, before the
				// response arrives, and an error rolls it back through lastPageNo.
				if (1 == pageNo) {
					ToastUtils.showShortToast(mContext, "当前已是第一页");
				} else {
					IS_PAGE_TURNING = true;
					pageNo = pageNo > 1 ? pageNo-1 : pageNo;
					showPage();
					requestDataList();
				}
				break;
			case R.id.tv_pageindext:
				//跳转页面
				MyDialog myDialog = new MyDialog(mContext, R.layout.item_jump_page, "提示", "确定", "取消", true);
				myDialog.setOnDiaLogListener(new MyDialog.OnDialogListenerPN() {

					@Override
					public void dialogPositiveListener(View customView, DialogInterface dialogInterface, int which) {
						EditText viewById = (EditText) customView.findViewById(R.id.et_jumpto);
						String string = viewById.getText().toString();
						// A length of 1 to 7 characters keeps the number below 10,000,000, well
						// inside int range. Empty input does nothing and leaves the dialog open.
						if(string.length()>0 && string.length() < 8){
							viewById.clearFocus();
							KeyBoardUtil.hideKeyBoardBaseActivity(mContext);
							// Accepted pages run from 1 to totalPage, or only 1 while totalPage is
							// 0. The label is not changed here; the success handler sets it.
							if (Integer.valueOf(string) <= (totalPage == 0 ? 1 : totalPage) && Integer.valueOf(string) > 0) {
								pageNo = Integer.valueOf(string);
								IS_PAGE_TURNING = true;
								requestDataList();
								dialogInterface.dismiss();
							}else{
								ToastUtils.showShortToast(mContext, "您输入页码超出范围");
							}
						}
					}
					@Override
					public void dialogNegativeListener(View customView, DialogInterface dialogInterface, int which) {
						EditText viewById = (EditText) customView.findViewById(R.id.et_jumpto);
						viewById.clearFocus();
						KeyBoardUtil.hideKeyBoardBaseActivity(mContext);
						dialogInterface.dismiss();
					}
				});
				myDialog.showDialog();

				break;
			case R.id.next_ly:
				// On the last page, or before any total is known, the user is asked whether to go
				// back to page 1 instead of moving forward.
				if (pageNo == totalPage || totalPage == 0) {
					ChoiceTishiDialog("没有更多数据了,您是否要查看首页数据?", false, new OnChoiceDialogYes() {

						@Override
						public void onChoiceDialogYes(DialogInterface dialog, int id) {
							pageNo = 1;
							IS_PAGE_TURNING = true;
							requestDataList();

						}
					}, new OnChoiceDialogNo() {

						@Override
						public void onChoiceDialogNo(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});
				} else {
					IS_PAGE_TURNING = true;
					// Because of the check above, pageNo is below totalPage here, so this moves
					// forward by exactly one page.
					pageNo = pageNo < totalPage ? pageNo+1 : pageNo;
					showPage();
					requestDataList();
				}
				break;
			default:
				break;
		}
	}
}
