/*
 * Lists individual-support employment records page by page from the
 * WORKER_SEARCH_GETINDIVIDUALSUPPORT service, and lets the user page, jump, search and dial. Every
 * request goes through requestDataList, which merges the token and paging values into the shared
 * search map. The task callbacks then update the page counts, the refresh layout state and the
 * displayed list. Three flags, IS_REFRESHING, IS_PAGE_TURNING and IS_LOADING, record which action
 * started a request, so success and failure handling can treat load-more differently from
 * refreshes and page turns. Each response replaces the list with just the returned page.
 */
package com.synenex.jn_worker.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synenex.jn_worker.Adapter.DisableEmploymentListAdapter;
import com.synenex.jn_worker.BaseActivity;
import com.synenex.jn_worker.Bean.EmploymentBean;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.KeyBoardUtil;
import com.synenex.jn_worker.Utils.SharedPreferencedUtils;
import com.synenex.jn_worker.Utils.ToastUtils;
import com.synenex.jn_worker.View.CusScrollablePanel;
import com.synenex.jn_worker.View.Dialog.MyDialog;
import com.synenex.jn_worker.View.EmptyView;
import com.synenex.jn_worker.View.SearchPopWindow;
import com.synenex.jn_worker.View.TitleView;
import com.synenex.jn_worker.View.refresh.BaseRefreshLoadmoreLayout;
import com.synenex.jn_worker.View.refresh.RefreshLoadmoreLayout;
import com.synenex.jn_worker.config.NewHYConfig;
import com.synenex.jn_worker.listener.OnMobileCallBack;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.model.DataParser;
import com.synenex.jn_worker.net.EmploymentListTask;
import com.synenex.jn_worker.net.NewHYTask;
import com.synenex.jn_worker.net.RequestServiceList;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityEmployment extends BaseActivity implements
		View.OnClickListener, OnMobileCallBack {

	private TitleView titleView = null;

	private ArrayList<EmploymentBean> data = new ArrayList<>();
	private CusScrollablePanel mPersonList;
	private DisableEmploymentListAdapter personInfoAdapter = null;
	private RefreshLoadmoreLayout layout = null;
	/**
	 * Starts true so that the first request, made from onCreate, is handled as a refresh.
	 */
	private boolean IS_REFRESHING = true;
	private boolean IS_LOADING = false;
	private boolean IS_PAGE_TURNING = false;

	private int pageNo = 1;
	/**
	 * Page that last loaded successfully. Failed refreshes and page turns put pageNo back to it.
	 */
	private int lastPageNo = 1;
	private int totalItem = 0;
	private int totalPage = 0;
	private EmptyView emptyView;
	/**
	 * Search filters returned by ActivityQuery. requestDataList also writes token, pageNo and
	 * pageSize into this same map, so it is the full parameter map sent, and its paging keys are
	 * overwritten on each call.
	 */
	private HashMap<String, String> paramsSearch = new HashMap<String, String>();

	private SearchPopWindow popWindow;

	private LinearLayout mPreviousLy;
	private TextView mTvPageindext;
	private LinearLayout mNextLy;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_employment);
		super.onCreate(savedInstanceState);
		requestDataList();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// A query result replaces all filters and restarts at page 1 as a refresh.
			case NewHYConfig.ACTIVITY_EMPLOYMENT_APPLICATION:
				paramsSearch = (HashMap<String, String>) data
						.getSerializableExtra("params");
				pageNo = 1;
				IS_REFRESHING = true;
				requestDataList();
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * 请求
	 */
	public void requestDataList() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("token",
				SharedPreferencedUtils.getInstance(mContext).getString("token"));
		params.put("pageNo", String.valueOf(pageNo));
		params.put("pageSize", String.valueOf(NewHYConfig.MAX_PAGE_SIZE));

		// putAll overwrites the earlier paging values, so filters persist across calls while
		// pageNo always matches the current page.
		paramsSearch.putAll(params);
		NewHYTask task = new EmploymentListTask(
				RequestServiceList.WORKER_SEARCH_GETINDIVIDUALSUPPORT, paramsSearch);
		executeRequest(task);
	}

	@Override
	public void onResponseBefore(NewHYTask task) {
		switch (task.getService()) {
		case WORKER_SEARCH_GETINDIVIDUALSUPPORT:
			showProgress("请稍后", false);
			break;
		default:
			break;
		}
	}

	@Override
	public void onResponseAfter(NewHYTask task) {
		switch (task.getService()) {
		case WORKER_SEARCH_GETINDIVIDUALSUPPORT:
			cancleProgress();
			break;
		default:
			break;
		}
	}

	@Override
	public void onResponseSuccessful(NewHYTask task, BaseResult object) {
		switch (task.getService()) {
		case WORKER_SEARCH_GETINDIVIDUALSUPPORT:
			String p = mContext.getResources().getString(R.string.p);
			mTvPageindext.setText(String.format(p, pageNo,
					totalPage == 0 ? 1 : totalPage));
			DataParser<EmploymentBean> mResult = (DataParser<EmploymentBean>) object;

			ArrayList<EmploymentBean> lists = mResult
					.getObjects();
			totalItem = mResult.getCount();
			lastPageNo = pageNo;
			// totalPage is recomputed before showPage and the load-more checks, so both use the
			// new count.
			getTotalPage();
			showPage();
			if (IS_REFRESHING || IS_PAGE_TURNING) {
				layout.refreshSuccess();
				IS_REFRESHING = false;
				IS_PAGE_TURNING = false;
				// A total of 0 pages is treated as 1, so an empty result counts as being on the
				// last page and load-more is turned off.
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

			// The list holds only the page just returned, even after a load-more. The same
			// ArrayList object is cleared and refilled because the adapter keeps a reference to
			// it.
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

	public void getTotalPage() {
		// Ceiling division. With a page size of 20, 45 items give 45 / 20 = 2 pages plus one for
		// the remainder of 5, so 3 pages. 40 items give exactly 2, and 0 items give 0.
		totalPage = totalItem / NewHYConfig.MAX_PAGE_SIZE;
		if (totalItem % NewHYConfig.MAX_PAGE_SIZE != 0) {
			totalPage = totalPage + 1;
		}
	}

	@Override
	public void onResponseError(NewHYTask task, BaseResult object) {
		switch (task.getService()) {
		case WORKER_SEARCH_GETINDIVIDUALSUPPORT:
			ToastUtils.showShortToast(mContext, object.getMsg());
			// IS_LOADING tells a failed load-more, which steps pageNo back, from a failed refresh
			// or page turn.
			if (IS_LOADING) {
				layout.loadmoreFailed();
				IS_LOADING = false;
				pageNo--;
			} else {
				layout.refreshFailed();
				pageNo = lastPageNo;
				showPage();
				IS_REFRESHING = false;
				IS_PAGE_TURNING = false;
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onServerError(NewHYTask task, int failedType) {
		switch (task.getService()) {
		case WORKER_SEARCH_GETINDIVIDUALSUPPORT:
			onResultShow(failedType);
			// As in onResponseError, a failed load-more undoes the pageNo++ from onStartLoadmore.
			// Any other failure returns to lastPageNo and redraws the page label.
			if (IS_LOADING) {
				layout.loadmoreFailed();
				IS_LOADING = false;
				pageNo--;
			} else {
				layout.refreshFailed();
				pageNo = lastPageNo;
				showPage();
				IS_REFRESHING = false;
				IS_PAGE_TURNING = false;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 数据展示
	 */
	public void freshData() {
		// The empty view reflects whether the latest page had any rows.
		if (data != null && data.size() > 0) {
			emptyView.setShowIng(false);
		} else {
			emptyView.setShowIng(true);
		}

		// Local ids run from 1 to n within the current page, so they restart at 1 on every page.
		for (int i = 0; i < data.size(); i++) {
			long id = i + 1;
			data.get(i).setLocalId(id);
		}

		// The adapter is built once around the data list and afterwards only notified, which is
		// why data must stay the same list object.
		if (personInfoAdapter == null) {
			personInfoAdapter = new DisableEmploymentListAdapter(mContext, data);
			mPersonList.setPanelAdapter(personInfoAdapter);
			personInfoAdapter.setCallBack(this);
		} else {
			mPersonList.notifyDataSetChanged();
		}
	}

	public void showPage() {
		String p = mContext.getResources().getString(R.string.p);
		// A total of 0 is displayed as 1, so the label never reads page n of 0.
		mTvPageindext.setText(String.format(p, pageNo,
				totalPage == 0 ? 1 : totalPage));

	}

	@Override
	public void initViews() {
		titleView = (TitleView)findViewById(R.id.titleview_service);
		mPersonList = (CusScrollablePanel) findViewById(R.id.person_list);

		mPreviousLy = (LinearLayout) findViewById(R.id.previous_ly);
		mTvPageindext = (TextView) findViewById(R.id.tv_pageindext);
		mNextLy = (LinearLayout) findViewById(R.id.next_ly);
		layout = (RefreshLoadmoreLayout) findViewById(R.id.layout);
		emptyView = (EmptyView) findViewById(R.id.empty);
	}

	@Override
	public void setListener() {
		titleView.setOnTitleClik(new TitleView.BackListenner() {
			@Override
			public void BackSet() {
				finish();
			}
		}, new TitleView.RightListenner() {
			@Override
			public void RightSet() {
				// The popup is created on the first tap and reused afterwards. reset drops all
				// filters and reloads page 1, while search opens ActivityQuery, whose result
				// arrives in onActivityResult.
				if(popWindow==null){
					popWindow = new SearchPopWindow(mContext);
					popWindow.setCallback(new SearchPopWindow.OnSearchCallBack() {
						@Override
						public void reset() {
							paramsSearch.clear();
							pageNo = 1;
							IS_REFRESHING = true;
							requestDataList();
						}
						@Override
						public void search() {
							Intent i = new Intent(mContext,ActivityQuery.class);
							i.putExtra("actType", NewHYConfig.ACTIVITY_EMPLOYMENT_APPLICATION);
							startActivityForResult(i,NewHYConfig.ACTIVITY_EMPLOYMENT_APPLICATION);
						}
					});
				}
				popWindow.show(titleView.findViewById(R.id.tv_search));
			}
		});
		mPreviousLy.setOnClickListener(this);
		mTvPageindext.setOnClickListener(this);
		mNextLy.setOnClickListener(this);
		layout.setOnStartListener(new BaseRefreshLoadmoreLayout.OnStartListener() {
			@Override
			public void onStartRefresh(BaseRefreshLoadmoreLayout v) {
				// A pull-to-refresh reloads the current pageNo rather than page 1.
				IS_REFRESHING = true;
				requestDataList();
			}
			@Override
			public void onStartLoadmore(BaseRefreshLoadmoreLayout v) {
				// pageNo is advanced before the request, and the failure handlers step it back.
				pageNo++;
				IS_LOADING = true;
				requestDataList();
			}
		});
	}

	@Override
	public void onClick(View v) {
		int nextPage = 0;
		switch (v.getId()) {
		case R.id.previous_ly:
			if (1 == pageNo) {
				ToastUtils.showShortToast(mContext,"当前已是第一页");
			} else {
				IS_PAGE_TURNING = true;
				// showPage runs before the request so the label moves at once. A failed request
				// restores lastPageNo.
				pageNo = pageNo > 1 ? pageNo - 1 : pageNo;
				showPage();
				requestDataList();
			}
			break;
		case R.id.tv_pageindext:
			MyDialog myDialog = new MyDialog(mContext,R.layout.item_jump_page,"提示","确定","取消",true);
			myDialog.setOnDiaLogListener(new MyDialog.OnDialogListenerPN() {

				@Override
				public void dialogPositiveListener(View customView,
						DialogInterface dialog, int which) {
					EditText viewById = (EditText) customView
							.findViewById(R.id.et_jumpto);
					String str = viewById.getText().toString();
					// Input of 1 to 7 characters is accepted, which keeps the number within int
					// range, and empty input leaves the dialog open. With 3 total pages, entering
					// 5 shows the out-of-range toast, while entering 2 loads page 2 and closes the
					// dialog.
					if (str.length() > 0 && str.length() < 8) {
						viewById.clearFocus();
						KeyBoardUtil.hideKeyBoardBaseActivity(mContext);
						if(Integer.valueOf(str) <= (totalPage == 0 ? 1 : totalPage) && Integer.valueOf(str) > 0){
							pageNo = Integer.valueOf(str);
							IS_PAGE_TURNING = true;
							requestDataList();
							dialog.dismiss();
						}else{
							ToastUtils.showShortToast(mContext, "您输入页码超出范围");
						}
					}
				}

				@Override
				public void dialogNegativeListener(View customView,
						DialogInterface dialog, int which) {
					EditText viewById = (EditText) customView
							.findViewById(R.id.et_jumpto);
					viewById.clearFocus();
					KeyBoardUtil.hideKeyBoardBaseActivity(mContext);
					dialog.dismiss();
				}
			});
			myDialog.showDialog();
			break;
		case R.id.next_ly:
			// On the last page, or when no pages have been counted, the user is offered a jump
			// back to page 1 instead of a next page.
			if (pageNo == totalPage || totalPage == 0) {
				ChoiceTishiDialog("没有更多数据了,您是否要查看首页数据?", false,
						new OnChoiceDialogYes() {
							@Override
							public void onChoiceDialogYes(DialogInterface dialog,
									int which) {
								pageNo = 1;
								IS_PAGE_TURNING = true;
								requestDataList();
							}
						}, new OnChoiceDialogNo() {
							@Override
							public void onChoiceDialogNo(DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
						});
			} else {
				IS_PAGE_TURNING = true;
				nextPage = pageNo < totalPage ? pageNo + 1 : pageNo;
				pageNo = nextPage;
				showPage();
				requestDataList();
			}
			break;
		}
	}

	@Override
	public void onCall(String mobile) {
		// The number is copied into a final local so the dialog's anonymous listener can use it.
		// This activity is registered with the adapter through setCallBack as its
		// OnMobileCallBack.
		final String phone = mobile;
		if (!isNull(phone)) {
			ChoiceTishiDialog("确定拨打" + phone + "？", false,
					new OnChoiceDialogYes() {

						@Override
						public void onChoiceDialogYes(DialogInterface dialog,
								int which) {
							Intent intent = new Intent(Intent.ACTION_DIAL);
							intent.setData(Uri.parse("tel:" + phone));
							startActivity(intent);
						}
					}, new OnChoiceDialogNo() {

						@Override
						public void onChoiceDialogNo(DialogInterface dialog,
								int which) {
						}
					});
		}
	}
}
