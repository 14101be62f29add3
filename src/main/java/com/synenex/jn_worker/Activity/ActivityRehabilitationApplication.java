/*
 * Lists application records from the server, either page by page with search filters or, when a
 * "value" extra arrives, as one unpaged list. requestDataList merges the token and paging keys
 * into the shared paramsSearch map and picks one of two services. The response callbacks toggle a
 * progress dialog, replace the shown rows and update the page label and the refresh layout. Three
 * flags (refreshing, loading more, page turning) record which action started the current request,
 * so the success and failure callbacks can finish that action and restore pageNo.
 */
package com.synenex.jn_worker.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synenex.jn_worker.Adapter.RehabilitationApplicationAdapter;
import com.synenex.jn_worker.BaseActivity;
import com.synenex.jn_worker.Bean.MessageEvent;
import com.synenex.jn_worker.Bean.RehabilitationApplicationBean;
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
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.model.DataParser;
import com.synenex.jn_worker.net.NewHYTask;
import com.synenex.jn_worker.net.RehabilitationApplicationListTask;
import com.synenex.jn_worker.net.RequestServiceList;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * <p>我的救助申请
 */
public class ActivityRehabilitationApplication extends BaseActivity implements View.OnClickListener{
    private TitleView titleView = null;
    private CusScrollablePanel mPersonList;
    private ArrayList<RehabilitationApplicationBean> data = new ArrayList<>();
    private RehabilitationApplicationAdapter applyAdapter = null;
    /**
     * Current 1-based page; it is changed before a request is sent and rolled back by the failure
     * callbacks.
     */
    private int pageNo = 1;
    /**
     * Page of the last successful paged response; the refresh and page-turn failure paths restore
     * pageNo to it.
     */
    private int lastPageNo = 1;
    private int totalItem = 0;
    /**
     * Derived from totalItem by getTotalPage; 0 means no count yet or no items, and it is shown
     * and compared as 1 in those cases.
     */
    private int totalPage = 0;
    private EmptyView emptyView;
    // 上一页 下一页
    private LinearLayout ll_bottom,mPreviousLy, mNextLy;
    private TextView mTvPageindext;
    // 刷新加载控件
    private RefreshLoadmoreLayout layout = null;
    /**
     * Starts true so the first response is finished as a refresh; each flag is cleared by the
     * success or failure callback.
     */
    private boolean IS_REFRESHING = true;// 是否是刷新
    private boolean IS_LOADING = false;// 是否是加载更多
    private boolean IS_PAGE_TURNING = false;// 是否是翻页
    /**
     * Holds the query-screen filters across requests; requestDataList also writes the token and
     * paging keys into it, so each call overwrites those keys.
     */
    private HashMap<String, String> paramsSearch = new HashMap<String, String>();
    private SearchPopWindow popWindow;// 搜索框
    /**
     * When isNull(value) holds, the screen is paged and searchable; otherwise the unpaged list is
     * requested with this value.
     */
    private String  value;// 传过来的值  value为空是全部

    @Override
    public void initViews() {
        titleView = (TitleView) findViewById(R.id.titleview_disable);
        mPersonList = (CusScrollablePanel) findViewById(R.id.person_list);
        layout = (RefreshLoadmoreLayout) findViewById(R.id.layout);
        emptyView = (EmptyView) findViewById(R.id.empty);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        mPreviousLy = (LinearLayout) findViewById(R.id.previous_ly);
        mTvPageindext = (TextView) findViewById(R.id.tv_pageindext);
        mNextLy = (LinearLayout) findViewById(R.id.next_ly);
    }

