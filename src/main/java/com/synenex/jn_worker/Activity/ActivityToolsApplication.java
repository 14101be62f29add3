/*
 * Shows a paged list of tool-application records fetched from the server or, when the launching
 * intent carries a value, one unpaged list looked up by that value. requestDataList merges token
 * and paging into the saved search filters and sends the request. The response callbacks then
 * update the page counters, the refresh layout and the shared data list, which freshData numbers
 * and binds to the panel. The flags IS_REFRESHING, IS_LOADING and IS_PAGE_TURNING record what
 * started a request, so that success and failure finish the matching layout state or roll pageNo
 * back.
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

import com.synenex.jn_worker.Adapter.ToolsApplicationAdapter;
import com.synenex.jn_worker.BaseActivity;
import com.synenex.jn_worker.Bean.MessageEvent;
import com.synenex.jn_worker.Bean.ToolsApplicationBean;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.KeyBoardUtil;
import com.synenex.jn_worker.Utils.NewLogUtil;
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
import com.synenex.jn_worker.net.NewHYTask;
import com.synenex.jn_worker.net.RequestServiceList;
import com.synenex.jn_worker.net.ToolsApplicationListTask;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 工器具申报
 */
public class ActivityToolsApplication extends BaseActivity implements View.OnClickListener, OnMobileCallBack {

    private TitleView titleView = null;
    private CusScrollablePanel mPersonList;
    /**
     * Filled in place on every successful response and never reassigned, so the adapter built in
     * freshData keeps working on this same list.
     */
    private ArrayList<ToolsApplicationBean> data = new ArrayList<>();

    private ToolsApplicationAdapter applyAdapter = null;
    /**
     * The 1-based page being requested; it moves ahead of the data and is rolled back on failure.
     */
    private int pageNo = 1;
    /**
     * The last page that loaded successfully, used to restore pageNo when a refresh or page turn
     * fails.
     */
    private int lastPageNo = 1;
    private int totalItem = 0;
    /**
     * Ceiling of totalItem over the page size; 0 when the server reports no items, which the page
     * checks and labels treat as 1.
     */
    private int totalPage = 0;
    private RefreshLoadmoreLayout layout = null;
    private EmptyView emptyView;
    private boolean IS_REFRESHING = true;
    private boolean IS_LOADING = false;
    private SearchPopWindow popWindow;
    /**
     * 查询参数保存
     */
    private HashMap<String, String> paramsSearch = new HashMap<>();
    /**
     * Intent extra read in getExtraParam; when non-empty it switches the screen to the unpaged
     * lookup list and hides paging and search.
     */
    private String value;

    private LinearLayout ll_bottom;
    private LinearLayout mPreviousLy;
    private TextView mTvPageindext;
    private LinearLayout mNextLy;
    private boolean IS_PAGE_TURNING= false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate runs, and EventBus registration happens
        // before the first request.
        setContentView(R.layout.activity_tools_application);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        requestDataList();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case NewHYConfig.ACTIVITY_TOOLS_APPLICATION:
                    // The filter map returned by the query screen replaces the old filters, and
                    // the list reloads from page 1 as a refresh.
                    this.paramsSearch = (HashMap<String, String>) data.getSerializableExtra("params");
                    this.pageNo = 1;
                    this.IS_REFRESHING = true;
                    requestDataList();

