/*
 * Shows one page at a time of education rescue records, using the children or the students service
 * depending on workType, with previous/next buttons, a jump-to-page dialog, pull-to-refresh and
 * load-more. onCreate reads workType and calls requestDataList, which sends the token and paging
 * values merged into paramsSearch. The response callbacks show and hide progress, recompute the
 * page count, replace the list contents and hand them to freshData. The flags IS_REFRESHING,
 * IS_LOADING and IS_PAGE_TURNING record which action started the pending request. The success and
 * failure callbacks use them to finish the matching indicator and to keep or roll back pageNo.
 */
package com.synenex.jn_worker.Fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synenex.jn_worker.Adapter.EducationListAdapter;
import com.synenex.jn_worker.BaseFragment;
import com.synenex.jn_worker.Bean.EducationInfoBean;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.KeyBoardUtil;
import com.synenex.jn_worker.Utils.SharedPreferencedUtils;
import com.synenex.jn_worker.Utils.ToastUtils;
import com.synenex.jn_worker.View.CusScrollablePanel;
import com.synenex.jn_worker.View.Dialog.MyDialog;
import com.synenex.jn_worker.View.EmptyView;
import com.synenex.jn_worker.View.refresh.BaseRefreshLoadmoreLayout;
import com.synenex.jn_worker.View.refresh.RefreshLoadmoreLayout;
import com.synenex.jn_worker.config.NewHYConfig;
import com.synenex.jn_worker.listener.OnMobileCallBack;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.model.DataParser;
import com.synenex.jn_worker.net.EducationInfoListTask;
import com.synenex.jn_worker.net.NewHYTask;
import com.synenex.jn_worker.net.RequestServiceList;

import java.util.ArrayList;
import java.util.HashMap;

public class FragmentEducation extends BaseFragment implements View.OnClickListener, OnMobileCallBack {
    /**
     * Holds the instance most recently built by getInstance; each call replaces it.
     */
    private static FragmentEducation fragmentFoster;
    private ArrayList<EducationInfoBean> data = new ArrayList<>();
    private EducationListAdapter educationListAdapter = null;
    /**
     * "1" selects the children rescue service; any other value, including the empty default,
     * selects the students service.
     */
    private String workType = "";
    /**
     * The requested page, counted from 1; lastPageNo is the last page that loaded successfully and
     * is the rollback target when a refresh or page jump fails.
     */
    private int pageNo = 1;
    private int lastPageNo = 1;
    private int totalItem = 0;
    private int totalPage = 0;
    private RefreshLoadmoreLayout layout = null;
    /**
     * Starts true so the first response, triggered from onCreate, is handled as a refresh.
     */
    private boolean IS_REFRESHING = true;
    private boolean IS_LOADING = false;
    private boolean IS_PAGE_TURNING = false;
    /**
     * Persistent request parameters: query swaps in the caller's filter map, and each request
     * writes token, pageNo and pageSize into it, so filters survive page changes.
     */
    private HashMap<String,String> paramsSearch = new HashMap<>();
    private CusScrollablePanel mPersonList;
    private LinearLayout mPreviousLy;
    private TextView mTvPageindext;
    private LinearLayout mNextLy;
    private EmptyView emptyView;

    public static FragmentEducation getInstance(String workType) {
        fragmentFoster = new FragmentEducation();

        Bundle bundle = new Bundle();
        bundle.putString("workType", workType);
        fragmentFoster.setArguments(bundle);
        return fragmentFoster;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.fragment_education);
        super.onCreate(savedInstanceState);
        // Arguments exist when built through getInstance; otherwise workType comes from the state
        // written by onSaveInstanceState.
        if(this.getArguments() != null){
            workType = getArguments().getString("workType");
        }else{
            workType = savedInstanceState.getString("workType");
        }

