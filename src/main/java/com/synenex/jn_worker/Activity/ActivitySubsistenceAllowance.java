/*
 * Shows one page at a time of disabled-person subsidy records, in a scrollable table that supports
 * pull-to-refresh, load-more, previous/next buttons and a jump-to-page dialog. The intent extra
 * workType picks which of two list services is queried and which title is shown. Each user action
 * first sets pageNo and one of three mode flags, then calls requestDataList, which merges token
 * and paging into the search filters and runs the task. The success callback reads the total
 * count, recomputes the page total, settles the refresh layout according to the mode flag and
 * replaces the shown rows. Both failure callbacks roll pageNo back to the last page that loaded
 * and clear the flags.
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

import com.synenex.jn_worker.Adapter.SubsistenceAllowanceAdapter;
import com.synenex.jn_worker.BaseActivity;
import com.synenex.jn_worker.Bean.SubsistenceInfoBean;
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
import com.synenex.jn_worker.net.NewHYTask;
import com.synenex.jn_worker.net.RequestServiceList;
import com.synenex.jn_worker.net.SubsistenceListTask;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 生活补贴  护理补贴
 */
public class ActivitySubsistenceAllowance extends BaseActivity implements View.OnClickListener,OnMobileCallBack{

    private TitleView titleView = null;

    private LinearLayout mPreviousLy;
    private TextView mTvPageindext;
    private LinearLayout mNextLy;
    private CusScrollablePanel mPersonList;

    /**
     * Rows of the current page only; freshData and onResponseSuccessful clear and refill this same
     * instance, and the adapter is built from it.
     */
    private ArrayList<SubsistenceInfoBean> data = new ArrayList<>();
    private SubsistenceAllowanceAdapter subsistenceAllowanceAdapter = null;

    private RefreshLoadmoreLayout layout = null;

    private EmptyView emptyView;

    /**
     * The flag that is set decides how onResponseSuccessful settles the layout. Refreshing starts
     * true so that the first request from onCreate takes the refresh path.
     */
    private boolean IS_REFRESHING = true; //是否是刷新数据操作
    private boolean IS_LOADING = false; //是否需要加载更多操作
    private boolean IS_PAGE_TURNING = false; //是否需要翻页操作


    /**
     * One-based page being requested; callers change it before requestDataList, and a failed
     * request puts it back to lastPageNo.
     */
    private int pageNo = 1;
    private int lastPageNo = 1; //最近一次成功加载的页码
    private int totalItem = 0; //总条目数
    /**
     * Computed by getTotalPage; zero means nothing counted yet or no records, and every display or
     * comparison then treats it as 1.
     */
    private int totalPage = 0; //总页数

    /**
     * Filters returned by the query screen. requestDataList also writes token, pageNo and pageSize
     * into this map, so those keys stay in it and are overwritten on each call; reset clears it.
     */
    private HashMap<String,String> paramsSearch = new HashMap<>();

    private SearchPopWindow popWindow;

