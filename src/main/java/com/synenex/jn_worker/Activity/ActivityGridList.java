/*
 * Shows a paged list of the citizens in a grid, one server page at a time, with pull-to-refresh,
 * load-more, previous/next buttons and a jump-to-page dialog. Each navigation action sets pageNo
 * and one of the IS_ flags, then calls requestDataList. The response callbacks switch on the
 * task's service and use those flags to decide which indicator of the refresh layout to close and
 * whether load-more stays enabled. Every successful response replaces the list contents with that
 * single page, and failures restore pageNo so the page label matches what is on screen.
 */
package com.synenex.jn_worker.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.synenex.jn_worker.Adapter.CitizenAdapter;
import com.synenex.jn_worker.BaseActivity;
import com.synenex.jn_worker.Bean.CitizenBean;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.KeyBoardUtil;
import com.synenex.jn_worker.Utils.SharedPreferencedUtils;
import com.synenex.jn_worker.Utils.ToastUtils;
import com.synenex.jn_worker.View.Dialog.MyDialog;
import com.synenex.jn_worker.View.TitleView;
import com.synenex.jn_worker.View.refresh.BaseRefreshLoadmoreLayout;
import com.synenex.jn_worker.View.refresh.RefreshLoadmoreLayout;
import com.synenex.jn_worker.config.NewHYConfig;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.model.DataParser;
import com.synenex.jn_worker.net.CitizenBeanListTask;
import com.synenex.jn_worker.net.NewHYTask;
import com.synenex.jn_worker.net.RequestServiceList;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 网格人口列表
 */
public class ActivityGridList extends BaseActivity implements View.OnClickListener {

    private TitleView titleview_disable;
    private ListView mPersonList;
    private LinearLayout mPreviousLy;
    private TextView mTvPageindext;
    private LinearLayout mNextLy;

    /**
     * 1-based page being requested; navigation changes it before the request is sent.
     */
    private int pageNo = 1;
    /**
     * Last page that loaded successfully, used by the error handlers to roll pageNo back.
     */
    private int lastPageNo = 1;
    private int totalItem = 0;            //总条数
    private int totalPage = 0;            //总页数

    private RefreshLoadmoreLayout layout = null;  //刷新控件
    /**
     * Starts true, so the first load from onCreate completes through the refresh branch of
     * onResponseSuccessful.
     */
    private boolean IS_REFRESHING = true;    //刷新
    private boolean IS_LOADING = false;        //加载更多
    private boolean IS_PAGE_TURNING = false;    //分页跳转

