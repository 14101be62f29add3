/*
 * Shows the user's consultation list one page at a time, replacing the list with each page that
 * loads. requestDataList sends the token, page size and pageNo. The response callbacks then show
 * and hide a progress dialog and, on success, fill the list and the page indicator; on failure
 * they roll pageNo back to the last page that loaded. Page changes come from the previous, next
 * and page-number controls and from the pull-to-refresh layout, each of which sets pageNo and a
 * flag for the kind of load before requesting. An event bus subscription, registered in onCreate
 * and removed in onDestroy, updates a listed consultation's state when a matching message arrives.
 */
package com.synenex.jn_worker.Fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.synenex.jn_worker.Adapter.ConsultAdapter;
import com.synenex.jn_worker.BaseFragment;
import com.synenex.jn_worker.Bean.ConsultionBean;
import com.synenex.jn_worker.Bean.MessageEvent;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.KeyBoardUtil;
import com.synenex.jn_worker.Utils.NewLogUtil;
import com.synenex.jn_worker.Utils.SharedPreferencedUtils;
import com.synenex.jn_worker.Utils.ToastUtils;
import com.synenex.jn_worker.View.Dialog.MyDialog;
import com.synenex.jn_worker.View.TitleView;
import com.synenex.jn_worker.View.refresh.BaseRefreshLoadmoreLayout;
import com.synenex.jn_worker.View.refresh.RefreshLoadmoreLayout;
import com.synenex.jn_worker.config.NewHYConfig;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.model.DataParser;
import com.synenex.jn_worker.net.ConsultionListTask;
import com.synenex.jn_worker.net.NewHYTask;
import com.synenex.jn_worker.net.RequestServiceList;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**咨询列表页，分页显示
 */
public class FragmentConsult extends BaseFragment implements View.OnClickListener {
    private TitleView titleView = null;
    private ListView listView;

    /**
     * Rows of the page on screen. The adapter is built on this same list, so the list is cleared
     * and refilled in place rather than replaced.
     */
    private ArrayList<ConsultionBean> data = new ArrayList<ConsultionBean>();
    private ConsultAdapter listAdapter = null;
    private RefreshLoadmoreLayout layout = null;
    /**
     * Starts true so the first response, from the request in onCreate, is handled as a refresh and
     * closes the layout's refresh state.
     */
    private boolean IS_REFRESHING = true;//下拉刷新中
    private boolean IS_LOADING = false; //加载中
    /**
     * Set by the previous, next and jump controls; on success it is handled like a refresh.
     */
    private boolean IS_PAGE_TURNING = false;
    private int pageNo = 1; //当前页页码
    /**
     * Copied back into pageNo when a request fails, so the indicator and the next request return
     * to a page that did load.
     */
    private int lastPageNo = 1; //最后一次成功加载的页码
    private int totalItem = 0; //总条数
    /**
     * Computed from totalItem by getTotalPage. It is 0 when there are no items, and the display
     * and range checks treat that as 1.
     */
    private int totalPage = 0; //总页数

