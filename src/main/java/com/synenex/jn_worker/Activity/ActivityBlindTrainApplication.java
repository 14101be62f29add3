/*
 * Shows a paged, searchable list of training-review records in a scrollable panel or, when the
 * intent carries a "value" extra, an unpaged to-do list fetched from a different service.
 * requestDataList builds the request from the token plus either paging fields or that value,
 * merges it into paramsSearch and runs it. The response callbacks show and hide progress,
 * recompute page counts and refill the shared data list behind the adapter. The flags
 * IS_REFRESHING, IS_LOADING and IS_PAGE_TURNING record which action started a request, so the
 * callbacks can close the matching refresh or load-more indicator and roll pageNo back on failure.
 * An EventBus message or a result from the query screen triggers a reload.
 */
package com.synenex.jn_worker.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synenex.jn_worker.Adapter.BlindGuideTrainApplicationAdapter;
import com.synenex.jn_worker.BaseActivity;
import com.synenex.jn_worker.Bean.BlindGuideTrainBean;
import com.synenex.jn_worker.Bean.MessageEvent;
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
import com.synenex.jn_worker.net.BindGuideTrainApplicationListTask;
import com.synenex.jn_worker.net.NewHYTask;
import com.synenex.jn_worker.net.RequestServiceList;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功能：盲导中心培训审核
 */

public class ActivityBlindTrainApplication extends BaseActivity implements View.OnClickListener {
    private TitleView titleView = null;
    /**
     * Backing list for the adapter, which holds this same instance; it is cleared and refilled on
     * each success rather than reassigned, so the panel sees the new rows.
     */
    private ArrayList<BlindGuideTrainBean> data = new ArrayList<>();
    private BlindGuideTrainApplicationAdapter applyAdapter = null;
    /**
     * 1-based page being requested; it is changed before a request goes out, and lastPageNo keeps
     * the last page that loaded so failures can restore it.
     */
    private int pageNo = 1;
    private int lastPageNo = 1;
    /**
     * totalItem is the count reported by the server and totalPage is derived from it in
     * getTotalPage; totalPage stays 0 until a count arrives and is treated as 1 wherever it is
     * shown or compared.
     */
    private int totalItem = 0;
    private int totalPage = 0;

