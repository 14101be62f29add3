/*
 * Shows one page at a time of the assistive-tool issuing list and lets staff issue, or cancel
 * issuing, a tool for a row. requestDataList sends the page request, and onResponseSuccessful
 * replaces the shown rows, recomputes the page count and ends whichever refresh, load-more or
 * page-turn gesture started it. The IS_* flags, pageNo and lastPageNo are shared between the
 * gesture handlers and the response callbacks, so each gesture must set its flag before
 * requesting. onSend stores the tapped row in bean, which doFjIssuee and the success handler read
 * to flip that row's issued state.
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

import com.synenex.jn_worker.Adapter.ToolsGiveAdminAdapter;
import com.synenex.jn_worker.BaseActivity;
import com.synenex.jn_worker.Bean.ToolsApplicationBean;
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
import com.synenex.jn_worker.net.LoginTask;
import com.synenex.jn_worker.net.NewHYTask;
import com.synenex.jn_worker.net.RequestServiceList;
import com.synenex.jn_worker.net.ToolsApplicationListTask;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 辅助工具发放tab
 *
 */
public class ActivityToolAdmin extends BaseActivity implements View.OnClickListener, OnMobileCallBack, ToolsGiveAdminAdapter.OnSendCallBack {

    private TitleView titleView = null;
    // data
    private ArrayList<ToolsApplicationBean> data = new ArrayList<ToolsApplicationBean>();

    private ToolsGiveAdminAdapter applyAdapter = null;

    private int pageNo = 1;

    /**
     * Last page that loaded successfully; error handlers restore pageNo to it after a failed page
     * turn or jump.
     */
    private int lastPageNo = 1;
    private int totalItem = 0;
    private int totalPage = 0;

    private RefreshLoadmoreLayout layout = null;

    /**
     * These flags record which gesture started the pending list request, so the response ends the
     * matching indicator; refresh starts true because onCreate loads at once.
     */
    private boolean IS_REFRESHING = true;
    private boolean IS_LOADING = false;
    private boolean IS_PAGE_TURNING = false;

    /**
     * Created on the first tap of the title's right button and then reused.
     */
    private SearchPopWindow popWindow;

