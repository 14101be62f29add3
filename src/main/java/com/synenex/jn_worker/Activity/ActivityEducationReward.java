/*
 * Shows a paged table of education reward records fetched from the server, with previous, next and
 * jump-to-page controls, pull-to-refresh, load-more and a search filter. Every fetch goes through
 * requestDataList, which sends the current pageNo along with the search params. The response
 * callbacks then update the page label, the total page count, the refresh layout state and the
 * table. Three flags record which action started the pending request (refresh, load-more or page
 * turn), so success and failure finish the matching layout animation and, on failure, restore
 * pageNo from lastPageNo.
 */
package com.synenex.jn_worker.Activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synenex.jn_worker.Adapter.RewardListAdapter;
import com.synenex.jn_worker.BaseActivity;
import com.synenex.jn_worker.Bean.RewardInfoBean;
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
import com.synenex.jn_worker.net.EducationRewardListTask;
import com.synenex.jn_worker.net.NewHYTask;
import com.synenex.jn_worker.net.RequestServiceList;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityEducationReward extends BaseActivity implements View.OnClickListener {
    private TitleView titleView = null;
    private CusScrollablePanel mPersonList;
    private LinearLayout mPreviousLy;
    private TextView mTvPageindext;
    private LinearLayout mNextLy;
    private SearchPopWindow popWindow;
    /**
     * Rows of the page on screen. The list is cleared and refilled on each successful load and
     * never reassigned.
     */
    private ArrayList<RewardInfoBean> data = new ArrayList<>();
    private RewardListAdapter rewardListAdapter = null;
    /**
     * The 1-based page to request. It is changed before a request is sent and rolled back if that
     * request fails.
     */
    private int pageNo = 1;
    /**
     * The last page that loaded successfully. A failed refresh or page turn returns pageNo to it.
     */
    private int lastPageNo = 1;
    private int totalItem = 0;
    /**
     * Derived from totalItem by getTotalPage. It is 0 before the first success or when there are
     * no items, and every use then treats it as 1.
     */
    private int totalPage = 0;
    private RefreshLoadmoreLayout layout = null;
    /**
     * Starts true, so the first load from onCreate is handled as a refresh.
     */
    private boolean IS_REFRESHING = true;
    private boolean IS_LOADING = false;
    private boolean IS_PAGE_TURNING = false;
    /**
     * Search filter from ActivityQuery. requestDataList also writes token, pageNo and pageSize
     * into this same map and sends it. Those keys therefore stay in the map and are overwritten on
     * each call until reset clears it.
     */
    private HashMap<String, String> paramsSearch = new HashMap<>();
    private EmptyView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_education_reward);
        super.onCreate(savedInstanceState);
        // Loads page 1 as a refresh, since IS_REFRESHING starts true.
        requestDataList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case NewHYConfig.ACTIVITY_REWARD_APPLICATION:
                    // A new filter restarts from page 1 and is handled as a refresh.
                    paramsSearch = (HashMap<String, String>) data.getSerializableExtra("params");
                    pageNo = 1;
                    IS_REFRESHING = true;
                    requestDataList();
                    break;

            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void requestDataList(){
        // Built fresh on each call and merged into paramsSearch, so the current pageNo replaces
        // any value left from an earlier request.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", SharedPreferencedUtils.getInstance(mContext).getString("token"));
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(NewHYConfig.MAX_PAGE_SIZE));
        paramsSearch.putAll(params);
        NewHYTask task = new EducationRewardListTask(RequestServiceList.WORKER_SEARCH_GETEDUCATIONREWARD, paramsSearch);
        executeRequest(task);
    }

    @Override
    public void onResponseBefore(NewHYTask task) {
        // The progress dialog shown here for the reward list service is closed in onResponseAfter
        // for the same service.
        switch (task.getService()){
            case WORKER_SEARCH_GETEDUCATIONREWARD:
                showProgress("请稍后", false);
                break;
        }
    }

    @Override
    public void onResponseAfter(NewHYTask task) {
        switch (task.getService()){
            case WORKER_SEARCH_GETEDUCATIONREWARD:
                cancleProgress();
                break;
        }
    }

    @Override
    public void onResponseSuccessful(NewHYTask task, BaseResult object) {
        switch (task.getService()){
            case WORKER_SEARCH_GETEDUCATIONREWARD:
                String p = mContext.getResources().getString(R.string.p);
                // This label uses the totalPage from the previous response. showPage below
                // rewrites it once totalPage has been recomputed from this response.
                mTvPageindext.setText(String.format(p, pageNo, (totalPage == 0) ? 1 : totalPage));

                DataParser<RewardInfoBean> mResult = (DataParser<RewardInfoBean>) object;
                ArrayList<RewardInfoBean> lists = mResult.getObjects();
                totalItem = mResult.getCount();
                // Recorded only on success, so it becomes the rollback target for a later failed
                // refresh or page turn.
                lastPageNo = pageNo;
                getTotalPage();
                showPage();

                // A refresh or page turn ends the refresh animation and leaves load-more enabled
                // unless this is the last page. Example with 25 items and a page size of 10:
                // totalPage is 3, so page 3 disables load-more while pages 1 and 2 keep it on.
                if (IS_REFRESHING || IS_PAGE_TURNING) {
                    layout.refreshSuccess();
                    IS_REFRESHING = false;
                    IS_PAGE_TURNING = false;
                    // 没有更多数据时不能加载更多
                    if (pageNo == ((totalPage == 0) ? 1 : totalPage)) {
                        layout.setLoadmoreable(false);
                    } else {
                        // 有更多数据时能加载更多
                        layout.setLoadmoreable(true);
                    }
                } else if (IS_LOADING) {
                    // Load-more stays allowed only while pageNo is below the last page, where an
                    // empty result counts as one page.
                    layout.loadmoreSuccess();
                    IS_LOADING = false;
                    if (pageNo < ((totalPage == 0) ? 1 : totalPage)) {
                        layout.setLoadmoreable(true);
                    } else {
                        // 没有更多数据时不能加载更多
                        layout.setLoadmoreable(false);
                    }

                }

                // The list is replaced by the returned page rather than appended to, so load-more
                // shows the next page on its own. A null list leaves the table empty.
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
        switch (task.getService()){
            case WORKER_SEARCH_GETEDUCATIONREWARD:
                // Failure handling follows the action that started the request. A failed load-more
                // restores pageNo to the page shown before it.
                if (IS_LOADING) {
                    layout.loadmoreFailed();
                    IS_LOADING = false;
                    pageNo--;
                } else {
                    // A refresh or page turn goes back to the last loaded page and relabels it. In
                    // both branches every flag ends false.
                    layout.refreshFailed();
                    pageNo = lastPageNo;
                    showPage();
                    IS_REFRESHING = false;
                    IS_PAGE_TURNING = false;
                }
                ToastUtils.showShortToast(mContext, object.getMsg());
                break;
        }
    }

    @Override
    public void onServerError(NewHYTask task, int failedType) {
        switch (task.getService()){
            case WORKER_SEARCH_GETEDUCATIONREWARD:
                // Same rollback as onResponseError. failedType is then reported through
                // onResultShow instead of a server message.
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
                onResultShow(failedType);
                break;
        }
    }

    public void freshData() {
        // The empty view is shown when the current page has no rows.
        if (data != null && data.size() != 0) {
            emptyView.setShowIng(false);
        } else {
            emptyView.setShowIng(true);
        }

        // Rows are numbered 1 to n within the current page, so numbering restarts at 1 on every
        // page.
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setLocalId((long) (i + 1));
        }
        // The adapter is created and attached once. Later loads only ask the panel to redraw.
        if (rewardListAdapter == null) {
            rewardListAdapter = new RewardListAdapter(mContext, data);
            mPersonList.setPanelAdapter(rewardListAdapter);
        }else {
            mPersonList.notifyDataSetChanged();
        }
    }

    /**
     * Shows the given string as a long toast.
     */
    public void query(String params) {
        ToastUtils.showLongToast(mContext, params);
    }
    @Override
    public void initViews() {
        titleView = (TitleView) findViewById(R.id.titleview_service);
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
                // The pop-up and its callback are built on the first tap and reused afterwards.
                if (popWindow == null) {
                    popWindow = new SearchPopWindow(mContext);
                    popWindow.setCallback(new SearchPopWindow.OnSearchCallBack() {

                        @Override
                        public void reset() {
                            // Reset drops every filter, including the token and paging keys, and
                            // reloads page 1 as a refresh.
                            paramsSearch.clear();
                            pageNo = 1;
                            IS_REFRESHING = true;
                            requestDataList();
                        }

                        @Override
                        public void search() {
                            Intent i = new Intent(mContext, ActivityQuery.class);
                            i.putExtra("actType", NewHYConfig.ACTIVITY_REWARD_APPLICATION);
                            // The request code equals the actType extra, and the reply is handled
                            // in onActivityResult under the same code.
                            startActivityForResult(i, NewHYConfig.ACTIVITY_REWARD_APPLICATION);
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
            // 下拉刷新的回调
            @Override
            public void onStartRefresh(BaseRefreshLoadmoreLayout v) {
                // Pull-to-refresh reloads the current pageNo, not page 1.
                IS_REFRESHING = true;
                requestDataList();
            }

            // 上拉加载的回调
            @Override
            public void onStartLoadmore(BaseRefreshLoadmoreLayout v) {
                // 当前页码加一
                pageNo++;
                // Marked as a load-more, so a failure undoes this increment with pageNo--.
                IS_LOADING = true;
                requestDataList();
            }
        });
    }

    public void showPage() {
        String p = mContext.getResources().getString(R.string.p);
        mTvPageindext.setText(String.format(p, pageNo, (totalPage == 0) ? 1 : totalPage));
    }

    public void getTotalPage() {
        // Ceiling division. With a page size of 10, 25 items give 25 / 10 = 2 with remainder 5, so
        // totalPage becomes 3. Exactly 20 items give 2, and 0 items give 0.
        totalPage = totalItem / NewHYConfig.MAX_PAGE_SIZE;
        if (totalItem % NewHYConfig.MAX_PAGE_SIZE != 0) {
            totalPage = totalPage + 1;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.previous_ly:
                // 如果当前页等于第一页，不再进行加载
                if (1 == pageNo) {
                    ToastUtils.showShortToast(mContext, "当前已是第一页");
                } else {
                    // pageNo is lowered and relabelled before the request is sent, so a failure
                    // restores both from lastPageNo.
                    IS_PAGE_TURNING = true;
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    showPage();
                    requestDataList();
                }
                break;
            case R.id.tv_pageindext:
                // 跳页操作
                MyDialog myDialog = new MyDialog(mContext, R.layout.item_jump_page, "提示", "确定", "取消", true);
                myDialog.setOnDiaLogListener(new MyDialog.OnDialogListenerPN() {
                    @Override
                    public void dialogPositiveListener(View customView, DialogInterface dialogInterface, int which) {
                        EditText viewById = (EditText) customView.findViewById(R.id.et_jumpto);
                        String string = viewById.getText().toString();
                        // Input of 1 to 7 characters fits in an int. Empty or longer input does
                        // nothing and leaves the dialog open.
                        if (string.length() > 0 && string.length() < 8) {
                            viewById.clearFocus();
                            KeyBoardUtil.hideKeyBoardBaseActivity(mContext);
                            // Accepts pages 1 through totalPage, or only page 1 when totalPage is
                            // 0. The dialog closes only when a page is accepted.
                            if (Integer.valueOf(string) <= ((totalPage == 0) ? 1 : totalPage) && Integer.valueOf(string) > 0) {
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
                // On the last page, or before any page count exists, the user is offered a jump
                // back to page 1 instead of a next page.
                if (pageNo == totalPage || totalPage == 0) {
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
                } else {
                    // Marked as a page turn, so on success load-more is enabled or disabled the
                    // same way as after a refresh.
                    IS_PAGE_TURNING = true;
                    if (pageNo < totalPage) {
                        pageNo++;
                    }
                    showPage();
                    requestDataList();
                }
                break;
        }
    }
}
