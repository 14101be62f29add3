/*
 * Shows a paged table of rehabilitation applications and lets the user issue a subsidy for one
 * row. requestDataList fetches the page held in pageNo. On success the handler recomputes the page
 * count, updates the pager and load-more state, then swaps the rows into data and redraws the
 * panel. The previous, next and jump controls, pull-to-refresh and load-more each move pageNo, set
 * a mode flag and call requestDataList, and the error handlers undo that page change. Opening a
 * row's dialog stores its id in preId; confirming sends the issue request, whose success marks
 * that row locally, and a TRAIN_LIST bus event reloads the current page.
 */
package com.synenex.jn_worker.Activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synenex.jn_worker.Adapter.RehabilitationTrainAdapter;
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
import com.synenex.jn_worker.View.TitleView;
import com.synenex.jn_worker.View.TrainDialog;
import com.synenex.jn_worker.View.refresh.BaseRefreshLoadmoreLayout;
import com.synenex.jn_worker.View.refresh.RefreshLoadmoreLayout;
import com.synenex.jn_worker.config.NewHYConfig;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.model.DataParser;
import com.synenex.jn_worker.net.LoginTask;
import com.synenex.jn_worker.net.NewHYTask;
import com.synenex.jn_worker.net.RehabilitationApplicationListTask;
import com.synenex.jn_worker.net.RequestServiceList;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActivityGiveTrain extends BaseActivity implements View.OnClickListener, RehabilitationTrainAdapter.OnTrainDialogShowCall {

    private TitleView titleView = null;
    /**
     * Rows of the page now shown; the same list object is handed to the adapter once and then
     * refilled in place after each successful list load.
     */
    private ArrayList<RehabilitationApplicationBean> data = new ArrayList<>();
    private RehabilitationTrainAdapter applyAdapter = null;
    /**
     * 1-based page to request; it is changed before a request is sent, and after a failure it is
     * restored from lastPageNo or stepped back.
     */
    private int pageNo = 1;
    /**
     * Last page that loaded successfully; the error handlers restore pageNo from it after a failed
     * refresh or page turn.
     */
    private int lastPageNo = 1;
    private int totalItem = 0;
    /**
     * Page count derived from totalItem by getTotalPage; it is 0 until the first response, and
     * most displays and range checks then treat it as 1.
     */
    private int totalPage = 0;
    private RefreshLoadmoreLayout layout = null;
    /**
     * Mode flags that tell the response handlers which layout callback to finish; IS_REFRESHING
     * starts true, so the first load ends through the refresh branch.
     */
    private boolean IS_REFRESHING = true;
    private boolean IS_LOADING = false;
    private boolean IS_PAGE_TURNING = false;
    private TrainDialog dialog;
    private EmptyView emptyView;
    private CusScrollablePanel mPersonList;
    private LinearLayout mPreviousLy;
    private LinearLayout mNextLy;
    private TextView mTvPageindext;
    /**
     * Id of the row whose issue dialog was opened last; it is sent with the issue request and
     * matched against row ids when that request succeeds.
     */
    String preId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_give_train);
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(mContext);
        // Sent with pageNo 1 and IS_REFRESHING true, so the first response is handled as a
        // refresh.
        requestDataList();
    }
    @Subscribe
    public void onEventMainThread(MessageEvent messageEvent) {
        // Other event types are ignored; a TRAIN_LIST event reloads whatever page pageNo holds,
        // without setting any mode flag.
        if (messageEvent.getType() == NewHYConfig.TRAIN_LIST) {
            NewLogUtil.debug(messageEvent.getMsg());
            requestDataList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(mContext);
    }

    public void requestDataList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", SharedPreferencedUtils.getInstance(mContext).getString("token"));
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(NewHYConfig.MAX_PAGE_SIZE));
        NewHYTask task = new RehabilitationApplicationListTask(RequestServiceList.BUSINESS_GETSUBSIDYISSUELIST, params);
        executeRequest(task);
    }

    @Override
    public void onResponseBefore(NewHYTask task) {
        switch (task.getService()) {
            case BUSINESS_GETSUBSIDYISSUELIST:
            case BUSINESS_DOSUBSIDYISSUE:
                // Both requests share one wait indicator, which onResponseAfter closes whatever
                // the outcome.
                showProgress("请稍后", false);
                break;
        }
    }

    @Override
    public void onResponseAfter(NewHYTask task) {
        switch (task.getService()) {
            case BUSINESS_GETSUBSIDYISSUELIST:
            case BUSINESS_DOSUBSIDYISSUE:
                cancleProgress();
                break;
        }
    }

    @Override
    public void onResponseSuccessful(NewHYTask task, BaseResult object) {
        switch (task.getService()) {
            case BUSINESS_GETSUBSIDYISSUELIST:
                String p = mContext.getResources().getString(R.string.p);
                mTvPageindext.setText(String.format(p, pageNo, totalPage==0 ? 1 : totalPage));
                DataParser<RehabilitationApplicationBean> mResult = (DataParser<RehabilitationApplicationBean>) object;
                ArrayList<RehabilitationApplicationBean> lists = mResult.getObjects();

                totalItem = mResult.getCount();
                // Only a successful load updates lastPageNo, and the error handlers fall back to
                // it.
                lastPageNo = pageNo;

                // Recomputes totalPage from the new count, then showPage rewrites the indicator
                // set just above using that new total.
                getTotalPage();
                showPage();
                if (IS_REFRESHING || IS_PAGE_TURNING) {
                    layout.refreshSuccess();
                    IS_REFRESHING = false;
                    IS_PAGE_TURNING =false;
                    // After a refresh or page turn, load-more stays enabled only while pages
                    // remain: page 2 of 3 keeps it on, while page 3 of 3, or no items at all
                    // (total taken as 1), turns it off.
                    if (pageNo == (totalPage==0 ? 1 : totalPage)) {
                        layout.setLoadmoreable(false);
                    } else {
                        layout.setLoadmoreable(true);
                    }
                } else if (IS_LOADING) {
                    layout.loadmoreSuccess();
                    IS_LOADING = false;
                    if (pageNo < (totalPage==0 ? 1 : totalPage)) {
                        layout.setLoadmoreable(true);
                    } else {
                        layout.setLoadmoreable(false);
                    }
                }
                // The list is cleared even after a load-more, so the panel shows only the page
                // just fetched and not the pages before it.
                data.clear();
                if (lists != null) {
                    data.addAll(lists);
                }
                freshData();
                break;
            case BUSINESS_DOSUBSIDYISSUE:
                ToastUtils.showShortToast(mContext, object.getMsg());
                // Marks the first row whose id equals preId with ext3 "1" in memory instead of
                // reloading the list; if no row matches, nothing changes but the panel still
                // redraws.
                for (RehabilitationApplicationBean b : data) {
                    if (preId.equals(b.getId())) {
                        b.setExt3("1");
                        break;
                    }
                }
                mPersonList.notifyDataSetChanged();
                break;
        }
    }

    public void getTotalPage() {
        // Ceiling division: with a page size of 10, 25 items give 2 full pages plus a remainder,
        // so 3 pages; 0 items give 0 pages.
        totalPage = totalItem / NewHYConfig.MAX_PAGE_SIZE;
        if (totalItem % NewHYConfig.MAX_PAGE_SIZE != 0) {
            totalPage++;
        }
    }

    /**
     * Writes pageNo and the total, at least 1, into the pager text through the p format string.
     */
    public void showPage() {
        String p = mContext.getResources().getString(R.string.p);
        mTvPageindext.setText(String.format(p, pageNo, totalPage==0 ? 1 : totalPage));
    }

    public void freshData() {
        if (data == null || data.size() == 0) {
            emptyView.setShowIng(true);
        } else {
            emptyView.setShowIng(false);
        }

        // Numbers rows 1..n within the current page, so row numbers restart at 1 on every page.
        for (int i = 0; i < data.size(); i++) {
            long id = i + 1;
            data.get(i).setLocalId(id);
        }

        // The adapter is built once, on the first successful load, and gets this screen as its
        // dialog callback; later loads only ask the panel to redraw.
        if (applyAdapter == null) {
            applyAdapter = new RehabilitationTrainAdapter(mContext, data);
            mPersonList.setPanelAdapter(applyAdapter);
            applyAdapter.setCall(this);
        } else {
            mPersonList.notifyDataSetChanged();
        }
    }

    @Override
    public void onResponseError(NewHYTask task, BaseResult object) {
        switch (task.getService()) {
            case BUSINESS_GETSUBSIDYISSUELIST:
            case BUSINESS_DOSUBSIDYISSUE:
                ToastUtils.showShortToast(mContext, object.getMsg());
                // Also used for subsidy-issue errors: a failed list load-more steps pageNo back, and
                // any other failure ends a refresh or page turn.
                if (IS_LOADING && task.getService() == RequestServiceList.BUSINESS_GETSUBSIDYISSUELIST) {
                    // Undoes the pageNo++ made in onStartLoadmore, so the next load-more asks for
                    // the same page again.
                    layout.loadmoreFailed();
                    pageNo--;
                    IS_LOADING = false;
                } else {
                    layout.refreshFailed();
                    // Restores the page that last loaded and redraws the indicator, which a page
                    // turn had already moved forward.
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
            case BUSINESS_GETSUBSIDYISSUELIST:
            case BUSINESS_DOSUBSIDYISSUE:
                onResultShow(failedType);
                // Same recovery as in onResponseError, run after onResultShow has reported the
                // failure type.
                if (IS_LOADING && task.getService() == RequestServiceList.BUSINESS_GETSUBSIDYISSUELIST) {
                    layout.loadmoreFailed();
                    pageNo--;
                    IS_LOADING = false;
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
        titleView.setOnTitleClik(new TitleView.BackListenner() {
            @Override
            public void BackSet() {
                ActivityGiveTrain.this.finish();
            }
        }, null);
        mPreviousLy.setOnClickListener(this);
        mTvPageindext.setOnClickListener(this);
        mNextLy.setOnClickListener(this);
        layout.setOnStartListener(new BaseRefreshLoadmoreLayout.OnStartListener() {
            @Override
            public void onStartRefresh(BaseRefreshLoadmoreLayout view) {
                // Pull-to-refresh reloads the current page, not page 1.
                IS_REFRESHING = true;
                requestDataList();
            }

            @Override
            public void onStartLoadmore(BaseRefreshLoadmoreLayout view) {
                // Load-more moves forward one page before requesting; the error handlers step it
                // back if the request fails.
                pageNo++;
                IS_LOADING = true;
                requestDataList();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.previous_ly:
                // On page 1 only a toast is shown; otherwise the indicator moves back at once and
                // the request follows.
                if (1 != pageNo) {
                    IS_PAGE_TURNING = true;
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    showPage();
                    requestDataList();
                } else {
                    ToastUtils.showShortToast(mContext, "当前已是第一页");
                }
                break;
            case R.id.tv_pageindext:
                final MyDialog myDialog = new MyDialog(mContext, R.layout.item_jump_page, "提示", "确定", "取消", true);
                myDialog.setOnDiaLogListener(new MyDialog.OnDialogListenerPN() {
                    @Override
                    public void dialogPositiveListener(View customView, DialogInterface dialogInterface, int which) {
                        EditText editText = (EditText) customView.findViewById(R.id.et_jumpto);
                        String pageText = editText.getText().toString();
                        // Input of 1 to 7 characters is accepted, which keeps a numeric value
                        // within int range; empty or longer input is ignored.
                        if (pageText.length() > 0 && pageText.length() < 8) {
                            editText.clearFocus();
                            KeyBoardUtil.hideKeyBoardBaseActivity(mContext);
                            // Valid pages run from 1 to totalPage, or only 1 while totalPage is 0;
                            // with 5 pages, 6 or 0 gets the out-of-range toast. The dialog is
                            // dismissed only after a valid jump is sent.
                            if (Integer.valueOf(pageText) > (totalPage==0 ? 1 : totalPage) || Integer.valueOf(pageText) <= 0) {
                                ToastUtils.showShortToast(mContext, "您输入页码超出范围");
                            } else {
                                pageNo = Integer.valueOf(pageText);
                                IS_PAGE_TURNING = true;
                                requestDataList();
                                dialogInterface.dismiss();
                            }
                        }
                    }

                    @Override
                    public void dialogNegativeListener(View customView, DialogInterface dialogInterface, int which) {
                        EditText editText = (EditText) customView.findViewById(R.id.et_jumpto);
                        editText.clearFocus();
                        KeyBoardUtil.hideKeyBoardBaseActivity(mContext);
                        dialogInterface.dismiss();
                    }
                });
                myDialog.showDialog();
                break;
            case R.id.next_ly:
                // On the last page, or before any count is known, the user is asked whether to
                // return to page 1 instead of moving forward.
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

    @Override
    public void onDialogShow(String id) {
        // Set on every call, so a reused dialog confirms for the row chosen most recently.
        preId = id;
        // The dialog and its confirm listener are built once and reused for later rows.
        if (dialog == null) {
            dialog = new TrainDialog(mContext);
            dialog.setOnClickBack(new TrainDialog.OnDialogConfirmClick() {
                @Override
                public void inputConfirm(String starTime, String endTime, String sendTime, String subsidyMonth, String subsidyMoney) {
                    doSubsidyIssue(starTime, endTime, sendTime, subsidyMonth, subsidyMoney);
                }
            });
        }
        dialog.show();
    }

    public void doSubsidyIssue(String starTime, String endTime, String sendTime, String subsidyMonth, String subsidyMoney) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", SharedPreferencedUtils.getInstance(mContext).getString("token"));
        // Each of the three dates gets a midnight time part appended before sending; subsidy month
        // and money are sent as entered.
        params.put("startTime", starTime + " 00:00:00");
        params.put("endTime", endTime + " 00:00:00");
        params.put("subsidyMonth", subsidyMonth);
        params.put("subsidyMoney", subsidyMoney);
        params.put("issueTime", sendTime + " 00:00:00");
        params.put("preId", preId);
        NewHYTask task = new LoginTask(RequestServiceList.BUSINESS_DOSUBSIDYISSUE, params);
        executeRequest(task);
    }
}
