/*
 * Shows a paged list of insurance records fetched from a remote list service. It supports
 * pull-to-refresh, load-more, previous and next buttons, a jump-to-page dialog, and a search popup
 * that opens a query screen. Every fetch goes through requestDataList, which merges the token,
 * page number and page size into the shared paramsSearch map. The three IS_ flags record which
 * gesture started the pending request, so the success and failure callbacks know which layout
 * state to finish and how to restore pageNo. Each successful response replaces the shown rows with
 * that one page rather than appending to them.
 */
package com.synenex.jn_worker.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synenex.jn_worker.Adapter.InsuranceListAdapter;
import com.synenex.jn_worker.BaseActivity;
import com.synenex.jn_worker.Bean.InsuranceInfoBean;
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
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.model.DataParser;
import com.synenex.jn_worker.net.InsuranceListTask;
import com.synenex.jn_worker.net.NewHYTask;
import com.synenex.jn_worker.net.RequestServiceList;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityEndowmentInsurance extends BaseActivity implements View.OnClickListener {
    private LinearLayout mPreviousLy;
    private TextView mTvPageindext;
    private LinearLayout mNextLy;
    private TitleView titleView = null;
    private ArrayList<InsuranceInfoBean> data = new ArrayList<>();
    private InsuranceListAdapter personInfoAdapter = null;
    private RefreshLoadmoreLayout layout = null;
    private CusScrollablePanel mPersonList;
    /**
     * Starts true so that the first response, from the request in onCreate, is finished as a
     * refresh.
     */
    private boolean IS_REFRESHING = true;
    private boolean IS_LOADING = false;
    private boolean IS_PAGE_TURNING = false;//默认不是在翻页状态
    /**
     * One-based page that the next or pending request asks for; gestures change it before calling
     * requestDataList.
     */
    private int pageNo = 1;
    /**
     * Last page that loaded successfully, restored when a refresh or page turn fails.
     */
    private int lastPageNo = 1;
    private int totalItem = 0;
    /**
     * Derived from totalItem in getTotalPage; stays 0 until a response reports items, and every
     * display or limit uses 1 in place of 0.
     */
    private int totalPage = 0;
    private SearchPopWindow popWindow;
    private EmptyView emptyView;
    /**
     * Holds the filters returned by the query screen and also collects the token and paging
     * entries each request adds, so filters persist across page changes.
     */
    private HashMap<String, String> paramsSearch = new HashMap<String, String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_endowment_insurance);
        super.onCreate(savedInstanceState);
        // Initial fetch of page 1, handled as a refresh because IS_REFRESHING starts true.
        requestDataList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode==RESULT_OK){
            switch (requestCode){
                case NewHYConfig.ACTIVITY_ENDOWMENT_INSURANCE:
                    // The query screen returns its filters as a serialized map that replaces the
                    // current filters, and the list restarts at page 1 as a refresh.
                    paramsSearch = (HashMap<String, String>)data.getSerializableExtra("params");
                    pageNo = 1;
                    IS_REFRESHING=true;
                    requestDataList();
                    break;
                default:
                    break;
            }
        super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Callers must set pageNo first; putAll overwrites the previous token, pageNo and pageSize
     * entries in paramsSearch while leaving any search filters in place.
     */
    public void requestDataList() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", SharedPreferencedUtils.getInstance(mContext).getString("token"));
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(NewHYConfig.MAX_PAGE_SIZE));
        paramsSearch.putAll(params);
        NewHYTask task = new InsuranceListTask(RequestServiceList.WORKER_SEARCH_GETINDUSTRIALCOMMERCIAL, paramsSearch);
        executeRequest(task);
    }

    @Override
    public void onResponseBefore(NewHYTask task) {
        switch (task.getService()) {
            case WORKER_SEARCH_GETINDUSTRIALCOMMERCIAL:
                // Blocks with a progress dialog until onResponseAfter cancels it for the same
                // service.
                showProgress("请稍后", false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponseAfter(NewHYTask task) {
        switch (task.getService()) {
            case WORKER_SEARCH_GETINDUSTRIALCOMMERCIAL:
                cancleProgress();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponseSuccessful(NewHYTask task, BaseResult object) {
        switch (task.getService()) {
            case WORKER_SEARCH_GETINDUSTRIALCOMMERCIAL:
                //当前页/总页数
                String p = mContext.getResources().getString(R.string.p);
                // This label still uses the previous totalPage; showPage below rewrites it once
                // totalPage is recomputed from this response.
                mTvPageindext.setText(String.format(p, pageNo, totalPage == 0 ? 1 : totalPage));

                DataParser<InsuranceInfoBean> mResult = (DataParser<InsuranceInfoBean>) object;
                ArrayList<InsuranceInfoBean> lists = mResult.getObjects();
                totalItem = mResult.getCount();
                // Records this page as good so that a later failed page turn can fall back to it.
                lastPageNo = pageNo;
                getTotalPage();

                showPage();
                //刷新
                if (IS_REFRESHING || IS_PAGE_TURNING) {
                    layout.refreshSuccess();
                    IS_REFRESHING = false;
                    IS_PAGE_TURNING = false;
                    // Load-more is switched off on the last page; with no items, totalPage is 0,
                    // counts as 1, and page 1 disables it.
                    if (pageNo == (totalPage == 0 ? 1 : totalPage)) {
                        layout.setLoadmoreable(false);
                    }else
                        layout.setLoadmoreable(true);
                }

                //加载
                else if (IS_LOADING) {
                    layout.loadmoreSuccess();
                    IS_LOADING = false;
                    if (pageNo < (totalPage == 0 ? 1 : totalPage)) {
                        layout.setLoadmoreable(true);
                    } else
                        layout.setLoadmoreable(false);
                }


                // The list is cleared even after load-more, so the panel shows only the newly
                // fetched page.
                data.clear();
                if (lists != null)
                    data.addAll(lists);
                freshData();
                break;
            default:
                break;
        }
    }

    /**
     * Ceiling division of totalItem by the page size; with a page size of 10, 25 items give 2
     * pages plus 1 for the remainder of 5, giving 3 pages; 20 items give 2, and 0 items give 0.
     */
    public void getTotalPage() {

        totalPage = totalItem / NewHYConfig.MAX_PAGE_SIZE;
        if (totalItem % NewHYConfig.MAX_PAGE_SIZE != 0) {
            totalPage = totalPage + 1;
        }
    }

    @Override
    public void onResponseError(NewHYTask task, BaseResult object) {
        switch (task.getService()) {
            case WORKER_SEARCH_GETINDUSTRIALCOMMERCIAL:
                ToastUtils.showShortToast(mContext, object.getMsg());
                // A failed load-more steps pageNo back; any other failure ends a refresh or page
                // turn.
                listRequestFailed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onServerError(NewHYTask task, int failedType) {
        switch (task.getService()) {
            case WORKER_SEARCH_GETINDUSTRIALCOMMERCIAL:
                onResultShow(failedType);
                // Also unwinds the paging state, as for a reported error.
                listRequestFailed();
                break;
            default:
                break;
        }
    }

    /**
     * A failed load-more undoes the pageNo++ from onStartLoadmore. A failed refresh or page turn
     * returns to lastPageNo and rewrites the label, because page turns already showed the target
     * page.
     */
    private void listRequestFailed() {
        if (IS_LOADING) {
            IS_LOADING = false;
            pageNo--;
            layout.loadmoreFailed();
        } else {
            IS_REFRESHING = false;
            IS_PAGE_TURNING = false;
            layout.refreshFailed();
            pageNo = lastPageNo;
            showPage();
        }
    }

    /**
     * Toggles the empty view, then numbers the rows 1, 2, 3… by position within the current page,
     * so the ids restart at 1 on every page.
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
        // The adapter is built once around the data list; later calls only notify the panel, since
        // that same list instance is refilled in place.
        if (personInfoAdapter == null) {
            personInfoAdapter = new InsuranceListAdapter(mContext, data);
            mPersonList.setPanelAdapter(personInfoAdapter);
        } else
            mPersonList.notifyDataSetChanged();

    }

    public void showPage() {
        //当前页/总页数
        String p = mContext.getResources().getString(R.string.p);
        mTvPageindext.setText(String.format(p, pageNo, totalPage == 0 ? 1 : totalPage));
    }

    @Override
    public void initViews() {
        titleView = (TitleView) findViewById(R.id.titleview_disable);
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
                // The popup and its callback are created lazily on the first tap of the right
                // title button and reused afterwards.
                if (popWindow == null) {
                    popWindow = new SearchPopWindow(mContext);
                    popWindow.setCallback(new SearchPopWindow.OnSearchCallBack() {
                        @Override
                        public void reset() {
                            // Clearing drops the filters along with the old token and paging
                            // entries; requestDataList adds those back. This refresh stays on the
                            // current page.
                            paramsSearch.clear();
                            pageNo = 1;
                            IS_REFRESHING = true;
                            requestDataList();
                        }

                        @Override
                        public void search() {

                            Intent i = new Intent(mContext, ActivityQuery.class);
                            i.putExtra("actType", NewHYConfig.ACTIVITY_ENDOWMENT_INSURANCE);
                            // The chosen filters come back through onActivityResult under the same
                            // request code.
                            startActivityForResult(i,NewHYConfig.ACTIVITY_ENDOWMENT_INSURANCE);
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
                IS_REFRESHING = true;
                // A pull refresh reloads the current pageNo, not page 1.
                requestDataList();
            }

            @Override
            public void onStartLoadmore(BaseRefreshLoadmoreLayout v) {
                // The page is advanced before the request is sent, and listRequestFailed steps it
                // back if the request fails.
                pageNo++;
                IS_LOADING = true;
                requestDataList();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.previous_ly:
                if (1 == pageNo) {
                    ToastUtils.showShortToast(mContext, "当前已是第一页");
                } else {
                    // The label moves to the new page at once; on failure listRequestFailed
                    // restores lastPageNo.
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
                        // Empty input does nothing and leaves the dialog open; the 7-character cap
                        // keeps the value within int range.
                        if (string.length() > 0 && string.length() < 8) {
                            //清除焦点,并隐藏键盘
                            viewById.clearFocus();
                            KeyBoardUtil.hideKeyBoardBaseActivity(mContext);
                            //判断值不能大于总页数,且必须大于0
                            if (Integer.valueOf(string) <= (totalPage == 0 ? 1 : totalPage) && Integer.valueOf(string) > 0) {
                                pageNo = Integer.valueOf(string);
                                IS_PAGE_TURNING = true;
                                // Unlike the previous and next buttons, this does not update the
                                // label first; it changes only when the response arrives.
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
                        //清除焦点,并隐藏键盘
                        viewById.clearFocus();
                        KeyBoardUtil.hideKeyBoardBaseActivity(mContext);
                        dialogInterface.dismiss();
                    }
                });
                myDialog.showDialog();
                break;
            case R.id.next_ly:
                // On the last page, or before any count is known (totalPage 0), the user is
                // offered page 1 instead; for example, page 3 of 3 opens that dialog.
                if (pageNo != totalPage && totalPage != 0) {
                    IS_PAGE_TURNING = true;
                    pageNo = pageNo < totalPage ? pageNo + 1 : pageNo;
                    showPage();
                    requestDataList();
                } else {
                    ChoiceTishiDialog("没有更多数据了,您是否要查看首页数据?", false, new OnChoiceDialogYes() {
                        @Override
                        public void onChoiceDialogYes(DialogInterface choiceDialog, int which) {
                            // Jumping to the first page is handled as a page turn, so a failure
                            // returns to lastPageNo.
                            pageNo = 1;
                            IS_PAGE_TURNING = true;
                            requestDataList();
                        }
                    }, new OnChoiceDialogNo() {
                        @Override
                        public void onChoiceDialogNo(DialogInterface choiceDialog, int which) {
                            choiceDialog.cancel();
                        }
                    });
                }
                break;

            default:
                break;
        }
    }
}
