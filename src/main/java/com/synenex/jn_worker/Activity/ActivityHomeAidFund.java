/*
 * Shows a paged list of aid fund records that the server returns one page at a time. The user
 * moves through it with previous and next buttons, a jump-to-page dialog, pull-to-refresh and
 * load-more. Every path that changes the page sets pageNo and one of the IS_REFRESHING, IS_LOADING
 * or IS_PAGE_TURNING flags, then calls requestDataList, which merges the token and paging keys
 * into the shared paramsSearch filter map and runs the task. The response callbacks read those
 * flags to tell the refresh layout how the request ended and recompute totalPage. On success they
 * replace the list with the new page, and on failure they roll pageNo back. Search filters come
 * from a query screen started for a result, and they replace paramsSearch.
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

import com.synenex.jn_worker.Adapter.AidFundListAdapter;
import com.synenex.jn_worker.BaseActivity;
import com.synenex.jn_worker.Bean.AidFundBean;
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
import com.synenex.jn_worker.net.AidFoundListTask;
import com.synenex.jn_worker.net.NewHYTask;
import com.synenex.jn_worker.net.RequestServiceList;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityHomeAidFund extends BaseActivity implements View.OnClickListener, OnMobileCallBack {
    private TitleView titleView = null;
    /**
     * Backs the adapter. The same list instance is cleared and refilled on each successful load,
     * so it only ever holds the current page.
     */
    private ArrayList<AidFundBean> data = new ArrayList<>();
    private CusScrollablePanel mPersonList;
    private LinearLayout mPreviousLy;
    private TextView mTvPageindext;
    private LinearLayout mNextLy;
    private AidFundListAdapter personInfoAdapter = null;
    private RefreshLoadmoreLayout layout = null;

    /**
     * How a response is reported to the refresh layout depends on which of these flags is set.
     * IS_REFRESHING starts true so that the first load from onCreate is treated as a refresh.
     */
    private boolean IS_REFRESHING = true;
    private boolean IS_LOADING = false;
    private boolean IS_PAGE_TURNING = false;

    /*当前页*/
    private int pageNo = 1;
    /*总条目数*/
    private int lastPageNo = 1;
    /**
     * Item count from the last successful response; totalPage is derived from it.
     */
    private int totalItem = 0;
    /*总页数*/
    private int totalPage = 0;
    /**
     * Holds the filters from the query screen plus the token and paging keys that requestDataList
     * writes into it. The map persists across requests, so filters stay applied while paging,
     * until reset clears it.
     */
    private HashMap<String, String> paramsSearch = new HashMap<>();

    private SearchPopWindow popWindow;
    private EmptyView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_home_aid_fund);
        super.onCreate(savedInstanceState);
        requestDataList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result is handled. A cancelled query screen leaves the current filters
        // and page as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case NewHYConfig.ACTIVITY_HOME_AID_FUND:
                    // The returned map replaces the filters as a whole, and the list restarts at
                    // page 1 as a refresh.
                    paramsSearch = (HashMap<String, String>) data.getSerializableExtra("params");
                    pageNo    = 1;
                    IS_REFRESHING = true;
                    requestDataList();
                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * putAll overwrites only the token, pageNo and pageSize keys, so filter entries survive. For
     * example, after a search, going to page 3 sends the same filters with pageNo "3".
     */
    public void requestDataList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", SharedPreferencedUtils.getInstance(mContext).getString("token"));
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(NewHYConfig.MAX_PAGE_SIZE));
        paramsSearch.putAll(params);
        NewHYTask task = new AidFoundListTask(RequestServiceList.WORKER_SEARCH_GETFAMILYSUPPORTGOLD, paramsSearch);
        executeRequest(task);

    }

    @Override
    public void onResponseBefore(NewHYTask task) {
        // A progress dialog is shown for the list request, and onResponseAfter closes it again.
        switch (task.getService()) {
            case WORKER_SEARCH_GETFAMILYSUPPORTGOLD:
                showProgress("请稍后", false);
                break;

            default:
                break;
        }
    }

    @Override
    public void onResponseAfter(NewHYTask task) {
        switch (task.getService()) {
            case WORKER_SEARCH_GETFAMILYSUPPORTGOLD:
                cancleProgress();
                break;

            default:
                break;
        }
    }

    @Override
    public void onResponseSuccessful(NewHYTask task, BaseResult object) {
        switch (task.getService()) {
            case WORKER_SEARCH_GETFAMILYSUPPORTGOLD:
                String pageFormat = mContext.getResources().getString(R.string.p);
                // This label still uses the totalPage from the previous response. showPage below
                // rewrites it once totalPage has been recomputed from this response.
                mTvPageindext.setText(String.format(pageFormat, pageNo, totalPage == 0 ? 1 : totalPage));
                DataParser<AidFundBean> mResult = (DataParser<AidFundBean>) object;
                ArrayList<AidFundBean> lists = mResult.getObjects();
                totalItem = mResult.getCount();
                // Remembers this page as the last one that loaded; the failure handlers roll
                // pageNo back to it.
                lastPageNo = pageNo;
                getTotalPage();
                showPage();
                if (IS_REFRESHING || IS_PAGE_TURNING) {
                    layout.refreshSuccess();
                    IS_REFRESHING = false;
                    IS_PAGE_TURNING= false;
                    // A totalPage of 0 counts as a single page, so an empty result also turns
                    // load-more off.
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
                // The list is replaced rather than appended, even after load-more, so the panel
                // always shows exactly one page.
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
     * 获取总页数
     */
    public void getTotalPage() {
        // Ceiling division. With 25 items and a page size of 10, 25 / 10 = 2, and the remainder of
        // 5 adds one page, giving 3. Zero items give 0 pages, which the display code shows as 1.
        totalPage = totalItem / NewHYConfig.MAX_PAGE_SIZE;
        if (totalItem % NewHYConfig.MAX_PAGE_SIZE != 0) {
            totalPage++;
        }
    }

    @Override
    public void onResponseError(NewHYTask task, BaseResult object) {
        switch (task.getService()) {
            case WORKER_SEARCH_GETFAMILYSUPPORTGOLD:
                ToastUtils.showShortToast(mContext, object.getMsg());
                // A failed load-more is reported as such and its page step is undone; any other
                // failed request is reported as a refresh failure.
                if (IS_LOADING) {
                    --pageNo;
                    IS_LOADING = false;
                    layout.loadmoreFailed();
                } else {
                    layout.refreshFailed();
                    // pageNo reverts to the last page that loaded, which also undoes a previous,
                    // next or jump that did not succeed, and the label is redrawn to match.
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
            case WORKER_SEARCH_GETFAMILYSUPPORTGOLD:
                // Recovers the same way as onResponseError. Only the way the failure is shown
                // differs: onResultShow reports it by failure type.
                onResultShow(failedType);
                if (IS_LOADING) {
                    --pageNo;
                    IS_LOADING = false;
                    layout.loadmoreFailed();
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

    public void freshData() {
        // The empty view shows whenever the current page has no rows, including when the response
        // carried no list.
        if (data != null && data.size() > 0) {
            emptyView.setShowIng(false);
        } else {
            emptyView.setShowIng(true);
        }
        // Local IDs number the rows 1..n within the current page and restart at 1 on every page.
        for (int i = 0; i < data.size(); i++) {
            long id = i + 1;
            data.get(i).setLocalId(id);
        }
        // The adapter is created once around the shared data list, with this activity as its call
        // callback (see onCall). Later loads only notify the panel that the list changed.
        if (personInfoAdapter == null) {
            personInfoAdapter = new AidFundListAdapter(mContext, data);
            personInfoAdapter.setCallBack(this);
            mPersonList.setPanelAdapter(personInfoAdapter);
        } else {
            mPersonList.notifyDataSetChanged();
        }
    }


    /**
     * 显示当前页码
     */
    public void showPage() {
        String pageFormat = mContext.getResources().getString(R.string.p);
        mTvPageindext.setText(String.format(pageFormat, pageNo, totalPage == 0 ? 1 : totalPage));
    }

    @Override
    public void initViews() {
        titleView = findViewById(R.id.titleview_disable);
        mPersonList = findViewById(R.id.person_list);

        mPreviousLy = findViewById(R.id.previous_ly);
        mTvPageindext = findViewById(R.id.tv_pageindext);
        mNextLy = findViewById(R.id.next_ly);
        layout = findViewById(R.id.layout);
        emptyView = findViewById(R.id.empty);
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
                // The search popup is built on first use and reused after that.
                if (popWindow == null) {
                    popWindow = new SearchPopWindow(mContext);
                    popWindow.setCallback(new SearchPopWindow.OnSearchCallBack() {
                        @Override
                        public void reset() {
                            // Reset drops every filter and reloads from page 1 as a refresh.
                            paramsSearch.clear();
                            pageNo = 1;
                            IS_REFRESHING = true;
                            requestDataList();
                        }

                        @Override
                        public void search() {
                            // The query screen sends its filters back through onActivityResult
                            // under the same request code.
                            Intent intent = new Intent(mContext, ActivityQuery.class);
                            intent.putExtra("actType", NewHYConfig.ACTIVITY_HOME_AID_FUND);
                            startActivityForResult(intent, NewHYConfig.ACTIVITY_HOME_AID_FUND);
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
            public void onStartRefresh(
                    BaseRefreshLoadmoreLayout v) {
                // Pull-to-refresh reloads the current pageNo rather than going back to page 1.
                IS_REFRESHING = true;
                requestDataList();
            }

            @Override
            public void onStartLoadmore(
                    BaseRefreshLoadmoreLayout v) {
                // pageNo is advanced before the request, and on failure the error handlers step it
                // back.
                ++pageNo;
                IS_LOADING = true;
                requestDataList();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.previous_ly: {
                // On page 1 no request is made and a notice is shown, so this button never takes
                // pageNo below 1.
                if (1 == pageNo) {
                    ToastUtils.showShortToast(mContext, "当前已是第一页");
                    return;
                }
                IS_PAGE_TURNING = true;
                pageNo = pageNo > 1 ? pageNo - 1 : pageNo;
                showPage();
                requestDataList();
            }
            break;
            case R.id.tv_pageindext: {
                MyDialog myDialog = new MyDialog(mContext, R.layout.item_jump_page, "提示", "确定", "取消", true);
                myDialog.setOnDiaLogListener(new MyDialog.OnDialogListenerPN() {
                    @Override
                    public void dialogPositiveListener(View customView,
                                                       DialogInterface dialog, int which) {
                        EditText mEt_jumpto = customView.findViewById(R.id.et_jumpto);
                        String strJumpto = mEt_jumpto.getText().toString();
                        // Input must be 1 to 7 characters, which keeps its value within int range.
                        // Empty input does nothing and leaves the dialog open.
                        if (strJumpto.length() > 0 && strJumpto.length() < 8) {
                            mEt_jumpto.clearFocus();
                            KeyBoardUtil.hideKeyBoardBaseActivity(mContext);
                            // Accepted pages run from 1 to totalPage, or only 1 while totalPage is
                            // 0. An out-of-range number shows a notice and keeps the dialog open;
                            // for example, with 3 pages, 4 is rejected.
                            if (Integer.valueOf(strJumpto) <= (totalPage == 0 ? 1 : totalPage) &&
                                    Integer.valueOf(strJumpto) > 0) {
                                pageNo = Integer.valueOf(strJumpto);
                                IS_PAGE_TURNING = true;
                                requestDataList();
                                dialog.dismiss();
                            } else {
                                ToastUtils.showShortToast(mContext, "您输入页码超出范围");
                            }
                        }
                    }

                    @Override
                    public void dialogNegativeListener(View customView,
                                                       DialogInterface dialog, int which) {
                        EditText mEt_jumpto = customView.findViewById(R.id.et_jumpto);
                        mEt_jumpto.clearFocus();
                        KeyBoardUtil.hideKeyBoardBaseActivity(mContext);
                        dialog.dismiss();
                    }
                });
                myDialog.showDialog();
            }
            break;
            case R.id.next_ly: {
                // On the last page, or when totalPage is 0, no request is made. Instead the user
                // is offered a jump back to page 1.
                if (pageNo == totalPage || totalPage == 0) {
                    ChoiceTishiDialog("没有更多数据了,您是否要查看首页数据?", false, new OnChoiceDialogYes() {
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
                    // pageNo is raised and the label redrawn before the response arrives; if the
                    // request fails, lastPageNo is restored.
                    pageNo = pageNo < totalPage ? pageNo + 1 : pageNo;
                    IS_PAGE_TURNING = true;
                    showPage();
                    requestDataList();
                }
            }
            break;
        }
    }

    @Override
    public void onCall(final String mobile) {
        // Numbers that isNull rejects are ignored. On confirmation, ACTION_DIAL opens the dialer
        // with the number filled in and does not place the call itself.
        if (!isNull(mobile))
            ChoiceTishiDialog("确定拨打" + mobile + "？", false, new OnChoiceDialogYes() {
                @Override
                public void onChoiceDialogYes(DialogInterface dialog,
                                              int which) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + mobile));
                    startActivity(intent);
                }

            }, new OnChoiceDialogNo() {

                @Override
                public void onChoiceDialogNo(DialogInterface dialog, int which) {
                }
            });
    }
}