    private RefreshLoadmoreLayout layout = null;
    /**
     * Starts true so the first request, sent from onCreate, is finished as a refresh in
     * onResponseSuccessful.
     */
    private boolean IS_REFRESHING = true;
    private boolean IS_LOADING = false;
    private boolean IS_PAGE_TURNING = false;
    private CusScrollablePanel mPersonList;
    private SearchPopWindow popWindow;
    /**
     * Filters returned by the query screen; requestDataList copies its base parameters into this
     * map, so token and paging keys are overwritten on each call while filter keys persist until
     * reset clears the map.
     */
    private HashMap<String, String> paramsSearch = new HashMap<>();
    /**
     * Read in getExtraParam; when isNull(value) is false the screen switches service and hides
     * paging, search and load-more.
     */
    private String value;
    private EmptyView emptyView;
    private LinearLayout ll_bottom;
    private LinearLayout mPreviousLy;
    private TextView mTvPageindext;
    private LinearLayout mNextLy;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the views exist for the base class's own
        // setup during onCreate.
        setContentView(R.layout.activity_rehabilitation_application);
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        // First load: page 1, handled as a refresh because IS_REFRESHING starts true.
        requestDataList();
    }

    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        switch (event.getType()) {
            case NewHYConfig.ACTIVITY_APPLY_GUIDE_LIST:
                NewLogUtil.debug(event.getMsg());
                requestDataList();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case NewHYConfig.ACTIVITY_APPLY_GUIDE_LIST:
                    paramsSearch = (HashMap<String, String>) data.getSerializableExtra("params");
                    pageNo = 1;
                    IS_REFRESHING = true;
                    requestDataList();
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
        // Base parameters for every request; the token comes from shared preferences.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", SharedPreferencedUtils.getInstance(mContext).getString("token"));
        if (isNull(value)) {//非空是从待办进来的
            params.put("pageNo", String.valueOf(pageNo));
            params.put("pageSize", String.valueOf(NewHYConfig.MAX_PAGE_SIZE));
        } else {
            params.put("value", value);
        }
        // Merging into paramsSearch sends the search filters along with the base fields, and base
        // keys overwrite any same-named filter keys.
        paramsSearch.putAll(params);
        // The value decides the service: the paged guide list without it, the to-do list with it.
        NewHYTask task = new BindGuideTrainApplicationListTask(isNull(value)
                ? RequestServiceList.WORKER_EMPLOYMENT_GUIDELIST : RequestServiceList.WORKER_BUSINESS_GETNEEDDONELIST, paramsSearch);
        executeRequest(task);
    }

    @Override
    public void onResponseBefore(NewHYTask task) {
        // Both list services show a progress indicator before the request; onResponseAfter
        // dismisses it.
        switch (task.getService()) {
            case WORKER_EMPLOYMENT_GUIDELIST:
            case WORKER_BUSINESS_GETNEEDDONELIST:
                showProgress("请稍后", false);
                break;
        }
    }

    @Override
    public void onResponseAfter(NewHYTask task) {
        switch (task.getService()) {
            case WORKER_EMPLOYMENT_GUIDELIST:
            case WORKER_BUSINESS_GETNEEDDONELIST:
                cancleProgress();
                break;
        }
    }

    @Override
    public void onResponseSuccessful(NewHYTask task, BaseResult object) {
        switch (task.getService()) {
            case WORKER_EMPLOYMENT_GUIDELIST:
                //根据总页数刷新当前页
                String p = mContext.getResources().getString(R.string.p);
                // This label uses the page total from the previous response; showPage below
                // rewrites it once getTotalPage has applied the new count.
                mTvPageindext.setText(String.format(p, pageNo, totalPage == 0 ? 1 : totalPage));
                DataParser<BlindGuideTrainBean> mResult = (DataParser<BlindGuideTrainBean>) object;
                ArrayList<BlindGuideTrainBean> lists = mResult.getObjects();
                // Records the server count and marks pageNo as the last page that loaded, so later
                // failures roll back to it.
                totalItem = mResult.getCount();
                lastPageNo = pageNo;
                getTotalPage();
                showPage();
                // After a refresh or page turn, load-more stays on unless this is the last page;
                // for example, with totalPage 3 and pageNo 3 it is disabled, and with totalPage 0
                // the limit is page 1.
                if (IS_REFRESHING || IS_PAGE_TURNING) {
                    layout.refreshSuccess();
                    IS_REFRESHING = false;
                    IS_PAGE_TURNING = false;
                    if (pageNo == (totalPage == 0 ? 1 : totalPage)){//页码等于总页数时 禁用加载更多
                        layout.setLoadmoreable(false);
                    } else {
                        layout.setLoadmoreable(true);
                    }
                } else if (IS_LOADING) {
                    layout.loadmoreSuccess();
                    IS_LOADING = false;
                    //根据总页数判断是否开启判断加载更多
                    if (pageNo < (totalPage == 0 ? 1 : totalPage)) {
                        layout.setLoadmoreable(true);
                    } else {
                        layout.setLoadmoreable(false);
                    }
                }
                // Rows are replaced rather than appended, even after load-more, so the panel shows
                // only the current page.
                data.clear();
                if (lists != null)
                    data.addAll(lists);
                freshData();
                break;
            case WORKER_BUSINESS_GETNEEDDONELIST:
                // The to-do list has no paging, so only the refresh indicator is closed and page
                // counters are left untouched.
                if (IS_REFRESHING) {
                    layout.refreshSuccess();
                    IS_REFRESHING = false;
                }
                DataParser<BlindGuideTrainBean> mResultNeedList = (DataParser<BlindGuideTrainBean>) object;
                ArrayList<BlindGuideTrainBean> needList = mResultNeedList.getObjects();
                data.clear();
                if (needList != null)
                    data.addAll(needList);
                freshData();
                break;
        }
    }

    public void getTotalPage() {
        // Ceiling division: with a page size of 10, 25 items give 2 and the remainder adds a third
        // page; 0 items give 0, which callers display as 1.
        totalPage = totalItem / NewHYConfig.MAX_PAGE_SIZE;
        if (totalItem % NewHYConfig.MAX_PAGE_SIZE != 0) {
            totalPage++;
        }
    }

    @Override
    public void onResponseError(NewHYTask task, BaseResult object) {
        switch (task.getService()) {
            case WORKER_EMPLOYMENT_GUIDELIST:
            case WORKER_BUSINESS_GETNEEDDONELIST:
                // Shows the server's message, then undoes the state change of the action that
                // failed.
                ToastUtils.showShortToast(mContext, object.getMsg());
                // IS_LOADING tells a failed load-more, which steps pageNo back, from a failed refresh
                // or page turn.
                if (IS_LOADING) {
                    layout.loadmoreFailed();
                    IS_LOADING = false;
                    pageNo--;
                } else {
                    layout.refreshFailed();
                    // Undoes a page number changed before the request by previous, next, jump or
                    // refresh, and redraws the label to match.
                    pageNo = lastPageNo;
                    showPage();
                    IS_REFRESHING = false;
                    IS_PAGE_TURNING = false;
                }
                break;
        }
    }

    @Override
    public void onServerError(NewHYTask task, int failedType) {
        switch (task.getService()) {
            case WORKER_EMPLOYMENT_GUIDELIST:
            case WORKER_BUSINESS_GETNEEDDONELIST:
                // Same recovery as onResponseError, but the user message comes from onResultShow
                // with the failure type.
                onResultShow(failedType);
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
        }
    }

    public void freshData() {
        // The empty view shows when the current page has no rows.
        if (data == null || data.size() == 0) {
            emptyView.setShowIng(true);
        } else {
            emptyView.setShowIng(false);
        }
        // Numbers rows from 1 within the current page; three rows get local ids 1, 2 and 3,
        // restarting on every page.
        for (int i = 0; i < data.size(); i++) {
            long id = i + 1;
            data.get(i).setLocalId(id);
        }
        // The adapter is created once over the data list; later refills only notify the panel.
        if (applyAdapter == null) {
            applyAdapter = new BlindGuideTrainApplicationAdapter(mContext, data);
            mPersonList.setPanelAdapter(applyAdapter);
        } else {
            mPersonList.notifyDataSetChanged();
        }

    }

    public void showPage() {
        String p = mContext.getResources().getString(R.string.p);
        // Formats the page label from pageNo and totalPage, with a total of 0 shown as 1.
        mTvPageindext.setText(String.format(p, pageNo, totalPage == 0 ? 1 : totalPage));
    }

    @Override
    public void initViews() {
        titleView = (TitleView) findViewById(R.id.titleview_disable);
        mPersonList = (CusScrollablePanel) findViewById(R.id.person_list);
        layout = (RefreshLoadmoreLayout) findViewById(R.id.layout);
        emptyView = (EmptyView) findViewById(R.id.empty);
        //分页
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        mPreviousLy = (LinearLayout) findViewById(R.id.previous_ly);
        mTvPageindext = (TextView) findViewById(R.id.tv_pageindext);
        mNextLy = (LinearLayout) findViewById(R.id.next_ly);
    }

    @Override
    public void getExtraParam() {
        // Empty unless the screen was opened from the to-do list; setListener and requestDataList
        // both branch on it.
        value = getIntent().getStringExtra("value");
    }

    @Override
    public void setListener() {
        titleView.setTextName("盲导中心培训审核");
        //根据是否用唯一条件，来区分待办跳转过来的列表，和列表的搜索按钮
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
                // The search popup is created on first use and reused afterwards.
                if (null == popWindow) {
                    popWindow = new SearchPopWindow(mContext);
                    popWindow.setCallback(new SearchPopWindow.OnSearchCallBack() {
                        @Override
                        public void reset() {
                            // Reset drops all filters and reloads page 1 as a refresh.
                            paramsSearch.clear();
                            pageNo = 1;
                            IS_REFRESHING = true;
                            requestDataList();
                        }

                        @Override
                        public void search() {
                            // Opens the query screen for a result; onActivityResult picks it up by
                            // the same request code.
                            Intent i = new Intent(mContext, ActivityQuery.class);
                            i.putExtra("actType", NewHYConfig.ACTIVITY_APPLY_GUIDE_LIST);
                            startActivityForResult(i, NewHYConfig.ACTIVITY_APPLY_GUIDE_LIST);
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
                // Pull-to-refresh reloads the current pageNo; it does not go back to page 1.
                IS_REFRESHING = true;
                requestDataList();
            }

            @Override
            public void onStartLoadmore(BaseRefreshLoadmoreLayout v) {
                // The page is advanced before the request; a failed load-more steps it back.
                pageNo++;
                IS_LOADING = true;
                requestDataList();
            }
        });
        //由待办进入，不用上拉加载更多
        if (!isNull(value)) {
            layout.setLoadmoreable(false);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.previous_ly:
                // Only moves back when not on page 1; the label updates at once and is restored to
                // lastPageNo if the request fails.
                if (1 != pageNo) {
                    IS_PAGE_TURNING = true;
                    if (pageNo > 1){
                        pageNo--;
                    }
                    showPage();
                    requestDataList();
                } else {
                    ToastUtils.showShortToast(mContext, "当前已是第一页");
                }
                break;
            case R.id.tv_pageindext:
                MyDialog myDialog = new MyDialog(mContext, R.layout.item_jump_page, "提示", "确定", "取消", true);
                myDialog.setOnDiaLogListener(new MyDialog.OnDialogListenerPN() {
                    @Override
                    public void dialogPositiveListener(View customView, DialogInterface dialogInterface, int which) {
                        EditText viewById = (EditText) customView.findViewById(R.id.et_jumpto);
                        String string = viewById.getText().toString();
                        // Input of 1 to 7 characters is parsed; empty input does nothing and
                        // leaves the dialog open.
                        if (string.length() > 0 && string.length() < 8) {
                            viewById.clearFocus();
                            KeyBoardUtil.hideKeyBoardBaseActivity(mContext);
                            // Accepts pages from 1 to the page total, or only page 1 while the
                            // total is 0; for example, with totalPage 4, entering 5 shows the
                            // out-of-range toast.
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
                // Advances only when a page total is known and this is not the last page; for
                // example, with totalPage 3 and pageNo 3 the user is instead asked whether to go
                // back to page 1.
                if ((pageNo != totalPage) && (totalPage != 0)) {
                    IS_PAGE_TURNING = true;
                    if (pageNo < totalPage){
                        pageNo++;
                    }
                    showPage();
                    requestDataList();
                } else {
                    ChoiceTishiDialog("没有更多数据了,您是否要查看首页数据?", false, new OnChoiceDialogYes() {
                        @Override
                        public void onChoiceDialogYes(DialogInterface dialog, int which) {
                            // Going back to the first page is handled as a page turn, so success
                            // closes the refresh indicator and re-evaluates load-more.
                            pageNo = 1;
                            IS_PAGE_TURNING = true;
                            requestDataList();
                        }
                    }, new OnChoiceDialogNo() {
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