    private ArrayList<CitizenBean> data = new ArrayList<>();
    private CitizenAdapter citizenAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_grid_list);
        super.onCreate(savedInstanceState);
        // First load uses pageNo 1.
        requestDataList();
    }

    /**
     * 网格人口调用
     */
    public void requestDataList(){
        // Request parameters are rebuilt on each call from the stored token, the configured page
        // size and the current pageNo.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", SharedPreferencedUtils.getInstance(mContext).getString("token"));
        params.put("pageSize", String.valueOf(NewHYConfig.MAX_PAGE_SIZE));
        params.put("pageNo", String.valueOf(pageNo));
        NewHYTask task = new CitizenBeanListTask(RequestServiceList.WORKER_GETGRIDCITIZEN, params);
        executeRequest(task);
    }

    @Override
    public void onResponseBefore(NewHYTask task) {
        switch (task.getService()) {
            case WORKER_GETGRIDCITIZEN:
                showProgress("请稍后", false);
                break;
        }
    }

    @Override
    public void onResponseAfter(NewHYTask task) {
        switch (task.getService()) {
            case WORKER_GETGRIDCITIZEN:
                cancleProgress();
                break;
        }
    }

    @Override
    public void onResponseSuccessful(NewHYTask task, BaseResult result) {
        switch (task.getService()) {
            case WORKER_GETGRIDCITIZEN:
                String pageFormat = mContext.getResources().getString(R.string.p);
                // showPage below redraws this label after totalPage has been recomputed from the
                // new count.
                mTvPageindext.setText(String.format(pageFormat, pageNo, totalPage == 0 ? 1 : totalPage));

                DataParser<CitizenBean> mResult = (DataParser<CitizenBean>) result;
                ArrayList<CitizenBean> lists = mResult.getObjects();

                totalItem = mResult.getCount();
                // Recorded only on success, so a later failed page change can return to this page.
                lastPageNo = pageNo;
                getTotalPage();//计算页数
                showPage();
                // Refresh and page jumps both end the refresh indicator. Load-more is turned off
                // on the last page, and an empty result (totalPage 0) counts as page 1 of 1.
                if (IS_REFRESHING || IS_PAGE_TURNING) {//刷新
                    layout.refreshSuccess();//刷新成功
                    IS_REFRESHING = false;
                    IS_PAGE_TURNING = false;
                    if (pageNo == (totalPage == 0 ? 1 : totalPage)) {
                        layout.setLoadmoreable(false);
                    } else {
                        layout.setLoadmoreable(true);
                    }
                } else if (IS_LOADING) {//加载更多
                    layout.loadmoreSuccess();//加载更多成功
                    IS_LOADING = false;
                    // For example, pageNo 2 with totalPage 3 keeps load-more on; pageNo 3 turns it
                    // off.
                    if (pageNo < (totalPage == 0 ? 1 : totalPage)) {
                        layout.setLoadmoreable(true);
                    } else {
                        layout.setLoadmoreable(false);
                    }
                }
                //不管是刷新或加载更多，都要显示数据
                data.clear();
                if (null != lists)
                    data.addAll(lists);
                freshData();
                break;
        }
    }

    @Override
    public void onResponseError(NewHYTask task, BaseResult result) {
        switch (task.getService()) {
            case WORKER_GETGRIDCITIZEN:
                ToastUtils.showShortToast(mContext, result.getMsg());
                // The indicator to close is chosen by the IS_ flags, which are reset here. A failed
                // load more steps pageNo back to the last page that was loaded.
                if (IS_LOADING && !IS_REFRESHING && !IS_PAGE_TURNING) {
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

    @Override
    public void onServerError(NewHYTask task, int failedType) {
        switch (task.getService()) {
            case WORKER_GETGRIDCITIZEN:
                onResultShow(failedType);
                // A pure load-more failure undoes the pageNo++ from onStartLoadmore; any other
                // failure restores the last loaded page and redraws its label.
                if (IS_LOADING && !IS_REFRESHING && !IS_PAGE_TURNING) {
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
     * 网格人口数据显示
     */
    public void freshData() {
        // The adapter is created once and bound to the data list. Later calls pass the list again
        // and notify the adapter of the change.
        if (null == citizenAdapter) {
            citizenAdapter = new CitizenAdapter(mContext, data, R.layout.item_citizen);
            citizenAdapter.setCallBack(new CitizenAdapter.OnCallBack() {
                @Override
                public void onCall(final String mobile) {
                    // Empty numbers are ignored; otherwise the user confirms first. ACTION_DIAL
                    // only opens the dialer with the number filled in and does not place the call.
                    if (!isNull(mobile)) {
                        ChoiceTishiDialog("确定拨打" + mobile + "？", false, new OnChoiceDialogYes() {
                            @Override
                            public void onChoiceDialogYes(DialogInterface dialog, int id) {
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:" + mobile));
                                startActivity(intent);
                            }
                        }, new OnChoiceDialogNo() {
                            @Override
                            public void onChoiceDialogNo(DialogInterface dialog, int id) {

                            }
                        });
                    }
                }
            });
            mPersonList.setAdapter(citizenAdapter);
        } else {
            citizenAdapter.setmData(data);
            citizenAdapter.notifyDataSetChanged();
        }
    }

    //显示页数
    public void showPage() {
        // The resource string takes the current page and the page count, and a count of 0 is shown
        // as 1.
        String pageFormat = mContext.getResources().getString(R.string.p);
        mTvPageindext.setText(String.format(pageFormat, pageNo, totalPage == 0 ? 1 : totalPage));
    }

    //计算页数
    public void getTotalPage() {
        // Ceiling division. For example, 25 items at 10 per page give 25 / 10 = 2, remainder 5, so
        // 3 pages. 0 items give 0 pages, which the callers treat as 1.
        totalPage = totalItem / NewHYConfig.MAX_PAGE_SIZE;
        if (totalItem % NewHYConfig.MAX_PAGE_SIZE != 0) {
            totalPage++;
        }
    }

    @Override
    public void initViews() {
        titleview_disable = (TitleView) findViewById(R.id.titleview_disable);
        mPersonList = (ListView) findViewById(R.id.person_list);
        mPreviousLy = (LinearLayout) findViewById(R.id.previous_ly);
        mTvPageindext = (TextView) findViewById(R.id.tv_pageindext);
        mNextLy = (LinearLayout) findViewById(R.id.next_ly);
        layout = (RefreshLoadmoreLayout) findViewById(R.id.layout);
    }

    @Override
    public void setListener() {
        titleview_disable.setOnTitleClik(new TitleView.BackListenner() {
            @Override
            public void BackSet() {
                finish();
            }
        }, null);

        mPreviousLy.setOnClickListener(this);
        mTvPageindext.setOnClickListener(this);
        mNextLy.setOnClickListener(this);
        layout.setOnStartListener(new BaseRefreshLoadmoreLayout.OnStartListener() {
            @Override
            public void onStartRefresh(BaseRefreshLoadmoreLayout v) {
                // A refresh reloads the current pageNo rather than resetting to page 1.
                IS_REFRESHING = true;
                requestDataList();
            }

            @Override
            public void onStartLoadmore(BaseRefreshLoadmoreLayout v) {
                // The page is advanced before the request, and a failed load-more steps it back.
                pageNo++;
                IS_LOADING = true;
                requestDataList();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.previous_ly://上一页
                // On page 1 the button only shows a toast and sends no request.
                if (1 == pageNo) {//第一页
                    ToastUtils.showShortToast(mContext, "当前已是第一页");
                } else {
                    IS_PAGE_TURNING = true;
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    // The label is updated before the response arrives. If the request fails,
                    // pageNo returns to lastPageNo and the label is redrawn.
                    showPage();
                    requestDataList();
                }
                break;
            case R.id.tv_pageindext://页码跳转

                // Tapping the page label opens a dialog for typing a page number to jump to.
                MyDialog myDialog = new MyDialog(mContext, R.layout.item_jump_page, "提示", "确定", "取消", true);
                myDialog.setOnDiaLogListener(new MyDialog.OnDialogListenerPN() {
                    @Override
                    public void dialogPositiveListener(View v, DialogInterface dialog, int whichButton) {
                        EditText et_jumpto = (EditText) v.findViewById(R.id.et_jumpto);
                        String str_dt = et_jumpto.getText().toString();
                        // Accepts 1 to 7 characters, which keeps the number within int range.
                        // Empty or longer input leaves the dialog open with no message.
                        if (str_dt.length() > 0 && str_dt.length() < 8) {
                            et_jumpto.clearFocus();
                            KeyBoardUtil.hideKeyBoardBaseActivity(mContext);
                            // Only pages 1 through totalPage are accepted, or just page 1 when
                            // there are no items. The dialog closes only after a valid jump.
                            if (Integer.valueOf(str_dt) <= (totalPage == 0 ? 1 : totalPage) && Integer.valueOf(str_dt) > 0) {
                                pageNo = Integer.valueOf(str_dt);
                                IS_PAGE_TURNING = true;
                                requestDataList();
                                dialog.dismiss();
                            } else {
                                ToastUtils.showShortToast(mContext, "您输入页码超出范围");
                            }
                        }
                    }

                    @Override
                    public void dialogNegativeListener(View v, DialogInterface dialog, int whichButton) {
                        EditText et_jumpto = (EditText) v.findViewById(R.id.et_jumpto);
                        et_jumpto.clearFocus();
                        KeyBoardUtil.hideKeyBoardBaseActivity(mContext);
                        dialog.dismiss();
                    }
                });
                myDialog.showDialog();
                break;
            case R.id.next_ly://下一页
                // On the last page, or when there are no pages, the user is offered a jump back to
                // page 1 instead of a next page.
                if (pageNo == totalPage || totalPage == 0) {//分页完毕
                    ChoiceTishiDialog("没有更多数据了,您是否要查看首页数据?", false, new OnChoiceDialogYes() {
                        @Override
                        public void onChoiceDialogYes(DialogInterface dialog, int id) {
                            pageNo = 1;
                            IS_PAGE_TURNING = true;
                            requestDataList();
                        }
                    }, new OnChoiceDialogNo() {
                        @Override
                        public void onChoiceDialogNo(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                } else {
                    IS_PAGE_TURNING = true;
                    // Guarded so pageNo never passes totalPage before the request is built.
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
