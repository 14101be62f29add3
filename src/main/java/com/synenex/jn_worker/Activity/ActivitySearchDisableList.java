/*
 * Shows a paged table of people fetched from the SEARCH_GETCDPFCITIZENLIST service for the stored
 * area code, with pull refresh, load-more, previous and next buttons, and a jump-to-page dialog.
 * Every path sets pageNo and one of the IS_REFRESHING, IS_LOADING or IS_PAGE_TURNING flags, then
 * calls getDisablePersonList. The response callbacks read those flags to finish the right layout
 * animation, then clear them. Search filters come back from ActivitySearchQuery as a map kept in
 * paramsSearch and merged into every request. Row buttons open WebViewActivity, and its OK result
 * reloads the current page.
 */
package com.synenex.jn_worker.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synenex.jn_worker.Adapter.SearchDisableListAdapter;
import com.synenex.jn_worker.BaseActivity;
import com.synenex.jn_worker.Bean.DisabledPeopleBean;
import com.synenex.jn_worker.Bean.KeyValueBean;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.KeyBoardUtil;
import com.synenex.jn_worker.Utils.SharedPreferencedUtils;
import com.synenex.jn_worker.Utils.ToastUtils;
import com.synenex.jn_worker.View.CheckDialog;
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
import com.synenex.jn_worker.net.DisableLoadTask;
import com.synenex.jn_worker.net.NewHYTask;
import com.synenex.jn_worker.net.RequestServiceList;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivitySearchDisableList extends BaseActivity implements View.OnClickListener {

    private TitleView titleView = null;
    private CusScrollablePanel mPersonList;
    private ArrayList<DisabledPeopleBean> data = new ArrayList<DisabledPeopleBean>();
    private SearchDisableListAdapter personInfoAdapter = null;
    /**
     * pageNo is the page being requested, and lastPageNo is the page last loaded, which is
     * restored on failure. totalPage is derived from totalItem and may be 0, which the page label
     * and the bound checks treat as 1.
     */
    private int pageNo = 1, totalItem = 0, totalPage = 0, lastPageNo = 1;
    private RefreshLoadmoreLayout layout = null;
    /**
     * Set before a request to mark its kind: pull refresh, load-more or page change. The success
     * and failure handlers pick the layout call from these flags and reset them to false.
     */
    private boolean IS_REFRESHING = true, IS_LOADING = false, IS_PAGE_TURNING = false;

    private EmptyView emptyView;
    private LinearLayout mPreviousLy;
    private TextView mTvPageindext;
    private LinearLayout mNextLy;
    private SearchPopWindow popWindow;
    /**
     * Search filters from ActivitySearchQuery, added to every list request until reset clears them
     * or a new search replaces them.
     */
    private HashMap<String, String> paramsSearch = new HashMap<String, String>();
    private String token;
    private CheckDialog checkDialog = null;
    private ArrayList<KeyValueBean> mData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_disable_list);
        super.onCreate(savedInstanceState);
        token = SharedPreferencedUtils.getInstance(mContext).getString("token");
        getDisablePersonList();
    }

    /**
     * Appends six status pairs to mData, with codes 1 to 6 in order; each call adds another six.
     */
    public void initCheckData() {
        KeyValueBean bean = new KeyValueBean("1", "查无此人");
        KeyValueBean bean1 = new KeyValueBean("2", "已搬迁");
        KeyValueBean bean2 = new KeyValueBean("3", "空挂户");
        KeyValueBean bean3 = new KeyValueBean("4", "外出");
        KeyValueBean bean4 = new KeyValueBean("5", "死亡");
        KeyValueBean bean5 = new KeyValueBean("6", "正常");
        mData.add(bean);
        mData.add(bean1);
        mData.add(bean2);
        mData.add(bean3);
        mData.add(bean4);
        mData.add(bean5);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Result of WebViewActivity opened from a row; reloads the current pageNo with the
                // current filters.
                case 10003:
                    IS_REFRESHING = true;
                    getDisablePersonList();
                    break;

                case NewHYConfig.ACTIVITY_SEARCH_DISABLE_LIST:
                    // The new filters replace the old map as a whole, and the list restarts at
                    // page 1.
                    paramsSearch = (HashMap<String, String>) data.getSerializableExtra("params");
                    pageNo = 1;
                    IS_REFRESHING = true;
                    getDisablePersonList();
                    break;

            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void getExtraParam() {

    }

    /**
     * Builds the request from the stored area code, the current pageNo and the fixed page size.
     * paramsSearch is merged last, so any key it shares with these overrides them.
     */
    public void getDisablePersonList() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("areaCode", SharedPreferencedUtils.getInstance(mContext).getString("code"));
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(NewHYConfig.MAX_PAGE_SIZE));
        params.putAll(paramsSearch);
        NewHYTask task = new DisableLoadTask(RequestServiceList.SEARCH_GETCDPFCITIZENLIST, params);
        executeRequest(task);
    }

    @Override
    public void onResponseBefore(NewHYTask task) {
        switch (task.getService()) {
            case SEARCH_GETCDPFCITIZENLIST:
                showProgress("请稍后", false);
                break;
        }
    }

    @Override
    public void onResponseAfter(NewHYTask task) {
        switch (task.getService()) {
            case SEARCH_GETCDPFCITIZENLIST:
                cancleProgress();
                break;

        }
    }

    @Override
    public void onResponseSuccessful(NewHYTask task, BaseResult object) {
        switch (task.getService()) {
            case SEARCH_GETCDPFCITIZENLIST:
                String pageFormat = mContext.getResources().getString(R.string.p);
                mTvPageindext.setText(String.format(pageFormat, pageNo, totalPage == 0 ? 1 : totalPage));
                DataParser<DisabledPeopleBean> mResult = (DataParser<DisabledPeopleBean>) object;
                ArrayList<DisabledPeopleBean> lists = mResult.getObjects();
                totalItem = mResult.getCount();
                // totalPage is recomputed from the returned count here, and showPage and the
                // load-more bounds below use the new value.
                getTotalPage();
                showPage();
                // Recorded only on success, so a later failed request can fall back to this page.
                lastPageNo = pageNo;
                if (IS_REFRESHING || IS_PAGE_TURNING) {
                    layout.refreshSuccess();
                    IS_REFRESHING = false;
                    IS_PAGE_TURNING = false;
                    // After a refresh or page jump, load-more stays on unless this is the last
                    // page. Example: with 3 pages, pageNo 3 turns it off; with 0 items totalPage
                    // is 0 and is read as 1, so page 1 turns it off too.
                    if (pageNo == (totalPage == 0 ? 1 : totalPage)) {
                        layout.setLoadmoreable(false);
                    } else {
                        layout.setLoadmoreable(true);
                    }
                } else {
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
                // Rows are replaced, not appended, so even after load-more the table holds only
                // the page just fetched.
                data.clear();
                if (lists != null) {
                    data.addAll(lists);
                }
                freshData();
                break;

        }
    }

    @Override
    public void onResponseError(NewHYTask task, BaseResult object) {
        switch (task.getService()) {
            case SEARCH_GETCDPFCITIZENLIST:
                ToastUtils.showShortToast(mContext, object.getMsg());
                // The failure call is chosen by the flags, and pageNo returns to the page shown.
                onListFailed();
                break;
        }
    }

    @Override
    public void onServerError(NewHYTask task, int failedType) {
        switch (task.getService()) {
            case SEARCH_GETCDPFCITIZENLIST:
                onListFailed();
                onResultShow(failedType);
                break;
        }
    }

    /**
     * Shared failure path: stops the matching spinner, clears all three flags and rolls pageNo
     * back. Example: on page 2, load-more requests page 3; if that fails, pageNo returns to 2 and
     * the label again reads page 2.
     */
    private void onListFailed() {
        if (IS_LOADING) {
            layout.loadmoreFailed();
        } else {
            layout.refreshFailed();
        }
        IS_REFRESHING = false;
        IS_LOADING = false;
        IS_PAGE_TURNING = false;
        pageNo = lastPageNo;
        showPage();
    }

    /**
     * Ceiling division of totalItem by the page size. With a page size of 10, 25 items give 2 + 1
     * = 3 pages, 20 items give exactly 2, and 0 items give 0.
     */
    public void getTotalPage() {
        totalPage = totalItem / NewHYConfig.MAX_PAGE_SIZE;
        if (totalItem % NewHYConfig.MAX_PAGE_SIZE != 0) {
            totalPage += 1;
        }
    }

    public void freshData() {
        if (data != null && data.size() != 0) {
            emptyView.setShowIng(false);
        } else {
            emptyView.setShowIng(true);
        }
        // Rows are numbered 1 to n by their position on the current page.
        for (int i = 0; i < data.size(); i++) {
            long id = i + 1;
            data.get(i).setLocalId(id);
        }
        // The adapter is built once around the same data list, which is later changed in place.
        // After that, only the panel is told to redraw.
        if (personInfoAdapter == null) {
            personInfoAdapter = new SearchDisableListAdapter(mContext, data);
            mPersonList.setPanelAdapter(personInfoAdapter);
            // Both row actions open WebViewActivity with the row's name and ID number, differing
            // only in the type extra. Both use request 10003, so returning with OK reloads the
            // page.
            personInfoAdapter.setCallBack(new SearchDisableListAdapter.OnDynamicSearch() {

                @Override
                public void onLook(DisabledPeopleBean bean) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("name", bean.getName());
                    intent.putExtra("citizenId", bean.getSfzNum());
                    intent.putExtra("type", "2");
                    startActivityForResult(intent, 10003);
                }

                @Override
                public void onSearch(DisabledPeopleBean bean) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("name", bean.getName());
                    intent.putExtra("citizenId", bean.getSfzNum());
                    intent.putExtra("type", "3");
                    startActivityForResult(intent, 10003);
                }
            });
        } else {
            mPersonList.notifyDataSetChanged();
        }
    }

    public void showPage() {
        String pageFormat = mContext.getResources().getString(R.string.p);
        // A totalPage of 0 is shown as 1, so an empty result reads as page 1 of 1.
        mTvPageindext.setText(String.format(pageFormat, pageNo, totalPage == 0 ? 1 : totalPage));
    }

    @Override
    public void initViews() {
        titleView = (TitleView) findViewById(R.id.titleview_disable);
        mPersonList = (CusScrollablePanel) findViewById(R.id.person_list);
        layout = (RefreshLoadmoreLayout) findViewById(R.id.layout);
        emptyView = (EmptyView) findViewById(R.id.empty);

        mPreviousLy = (LinearLayout) findViewById(R.id.previous_ly);
        mTvPageindext = (TextView) findViewById(R.id.tv_pageindext);
        mNextLy = (LinearLayout) findViewById(R.id.next_ly);
    }

    @Override
    public void setListener() {
        titleView.setTextName("需求调查列表");
        titleView.setOnTitleClik(new TitleView.BackListenner() {
            @Override
            public void BackSet() {
                finish();
            }
        }, new TitleView.RightListenner() {
            @Override
            public void RightSet() {
                // The popup and its callbacks are created on the first tap and reused afterwards.
                if (popWindow == null) {
                    popWindow = new SearchPopWindow(mContext);
                    popWindow.setCallback(new SearchPopWindow.OnSearchCallBack() {
                        @Override
                        public void reset() {
                            // Drops every filter and reloads from page 1.
                            paramsSearch.clear();
                            pageNo = 1;
                            IS_REFRESHING = true;
                            getDisablePersonList();
                        }

                        @Override
                        public void search() {
                            // The chosen filters come back through onActivityResult under
                            // ACTIVITY_SEARCH_DISABLE_LIST.
                            Intent i = new Intent(mContext, ActivitySearchQuery.class);
                            startActivityForResult(i, NewHYConfig.ACTIVITY_SEARCH_DISABLE_LIST);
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
                getDisablePersonList();
            }

            @Override
            public void onStartLoadmore(BaseRefreshLoadmoreLayout v) {
                // Advances pageNo before the request; if the request fails, onListFailed moves it
                // back.
                pageNo += 1;
                IS_LOADING = true;
                getDisablePersonList();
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
                    IS_PAGE_TURNING = true;
                    // pageNo is above 1 here, so this steps back one page. The label updates at
                    // once, before the response arrives.
                    pageNo = pageNo > 1 ? --pageNo : pageNo;
                    showPage();
                    getDisablePersonList();
                }
                break;
            case R.id.tv_pageindext:
                MyDialog myDialog = new MyDialog(mContext, R.layout.item_jump_page, "提示", "确定", "取消", true);
                myDialog.setOnDiaLogListener(new MyDialog.OnDialogListenerPN() {
                    @Override
                    public void dialogPositiveListener(View customView, DialogInterface dialogInterface, int which) {
                        EditText jumpEdit = (EditText) customView.findViewById(R.id.et_jumpto);
                        String input = jumpEdit.getText().toString();
                        // Only inputs of 1 to 7 characters are parsed, which keeps the number
                        // within int range. Other lengths leave the dialog open without a message.
                        if (input.length() > 0 && input.length() < 8) {
                            jumpEdit.clearFocus();
                            KeyBoardUtil.hideKeyBoardBaseActivity(mContext);
                            // The accepted range is 1 to totalPage, with 0 pages counted as 1. The
                            // dialog closes only on a valid page.
                            if (Integer.valueOf(input) <= (totalPage == 0 ? 1 : totalPage) && Integer.valueOf(input) > 0) {
                                pageNo = Integer.valueOf(input);
                                IS_PAGE_TURNING = true;
                                getDisablePersonList();
                                dialogInterface.dismiss();
                            } else {
                                ToastUtils.showShortToast(mContext, "您输入页码超出范围");
                            }
                        }
                    }

                    @Override
                    public void dialogNegativeListener(View customView, DialogInterface dialogInterface, int which) {
                        EditText jumpEdit = (EditText) customView.findViewById(R.id.et_jumpto);
                        jumpEdit.clearFocus();
                        KeyBoardUtil.hideKeyBoardBaseActivity(mContext);
                        dialogInterface.dismiss();
                    }
                });
                myDialog.showDialog();
                break;
            case R.id.next_ly:
                // On the last page, or when there are no pages, offers to go back to page 1
                // instead of advancing.
                if (pageNo == totalPage || totalPage == 0) {
                    ChoiceTishiDialog(
                            "没有更多数据了,您是否要查看首页数据?",
                            false,
                            new OnChoiceDialogYes() {
                                @Override
                                public void onChoiceDialogYes(DialogInterface dialog, int which) {
                                    pageNo = 1;
                                    IS_PAGE_TURNING = true;
                                    getDisablePersonList();
                                }
                            }, new OnChoiceDialogNo() {
                                @Override
                                public void onChoiceDialogNo(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });
                } else {
                    IS_PAGE_TURNING = true;
                    // Steps forward one page unless pageNo already equals totalPage; the label
                    // updates before the response arrives.
                    pageNo = pageNo < totalPage ? ++pageNo : pageNo;
                    showPage();
                    getDisablePersonList();
                }
                break;
            default:
                break;
        }
    }

}
