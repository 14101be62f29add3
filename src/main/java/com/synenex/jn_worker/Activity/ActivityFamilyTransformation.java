/*
 * Shows the family transformation applications one page at a time, with pull-to-refresh,
 * load-more, previous and next buttons, and a jump-to-page dialog. When the "value" extra is empty
 * it asks WORKER_BUSINESS_GETWZALIST for pageNo and pageSize; otherwise it asks
 * WORKER_BUSINESS_GETNEEDDONELIST with that value, and it hides the search button, the pager and
 * load-more. Every load goes through requestDataList, which merges the token and paging into
 * paramsSearch. Callers must set IS_REFRESHING, IS_LOADING or IS_PAGE_TURNING before a request,
 * because the response and failure callbacks read those flags to choose the layout callback and to
 * roll back pageNo.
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

import com.synenex.jn_worker.Adapter.FamilyTransfApplicationAdapter;
import com.synenex.jn_worker.BaseActivity;
import com.synenex.jn_worker.Bean.FamilyTransfApplicationBean;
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
import com.synenex.jn_worker.net.FamilyTransformationApplicationListTask;
import com.synenex.jn_worker.net.NewHYTask;
import com.synenex.jn_worker.net.RequestServiceList;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 家庭改造申请列表
 */
public class ActivityFamilyTransformation extends BaseActivity implements View.OnClickListener {
    private TitleView titleView = null;

    private CusScrollablePanel mPersonList;

    /**
     * Cleared and refilled in place on each response, never reassigned; the adapter is built from
     * this list on the first fill.
     */
    private ArrayList<FamilyTransfApplicationBean> data = new ArrayList<FamilyTransfApplicationBean>();
    private FamilyTransfApplicationAdapter applyAdapter = null;
    /**
     * pageNo is the 1-based page being requested, and lastPageNo is the last page that loaded; a
     * failed refresh or page turn restores pageNo from lastPageNo.
     */
    private int pageNo = 1;
    private int lastPageNo = 1;
    /**
     * totalItem comes from the server count, and totalPage is derived from it in getTotalPage; a
     * totalPage of 0 is shown and compared as 1.
     */
    private int totalItem = 0;
    private int totalPage = 0;
    private RefreshLoadmoreLayout layout = null;

    /**
     * Starts true so the first load from onCreate goes through the refresh branch of
     * onResponseSuccessful.
     */
    private boolean IS_REFRESHING = true;
    private boolean IS_LOADING = false;
    private EmptyView emptyView;
    private SearchPopWindow popWindow;
    private boolean IS_PAGE_TURNING = false;//判断当前是否在翻页
    /**
     * Read once from the intent; it decides which service is called and whether the paging
     * controls are shown.
     */
    private String value;

    private LinearLayout ll_bottom;
    private LinearLayout mPreviousLy;
    private TextView mTvPageindext;
    private LinearLayout mNextLy;