                    break;


                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        // Any event of this screen's type reloads the current page with the current flags and
        // filters.
        if (event.getType() == NewHYConfig.ACTIVITY_TOOLS_APPLICATION) {
            NewLogUtil.debug(event.getMsg());
            requestDataList();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in onCreate, so events stop reaching a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    public void requestDataList() {
        // Without value the request is paged; with value only the value is sent and the need-done
        // service is used instead of the instrument list.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", SharedPreferencedUtils.getInstance(mContext).getString("token"));

        if (isNull(value)) {
            params.put("pageNo", String.valueOf(pageNo));
            params.put("pageSize", String.valueOf(NewHYConfig.MAX_PAGE_SIZE));
        } else {
            params.put("value", value);
        }
        // Token and paging keys are written into paramsSearch itself, so search filters stay in
        // the map across page turns. For example, filters {name} on page 2 are sent as name,
        // token, pageNo=2 and pageSize.
        paramsSearch.putAll(params);
        NewHYTask task = new ToolsApplicationListTask(isNull(value) ?
        		RequestServiceList.WORKER_BUSINESS_GETINSTRUMENTLIST :
        			RequestServiceList.WORKER_BUSINESS_GETNEEDDONELIST, paramsSearch);

        executeRequest(task);
    }

    @Override
    public void onResponseBefore(NewHYTask task) {
        // A blocking progress dialog covers both list requests and is removed again in
        // onResponseAfter.
        switch (task.getService()) {
		    case WORKER_BUSINESS_GETINSTRUMENTLIST:
		    case WORKER_BUSINESS_GETNEEDDONELIST:
			showProgress("请稍后", false);
			break;
		    default:
			break;
		}

    }

    @Override
    public void onResponseAfter(NewHYTask task) {
    	switch (task.getService()) {
	    case WORKER_BUSINESS_GETINSTRUMENTLIST:
	    case WORKER_BUSINESS_GETNEEDDONELIST:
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
        case WORKER_BUSINESS_GETINSTRUMENTLIST:

        	String p = mContext.getResources().getString(R.string.p);

    		// This label uses the totalPage from the previous response; showPage below rewrites it
    		// once totalPage has been recomputed from the new count.
    		mTvPageindext.setText(String.format(p, pageNo, totalPage == 0 ? 1 : totalPage));

		DataParser<ToolsApplicationBean> mResult = (DataParser<ToolsApplicationBean>) object;
		ArrayList<ToolsApplicationBean> lists = mResult.getObjects();
		totalItem = mResult.getCount();
		// Recording the page only on success lets the error handlers return pageNo to the page
		// whose data is still shown.
		lastPageNo = pageNo;
		this.getTotalPage();

		showPage();

		if (IS_REFRESHING || IS_PAGE_TURNING) {
			layout.refreshSuccess();
			IS_REFRESHING = false;
			IS_PAGE_TURNING = false;

			// After a refresh or page turn, load-more stays possible unless this is the last page,
			// counting an empty result as one page.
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
		// Every page replaces the list rather than appending to it, load-more included, so the
		// panel always shows exactly one page.
		data.clear();
		if (lists != null) {
		    data.addAll(lists);
		}
		freshData();
            break;
        case WORKER_BUSINESS_GETNEEDDONELIST:
		// The need-done list has no paging, so only the refresh state has to be finished here.
		if (IS_REFRESHING) {
			layout.refreshSuccess();
			IS_REFRESHING = false;
		}
		DataParser<ToolsApplicationBean> mResultNeedList = (DataParser<ToolsApplicationBean>) object;
		ArrayList<ToolsApplicationBean> needList = mResultNeedList.getObjects();
		data.clear();
		if (needList != null) {
		    data.addAll(needList);
		}
		freshData();
		break;
        default:
            break;
	}
    }

    public void getTotalPage() {

		// Ceiling division: with a page size of 10, 25 items give 25 / 10 = 2, and the remainder 5
		// adds one for 3 pages; 0 items give 0.
		this.totalPage = this.totalItem / NewHYConfig.MAX_PAGE_SIZE;
    	if (this.totalItem % NewHYConfig.MAX_PAGE_SIZE != 0) {
			this.totalPage += 1;
		}

	}


    @Override
    public void onResponseError(NewHYTask task, BaseResult object) {

        switch (task.getService()) {
        case WORKER_BUSINESS_GETINSTRUMENTLIST:
        case WORKER_BUSINESS_GETNEEDDONELIST:
            ToastUtils.showShortToast(mContext, object.getMsg());
            // A failed load-more returns to the page it started from; any other request came
            // from a refresh or page turning.
            if (IS_LOADING) {
                IS_LOADING = false;
                // Load-more advanced pageNo before the request, so the failed step is taken back
                // here.
                pageNo -= 1;
                layout.loadmoreFailed();
            } else {
                IS_REFRESHING = false;
                IS_PAGE_TURNING = false;
                layout.refreshFailed();
                // Returning to lastPageNo undoes a page turn or jump that failed, and showPage
                // puts the label back to match.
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
        case WORKER_BUSINESS_GETINSTRUMENTLIST:
        case WORKER_BUSINESS_GETNEEDDONELIST:
            // Server failures are reported through onResultShow and then roll back the paging
            // state in the same way as onResponseError.
            onResultShow(failedType);
            if (IS_LOADING) {
                IS_LOADING = false;
                pageNo -= 1;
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

    public void freshData() {

        // The empty view is shown whenever the current page holds no rows.
        if ((data != null) && (data.size() != 0)) {
            emptyView.setShowIng(false);
        } else {
            emptyView.setShowIng(true);
        }
        
        // Local ids run from 1 within the current list and restart at 1 on every page.
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setLocalId(i + 1);
        }
        // The adapter is created and bound once; after that only the panel is notified, because
        // data is changed in place.
        if (applyAdapter == null) {
            applyAdapter = new ToolsApplicationAdapter(mContext, data);
            mPersonList.setPanelAdapter(applyAdapter);
            applyAdapter.setCallBack(this);
        } else {
            mPersonList.notifyDataSetChanged();
        }

    }

    public void showPage(){

		String p = mContext.getResources().getString(R.string.p);

		// Fills the page label format string with the current page and the page count, using 1
		// when there are no pages.
		mTvPageindext.setText(String.format(p, pageNo, totalPage ==0 ?  1 : totalPage));

	}


    @Override
    public void initViews() {
        titleView = (TitleView) findViewById(R.id.titleview_disable);
        mPersonList = (CusScrollablePanel) findViewById(R.id.person_list);
        layout = (RefreshLoadmoreLayout) findViewById(R.id.layout);
        emptyView = (EmptyView) findViewById(R.id.empty);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        mPreviousLy = ((LinearLayout) findViewById(R.id.previous_ly));
        mTvPageindext = ((TextView) findViewById(R.id.tv_pageindext));
        mNextLy = ((LinearLayout) findViewById(R.id.next_ly));
    }

    @Override
    public void getExtraParam() {
        this.value = this.getIntent().getStringExtra("value");
    }

    @Override
    public void setListener() {
        
        // In lookup mode the search button and the bottom paging bar are hidden, because that list
        // is not paged.
        if (isNull(value)) {
            titleView.setSearchVisivle(true);
            ll_bottom.setVisibility(View.VISIBLE);
        } else {
            titleView.setSearchVisivle(false);
            ll_bottom.setVisibility(View.GONE);
        }
		titleView.setOnTitleClik(new TitleView.BackListenner() {

			@Override
			public void BackSet() {
				finish();
			}
		}, new TitleView.RightListenner() {
			@Override
			public void RightSet() {
				// The search popup is built on first use and then reused along with its callback.
				if (popWindow == null) {
					popWindow = new SearchPopWindow(mContext);
					popWindow.setCallback(new SearchPopWindow.OnSearchCallBack() {

						@Override
						public void reset() {
							// Reset drops every saved filter and reloads page 1; search opens the
							// query screen, whose result comes back through onActivityResult.
							paramsSearch.clear();
							pageNo = 1;
							IS_REFRESHING = true;
							requestDataList();
						}

						@Override
						public void search() {
							Intent i = new Intent(mContext, ActivityQuery.class);
							i.putExtra("actType", NewHYConfig.ACTIVITY_TOOLS_APPLICATION);
							startActivityForResult(i, NewHYConfig.ACTIVITY_TOOLS_APPLICATION);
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
				// Pull-to-refresh reloads the current pageNo rather than going back to page 1.
				IS_REFRESHING = true;
				requestDataList();
			}

			@Override
			public void onStartLoadmore(BaseRefreshLoadmoreLayout v) {
				// pageNo is advanced before the request; the error handlers step it back if the
				// request fails.
				pageNo += 1;
				IS_LOADING = true;
				requestDataList();
			}
		});
        if (!isNull(value)) {
            // Lookup results come as one list, so load-more is turned off.
            layout.setLoadmoreable(false);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.previous_ly:

                // On page 1 only a toast is shown and no request is made.
                if (1 == pageNo) {
                    ToastUtils.showShortToast(mContext, "当前已是第一页");
                    break;
                }

                IS_PAGE_TURNING = true;
                pageNo = pageNo > 1 ? pageNo - 1 : pageNo;
                showPage();
                requestDataList();

                break;

            case R.id.tv_pageindext:
                final MyDialog myDialog = new MyDialog(mContext, R.layout.item_jump_page, "提示", "确定", "取消", true);
                myDialog.setOnDiaLogListener(new MyDialog.OnDialogListenerPN() {
                    @Override
                    public void dialogPositiveListener(View customView, DialogInterface dialogInterface, int which) {


                        EditText viewById = (EditText) customView.findViewById(R.id.et_jumpto);
                        String string = viewById.getText().toString();

                        // Input of 1 to 7 characters is at most 9,999,999, which always fits in an
                        // int; any other length is ignored and the dialog stays open.
                        if (string.length() > 0 && string.length() < 8) {
                            viewById.clearFocus();
                            KeyBoardUtil.hideKeyBoardBaseActivity(mContext);
                            // Only pages from 1 to totalPage (1 when there are none) are accepted,
                            // and the dialog closes only after a valid jump.
                            if (Integer.valueOf(string) <= (totalPage == 0 ? 1 : totalPage) && Integer.valueOf(string) > 0) {
                                pageNo = Integer.valueOf(string);
                                IS_PAGE_TURNING = true;
                                requestDataList();
                                dialogInterface.dismiss();

                            } else {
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
                // On the last page, or when there are no pages, the user is offered a jump back to
                // page 1 instead of a next page.
                if (pageNo == totalPage || 0 == totalPage){
                    ChoiceTishiDialog("没有更多数据了,您是否要查看首页数据?", false, new OnChoiceDialogYes() {
                        @Override
                        public void onChoiceDialogYes(DialogInterface dialogInterface, int i) {
                            pageNo = 1;
                            IS_PAGE_TURNING = true;
                            requestDataList();
                        }
                    }, new OnChoiceDialogNo() {
                        @Override
                        public void onChoiceDialogNo(DialogInterface dialogInterface, int i) {
                            dialogInterface.cancel();
                        }
                    });
                    break;
                }

                IS_PAGE_TURNING = true;
                // The guard above means pageNo is below totalPage here, so this always moves ahead
                // by one.
                pageNo = pageNo < totalPage ? pageNo + 1 : pageNo;
                showPage();
                requestDataList();
                break;
        }

    }

    @Override
    public void onCall(final String phone) {
        // The number is confirmed first, then ACTION_DIAL opens the dialer with it filled in,
        // leaving the user to place the call.
        if (!isNull(phone)) {
            ChoiceTishiDialog("确定拨打" + phone + "？", false, new OnChoiceDialogYes() {
                @Override
                public void onChoiceDialogYes(DialogInterface dialogInterface, int i) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + phone);
                    intent.setData(data);
                    startActivity(intent);
                }
            }, new OnChoiceDialogNo() {
                @Override
                public void onChoiceDialogNo(DialogInterface dialogInterface, int i) {

                }
            });
        }
    }
}