    /**
     * "1" selects the living-subsidy service and title; any other value, including null from a
     * missing extra, selects the nursing-subsidy service.
     */
    private String workType = "1";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_subsistence_allowance);
        super.onCreate(savedInstanceState);
        // The first load uses the field defaults: page 1 in refresh mode.
        requestDataList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only accepted results are handled; the query screen's map under "params" replaces the
        // earlier filters as a whole, and the list restarts from page 1 as a refresh.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case NewHYConfig.ACTIVITY_SUBSISTENCE_ALLOWANCE: //查询
                    paramsSearch = (HashMap<String, String>) data.getSerializableExtra("params");
                    pageNo = 1;
                    IS_REFRESHING = true;
                    requestDataList();
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Reads pageNo and workType at call time, so the page and mode flag must already be set when
     * this runs.
     */
    public void requestDataList(){
        HashMap<String,String> params = new HashMap<>();
        params.put("token", SharedPreferencedUtils.getInstance(mContext).getString("token"));
        params.put("pageNo",String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(NewHYConfig.MAX_PAGE_SIZE));

        // Merges paging into the filter map, so a single map carries both the filters and the
        // paging to the task.
        paramsSearch.putAll(params);

        NewHYTask task;
        if("1".equals(workType)){
            task = new SubsistenceListTask(RequestServiceList.WORKER_SEARCH_GETLIVINGSUBSIDIES,paramsSearch);
        }else {
            task = new SubsistenceListTask(RequestServiceList.WORKER_SEARCH_GETNURSINGSUBSIDIES,paramsSearch);
        }
        executeRequest(task);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResponseBefore(NewHYTask task) {
        switch (task.getService()) {
            case WORKER_SEARCH_GETLIVINGSUBSIDIES:
            case WORKER_SEARCH_GETNURSINGSUBSIDIES:
                showProgress("请稍后",false);
                break;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResponseAfter(NewHYTask task) {
        switch (task.getService()) {
            case WORKER_SEARCH_GETLIVINGSUBSIDIES:
            case WORKER_SEARCH_GETNURSINGSUBSIDIES:
                cancleProgress();
                break;
        }
    }

    @Override
    public void onResponseSuccessful(NewHYTask task, BaseResult object) {
        switch (task.getService()) {
            case WORKER_SEARCH_GETLIVINGSUBSIDIES:
            case WORKER_SEARCH_GETNURSINGSUBSIDIES:
                // The label uses totalPage from the previous response here; showPage below
                // rewrites it once the new total is computed.
                String pageFormat = mContext.getResources().getString(R.string.p);
                mTvPageindext.setText(String.format(pageFormat, pageNo, totalPage == 0 ? 1 : totalPage));
                DataParser<SubsistenceInfoBean> mResult = (DataParser<SubsistenceInfoBean>) object;
                ArrayList<SubsistenceInfoBean> lists = mResult.getObjects();
                // Marks this page as loaded, so that a later failure rolls back to it.
                lastPageNo = pageNo;
                totalItem = mResult.getCount();
                getTotalPage();
                showPage();

                // Refresh and page-turn take this path. Load-more stays enabled unless this is the
                // last page; for example, with totalPage 0 (treated as 1) and pageNo 1, load-more
                // is turned off.
                if(IS_REFRESHING || IS_PAGE_TURNING){
                    layout.refreshSuccess();
                    IS_REFRESHING = false;
                    IS_PAGE_TURNING = false;
                    if (pageNo == (totalPage == 0 ? 1 : totalPage)) {
                        layout.setLoadmoreable(false);
                    } else {
                        layout.setLoadmoreable(true);
                    }
                }else {
                    // Load-more path: it stays enabled while pages remain, e.g. pageNo 2 of 3
                    // keeps it on and 3 of 3 turns it off.
                    if (IS_LOADING) {
                        layout.loadmoreSuccess();
                        IS_LOADING = false;
                        if (pageNo < (totalPage == 0 ? 1 : totalPage)) {
                            layout.setLoadmoreable(true);
                        } else {
                            layout.setLoadmoreable(false);
                        }
                    }
                }

                // Each success replaces the rows with this page alone, so load-more shows the next
                // page instead of appending to the old one.
                data.clear();
                if (lists != null) {
                    data.addAll(lists);
                }
                freshData();
                break;
        }
    }

    //获取页面总数
    public void getTotalPage(){
        // Ceiling division. With a page size of 20, 45 items give 2 full pages plus a remainder,
        // so 3; 40 items give exactly 2; 0 items give 0.
        totalPage = totalItem / NewHYConfig.MAX_PAGE_SIZE;
        if(totalItem % NewHYConfig.MAX_PAGE_SIZE != 0){
            totalPage ++;
        }
    }

    @Override
    public void onResponseError(NewHYTask task, BaseResult object) {
        switch (task.getService()) {
            case WORKER_SEARCH_GETLIVINGSUBSIDIES:
            case WORKER_SEARCH_GETNURSINGSUBSIDIES:
                ToastUtils.showShortToast(mContext, object.getMsg());
                // The layout state is chosen from the page that failed, before the rollback: page
                // 1 counts as a failed refresh, any later page as a failed load-more.
                if (pageNo == 1) {
                    layout.refreshFailed();
                } else {
                    layout.loadmoreFailed();
                }
                restorePageState();
                break;
        }

    }

    //请求失败时恢复到最近一次成功加载的页码并清除请求标志
    private void restorePageState(){
        // Puts the page label back to the last loaded page and drops every pending mode, so the
        // next action starts clean.
        pageNo = lastPageNo;
        IS_REFRESHING = false;
        IS_LOADING = false;
        IS_PAGE_TURNING = false;
        showPage();
    }

    @Override
    public void onServerError(NewHYTask task, int failedType) {
        switch (task.getService()) {
            case WORKER_SEARCH_GETLIVINGSUBSIDIES:
            case WORKER_SEARCH_GETNURSINGSUBSIDIES:
                // Same rollback as onResponseError, but the message comes from the failure type
                // instead of the server's reply.
                onResultShow(failedType);
                if (pageNo == 1) {
                    layout.refreshFailed();
                } else {
                    layout.loadmoreFailed();
                }
                restorePageState();
                break;
        }
    }

    //刷新
    public void freshData(){
        // The empty placeholder shows when the page came back with no rows, and hides otherwise.
        if(data != null && data.size() > 0){
            emptyView.setShowIng(false);
        }else {
            emptyView.setShowIng(true);
        }

        //序号从1开始
        for (int i = 0; i < data.size(); i++) {
            // Row numbers restart at 1 for every page, because data holds only one page.
            long id = i + 1;
            data.get(i).setLocalId(id);
        }

        // The adapter is created on the first response and gets the work type and this activity as
        // its call callback (see onCall). Later responses only ask the panel to redraw.
        if(subsistenceAllowanceAdapter == null){
            subsistenceAllowanceAdapter = new SubsistenceAllowanceAdapter(mContext,data);
            subsistenceAllowanceAdapter.setWorkType(workType);
            subsistenceAllowanceAdapter.setCallBack(this);
            mPersonList.setPanelAdapter(subsistenceAllowanceAdapter);
        }else {
            mPersonList.notifyDataSetChanged();
        }
    }

    public void showPage(){
        String pageFormat = mContext.getResources().getString(R.string.p);
        // Fills the two-number page format with the current page and the total, shown as 1 while
        // the total is 0.
        mTvPageindext.setText(String.format(pageFormat, pageNo, totalPage == 0 ? 1 : totalPage));
    }

    @Override
    public void initViews() {
        titleView = (TitleView) findViewById(R.id.titleview_disable);

        // The work type comes from the launching intent and picks the title here and the service
        // in requestDataList.
        workType = getIntent().getStringExtra("workType");
        if("1".equals(workType)){
            titleView.setTextName("贫困残疾人生活补贴");
        }else {
           titleView.setTextName("重度残疾人护理补贴");
        }

        mPersonList = (CusScrollablePanel) findViewById(R.id.person_list);
        mPreviousLy = (LinearLayout) findViewById(R.id.previous_ly);
        mTvPageindext = (TextView) findViewById(R.id.tv_pageindext);
        mNextLy = (LinearLayout) findViewById(R.id.next_ly);

        layout = (RefreshLoadmoreLayout)findViewById(R.id.layout);

        emptyView = (EmptyView)findViewById(R.id.empty);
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
                // The search popup is built once and reused. Reset drops all filters and refreshes
                // from page 1. Search opens the query screen with the same request code that
                // onActivityResult handles.
                if(popWindow == null){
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
                            Intent i = new Intent(mContext, ActivityQuery.class);
                            i.putExtra("actType",NewHYConfig.ACTIVITY_SUBSISTENCE_ALLOWANCE);
                            i.putExtra("workType",workType);
                            startActivityForResult(i, NewHYConfig.ACTIVITY_SUBSISTENCE_ALLOWANCE);
                        }
                    });
                }
                popWindow.show(titleView.findViewById(R.id.tv_search));
            }
        });

        mPreviousLy.setOnClickListener(this);
        mTvPageindext.setOnClickListener(this);
        mNextLy.setOnClickListener(this);

        // Pull-to-refresh reloads the current pageNo rather than page 1, while load-more moves to
        // the next page before requesting.
        layout.setOnStartListener(new BaseRefreshLoadmoreLayout.OnStartListener() {
            @Override
            public void onStartRefresh(BaseRefreshLoadmoreLayout v) {
                IS_REFRESHING = true;
                showPage();
                requestDataList();
            }

            @Override
            public void onStartLoadmore(BaseRefreshLoadmoreLayout v) {
                pageNo++;
                IS_LOADING = true;
                showPage();
                requestDataList();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.previous_ly:
                // On page 1 only a toast is shown; otherwise the page steps back one in page-turn
                // mode.
                if (pageNo == 1) {
                    ToastUtils.showShortToast(mContext, "当前已是第一页");
                } else {
                    IS_PAGE_TURNING = true;
                    pageNo = pageNo > 1 ? pageNo - 1 : pageNo;
                    showPage();
                    requestDataList();
                }
                break;
            case R.id.tv_pageindext:
                MyDialog myDialog = new MyDialog(mContext, R.layout.item_jump_page, "提示", "确定", "取消", true);
                myDialog.setOnDiaLogListener(new MyDialog.OnDialogListenerPN() {
                    @Override
                    public void dialogPositiveListener(View customView, DialogInterface dialogInterface, int which) {
                        EditText viewById = (EditText) customView.findViewById(R.id.et_jumpto);
                        String string = viewById.getText().toString();
                        // Input of 1 to 7 characters is accepted, then the number must lie between
                        // 1 and the total (at least 1). For example, with 5 pages, "6" gives the
                        // out-of-range toast and the dialog stays open, while empty input does
                        // nothing.
                        if (string.length() > 0 && string.length() < 8) {
                            viewById.clearFocus();
                            KeyBoardUtil.hideKeyBoardBaseActivity(mContext);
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
                // At the last page, or while no total is known, the user is offered a jump back to
                // page 1 instead of moving forward.
                if(pageNo == totalPage || totalPage == 0){
                    ChoiceTishiDialog("没有更多数据了,您是否要查看首页数据?", false, new OnChoiceDialogYes() {
                        @Override
                        public void onChoiceDialogYes(DialogInterface dialog, int which) {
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
                }else {
                    IS_PAGE_TURNING = true;
                    // The pageNo < totalPage guard keeps the step from going past the last page.
                    pageNo = pageNo < totalPage ? pageNo + 1 : pageNo;
                    showPage();
                    requestDataList();
                }
                break;
        }
    }

    @Override
    public void onCall(final String mobile) {
        // Raised by the adapter's call callback. After confirmation, ACTION_DIAL opens the dialer
        // with the number filled in but does not place the call; cancelling does nothing.
        ChoiceTishiDialog("确定拨打"+mobile+"？", false, new OnChoiceDialogYes() {
            @Override
            public void onChoiceDialogYes(DialogInterface dialog, int which) {
                Intent intent = new Intent(
                        Intent.ACTION_DIAL);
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