    @Override
    public void getExtraParam() {
        value=getIntent().getStringExtra("value");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_rehabilitation_application);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        requestDataList();
    }

    @Subscribe
    public void onEventMainThread(MessageEvent msg) {
        if (msg.getType() == NewHYConfig.ACTIVITY_REHABILITATION_APPLICATION) {
            NewLogUtil.debug(msg.getMsg());
            requestDataList();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case NewHYConfig.ACTIVITY_REHABILITATION_APPLICATION:// 条件筛选，查询
                    // Replaces all filters with the map returned by the query screen and restarts
                    // from page 1 as a refresh.
                    paramsSearch = (HashMap<String, String>) data.getSerializableExtra("params");
                    pageNo = 1;
                    IS_REFRESHING = true;
                    requestDataList();
                    break;

                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void requestDataList() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token",SharedPreferencedUtils.getInstance(mContext).getString("token"));
        // Paged mode sends pageNo and pageSize; value mode sends only the value, so no paging keys
        // are added.
        if( isNull(value)) {
            params.put("pageNo", String.valueOf(pageNo));
            params.put("pageSize", String.valueOf(NewHYConfig.MAX_PAGE_SIZE));
        }else{
            params.put("value",value);
        }
        // Merging into paramsSearch sends the active filters along with the token and paging keys
        // in one map.
        paramsSearch.putAll(params);
        // The service picked here decides which branch of every response callback runs.
        NewHYTask task=new RehabilitationApplicationListTask(isNull(value)?RequestServiceList.WORKER_BUSINESS_GETRESCUELIST:RequestServiceList.WORKER_BUSINESS_GETNEEDDONELIST,paramsSearch);
        executeRequest(task);
    }

    @Override
    public void onResponseBefore(NewHYTask task) {
        switch (task.getService()) {
            case WORKER_BUSINESS_GETRESCUELIST:
            case WORKER_BUSINESS_GETNEEDDONELIST:
                showProgress("请稍后",false);
                break;
        }
    }

    @Override
    public void onResponseAfter(NewHYTask task) {
        switch (task.getService()) {
            case WORKER_BUSINESS_GETRESCUELIST:
            case WORKER_BUSINESS_GETNEEDDONELIST:
                cancleProgress();
                break;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResponseSuccessful(NewHYTask task, BaseResult result) {
        switch (task.getService()) {
            case WORKER_BUSINESS_GETRESCUELIST:
                String p = mContext.getResources().getString(R.string.p);
                // This label uses the totalPage from the previous response; showPage below
                // rewrites it once the new count is known.
                mTvPageindext.setText(String.format(p, pageNo, totalPage == 0 ? 1:totalPage));
                DataParser<RehabilitationApplicationBean> mResult=(DataParser<RehabilitationApplicationBean>)result;
                ArrayList<RehabilitationApplicationBean> lists=mResult.getObjects();
                totalItem = mResult.getCount();
                // Recorded only on success, so later failures can return pageNo to a page that
                // really loaded.
                lastPageNo = pageNo;
                getTotalPage();
                showPage();

                // After a refresh or page turn, load-more stays on unless this is the last page.
                // With a page size of 20 and 45 items, totalPage is 3, so page 3 turns it off.
                if (IS_REFRESHING || IS_PAGE_TURNING) {
                    layout.refreshSuccess();
                    IS_REFRESHING = false;
                    IS_PAGE_TURNING = false;
                    if (pageNo == (totalPage == 0 ? 1:totalPage)) {
                        layout.setLoadmoreable(false);
                    } else {
                        layout.setLoadmoreable(true);
                    }
                } else if (IS_LOADING) {
                    layout.loadmoreSuccess();
                    IS_LOADING = false;
                    if (pageNo < (totalPage == 0 ? 1:totalPage)) {
                        layout.setLoadmoreable(true);
                    } else {
                        layout.setLoadmoreable(false);
                    }
                }
                // Rows are replaced, not appended, even after load-more, so the list always shows
                // just the current page.
                data.clear();
                if (lists != null) {
                    data.addAll(lists);
                }
                freshData();
                break;
            // The unpaged list has no page count or load-more state; only a pending refresh is
            // finished.
            case WORKER_BUSINESS_GETNEEDDONELIST:
                if(IS_REFRESHING){
                    layout.refreshSuccess();
                    IS_REFRESHING = false;
                }
                DataParser<RehabilitationApplicationBean> mResultNeedList=(DataParser<RehabilitationApplicationBean>)result;
                ArrayList<RehabilitationApplicationBean> needList=mResultNeedList.getObjects();
                data.clear();
                if (needList != null) {
                    data.addAll(needList);
                }
                freshData();
                break;
        }
    }

    public void getTotalPage() {
        // Rounds up: 45 items at 20 per page give 2 with remainder 5, so 3 pages; 40 give exactly
        // 2; 0 items give 0.
        totalPage = totalItem / NewHYConfig.MAX_PAGE_SIZE;
        if (totalItem % NewHYConfig.MAX_PAGE_SIZE != 0)
            totalPage++;
    }

    /**
     * 请求接口返回错误
     */
    @Override
    public void onResponseError(NewHYTask task, BaseResult result) {
        switch (task.getService()){
            case WORKER_BUSINESS_GETRESCUELIST:
            case WORKER_BUSINESS_GETNEEDDONELIST:
                ToastUtils.showShortToast(mContext, result.getMsg());
                // The callback is chosen by the loading flag. A failed load-more goes back to the
                // page it started from.
                if (IS_LOADING) {
                    IS_LOADING = false;
                    pageNo--;
                    layout.loadmoreFailed();
                } else {
                    layout.refreshFailed();
                    // A failed refresh, page turn or jump drops the page number chosen by the user
                    // and restores the label to the last loaded page.
                    pageNo = lastPageNo;
                    showPage();
                }
                // Cleared on every failure so the next response is not finished as the failed
                // action.
                IS_REFRESHING = false;
                IS_PAGE_TURNING = false;
                break;
        }
    }

    /**
     * 请求接口返回服务器错误
     */
    @Override
    public void onServerError(NewHYTask task, int failedType) {
        switch (task.getService()){
            case WORKER_BUSINESS_GETRESCUELIST:
            case WORKER_BUSINESS_GETNEEDDONELIST:
                // Network-level failures use the same rollback as onResponseError; only the
                // message shown differs.
                onResultShow(failedType);
                if (IS_LOADING) {
                    IS_LOADING = false;
                    pageNo--;
                    layout.loadmoreFailed();
                } else {
                    layout.refreshFailed();
                    pageNo = lastPageNo;
                    showPage();
                }
                IS_REFRESHING = false;
                IS_PAGE_TURNING = false;
                break;
        }
    }

    public void freshData() {
        // The empty view is shown whenever the current page has no rows.
        if (data != null && data.size() != 0) {
            emptyView.setShowIng(false);
        } else {
            emptyView.setShowIng(true);
        }
        for (int i = 0; i < data.size(); i++) {
            // Local ids restart at 1 on every load, so numbering runs 1..n within the shown page
            // only.
            long id = i + 1;
            data.get(i).setLocalId(id);
        }
        // The adapter is built once over the data list itself; later loads mutate that same list
        // with clear and addAll, so a notify is enough to redraw.
        if (applyAdapter == null) {
            applyAdapter = new RehabilitationApplicationAdapter(mContext, data);
            mPersonList.setPanelAdapter(applyAdapter);
        } else {
            mPersonList.notifyDataSetChanged();
        }
    }

    public void showPage() {
        String p = mContext.getResources().getString(R.string.p);
        // A total of 0 is shown as 1, so an empty result still reads as page 1 of 1.
        mTvPageindext.setText(String.format(p, pageNo, totalPage== 0 ? 1:totalPage));
    }

    @Override
    public void setListener() {
        // The search button and the page bar exist only in paged mode.
        if(isNull(value)){
            titleView.setSearchVisivle(true);
            ll_bottom.setVisibility(View.VISIBLE);
        }else{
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
                // The popup and its callbacks are created once and reused on later clicks.
                if (popWindow == null) {
                    popWindow = new SearchPopWindow(mContext);
                    popWindow.setCallback(new SearchPopWindow.OnSearchCallBack() {

                        @Override
                        public void reset() {
                            // Clearing drops the filters along with the token and paging keys;
                            // requestDataList adds the token and paging keys back before sending.
                            paramsSearch.clear();
                            pageNo = 1;
                            IS_REFRESHING = true;
                            requestDataList();
                        }

                        @Override
                        public void search() {
                            // The query screen returns its filters to onActivityResult under this
                            // same request code.
                            Intent i = new Intent(mContext, ActivityQuery.class);
                            i.putExtra("actType", NewHYConfig.ACTIVITY_REHABILITATION_APPLICATION);
                            startActivityForResult(i, NewHYConfig.ACTIVITY_REHABILITATION_APPLICATION);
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
                // A pull-to-refresh reloads the current page, not page 1.
                IS_REFRESHING = true;
                requestDataList();
            }

            @Override
            public void onStartLoadmore(BaseRefreshLoadmoreLayout v) {
                // The page is advanced before the request; the failure callbacks step it back.
                ++pageNo;
                IS_LOADING = true;
                requestDataList();
            }
        });
        // Value mode has a single unpaged list, so load-more is turned off.
        if(!isNull(value)) {
            layout.setLoadmoreable(false);
        }
    }

    @Override
    public void onClick(View v) {
        int pages;
        switch (v.getId()){
            case R.id.previous_ly:
                // 上一页
                if (1 == pageNo) {
                    ToastUtils.showShortToast(mContext, "当前已是第一页");
                } else {
                    IS_PAGE_TURNING = true;
                    if (pageNo > 1) {
                        // pages just mirrors the decremented pageNo; the label is updated at once
                        // and is restored to lastPageNo if the request fails.
                        pages = --pageNo;
                    } else {
                        pages = pageNo;
                    }
                    pageNo = pages;
                    showPage();
                    requestDataList();
                }
                break;
            case R.id.tv_pageindext:
                // 页码
                MyDialog myDialog = new MyDialog(mContext, R.layout.item_jump_page, "提示", "确定", "取消", true);
                myDialog.setOnDiaLogListener(new MyDialog.OnDialogListenerPN() {
                    @Override
                    public void dialogPositiveListener(View customView, DialogInterface dialogInterface, int which) {
                        EditText etJumpTo = (EditText) customView.findViewById(R.id.et_jumpto);
                        String inputText = etJumpTo.getText().toString();
                        // Input of 1 to 7 characters is taken; anything longer is ignored without
                        // a message, and the 7-character limit keeps any digit string below the
                        // int maximum.
                        if (inputText.length() > 0 && inputText.length() < 8) {
                            etJumpTo.clearFocus();// 隐藏键盘
                            KeyBoardUtil.hideKeyBoardBaseActivity(mContext);
                            // Accepts pages 1 through totalPage, treating a total of 0 as 1. With
                            // 3 pages, 4 or 0 gives the out-of-range toast and the dialog stays
                            // open.
                            if ((Integer.valueOf(inputText) <= (totalPage == 0 ? 1 : totalPage))
                                    && (Integer.valueOf(inputText) > 0)) {
                                // pageNo changes before the request is sent; a failure restores it
                                // to lastPageNo.
                                pageNo = Integer.valueOf(inputText);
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
                        EditText etJumpTo = (EditText) customView.findViewById(R.id.et_jumpto);
                        etJumpTo.clearFocus();// 隐藏键盘
                        KeyBoardUtil.hideKeyBoardBaseActivity(mContext);
                        dialogInterface.dismiss();
                    }
                });
                myDialog.showDialog();
                break;
            case R.id.next_ly:
                // 下一页
                if (pageNo != totalPage && totalPage != 0) {
                    IS_PAGE_TURNING = true;
                    if (pageNo < totalPage) {
                        pages = ++pageNo;
                    } else {
                        pages = pageNo;
                    }
                    pageNo = pages;
                    showPage();
                    requestDataList();
                } else {
                    ChoiceTishiDialog("没有更多数据了,您是否要查看首页数据?", false,
                            new BaseActivity.OnChoiceDialogYes() {
                                @Override
                                public void onChoiceDialogYes(DialogInterface dialog, int which) {
                                    // Accepting jumps back to page 1 as a page turn, so a failure
                                    // returns to the last loaded page.
                                    pageNo = 1;
                                    IS_PAGE_TURNING = true;
                                    requestDataList();
                                }
                            },
                            new BaseActivity.OnChoiceDialogNo() {
                                @Override
                                public void onChoiceDialogNo(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });
                }
                break;
        }
    }
}