    /**
     * Persists between requests: query results replace it, reset clears it, and requestDataList
     * adds the token and paging to it, so filter keys stay until replaced.
     */
    private HashMap<String, String> paramsSearch = new HashMap<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_family_transformation_application);
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEventMainThread only runs while the
        // activity exists.
        EventBus.getDefault().register(this);
        // IS_REFRESHING is already true, so this first response finishes the refresh state.
        requestDataList();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, and super.onActivityResult is only reached for them.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case NewHYConfig.ACTIVITY_FAMLILY_TRANSFROMATION:
                    // The returned filters replace paramsSearch as a whole; the page goes back to
                    // 1 and the refresh flag is set so the response takes the refresh branch.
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

    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        // A matching event reloads with the current pageNo and flags unchanged.
        switch (event.getType()) {
            case NewHYConfig.ACTIVITY_FAMLILY_TRANSFROMATION:
                NewLogUtil.debug(event.getMsg());
                requestDataList();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void requestDataList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", SharedPreferencedUtils.getInstance(mContext).getString("token"));
        // Paging keys are sent only in list mode; in value mode only the value and token are sent.
        if(isNull(value)){
            params.put("pageNo", String.valueOf(pageNo));
            params.put("pageSize", String.valueOf(NewHYConfig.MAX_PAGE_SIZE));
        }else{
            params.put("value",value);
        }
        // putAll overwrites the token and paging keys in paramsSearch but keeps any filter keys
        // from the query screen.
        paramsSearch.putAll(params);
        NewHYTask task = new FamilyTransformationApplicationListTask(
                        isNull(value)? RequestServiceList.WORKER_BUSINESS_GETWZALIST:RequestServiceList.WORKER_BUSINESS_GETNEEDDONELIST, paramsSearch);
        executeRequest(task);
    }

    @Override
    public void onResponseBefore(NewHYTask task) {
        // Both list services show the progress indicator, and onResponseAfter removes it.
        switch (task.getService()) {
            case WORKER_BUSINESS_GETWZALIST:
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
            case WORKER_BUSINESS_GETWZALIST:
            case WORKER_BUSINESS_GETNEEDDONELIST:
                cancleProgress();
                break;
            default:
                break;
        }

    }

    @Override
    public void onResponseSuccessful(NewHYTask task, final BaseResult object) {
        switch (task.getService()) {
            case WORKER_BUSINESS_GETWZALIST:
                // This label uses the totalPage from the previous response; showPage below
                // rewrites it once totalPage has been recomputed from this response.
                String pageFormat = mContext.getResources().getString(R.string.p);
                mTvPageindext.setText(String.format(pageFormat, pageNo, totalPage == 0 ? 1 : totalPage));
                DataParser<FamilyTransfApplicationBean> mResult = (DataParser<FamilyTransfApplicationBean>) object;
                ArrayList<FamilyTransfApplicationBean> lists = mResult.getObjects();
                totalItem = mResult.getCount();
                // Records the page that succeeded so the failure handlers can return to it.
                lastPageNo = pageNo;
                getTotalPage();
                showPage();
                // A refresh or page turn turns load-more off on the last page. Example: 25 items
                // and a page size of 10 give totalPage 3, so pageNo 3 disables load-more and
                // pageNo 2 enables it.
                if (IS_REFRESHING||IS_PAGE_TURNING)//IS_PAGE_TURNING表示翻页,IS_REFRESHING表示刷新
                {
                    layout.refreshSuccess();
                    IS_REFRESHING = false;
                    IS_PAGE_TURNING = false;
                    if (pageNo == (totalPage == 0 ? 1 : totalPage)){
                        layout.setLoadmoreable(false);
                    }else{
                        layout.setLoadmoreable(true);
                    }
                } else if (IS_LOADING) {
                    layout.loadmoreSuccess();
                    IS_LOADING = false;
                    if (pageNo < (totalPage == 0 ? 1 : totalPage)){
                        layout.setLoadmoreable(true);
                    }else{
                        layout.setLoadmoreable(false);
                    }
                }
                // The list is replaced with only the fetched page, so load-more shows the next
                // page instead of adding to the current one.
                data.clear();
                if (lists != null) {
                    data.addAll(lists);
                }
                freshData();

                break;
            case WORKER_BUSINESS_GETNEEDDONELIST:
                // The value-mode service has no paging, so only the refresh state is closed.
                if (IS_REFRESHING) {
                    layout.refreshSuccess();
                    IS_REFRESHING = false;
                }
                DataParser<FamilyTransfApplicationBean> mResultNeedList = (DataParser<FamilyTransfApplicationBean>) object;
                ArrayList<FamilyTransfApplicationBean> needList = mResultNeedList.getObjects();
                data.clear();
                if(needList!=null){

                    data.addAll(needList);
                }
                freshData();
                break;
            default:
                break;
        }
    }
    /**
     * Rounds up: with a page size of 10, 25 items give 2 + 1 = 3 pages, 20 items give 2, and 0
     * items give 0, which callers show as 1.
     */
    public void getTotalPage() {
        totalPage = totalItem / NewHYConfig.MAX_PAGE_SIZE;
        if (totalItem % NewHYConfig.MAX_PAGE_SIZE != 0)
            totalPage += 1;
    }

    @Override
    public void onResponseError(NewHYTask task, BaseResult object) {
        switch (task.getService()) {
            case WORKER_BUSINESS_GETWZALIST:
            case WORKER_BUSINESS_GETNEEDDONELIST:
                ToastUtils.showShortToast(mContext, object.getMsg());
                // A failed load-more steps back to the page it came from; anything else is treated as a failed refresh.
                if (IS_LOADING) {
                    IS_LOADING = false;
                    // Undoes the increment made in onStartLoadmore.
                    pageNo--;
                    layout.loadmoreFailed();
                } else {
                    IS_REFRESHING = false;
                    IS_PAGE_TURNING = false;
                    layout.refreshFailed();
                    // A failed refresh, page turn or jump returns pageNo and its label to the last
                    // page that loaded.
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
            case WORKER_BUSINESS_GETWZALIST:
            case WORKER_BUSINESS_GETNEEDDONELIST:
                onResultShow(failedType);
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
                break;
            default:
                break;
        }
    }

    /**
     * Toggles the empty view, numbers the rows 1..n with setLocalId (restarting at 1 on every
     * page), and builds the adapter once before only notifying the panel after that.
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
        if (applyAdapter == null) {
            applyAdapter = new FamilyTransfApplicationAdapter(mContext, data);
            mPersonList.setPanelAdapter(applyAdapter);
        } else {
            mPersonList.notifyDataSetChanged();
        }
    }

    /**
     * Fills the R.string.p format with the current page and the total, showing a total of 0 as 1.
     */
    public void showPage() {
        String pageFormat = mContext.getResources().getString(R.string.p);
        mTvPageindext.setText(String.format(pageFormat, pageNo, totalPage == 0 ? 1 : totalPage));
    }

    @Override
    public void initViews() {
        // Binds the view fields that setListener, showPage and the response handlers use.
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

        // An empty value keeps the paged list mode; a non-empty value switches every request to
        // the value-mode service.
        value = getIntent().getStringExtra("value");

    }

    @Override
    public void setListener() {

        // Search and the bottom pager are only offered in paged mode.
        if(isNull(value)){
            titleView.setSearchVisivle(true);
            ll_bottom.setVisibility(View.VISIBLE);
        }else{
            titleView.setSearchVisivle(false);
            ll_bottom.setVisibility(View.GONE);
        }

        titleView.setOnTitleClik(
                new TitleView.BackListenner() {
                    @Override
                    public void BackSet() {
                        finish();
                    }
                },
                new TitleView.RightListenner() {
                    @Override
                    public void RightSet() {
                        // The popup is created on the first tap and reused after that, so its
                        // callback is set only once.
                        if (popWindow == null) {
                            popWindow = new SearchPopWindow(mContext);
                            popWindow.setCallback(new SearchPopWindow.OnSearchCallBack() {
                                @Override
                                public void reset() {
                                    // Clearing also drops the token and paging keys, but
                                    // requestDataList adds them again before the request.
                                    paramsSearch.clear();
                                    pageNo = 1;
                                    IS_REFRESHING = true;
                                    requestDataList();
                                }

                                @Override
                                public void search() {
                                    // The chosen filters return through onActivityResult under the
                                    // same request code.
                                    Intent i = new Intent(mContext, ActivityQuery.class);
                                    i.putExtra("actType", NewHYConfig.ACTIVITY_FAMLILY_TRANSFROMATION);
                                    startActivityForResult(i, NewHYConfig.ACTIVITY_FAMLILY_TRANSFROMATION);
                                }
                            });
                        }
                        popWindow.show(titleView.findViewById(R.id.tv_search));
                    }
                });

        mPreviousLy.setOnClickListener(this);
        mTvPageindext.setOnClickListener(this);
        mNextLy.setOnClickListener(this);
        // Refresh reloads the current pageNo; load-more moves to the next page, and the failure
        // handlers move it back.
        layout.setOnStartListener(new BaseRefreshLoadmoreLayout.OnStartListener() {
            @Override
            public void onStartRefresh(BaseRefreshLoadmoreLayout v) {
                IS_REFRESHING = true;
                requestDataList();
            }

            @Override
            public void onStartLoadmore(BaseRefreshLoadmoreLayout v) {
                pageNo++;
                IS_LOADING = true;
                requestDataList();
            }
        });
        // In value mode there are no pages, so load-more is turned off.
        if(!isNull(value)){
            layout.setLoadmoreable(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.previous_ly:// 上一页
                if (1 == pageNo) {
                    ToastUtils.showShortToast(mContext, "当前已是第一页");
                    return;
                }
                IS_PAGE_TURNING=true;
                // pageNo is above 1 here, so this always steps back one page; the label changes
                // before the request, and a failure restores lastPageNo.
                pageNo = pageNo > 1 ? --pageNo : pageNo;
                showPage();
                requestDataList();
                break;
            case R.id.tv_pageindext:
                MyDialog myDialog = new MyDialog(mContext, R.layout.item_jump_page, "提示", "确定", "取消",true);
                myDialog.setOnDiaLogListener(new MyDialog.OnDialogListenerPN() {
                    @Override
                    public void dialogPositiveListener(View customView, DialogInterface dialogInterface, int which) {
                        EditText viewById = (EditText) customView.findViewById(R.id.et_jumpto);
                        String string = viewById.getText().toString();
                        // Empty input or input of eight or more characters is ignored and the
                        // dialog stays open; seven digits always fit in an int.
                        if (string.length() <= 0 || string.length() >= 8) {
                            return;
                        }
                        /* 点击确定按钮，清除焦点，隐藏键盘
                            1、输入的页码在范围内时，跳转到该页
                            2、输入的页码超出范围时，弹出Toast提示
                         */
                        viewById.clearFocus();
                        KeyBoardUtil.hideKeyBoardBaseActivity(mContext);
                        // Valid pages are 1..totalPage, with 0 read as 1. Example: with totalPage
                        // 3, "4" shows the toast and keeps the dialog open, while "2" loads page 2
                        // and dismisses it.
                        if (Integer.valueOf(string) <= (totalPage == 0 ? 1 : totalPage) && Integer.valueOf(string) > 0) {
                            pageNo = Integer.valueOf(string);
                            IS_PAGE_TURNING = true;
                            requestDataList();
                            dialogInterface.dismiss();
                        } else {
                            ToastUtils.showShortToast(mContext, "您输入页码超出范围");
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
            case R.id.next_ly://下一页
                // On the last page, or while no total is known yet, the user is offered page 1
                // instead.
                if (pageNo == totalPage || totalPage == 0) {//如果当前页等于总页数，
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
                    break;
                }
                IS_PAGE_TURNING=true;
                // pageNo is below totalPage here, so this always moves forward one page.
                pageNo = pageNo < totalPage ? ++pageNo : pageNo;
                showPage();
                requestDataList();
                break;
            default:
                break;
        }
    }
}
