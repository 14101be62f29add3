/*
 * Shows a list of job applications for review, in one of two modes chosen by the "value" intent
 * extra. With no value it requests WORKER_EMPLOYMENT_JOBLIST one page at a time, with previous,
 * next and jump-to-page controls, pull-to-refresh, load-more and a search popup. With a value it
 * requests WORKER_BUSINESS_GETNEEDDONELIST once, with no paging. Every request goes through
 * requestDataList, and the response callbacks switch on the service. Three flags record whether a
 * refresh, a load-more or a page turn started the request, so the callbacks know how to finish the
 * layout and how to restore pageNo on failure.
 */
package com.synenex.jn_worker.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synenex.jn_worker.Adapter.ApplyJobApplicationAdapter;
import com.synenex.jn_worker.BaseActivity;
import com.synenex.jn_worker.Bean.ApplyJobBean;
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
import com.synenex.jn_worker.net.ApplyJobApplicationListTask;
import com.synenex.jn_worker.net.NewHYTask;
import com.synenex.jn_worker.net.RequestServiceList;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 申请审核
 */

public class ActivityApplyJobApplication extends BaseActivity implements View.OnClickListener{
    private TitleView titleView = null;
    private CusScrollablePanel mPersonList;
    private ArrayList<ApplyJobBean> data = new ArrayList<>();
    private ApplyJobApplicationAdapter applyAdapter = null;
    private int pageNo = 1;
    /**
     * Page number of the last successful list response; a failed refresh or page turn puts pageNo
     * back to this value.
     */
    private int lastPageNo = 1;
    private int totalItem = 0;
    /**
     * Number of pages, derived from totalItem by getTotalPage; 0 means nothing has loaded or the
     * count was zero, and the display code then treats it as 1.
     */
    private int totalPage = 0;
    private RefreshLoadmoreLayout layout = null;
    private boolean IS_REFRESHING = true;
    private boolean IS_LOADING = false;
    private EmptyView emptyView;
    private LinearLayout ll_bottom;
    private LinearLayout mPreviousLy;
    private TextView mTvPageindext;
    private LinearLayout mNextLy;
    private SearchPopWindow popWindow;
    /**
     * Non-empty "value" extra switches the screen to the unpaged list and hides the search and
     * paging controls.
     */
    private String value;
    /**
     * Set by previous, next and jump-to-page, so a successful response finishes the layout the
     * same way a refresh does.
     */
    private boolean IS_PAGE_TURNING = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_rehabilitation_application);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        requestDataList();

    }
    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        // Any posted event of this type reloads the current page with the current search filters.
        if (event.getType() == NewHYConfig.ACTIVITY_APPLY_JOB_LIST) {
            NewLogUtil.debug(event.getMsg());
            requestDataList();
        }
    }
    /**
     * Filters carried across requests; search results replace it, reset clears it, and
     * requestDataList merges the token and paging keys into it on every call.
     */
    private HashMap<String, String> paramsSearch = new HashMap<>();
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // A search from ActivityQuery replaces the filters and restarts at page 1 as a
                // refresh.
                case NewHYConfig.ACTIVITY_APPLY_JOB_LIST:
                    paramsSearch = (HashMap<String, String>)data.getSerializableExtra("params");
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

    /**
     * Builds the request from the stored token plus either the paging keys or the value, and
     * merges them into paramsSearch. Paging keys overwrite the old ones while search filters
     * remain, so a page turn keeps the current search.
     */
    public void requestDataList(){
        HashMap<String, String> params = new HashMap<>();
        params.put("token", SharedPreferencedUtils.getInstance(mContext).getString("token"));
        if (isNull(value)){
            params.put("pageNo", String.valueOf(pageNo));
            params.put("pageSize", String.valueOf(NewHYConfig.MAX_PAGE_SIZE));
        }else {
            params.put("value",value);
        }

        paramsSearch.putAll(params);
        // The value decides the service, and so which branch of the response callbacks handles the
        // result.
        NewHYTask task = new ApplyJobApplicationListTask(isNull(value)?RequestServiceList.WORKER_EMPLOYMENT_JOBLIST:RequestServiceList.WORKER_BUSINESS_GETNEEDDONELIST, paramsSearch);
        executeRequest(task);
    }
    @Override
    public void onResponseBefore(NewHYTask task) {
        switch (task.getService()){
            case WORKER_EMPLOYMENT_JOBLIST:
            case WORKER_BUSINESS_GETNEEDDONELIST:
                showProgress("请稍后", false);
                break;
        }
    }

    @Override
    public void onResponseAfter(NewHYTask task) {
        switch (task.getService()){
            case WORKER_EMPLOYMENT_JOBLIST:
            case WORKER_BUSINESS_GETNEEDDONELIST:
                cancleProgress();
                break;

        }
    }

    @Override
    public void onResponseSuccessful(NewHYTask task, BaseResult object) {
        switch (task.getService()){
            case WORKER_EMPLOYMENT_JOBLIST:
                // 列表
                String p = mContext.getResources()
                        .getString(R.string.p);
                // This text uses totalPage from the previous response; showPage below rewrites it
                // after getTotalPage has recalculated the count.
                mTvPageindext.setText(String.format(p,
                        pageNo, totalPage == 0 ? 1 : totalPage));
                DataParser<ApplyJobBean> mResult = (DataParser<ApplyJobBean>) object;
                ArrayList<ApplyJobBean> lists = mResult.getObjects();
                totalItem = mResult.getCount();
                // Only a successful list response records lastPageNo, so failures always fall back
                // to the last page that actually loaded.
                lastPageNo = pageNo;
                getTotalPage();
                showPage();
                if (IS_REFRESHING|| IS_PAGE_TURNING) {
                    layout.refreshSuccess();
                    IS_REFRESHING = false;
                    IS_PAGE_TURNING = false;
                    // Load-more is turned off on the last page. An empty result, with totalPage 0,
                    // counts as a single page, so it is turned off there too.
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

                // The list is cleared before new rows are added, so a load-more shows only the new
                // page instead of appending to the old one.
                data.clear();
                if (lists != null) {
                    data.addAll(lists);
                }
                freshData();
                break;
            case WORKER_BUSINESS_GETNEEDDONELIST:
                // This list has no paging, so only the refresh state needs finishing.
                if (IS_REFRESHING) {
                    layout.refreshSuccess();
                    IS_REFRESHING = false;
                }
                DataParser<ApplyJobBean> mResultNeedList = (DataParser<ApplyJobBean>) object;
                ArrayList<ApplyJobBean> needList = mResultNeedList.getObjects();

                data.clear();
                if (needList!= null) {
                    data.addAll(needList);
                }
                freshData();
                break;
        }

    }
    /**
     * Rounds up the item count over the page size. For example, 25 items at a page size of 10 give
     * 2, then the remainder 5 raises it to 3; 20 items give exactly 2.
     */
    public void getTotalPage() {

        totalPage = totalItem / NewHYConfig.MAX_PAGE_SIZE;

        if (totalItem % NewHYConfig.MAX_PAGE_SIZE != 0) {
            totalPage++;
        }
    }

    @Override
    public void onResponseError(NewHYTask task, BaseResult object) {
        switch (task.getService()){
            case WORKER_EMPLOYMENT_JOBLIST:
            case WORKER_BUSINESS_GETNEEDDONELIST:
                ToastUtils.showShortToast(mContext, object.getMsg());
                // IS_LOADING tells a load-more failure apart from a refresh or page jump failure.
                // A failed load-more steps pageNo back.
                if (IS_LOADING) {
                    layout.loadmoreFailed();
                    IS_LOADING = false;
                    // Undoes the increment made in onStartLoadmore. For example, a failed load of
                    // page 4 sets pageNo back to 3.
                    pageNo--;
                } else {
                    layout.refreshFailed();
                    // A failed page turn has already moved pageNo, so it returns to the last
                    // loaded page, and the page label is redrawn to match.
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
        switch (task.getService()){
            case WORKER_EMPLOYMENT_JOBLIST:
            case WORKER_BUSINESS_GETNEEDDONELIST:
                // Handled like onResponseError, but the message comes from the failure type
                // instead of the server's reply.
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

    /**
     * Shows the empty view when there are no rows, gives each row a 1-based position within the
     * current page, and binds the adapter.
     */
    public void freshData() {
        if (data == null || data.size() == 0) {
            emptyView.setShowIng(true);
        } else {
            emptyView.setShowIng(false);
        }

        for (int i = 0; i < data.size(); i++) {
            data.get(i).setLocalId(i + 1);
        }
        // The adapter is created once and holds the data list itself, so later loads must change
        // that list in place and then notify the panel.
        if (applyAdapter == null) {
            applyAdapter = new ApplyJobApplicationAdapter(mContext,
                    data);
            mPersonList.setPanelAdapter(applyAdapter);
        } else {
            mPersonList.notifyDataSetChanged();
        }

    }
    /**
     * Formats the page label from pageNo and the page count, with 0 pages shown as 1.
     */
    public void showPage() {
        String p = mContext.getResources()
                .getString(R.string.p);
        mTvPageindext.setText(String.format(p,
                pageNo, totalPage == 0 ? 1 : totalPage));
    }

    @Override
    public void initViews() {
        titleView=(TitleView)findViewById(R.id.titleview_disable);
        mPersonList=(CusScrollablePanel)findViewById(R.id.person_list);
        layout=(RefreshLoadmoreLayout)findViewById(R.id.layout);
        emptyView=(EmptyView)findViewById(R.id.empty);
        ll_bottom= (LinearLayout)findViewById(R.id.ll_bottom);
        mPreviousLy =(LinearLayout) findViewById(R.id.previous_ly) ;
        mTvPageindext =(TextView) findViewById(R.id.tv_pageindext) ;
        mNextLy = (LinearLayout)findViewById(R.id.next_ly) ;
    }

    @Override
    public void getExtraParam() {
        value=getIntent().getStringExtra("value");
    }

    @Override
    public void setListener() {
        titleView.setTextName("求职申请审核列表");
        // Only the paged mode gets the search button and the bottom paging bar.
        if (isNull(value)){
            titleView.setSearchVisivle(true);
            ll_bottom.setVisibility(View.VISIBLE);
        }else {
            titleView.setSearchVisivle(false);
            ll_bottom.setVisibility(View.GONE);
        }
        titleView.setOnTitleClik(new TitleView.BackListenner(){

            @Override
            public void BackSet() {
                finish();
            }
        },new TitleView.RightListenner() {
            @Override
            public void RightSet() {
                if (popWindow == null) {
                    popWindow = new SearchPopWindow(mContext);
                    popWindow.setCallback(new SearchPopWindow.OnSearchCallBack() {

                        @Override
                        public void reset() {
                            // Reset drops every search filter and reloads from page 1.
                            paramsSearch.clear();
                            pageNo = 1;
                            IS_REFRESHING = true;
                            requestDataList();
                        }

                        @Override
                        public void search() {

                            Intent i = new Intent(mContext,
                                    ActivityQuery.class);
                            i.putExtra("actType", NewHYConfig.ACTIVITY_APPLY_JOB_LIST);
                            // The request code matches the onActivityResult case, which takes the
                            // returned filters.
                            startActivityForResult(i, NewHYConfig.ACTIVITY_APPLY_JOB_LIST);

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

                    // 刷新的监听
                    @Override
                    public void onStartRefresh(BaseRefreshLoadmoreLayout v) {
                        // Refresh does not reset pageNo, so it reloads the page currently shown.
                        IS_REFRESHING = true;
                        requestDataList();
                    }

                    // 加载的监听
                    @Override
                    public void onStartLoadmore(BaseRefreshLoadmoreLayout v) {
                        // The page is advanced before the request; onResponseError and
                        // onServerError step it back if the request fails.
                        pageNo++;
                        IS_LOADING = true;
                        requestDataList();
                    }
                });
        // In the value mode the list is not paged, so load-more stays off.
        if (!isNull(value)){
            layout.setLoadmoreable(false);
        }

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 上一页
            case R.id.previous_ly:
                // On page 1 there is no previous page, so only a toast is shown and no request is
                // sent.
                if (1 == pageNo) {
                    ToastUtils.showShortToast(mContext, "当前已是第一页");
                    return;
                }
                IS_PAGE_TURNING =true;
                if (pageNo > 1) {
                    pageNo--;
                }
                // The label shows the target page at once; a failed request restores it to
                // lastPageNo.
                showPage();
                requestDataList();
                break;

            case R.id.tv_pageindext:
                MyDialog myDialog = new MyDialog(mContext , R.layout.item_jump_page, "提示", "确定", "取消", true);
                myDialog.setOnDiaLogListener(new MyDialog.OnDialogListenerPN() {
                    @Override
                    public void dialogPositiveListener(View customView,
                                                       DialogInterface dialog, int which) {
                        EditText viewById = (EditText) customView.findViewById(R.id.et_jumpto);
                        String string = viewById.getText().toString();
                        // One to seven characters keeps the number below the int limit for
                        // Integer.valueOf; an empty entry leaves the dialog open and does nothing.
                        if (string.length() > 0 && string.length() < 8){
                            viewById.clearFocus();
                            KeyBoardUtil.hideKeyBoardBaseActivity(mContext );
                            // Accepts pages 1 to totalPage, with 0 pages treated as 1; anything
                            // else shows a toast and keeps the dialog open.
                            if (Integer.valueOf(string) <= (totalPage == 0 ? 1 : totalPage) && Integer.valueOf(string) > 0){
                                pageNo = Integer.valueOf(string);
                                IS_PAGE_TURNING = true;
                                requestDataList();
                                dialog.dismiss();
                            }else {
                                ToastUtils.showShortToast(mContext , "您输入页码超出范围");
                            }
                        }
                    }

                    @Override
                    public void dialogNegativeListener(View customView,
                                                       DialogInterface dialog, int which) {
                        EditText viewById = (EditText) customView.findViewById(R.id.et_jumpto);
                        viewById.clearFocus();
                        KeyBoardUtil.hideKeyBoardBaseActivity(mContext );
                        dialog.dismiss();
                    }
                });

                myDialog.showDialog();
                break;

            // 下一页
            case R.id.next_ly:
                // On the last page, or when there are no pages, the user is offered a jump back to
                // page 1 instead of a next page.
                if (pageNo == totalPage || totalPage == 0) {
                    ChoiceTishiDialog("没有更多数据了,您是否要查看首页数据?", false, new OnChoiceDialogYes() {
                            @Override
                            public void onChoiceDialogYes(DialogInterface dialog, int which) {
                                pageNo = 1;
                                IS_PAGE_TURNING =true;
                                requestDataList();
                            }
                        },
                        new OnChoiceDialogNo() {

                            @Override
                            public void onChoiceDialogNo(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                    return;
                }
                IS_PAGE_TURNING =true;
                // The guard keeps pageNo from going past totalPage.
                if (pageNo < totalPage) {
                    pageNo++;
                }
                showPage();
                requestDataList();
                break;
        }
    }
}
