/*
 * Shows walk applications in a scrollable panel, in one of two modes chosen by the "value" intent
 * extra. With no value, it pages through WORKER_BUSINESS_GETBLINDLIST using pageNo and pageSize,
 * with previous, next and jump-to-page controls, pull-to-refresh, load-more and a search popup.
 * With a value, one WORKER_BUSINESS_GETNEEDDONELIST request is sent and the paging controls are
 * hidden. The flags IS_REFRESHING, IS_LOADING and IS_PAGE_TURNING record which action started a
 * request, so the success and failure paths can end the right layout animation and roll back
 * pageNo. Search filters come back from ActivityQuery through onActivityResult, and EventBus
 * messages of this screen's type trigger a reload.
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

import com.synenex.jn_worker.Adapter.WalkListAdapter;
import com.synenex.jn_worker.BaseActivity;
import com.synenex.jn_worker.Bean.MessageEvent;
import com.synenex.jn_worker.Bean.WalkBean;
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
import com.synenex.jn_worker.net.WalkApplicationListTask;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActivityWalkApplication extends BaseActivity implements
        View.OnClickListener, OnMobileCallBack {

    private TitleView titleView = null;
    private ArrayList<WalkBean> data = new ArrayList<WalkBean>();
    private WalkListAdapter listAdapter = null;
    private CusScrollablePanel mPersonList;
    private EmptyView emptyView;
    /**
     * Current 1-based page; it is changed before each request and restored from lastPageNo or
     * decremented if the request fails.
     */
    private int pageNo = 1;
    private String value;
    private LinearLayout ll_bottom;
    private LinearLayout mPreviousLy;
    private TextView mTvPageindext;
    private LinearLayout mNextLy;
    /**
     * Page of the last successful paged reply, used to undo a failed refresh or page turn.
     */
    private int lastPageNo = 1;
    /**
     * Item count reported by the server; getTotalPage derives totalPage from it, and a value of 0
     * is displayed as a single page.
     */
    private int totalItem = 0;
    private int totalPage = 0;
    private RefreshLoadmoreLayout layout = null;
    private boolean IS_REFRESHING = true;// 此变量控制新数据的加载
    private boolean IS_LOADING = false;// 旧数据的加载
    private boolean IS_PAGE_TURNING = false;// 页码翻页
    /**
     * Map actually sent with each request: search filters plus the token and paging keys merged in
     * by requestDataList, so the filters persist across page changes until reset or replaced.
     */
    private HashMap<String, String> paramsSearch = new HashMap<>();

    private SearchPopWindow popWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_walk_application);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        requestDataList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK, so a cancelled query screen changes nothing.
        if (resultCode == -1) {
            switch (requestCode) {
                case NewHYConfig.ACTIVITY_WALK_APPLICATION:// 查询结果
                    // The returned filters replace the whole map. Paging restarts at page 1 with
                    // the refresh flag set, so the success path ends the refresh state and
                    // recomputes whether load-more is allowed.
                    paramsSearch = (HashMap<String, String>) data.getSerializableExtra("params");
                    pageNo = 1;
                    IS_REFRESHING = true;
                    requestDataList();
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        // Only events tagged with this screen's request code reload the list; the reload keeps the
        // current pageNo and flags.
        if (event.getType() == NewHYConfig.ACTIVITY_WALK_APPLICATION) {
            NewLogUtil.debug(event.getMsg());
            requestDataList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The token is always sent; pageNo and pageSize are sent only in paged mode, and value
     * otherwise. putAll overwrites matching keys but keeps any filter keys, so page 3 sends
     * "pageNo"="3" together with the current filters. The service key follows the same value
     * check, and the callbacks rely on it to pick their branch.
     */
    public void requestDataList() {

        HashMap<String, String> params = new HashMap<>();
        params.put("token", SharedPreferencedUtils.getInstance(mContext).getString("token"));
        if (isNull(value)) {
            params.put("pageNo", String.valueOf(pageNo));
            params.put("pageSize", String.valueOf(NewHYConfig.MAX_PAGE_SIZE));
        } else {
            params.put("value", value);
        }
        paramsSearch.putAll(params);

        RequestServiceList requestServiceList;
        requestServiceList = isNull(value) ? RequestServiceList.WORKER_BUSINESS_GETBLINDLIST : RequestServiceList.WORKER_BUSINESS_GETNEEDDONELIST;

        NewHYTask task = new WalkApplicationListTask(requestServiceList, paramsSearch);

        executeRequest(task);
    }

    @Override
    public void onResponseBefore(NewHYTask task) {
        switch (task.getService()) {
            case WORKER_BUSINESS_GETBLINDLIST:
            case WORKER_BUSINESS_GETNEEDDONELIST:
                showProgress("请稍后", false);
                break;
        }
    }

    @Override
    public void onResponseAfter(NewHYTask task) {
        switch (task.getService()) {
            case WORKER_BUSINESS_GETBLINDLIST:
            case WORKER_BUSINESS_GETNEEDDONELIST:
                cancleProgress();
                break;
        }
    }

    @Override
    public void onResponseSuccessful(NewHYTask task, BaseResult object) {
        switch (task.getService()) {
            case WORKER_BUSINESS_GETBLINDLIST:
                String pageFormat = mContext.getResources().getString(R.string.p);
                // This uses the previous totalPage because the new count is not read yet; showPage
                // below rewrites the label once totalPage has been recomputed.
                mTvPageindext.setText(String.format(pageFormat, pageNo, totalPage == 0 ? 1 : totalPage));
                DataParser<WalkBean> mResult = (DataParser<WalkBean>) object;
                ArrayList<WalkBean> objects = mResult.getObjects();
                totalItem = mResult.getCount();
                lastPageNo = pageNo;
                getTotalPage();
                showPage();
                // A refresh or page turn ends the refresh animation. Load-more is then enabled
                // only when the current page is below the last page, with a total of 0 counted as
                // 1, so a single-page result disables it.
                if (IS_REFRESHING || IS_PAGE_TURNING) {
                    layout.refreshSuccess();
                    IS_REFRESHING = false;
                    IS_PAGE_TURNING = false;
                    if (pageNo == (totalPage == 0 ? 1 : totalPage))
                        layout.setLoadmoreable(false);
                    else
                        layout.setLoadmoreable(true);
                } else if (IS_LOADING) {
                    // A load-more reply ends that animation and applies the same last-page rule to
                    // decide whether more loading is allowed.
                    layout.loadmoreSuccess();
                    IS_LOADING = false;
                    if (pageNo < (totalPage == 0 ? 1 : totalPage)) {
                        layout.setLoadmoreable(true);
                    } else {
                        layout.setLoadmoreable(false);
                    }
                }
                // The list is cleared before it is filled, so each reply replaces the rows shown
                // (load-more included) instead of appending to them, and a null list leaves the
                // panel empty.
                data.clear();
                if (objects != null) {
                    data.addAll(objects);
                }

                freshData();
                break;
            case WORKER_BUSINESS_GETNEEDDONELIST:
                // In this mode there is no paging, so only the refresh state needs ending.
                if (IS_REFRESHING) {
                    layout.refreshSuccess();
                    IS_REFRESHING = false;
                }
                DataParser<WalkBean> mResultNeedList = (DataParser<WalkBean>) object;
                ArrayList<WalkBean> objectsNeedList = mResultNeedList.getObjects();

                data.clear();
                if (objectsNeedList != null) {
                    data.addAll(objectsNeedList);
                }
                freshData();
                break;
        }
    }

    // 计算总页数
    public void getTotalPage() {
        // Ceiling division, for example 25 items with a page size of 10 gives 2, plus 1 for the
        // remainder, so 3 pages. An item count of 0 gives 0 pages.
        totalPage = totalItem / NewHYConfig.MAX_PAGE_SIZE;
        if (totalItem % NewHYConfig.MAX_PAGE_SIZE != 0) {
            totalPage += 1;
        }
    }

    @Override
    public void onResponseError(NewHYTask task, BaseResult object) {
        switch (task.getService()) {
            case WORKER_BUSINESS_GETBLINDLIST:
            case WORKER_BUSINESS_GETNEEDDONELIST:
                ToastUtils.showShortToast(mContext, object.getMsg());
                finishFailedRequest();
                break;
        }
    }

    @Override
    public void onServerError(NewHYTask task, int failedType) {
        switch (task.getService()) {
            case WORKER_BUSINESS_GETBLINDLIST:
            case WORKER_BUSINESS_GETNEEDDONELIST:
                onResultShow(failedType);
                finishFailedRequest();
                break;
        }
    }

    /**
     * Shared by both failure callbacks. A failed refresh or page turn returns to the last page
     * that loaded. A failed load-more undoes the increment made by onStartLoadmore, so the
     * indicator matches the rows still shown.
     */
    private void finishFailedRequest() {
        if (IS_REFRESHING || IS_PAGE_TURNING) {
            layout.refreshFailed();
            pageNo = lastPageNo;
            showPage();
            IS_REFRESHING = false;
            IS_PAGE_TURNING = false;
        }
        if (IS_LOADING) {
            layout.loadmoreFailed();
            IS_LOADING = false;
            pageNo--;
            showPage();
        }
    }

    /**
     * Same display routine as a plain list: it toggles the empty view, sets 1-based local ids and
     * creates the adapter once. It also registers this activity as the adapter's phone callback so
     * that rows can reach onCall.
     */
    public void freshData() {
        if (data == null || data.size() == 0) {
            emptyView.setShowIng(true);
        } else {
            emptyView.setShowIng(false);
        }

        for (int i = 0; i < data.size(); i++) {
            long id = i + 1;
            data.get(i).setLocalId(id);
        }

        if (listAdapter == null) {
            listAdapter = new WalkListAdapter(mContext, data);
            listAdapter.setCallBack(this);
            mPersonList.setPanelAdapter(listAdapter);
        } else {
            mPersonList.notifyDataSetChanged();
        }
    }

    /**
     * Fills the page-label format with the current page and the total, and shows a total of 0 as 1
     * so the label reads as page 1 of 1.
     */
    public void showPage() {
        String pageFormat = mContext.getResources().getString(R.string.p);
        mTvPageindext.setText(String.format(pageFormat, pageNo, totalPage == 0 ? 1 : totalPage));
    }

    @Override
    public void getExtraParam() {
        value = getIntent().getStringExtra("value");
    }

    @Override
    public void initViews() {
        titleView = (TitleView) findViewById(R.id.titleview_disable);
        mPersonList = (CusScrollablePanel) findViewById(R.id.person_list);
        layout = (RefreshLoadmoreLayout) findViewById(R.id.layout);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        emptyView = (EmptyView) findViewById(R.id.empty);
        mPreviousLy = (LinearLayout) findViewById(R.id.previous_ly);
        mTvPageindext = (TextView) findViewById(R.id.tv_pageindext);
        mNextLy = (LinearLayout) findViewById(R.id.next_ly);
    }

    @Override
    public void setListener() {
        // The search button and the bottom paging bar appear only in paged mode.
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
                // The popup is built once and reused. Reset clears every filter, including the
                // token, which requestDataList puts back, and reloads page 1. Search opens
                // ActivityQuery for a result under this screen's request code, and
                // onActivityResult handles the reply.
                if (popWindow == null) {
                    popWindow = new SearchPopWindow(ActivityWalkApplication.this.mContext);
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
                            Intent i = new Intent(ActivityWalkApplication.this.mContext, ActivityQuery.class);
                            i.putExtra("actType", NewHYConfig.ACTIVITY_WALK_APPLICATION);
                            startActivityForResult(i, NewHYConfig.ACTIVITY_WALK_APPLICATION);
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
                // A refresh reloads the current pageNo; it does not return to page 1.
                IS_REFRESHING = true;
                requestDataList();
            }

            @Override
            public void onStartLoadmore(BaseRefreshLoadmoreLayout v) {
                // The page advances before the request; finishFailedRequest steps it back if the
                // request fails.
                pageNo++;
                IS_LOADING = true;
                requestDataList();
            }
        });
        if (!isNull(value)) {
            // Load-more stays disabled in value mode because that request has no paging.
            layout.setLoadmoreable(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.previous_ly:
                // On page 1 a toast is shown instead of sending a request.
                if (1 == pageNo) {
                    ToastUtils.showShortToast(mContext, "当前已是第一页");
                } else {
                    IS_PAGE_TURNING = true;
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    showPage();
                    requestDataList();
                }
                break;
            case R.id.tv_pageindext:
                MyDialog myDialog = new MyDialog(ActivityWalkApplication.this.mContext, R.layout.item_jump_page, "提示", "确定", "取消", true);
                myDialog.setOnDiaLogListener(new MyDialog.OnDialogListenerPN() {//多布局对话框

                    @Override
                    public void dialogPositiveListener(View customView, DialogInterface dialogInterface, int i) {
                        EditText viewById = (EditText) customView.findViewById(R.id.et_jumpto);
                        String PageToJumpTo = viewById.getText().toString();
                        // A length of 1 to 7 characters keeps the number at 9999999 or below, well
                        // inside int range. Empty input does nothing and leaves the dialog open.
                        if (PageToJumpTo.length() > 0 && PageToJumpTo.length() < 8) {
                            viewById.clearFocus();  //清空焦点
                            KeyBoardUtil.hideKeyBoardBaseActivity(mContext);
                            // The accepted range is 1 to totalPage, with 0 counted as 1. For
                            // example, with 4 pages an input of "5" shows the out-of-range toast
                            // and keeps the dialog open.
                            if (Integer.valueOf(PageToJumpTo) <= (totalPage == 0 ? 1 : totalPage) && Integer.valueOf(PageToJumpTo) > 0) {
                                pageNo = Integer.valueOf(PageToJumpTo);
                                IS_PAGE_TURNING = true;
                                requestDataList();
                                dialogInterface.dismiss();
                            } else {
                                ToastUtils.showShortToast(mContext, "您输入页码超出范围");
                            }
                        }
                    }

                    @Override
                    public void dialogNegativeListener(View customView, DialogInterface dialogInterface, int i) {
                        EditText viewById = (EditText) customView.findViewById(R.id.et_jumpto);
                        viewById.clearFocus();  //清空焦点
                        KeyBoardUtil.hideKeyBoardBaseActivity(mContext);
                        dialogInterface.dismiss();
                    }
                });
                myDialog.showDialog();
                break;
            case R.id.next_ly:
                // On the last page, or with no pages at all, the user is asked whether to go back
                // to page 1 instead of moving forward.
                if (pageNo == totalPage || totalPage == 0) {
                    // 是否点击最后一页,如果是总会跳到第一页,点击否,不做任何响应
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
                    IS_PAGE_TURNING = true;
                    // The guard keeps pageNo within totalPage, although the request is still sent.
                    if (pageNo < totalPage) {
                        pageNo++;
                    }
                    showPage();
                    requestDataList();
                }
                break;
        }

    }

    /**
     * Called by the adapter through OnMobileCallBack. An empty number is ignored; otherwise the
     * user confirms and ACTION_DIAL opens the dialer with the number filled in, without placing
     * the call.
     */
    @Override
    public void onCall(String mobile) {
        final String phone = mobile;
        if (isNull(phone)) {
            return;
        }

        ChoiceTishiDialog("确定拨打" + phone + "？", false, new OnChoiceDialogYes() {

                    @Override
                    public void onChoiceDialogYes(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + phone));
                        startActivity(intent);
                    }
                },
                new OnChoiceDialogNo() {

                    @Override
                    public void onChoiceDialogNo(DialogInterface dialog, int which) {

                    }
                });
    }
}