    //分页控件
    private LinearLayout mPreviousLy;
    private TextView mTvPageindext;
    private LinearLayout mNextLy;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.fragment_consult_list);
        super.onCreate(savedInstanceState);

        // This registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);

        requestDataList();
    }

    /**
     * For UN_READ messages, finds the listed consultation with the message's id, sets its state to
     * "01" and redraws the list. Other message types, an id that isNull rejects, or an id not on
     * the current page leave the list unchanged.
     */
    @Subscribe
    public void onEventMainThread(MessageEvent event) {

        // 咨询状态变化的消息类型
        if (event.getType() == NewHYConfig.UN_READ) {
            NewLogUtil.debug(event.getMsg());
            String consultingId = event.getId();

            if (!isNull(consultingId) && data != null) {
                for (ConsultionBean bean : data) {
                    if (consultingId.equals(bean.getId())) {
                        bean.setState("01");
                        // The search stops at the first row with a matching id.
                        break;
                    }
                }
                if (listAdapter != null)
                listAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 请求数据
     */
    public void requestDataList() {
        // Always requests pageNo as it stands, so each caller sets pageNo and its load flag before
        // calling.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", SharedPreferencedUtils.getInstance(mContext).getString("token"));
        params.put("pageSize", String.valueOf(NewHYConfig.MAX_PAGE_SIZE));
        params.put("pageNo", String.valueOf(pageNo));
        ConsultionListTask task = new ConsultionListTask(RequestServiceList.FRONTLOGIN_CONSULTATIONLIST, params);
        executeRequest(task);
    }

    @Override
    public void onResponseBefore(NewHYTask task) {
        switch (task.getService()) {
            case FRONTLOGIN_CONSULTATIONLIST:
                // The progress dialog is shown only for the list request and is removed in
                // onResponseAfter.
                showProgress("请稍后", false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponseAfter(NewHYTask task) {
        switch (task.getService()) {
            case FRONTLOGIN_CONSULTATIONLIST:
                cancleProgress();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponseSuccessful(NewHYTask task, BaseResult object) {
        switch (task.getService()) {
            case FRONTLOGIN_CONSULTATIONLIST:
                String p = mContext.getResources().getString(R.string.p);
                // This write uses the old totalPage; showPage below rewrites the indicator after
                // getTotalPage has updated the count.
                mTvPageindext.setText(String.format(p, pageNo, totalPage == 0 ? 1 : totalPage));
                DataParser<ConsultionBean> mResult = (DataParser<ConsultionBean>) object;
                ArrayList<ConsultionBean> lists = mResult.getObjects();
                totalItem = mResult.getCount();
                // Records this page as the last one loaded, the value restoreAfterFailure falls
                // back to.
                lastPageNo = pageNo;
                getTotalPage();
                showPage();
                //上下拖拽处理
                if (IS_REFRESHING || IS_PAGE_TURNING) {
                    layout.refreshSuccess();
                    IS_REFRESHING = false;
                    IS_PAGE_TURNING = false;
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
                //清空原来数据，只显示当前页数据
                data.clear();
                if (lists != null) {
                    data.addAll(lists);
                }
                freshData();
                break;
            default:
                break;
        }
    }

    /**
     * Rounds the item count up to whole pages. Example with a page size of 10: 25 items give 2
     * full pages plus a remainder, so 3; 20 items give 2; 0 items give 0.
     */
    public void getTotalPage() {
        totalPage = totalItem / NewHYConfig.MAX_PAGE_SIZE;
        if (totalItem % NewHYConfig.MAX_PAGE_SIZE != 0) {
            totalPage = totalPage + 1;
        }
    }

    /**
     * Clears every load flag and puts pageNo back on the last loaded page. Example: on page 2,
     * next sets pageNo to 3; if that request fails, pageNo returns to 2 and the indicator shows 2
     * again.
     */
    private void restoreAfterFailure() {
        IS_REFRESHING = false;
        IS_LOADING = false;
        IS_PAGE_TURNING = false;
        pageNo = lastPageNo;
        showPage();
    }

    @Override
    public void onResponseError(NewHYTask task, BaseResult object) {
        switch (task.getService()) {
            case FRONTLOGIN_CONSULTATIONLIST:
                ToastUtils.showShortToast(mContext, object.getMsg());
                // The failed layout state is chosen by page number, not by which flag was set.
                // Page 1 ends as a failed refresh, any other page as a failed load-more.
                if (1 == pageNo) {
                    layout.refreshFailed();
                } else {
                    layout.loadmoreFailed();
                }
                restoreAfterFailure();
                break;
            default:
                break;
        }
    }

    @Override
    public void onServerError(NewHYTask task, int failedType) {
        switch (task.getService()) {
            case FRONTLOGIN_CONSULTATIONLIST:
                onResultShow(failedType);
                if (1 == pageNo) {
                    layout.refreshFailed();
                } else {
                    layout.loadmoreFailed();
                }
                restoreAfterFailure();
                break;
            default:
                break;
        }
    }

    /**
     * Creates the adapter on the first data and attaches it to the list. Later calls hand it the
     * same list and redraw.
     */
    public void freshData() {
        if (listAdapter == null) {
            listAdapter = new ConsultAdapter(mContext, data, R.layout.item_consult);
            listView.setAdapter(listAdapter);
        } else {
            listAdapter.setmData(data);
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows pageNo against totalPage using the format string from resources, with 0 pages shown as
     * 1.
     */
    public void showPage() {
        String p = mContext.getResources().getString(R.string.p);
        mTvPageindext.setText(String.format(p, pageNo, totalPage == 0 ? 1 : totalPage));
    }

    @Override
    public void initViews() {
        titleView = (TitleView) findViewById(R.id.titleview_consult);
        titleView.setTv_back(false);
        listView = (ListView) findViewById(R.id.list);
        mPreviousLy = (LinearLayout) findViewById(R.id.previous_ly);
        mTvPageindext = (TextView) findViewById(R.id.tv_pageindext);
        mNextLy = (LinearLayout) findViewById(R.id.next_ly);
        layout = (RefreshLoadmoreLayout) findViewById(R.id.layout);
    }

    @Override
    public void setListener() {
        mPreviousLy.setOnClickListener(this);
        mTvPageindext.setOnClickListener(this);
        mNextLy.setOnClickListener(this);
        // Pulling down reloads the current page, not page 1; pulling up moves to the next page.
        layout.setOnStartListener(new BaseRefreshLoadmoreLayout.OnStartListener() {
            @Override
            public void onStartRefresh(BaseRefreshLoadmoreLayout v) {
                IS_REFRESHING = true;
                requestDataList();
            }

            @Override
            public void onStartLoadmore(BaseRefreshLoadmoreLayout v) {
                // pageNo moves ahead before the request is sent; if the request fails, it is
                // restored from lastPageNo.
                pageNo++;
                IS_LOADING = true;
                requestDataList();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.previous_ly: //上一页
                // On page 1 only a toast is shown and nothing is requested.
                if (1 == pageNo) {
                    ToastUtils.showShortToast(mContext, "当前已是第一页");
                } else {
                    IS_PAGE_TURNING = true;
                    // Past the guard pageNo is above 1, so this steps back by one. showPage
                    // updates the indicator before the response arrives.
                    pageNo = (pageNo > 1 ? --pageNo : pageNo);
                    showPage();
                    requestDataList();
                }
                break;
            case R.id.tv_pageindext: //跳到指定页
                MyDialog myDialog = new MyDialog(mContext, R.layout.item_jump_page, "提示", "确定", "取消", true);
                myDialog.setOnDiaLogListener(new MyDialog.OnDialogListenerPN() {
                    @Override
                    public void dialogPositiveListener(View view, DialogInterface dialogInterface, int i) {
                        EditText viewById = (EditText) view.findViewById(R.id.et_jumpto);
                        String string = viewById.getText().toString();
                        // Input of 1 to 7 characters keeps any all-digit value inside int range,
                        // so Integer.valueOf cannot overflow. Empty input does nothing and leaves
                        // the dialog open.
                        if (string.length() > 0 && string.length() < 8) {
                            viewById.clearFocus();
                            KeyBoardUtil.hideKeyBoard(mContext);
                            // Valid pages run from 1 to totalPage, or to 1 when there are none.
                            // Example with 3 pages: "4" or "0" shows the toast and the dialog
                            // stays open; "2" loads page 2 and closes the dialog.
                            if (Integer.valueOf(string) > (totalPage == 0 ? 1 : totalPage) || Integer.valueOf(string) <= 0) {
                                ToastUtils.showShortToast(mContext, "您输入页码超出范围");
                            } else {
                                pageNo = Integer.valueOf(string);
                                IS_PAGE_TURNING = true;
                                requestDataList();
                                dialogInterface.dismiss();
                            }
                        }
                    }

                    @Override
                    public void dialogNegativeListener(View view, DialogInterface dialogInterface, int i) {
                        EditText viewById = (EditText) view.findViewById(R.id.et_jumpto);
                        viewById.clearFocus();
                        KeyBoardUtil.hideKeyBoard(mContext);
                        dialogInterface.dismiss();
                    }
                });
                myDialog.showDialog();
                break;
            case R.id.next_ly: //下一页
                // At the last page, or when there are no pages, the user is offered page 1 instead
                // of a next page. Choosing yes reloads page 1 as a page turn.
                if (pageNo == totalPage || totalPage == 0) {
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
                    // Moves ahead by one while pageNo is below totalPage and otherwise keeps it.
                    // The indicator updates before the request is sent.
                    pageNo = (pageNo < totalPage ? ++pageNo : pageNo);
                    showPage();
                    requestDataList();
                }
                break;
            default:
                break;
        }
    }
}