        requestDataList();
    }


    public void requestDataList() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", SharedPreferencedUtils.getInstance(mContext).getString("token"));
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(NewHYConfig.MAX_PAGE_SIZE));
        // putAll overwrites only the token and paging keys, leaving any search filters from query
        // in place.
        paramsSearch.putAll(params);
        NewHYTask task;
        if ("1".equals(workType)) {
            task = new EducationInfoListTask(RequestServiceList.WORKER_SEARCH_GETCHILDRENRESCUE, paramsSearch);
        } else {
            task = new EducationInfoListTask(RequestServiceList.WORKER_SEARCH_GETSTUDENTSRESCUE, paramsSearch);
        }
        executeRequest(task);
    }

    @Override
    public void onResponseBefore(NewHYTask task) {
        switch (task.getService()) {
            case WORKER_SEARCH_GETCHILDRENRESCUE:
            case WORKER_SEARCH_GETSTUDENTSRESCUE:
                showProgress("请稍后", false);
                break;
        }
    }

    @Override
    public void onResponseAfter(NewHYTask task) {
        switch (task.getService()) {
            case WORKER_SEARCH_GETCHILDRENRESCUE:
            case WORKER_SEARCH_GETSTUDENTSRESCUE:
                cancleProgress();
                break;
        }
    }

    @Override
    public void onResponseSuccessful(NewHYTask task, BaseResult object) {
        switch (task.getService()) {
            case WORKER_SEARCH_GETCHILDRENRESCUE:
            case WORKER_SEARCH_GETSTUDENTSRESCUE:
                String pageFormat = mContext.getResources().getString(R.string.p);
                // Uses the page count from the previous response; showPage below rewrites the
                // label once totalPage is recomputed.
                mTvPageindext.setText(String.format(pageFormat, pageNo, (totalPage == 0 ? 1 : totalPage)));
                DataParser<EducationInfoBean> mResult = (DataParser<EducationInfoBean>) object;
                ArrayList<EducationInfoBean> lists = mResult.getObjects();
                totalItem = mResult.getCount();
                lastPageNo = pageNo;
                // Must run before showPage and the load-more checks, which all read totalPage.
                getTotalPage();
                showPage();
                // A refresh or page jump ends the refresh indicator and allows load-more unless
                // this is the last page; a totalPage of 0 counts as one page.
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
                // Rows are replaced, not appended, even after load-more, so the panel always holds
                // exactly one page.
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
            case WORKER_SEARCH_GETCHILDRENRESCUE:
            case WORKER_SEARCH_GETSTUDENTSRESCUE:
                // On failure, a refresh or page jump ends the refresh indicator and a load-more
                // ends the load-more indicator.
                if (IS_REFRESHING || IS_PAGE_TURNING) {
                    layout.refreshFailed();
                    // Restores the last page that loaded, since a page jump set pageNo before the
                    // request.
                    pageNo = lastPageNo;
                    showPage();
                    IS_REFRESHING = false;
                    IS_PAGE_TURNING = false;
                } else if (IS_LOADING) {
                    layout.loadmoreFailed();
                    IS_LOADING = false;
                    // onStartLoadmore advanced pageNo before the request, so a failed load steps
                    // back one page.
                    pageNo -= 1;
                    showPage();
                }
                ToastUtils.showShortToast(mContext, object.getMsg());
                break;
        }
    }

    @Override
    public void onServerError(NewHYTask task, int failedType) {
        switch (task.getService()) {
            case WORKER_SEARCH_GETCHILDRENRESCUE:
            case WORKER_SEARCH_GETSTUDENTSRESCUE:
                if (IS_REFRESHING || IS_PAGE_TURNING) {
                    layout.refreshFailed();
                    pageNo = lastPageNo;
                    showPage();
                    IS_REFRESHING = false;
                    IS_PAGE_TURNING = false;
                } else if (IS_LOADING) {
                    layout.loadmoreFailed();
                    IS_LOADING = false;
                    pageNo -= 1;
                    showPage();
                }
                onResultShow(failedType);
                break;
        }
    }

    /**
     * 在Activity因为内存不足被回收的时候调用onSaveInstanceState来保存当前Activity状态
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("workType", workType);
        super.onSaveInstanceState(outState);
    }

    /**
     * 显示或刷新数据
     */
    public void freshData() {
        // The empty view is shown exactly when there are no rows.
        if(data != null && data.size() != 0) {
            emptyView.setShowIng(false);
        }else{
            emptyView.setShowIng(true);
        }
        // Numbers rows 1 upward within the current page; for example, the third row of any page
        // gets local id 3.
        for (int i = 0; i < data.size(); i++) {
            long id = i + 1;
            data.get(i).setLocalId(id);
        }
        // The adapter is built once, over the same data list, which is later changed in place, so
        // later calls only ask the panel to redraw. Registering this fragment as callback routes
        // phone taps to onCall.
        if (educationListAdapter == null) {
            educationListAdapter = new EducationListAdapter(mContext, data);
            mPersonList.setPanelAdapter(educationListAdapter);
            educationListAdapter.setWorkType(workType);
            educationListAdapter.setCallBack(this);
        } else {
            mPersonList.notifyDataSetChanged();
        }
    }

    /**
     * Starts a new search: the given map becomes the request parameters and paging restarts at
     * page 1 as a refresh.
     */
    public void query(HashMap<String, String> params) {
        paramsSearch=params;
        pageNo = 1;
        IS_REFRESHING = true;
        requestDataList();
    }

    @Override
    public void initViews() {
        mPersonList = (CusScrollablePanel) findViewById(R.id.person_list);
        mPreviousLy = (LinearLayout) findViewById(R.id.previous_ly);
        mTvPageindext = (TextView) findViewById(R.id.tv_pageindext);
        mNextLy = (LinearLayout) findViewById(R.id.next_ly);
        layout = (RefreshLoadmoreLayout) findViewById(R.id.layout);
        emptyView = (EmptyView) findViewById(R.id.empty);
    }

    @Override
    public void setListener() {
        mPreviousLy.setOnClickListener(this);
        mTvPageindext.setOnClickListener(this);
        mNextLy.setOnClickListener(this);
        layout.setOnStartListener(new BaseRefreshLoadmoreLayout.OnStartListener() {
            @Override
            public void onStartRefresh(BaseRefreshLoadmoreLayout v) {
                // A pull-to-refresh reloads the current page rather than resetting to page 1.
                IS_REFRESHING = true;
                showPage();
                requestDataList();
            }

            @Override
            public void onStartLoadmore(BaseRefreshLoadmoreLayout v) {
                // The page is advanced before the request; both error callbacks undo this on
                // failure.
                pageNo += 1;
                IS_LOADING = true;
                showPage();
                requestDataList();
            }
        });
    }

    /**
     * Fills the page label from the R.string.p format with the current page and the page count,
     * showing 0 pages as 1.
     */
    public void showPage() {
        String pageFormat = mContext.getResources().getString(R.string.p);
        mTvPageindext.setText(String.format(pageFormat, pageNo, (totalPage == 0 ? 1 : totalPage)));
    }

    public void getTotalPage() {
        // Ceiling division: with a page size of 20, 45 items give 2 full pages plus a remainder of
        // 5, so 3 pages; 0 items give 0.
        totalPage = totalItem / NewHYConfig.MAX_PAGE_SIZE;
        if (totalItem % NewHYConfig.MAX_PAGE_SIZE != 0) {
            totalPage += 1;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.previous_ly://上一页
                // Page 1 has no previous page, so only a toast is shown and no request is sent.
                if (1 == pageNo) {
                    ToastUtils.showShortToast(mContext, "当前已是第一页");
                } else {
                    IS_PAGE_TURNING = true;
                    pageNo = pageNo > 1 ? (pageNo - 1) : pageNo;
                    showPage();
                    requestDataList();
                }
                break;
            case R.id.tv_pageindext:
                // The dialog is left open on invalid input; only a valid page number or cancel
                // dismisses it.
                MyDialog myDialog = new MyDialog(getActivity(), R.layout.item_jump_page, "提示", "确定", "取消", true);
                myDialog.setOnDiaLogListener(new MyDialog.OnDialogListenerPN() {
                    @Override
                    public void dialogPositiveListener(View customView, DialogInterface dialog, int which) {
                        EditText viewById = (EditText) customView.findViewById(R.id.et_jumpto);
                        String string = viewById.getText().toString();
                        // Empty input and input of 8 or more characters are ignored; the upper
                        // limit keeps values below int overflow.
                        if (string.length() > 0&&string.length()<8) {
                            viewById.clearFocus();
                            KeyBoardUtil.hideKeyBoard(getActivity());
                            // Accepts 1 to the page count, or just 1 when totalPage is 0; with 3
                            // pages, "4" and "0" are rejected and "2" loads page 2. The label
                            // updates only when the response arrives.
                            if (Integer.valueOf(string) > (totalPage == 0 ? 1 : totalPage) || Integer.valueOf(string) <= 0) {
                                ToastUtils.showShortToast(getActivity(), "您输入页码超出范围");
                            } else {
                                pageNo = Integer.valueOf(string);
                                IS_PAGE_TURNING = true;
                                requestDataList();
                                dialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void dialogNegativeListener(View customView, DialogInterface dialog, int which) {
                        EditText viewById = (EditText) customView.findViewById(R.id.et_jumpto);
                        viewById.clearFocus();
                        KeyBoardUtil.hideKeyBoard(getActivity());
                        dialog.dismiss();
                    }
                });
                myDialog.showDialog();
                break;
            case R.id.next_ly://下一页
                // Moves forward only when the page count is known and this isn't the last page;
                // otherwise it offers to jump back to page 1.
                if (pageNo != totalPage && totalPage != 0) {
                    IS_PAGE_TURNING = true;
                    pageNo = pageNo < totalPage ? (pageNo + 1) : pageNo;
                    showPage();
                    requestDataList();
                } else {
                    ChoiceTishiDialog("没有更多数据了,您是否要查看首页数据?", false, new OnChoiceDialogYes() {
                        @Override
                        public void onChoiceDialogYes(DialogInterface dialog, int which) {
                            // The jump to page 1 counts as a page turn, so a failure rolls back to
                            // lastPageNo.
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
                }
                break;
        }
    }

    @Override
    public void onCall(final String mobile) {
        final String phone=mobile;
        if (!isNull(phone)){
            ChoiceTishiDialog("确定拨打"+phone+"？", false,new OnChoiceDialogYes() {
                @Override
                public void onChoiceDialogYes(DialogInterface dialog, int which) {
                    // ACTION_DIAL opens the dialer with the number filled in and leaves placing
                    // the call to the user.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + phone));
                    startActivity(intent);
                }
            }, new OnChoiceDialogNo() {
                @Override
                public void onChoiceDialogNo(DialogInterface dialog, int which) {

                }
            });
        }
    }
}