    // 存储搜索条件
    private HashMap<String, String> paramsSearch = new HashMap<String, String>();
    private CusScrollablePanel mPersonList;
    private EmptyView emptyView;
    private LinearLayout ll_bottom;
    private LinearLayout mPreviousLy;
    private TextView mTvPageindext;
    private LinearLayout mNextLy;
    /**
     * Row chosen in onSend; doFjIssuee sends its id and the success handler flips its ext3.
     */
    private ToolsApplicationBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tool_admin);
        // The list request runs only after super.onCreate, since the response handlers use the
        // views and listeners set up in initViews and setListener.
        super.onCreate(savedInstanceState);
        requestDataList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case NewHYConfig.ACTIVITY_TOOLS_ADMIN:
                    // The query screen's conditions replace the current ones, and the list reloads
                    // from page 1 as a refresh.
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
     * 请求发放列表
     */
    public void requestDataList() {

        HashMap<String, String> params = new HashMap<String, String>();
        // The token and paging keys are merged into paramsSearch, so the search conditions persist
        // across page turns while each request overwrites the old pageNo, e.g. turning to page 3
        // sets "pageNo" to "3".
        params.put("token", SharedPreferencedUtils.getInstance(mContext).getString("token"));
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(NewHYConfig.MAX_PAGE_SIZE));

        paramsSearch.putAll(params);
        NewHYTask task = new ToolsApplicationListTask(RequestServiceList.GETFJISSUELIST, paramsSearch);
        executeRequest(task);
    }

    /**
     * 发放或取消发放辅助具
     */
    public void doFjIssuee() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", SharedPreferencedUtils.getInstance(mContext).getString("token"));
        // With no row chosen the id is sent empty.
        params.put("id", bean == null ? "" : bean.getId());
        NewHYTask task = new LoginTask(RequestServiceList.DOFJISSUEE, params);
        executeRequest(task);
    }

    @Override
    public void onResponseBefore(NewHYTask task) {
        switch (task.getService()) {
            case GETFJISSUELIST:
            case DOFJISSUEE:
                // Both requests show the same progress dialog, and onResponseAfter closes it for
                // both.
                showProgress("请稍后", false);
                break;
        }
    }

    @Override
    public void onResponseAfter(NewHYTask task) {
        switch (task.getService()) {
            case GETFJISSUELIST:
            case DOFJISSUEE:
                cancleProgress();
                break;
        }
    }

    @Override
    public void onResponseSuccessful(NewHYTask task, BaseResult object) {
        switch (task.getService()) {
            case GETFJISSUELIST:
                String p = mContext.getResources().getString(R.string.p);
                mTvPageindext.setText(String.format(p, pageNo, (totalPage == 0 ? 1 : totalPage)));
                DataParser<ToolsApplicationBean> mResult = (DataParser<ToolsApplicationBean>) object;
                ArrayList<ToolsApplicationBean> lists = mResult.getObjects();
                // totalItem is the server's total count across all pages, not the size of this
                // page.
                totalItem = mResult.getCount();
                lastPageNo = pageNo;
                // totalPage is recomputed from the new count, and showPage then rewrites the label
                // with it.
                getTotalPage();
                showPage();
                // 成功加载
                if (IS_REFRESHING || IS_PAGE_TURNING) { // 刷新或翻页的回调
                    layout.refreshSuccess();
                    IS_REFRESHING = false;
                    IS_PAGE_TURNING = false;
                    // A count of zero still counts as one page, so load-more is switched off when
                    // the current page is the last one.
                    if (pageNo == (totalPage == 0 ? 1 : totalPage))
                        layout.setLoadmoreable(false);
                    else
                        layout.setLoadmoreable(true);

                } else if (IS_LOADING) {
                    layout.loadmoreSuccess();
                    IS_LOADING = false;
                    if (pageNo < (totalPage == 0 ? 1 : totalPage))
                        layout.setLoadmoreable(true);
                    else
                        layout.setLoadmoreable(false);
                }
                // Rows are replaced rather than appended, so even a load-more shows only the newly
                // fetched page.
                data.clear();
                if (lists != null) {
                    data.addAll(lists);
                }
                freshData();
                break;
            case DOFJISSUEE:
                if (bean != null) {
                    String ext = bean.getExt3();
                    // An empty or "0" ext3 means not yet issued, so the call just made issued the
                    // tool and the row flips to "1"; otherwise it was a cancel and flips to "0".
                    if (isNull(ext) || "0".equals(ext)) {
                        ToastUtils.showShortToast(mContext, "发放成功");
                        bean.setExt3("1");
                    } else {
                        ToastUtils.showShortToast(mContext, "取消发放成功");
                        bean.setExt3("0");
                    }

                    if (applyAdapter != null) {
                        mPersonList.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    public void getTotalPage() {
        // Ceiling division: with a page size of 10, 25 items give 25 / 10 = 2 plus 1 for the
        // remainder of 5, so 3 pages; 0 items give 0 pages.
        totalPage = totalItem / NewHYConfig.MAX_PAGE_SIZE;
        if (totalItem % NewHYConfig.MAX_PAGE_SIZE != 0)
            totalPage = totalPage + 1;
    }

    @Override
    public void onResponseError(NewHYTask task, BaseResult object) {
        switch (task.getService()) {
            case GETFJISSUELIST:
                ToastUtils.showShortToast(mContext, object.getMsg());
                // Load-more failures end the load-more indicator and restore the page number; other
                // failures end the pull-to-refresh indicator.
                if (IS_LOADING) {
                    layout.loadmoreFailed();
                    IS_LOADING = false;
                    // Undoes the increment made in onStartLoadmore before the request.
                    pageNo--;
                } else {
                    layout.refreshFailed();
                    pageNo = lastPageNo;
                    showPage();
                    IS_REFRESHING = false;
                    IS_PAGE_TURNING = false;
                }
                break;
            case DOFJISSUEE:
                ToastUtils.showShortToast(mContext, object.getMsg());
                break;
        }
    }

    @Override
    public void onServerError(NewHYTask task, int failedType) {
        switch (task.getService()) {
            case GETFJISSUELIST:
                // Same recovery as onResponseError: a failed load-more steps pageNo back, and any
                // other failure restores the last loaded page.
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
        if (data == null || data.size() == 0) {
            // The empty view shows whenever the current page has no rows.
            emptyView.setShowIng(true);
        } else {
            emptyView.setShowIng(false);
        }

        // 本地序号
        for (int i = 0; i < data.size(); i++) {
            long id = i + 1;
            data.get(i).setLocalId(id);
        }

        if (applyAdapter == null) {
            // The adapter is created on the first load only; later loads just notify the panel
            // that the rows changed.
            applyAdapter = new ToolsGiveAdminAdapter(mContext, data);
            applyAdapter.setCallBack(this);
            applyAdapter.setOnSendCallBack(this);
            mPersonList.setPanelAdapter(applyAdapter);
        } else {
            mPersonList.notifyDataSetChanged();
        }
    }

    /**
     * 显示分页
     */
    public void showPage() {
        // 页码
        String p = mContext.getResources().getString(R.string.p);
        mTvPageindext.setText(String.format(p, pageNo, (totalPage == 0 ? 1 : totalPage)));
    }

    @Override
    public void initViews() {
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

    }

    @Override
    public void setListener() {
        // Back closes the screen; the right button opens the search popup.
        titleView.setOnTitleClik(new TitleView.BackListenner() {

            @Override
            public void BackSet() {
                finish();
            }
        }, new TitleView.RightListenner() {
            @Override
            public void RightSet() {
                if (popWindow == null) {
                    popWindow = new SearchPopWindow(mContext);
                    popWindow.setCallback(new SearchPopWindow.OnSearchCallBack() {
                        @Override
                        public void reset() {
                            // Reset drops all search conditions and reloads page 1 as a refresh.
                            paramsSearch.clear();
                            pageNo = 1;
                            IS_REFRESHING = true;
                            requestDataList();
                        }

                        @Override
                        public void search() {
                            // 跳转查询页面
                            Intent i = new Intent(mContext, ActivityQuery.class);
                            i.putExtra("actType", NewHYConfig.ACTIVITY_TOOLS_ADMIN);
                            // The result returns to onActivityResult under this request code,
                            // which applies the chosen conditions.
                            startActivityForResult(i, NewHYConfig.ACTIVITY_TOOLS_ADMIN);
                        }
                    });
                }
                popWindow.show(titleView.findViewById(R.id.tv_search));
            }
        });

        // 上一页
        mPreviousLy.setOnClickListener(this);
        // 页码
        mTvPageindext.setOnClickListener(this);
        // 下一页
        mNextLy.setOnClickListener(this);

        // 注册下拉刷新监听
        layout.setOnStartListener(new BaseRefreshLoadmoreLayout.OnStartListener() {

            @Override
            public void onStartRefresh(BaseRefreshLoadmoreLayout v) {
                // A pull-to-refresh reloads the current page; pageNo is not reset.
                IS_REFRESHING = true;
                requestDataList();
            }

            @Override
            public void onStartLoadmore(BaseRefreshLoadmoreLayout v) {
                // pageNo is advanced before the request; the error handlers step it back if the
                // load fails.
                pageNo++;
                IS_LOADING = true;

                requestDataList();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.previous_ly: // 上一页
                // On page 1 only a notice is shown and no request is made.
                if (1 == pageNo) {
                    ToastUtils.showShortToast(mContext, "当前已是第一页");
                } else {
                    IS_PAGE_TURNING = true;

                    if (pageNo > 1)
                        pageNo = pageNo - 1;
                    showPage();
                    requestDataList();
                }
                break;

            case R.id.tv_pageindext:
                final MyDialog myDialog = new MyDialog(mContext, R.layout.item_jump_page, "提示", "确定", "取消", true);
                myDialog.setOnDiaLogListener(new MyDialog.OnDialogListenerPN() {

                    @Override
                    public void dialogPositiveListener(View customView, DialogInterface dialogInterface, int which) {
                        EditText viewById = (EditText) customView.findViewById(R.id.et_jumpto);
                        String string = viewById.getText().toString();
                        // Only input of 1 to 7 characters is considered; anything else is ignored
                        // and nothing is requested.
                        if (string.length() > 0 && string.length() < 8) {
                            viewById.clearFocus();
                            KeyBoardUtil.hideKeyBoardBaseActivity(mContext);
                            // The page must lie between 1 and totalPage, with 0 pages treated as
                            // 1; with 5 pages, "6" shows the out-of-range notice and the dialog
                            // stays open.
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
            case R.id.next_ly: // 下一页
                // On the last page, or when there are no pages, the user is offered a jump back to
                // page 1 instead of a next page.
                if (pageNo == totalPage || totalPage == 0) {
                    ChoiceTishiDialog("没有更多数据了,您是否要查看首页数据?", false,
                            new OnChoiceDialogYes() {
                                public void onChoiceDialogYes(final DialogInterface arg0, final int arg1) {
                                    pageNo = 1;
                                    IS_PAGE_TURNING = true;
                                    requestDataList();
                                }
                            }, new OnChoiceDialogNo() {
                                public void onChoiceDialogNo(final DialogInterface arg0, final int arg1) {
                                    arg0.cancel(); // 取消对话框显示
                                }
                            });

                } else {
                    IS_PAGE_TURNING = true;
                    if (pageNo < totalPage)
                        pageNo = pageNo + 1;
                    showPage();
                    requestDataList();
                }
                break;
        }
    }

    @Override
    public void onCall(final String phone) {
        ChoiceTishiDialog("确定拨打" + phone + "？", false, new OnChoiceDialogYes() {

            public void onChoiceDialogYes(final DialogInterface arg0, final int arg1) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL); // 系统拨号：android.intent.action.DIAL
                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);
            }

        }, new OnChoiceDialogNo() {

            @Override
            public void onChoiceDialogNo(DialogInterface dialog, int which) {
            }
        });
    }

    @Override
    public void onSend(ToolsApplicationBean bean) {
        // The row is stored before the dialog, since doFjIssuee runs later from the confirm button
        // and reads it.
        this.bean = bean;
        String ext = bean.getExt3();
        // The prompt says issue when ext3 is empty or "0" and cancel otherwise, the same test the
        // success handler uses to flip the state.
        ChoiceTishiDialog("确定对" + bean.getName() + (isNull(ext) || "0".equals(ext) ? "发放" : "取消发放") + "辅助具吗?", true, new OnChoiceDialogYes() {

            @Override
            public void onChoiceDialogYes(DialogInterface dialog, int which) {
                doFjIssuee();
            }
        }, new OnChoiceDialogNo() {
            @Override
            public void onChoiceDialogNo(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }
}
