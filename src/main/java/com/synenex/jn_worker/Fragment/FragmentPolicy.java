/*
 * Shows a paged list of policy records fetched from the server, with a page label, previous and
 * next buttons, a jump-to-page dialog and pull-to-refresh or load-more gestures. Every path
 * changes pageNo, sets one of IS_REFRESHING, IS_PAGE_TURNING or IS_LOADING, then calls
 * requestDataList. The response callbacks read those flags to decide which layout state to end. On
 * success they replace the list with the returned page and recompute totalPage from the item
 * count. On failure they roll pageNo back, to lastPageNo or by one, so the label and the next
 * request stay consistent.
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

import com.synenex.jn_worker.Adapter.PolicyAdapter;
import com.synenex.jn_worker.BaseFragment;
import com.synenex.jn_worker.Bean.PolicyInfoBean;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.KeyBoardUtil;
import com.synenex.jn_worker.Utils.SharedPreferencedUtils;
import com.synenex.jn_worker.Utils.ToastUtils;
import com.synenex.jn_worker.View.Dialog.MyDialog;
import com.synenex.jn_worker.View.refresh.BaseRefreshLoadmoreLayout;
import com.synenex.jn_worker.View.refresh.RefreshLoadmoreLayout;
import com.synenex.jn_worker.config.NewHYConfig;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.model.DataParser;
import com.synenex.jn_worker.net.NewHYTask;
import com.synenex.jn_worker.net.PolicyListTask;
import com.synenex.jn_worker.net.RequestServiceList;

import java.util.ArrayList;
import java.util.HashMap;

public class FragmentPolicy extends BaseFragment implements View.OnClickListener{
    /**
     * getInstance overwrites this static field with each new instance, so it only ever refers to
     * the most recently created fragment.
     */
    private static FragmentPolicy fragmentPolicy;

    private ListView mPersonList;
    private LinearLayout mPreviousLy;
    private TextView mTvPageindext;
    private LinearLayout mNextLy;

    private ArrayList<PolicyInfoBean> data = new ArrayList<>();
    private PolicyAdapter policyAdapter = null;
    private String workType = "";
    private int pageNo = 1; //页数
    /**
     * Page number of the last successful response; refresh and page-turn failures restore pageNo
     * from it.
     */
    private int lastPageNo = 1;
    private int totalItem = 0;//总条数
    /**
     * Zero until the first successful response, so the code uses 1 in its place wherever a page
     * bound or label is needed.
     */
    private int totalPage = 0;//总页数
    private RefreshLoadmoreLayout layout = null;
    /**
     * Starts true, so the first response from onCreate is handled as a refresh and ends the
     * layout's refresh state.
     */
    private boolean IS_REFRESHING = true;//刷新
    private boolean IS_LOADING = false;//加载
    private boolean IS_PAGE_TURNING = false;//翻页
    /**
     * Request parameters shared by every request; query replaces the whole map, and
     * requestDataList adds the paging keys on top.
     */
    private HashMap<String, String> paramsSearch = new HashMap<String, String>();

    public static FragmentPolicy getInstance(String workType) {
        fragmentPolicy = new FragmentPolicy();
        Bundle bundle = new Bundle();
        bundle.putString("workType", workType);
        fragmentPolicy.setArguments(bundle);
        return fragmentPolicy;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // requestDataList is called at the end of onCreate, and its callbacks use layout and
        // mTvPageindext, which only initViews assigns.
        setContentView(R.layout.fragment_policy);
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            workType = getArguments().getString("workType");
        } else {
            workType = savedInstanceState.getString("workType");
        }
        requestDataList();
    }

    public void requestDataList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", SharedPreferencedUtils.getInstance(mContext).getString("token"));

        params.put("pageSize", String.valueOf(NewHYConfig.MAX_PAGE_SIZE));
        params.put("pageNo", String.valueOf(pageNo));
        // Token, page size and page number overwrite keys of the same name in paramsSearch and
        // stay in the map, so the next request reuses them unless they are set again.
        paramsSearch.putAll(params);
        NewHYTask task = new PolicyListTask(RequestServiceList.SERACHPOLICY, paramsSearch);
        executeRequest(task);
    }

    public void query(HashMap<String, String> params) {
        paramsSearch = params;
        // A new search always restarts at page 1 as a refresh, so the previous page position
        // cannot point past the new result set.
        pageNo = 1;
        IS_REFRESHING = true;
        this.requestDataList();
    }

    @Override
    public void onResponseBefore(NewHYTask task) {
        switch (task.getService()) {
            case SERACHPOLICY:
                showProgress("请稍后", false);
                break;
        }
    }

    @Override
    public void onResponseAfter(NewHYTask task) {
        switch (task.getService()) {
            case SERACHPOLICY:
                cancleProgress();
                break;
        }
    }

    @Override
    public void onResponseSuccessful(NewHYTask task, BaseResult object) {
        switch (task.getService()) {
            case SERACHPOLICY:
                String p = mContext.getResources().getString(R.string.p);
                // This label still uses the totalPage from the previous response; showPage below
                // rewrites it once getTotalPage has used the new count.
                mTvPageindext.setText(String.format(p, pageNo, totalPage == 0 ? 1 : totalPage));

                @SuppressWarnings("unchecked")
                DataParser<PolicyInfoBean> mResult = (DataParser<PolicyInfoBean>) object;
                ArrayList<PolicyInfoBean> lists = mResult.getObjects();
                totalItem = mResult.getCount();
                lastPageNo = pageNo;
                getTotalPage();
                showPage();
                // Refresh and page-turn share one branch: both end the refresh animation, and
                // load-more is enabled only when this is not the last page; with totalPage 0, page
                // 1 counts as the last.
                if (IS_REFRESHING || IS_PAGE_TURNING) {
                    //刷新或者翻页完成
                    layout.refreshSuccess();
                    IS_REFRESHING = false;
                    IS_PAGE_TURNING = false;
                    if (pageNo == (totalPage == 0 ? 1 : totalPage)) {
                        //到了最后一页
                        layout.setLoadmoreable(false);
                    } else {
                        layout.setLoadmoreable(true);
                    }
                } else if (IS_LOADING) {
                    //加载完成
                    layout.loadmoreSuccess();
                    IS_LOADING = false;
                    if (pageNo < (totalPage == 0 ? 1 : totalPage)) {
                        //还没到最后一页
                        layout.setLoadmoreable(true);
                    } else {
                        layout.setLoadmoreable(false);
                    }
                }
                //清空数据
                data.clear();
                //再将lists添加到数据中去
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
            case SERACHPOLICY:
                ToastUtils.showShortToast(mContext, object.getMsg());
                // Refresh and page-jump failures end the pull-to-refresh; load-more failures end
                // the load-more state and step back to the previous page.
                if (IS_REFRESHING || IS_PAGE_TURNING) {
                    //加载失败刷新重置
                    layout.refreshFailed();
                    // Puts the label back on the page last shown successfully, e.g. a failed jump
                    // from page 2 to page 5 returns the label to page 2.
                    pageNo = lastPageNo;
                    showPage();
                    IS_REFRESHING = false;
                    IS_PAGE_TURNING = false;
                } else {
                    layout.loadmoreFailed();
                    if (IS_LOADING) {
                        IS_LOADING = false;
                        // Undoes the increment made in onStartLoadmore, so the next load-more asks
                        // for the same page again.
                        pageNo--;
                    }
                }
                break;
        }
    }

    @Override
    public void onServerError(NewHYTask task, int failedType) {

        switch (task.getService()) {
            case SERACHPOLICY:
                // Rolls back the same way as onResponseError; only the user message differs,
                // coming from onResultShow with the failure type instead of the server's message.
                onResultShow(failedType);
                if (IS_REFRESHING || IS_PAGE_TURNING) {
                    //加载失败刷新重置
                    layout.refreshFailed();
                    pageNo = lastPageNo;
                    showPage();
                    IS_REFRESHING = false;
                    IS_PAGE_TURNING = false;
                } else {
                    layout.loadmoreFailed();
                    if (IS_LOADING) {
                        IS_LOADING = false;
                        pageNo--;
                    }
                }
                break;
        }
    }

    /**
     * 保存workType，重建时恢复
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("workType", workType);
        super.onSaveInstanceState(outState);
    }

    public void freshData() {
        // The first call creates the adapter on the shared data list; later calls hand it the same
        // list and ask it to redraw.
        if (policyAdapter == null) {
            policyAdapter = new PolicyAdapter(mContext, data, R.layout.item_policy);
            mPersonList.setAdapter(policyAdapter);
        } else {
            policyAdapter.setmData(data);
            policyAdapter.notifyDataSetChanged();
        }
    }

    public void query(String params) {
        ToastUtils.showLongToast(mContext, params);
    }

    @Override
    public void initViews() {
        mPersonList = (ListView) findViewById(R.id.person_list);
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

        layout.setOnStartListener(new BaseRefreshLoadmoreLayout.OnStartListener() {
            @Override
            public void onStartRefresh(BaseRefreshLoadmoreLayout v) {
                IS_REFRESHING = true;
                // A refresh reloads the current pageNo rather than going back to page 1.
                requestDataList();
            }

            @Override
            public void onStartLoadmore(BaseRefreshLoadmoreLayout v) {
                // The page number moves forward before the request; the error callbacks decrement
                // it again if the request fails.
                pageNo++;
                IS_LOADING = true;
                requestDataList();
            }
        });
    }

    //显示当页码
    public void showPage() {
        String p = mContext.getResources().getString(R.string.p);
        mTvPageindext.setText(String.format(p, pageNo, totalPage == 0 ? 1 : totalPage));
    }

    //设置总页数
    public void getTotalPage() {
        // Ceiling division: with a page size of 10, 25 items give 25 / 10 = 2 with remainder 5, so
        // 3 pages; 0 items give 0 pages.
        totalPage = totalItem / NewHYConfig.MAX_PAGE_SIZE;
        if (totalItem % NewHYConfig.MAX_PAGE_SIZE != 0) {
            totalPage++;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.previous_ly:
                // On page 1 the button only shows a toast; no request is sent and no flag is set.
                if (1 == pageNo) {
                    ToastUtils.showShortToast(mContext, "当前已是第一页");
                    return;
                }
                IS_PAGE_TURNING = true;
                pageNo = pageNo > 1 ? pageNo - 1 : pageNo;
                showPage();
                requestDataList();
                break;
            case R.id.tv_pageindext:
                MyDialog myDialog = new MyDialog(getActivity(), R.layout.item_jump_page,
                        "提示", "确定", "取消", true);
                myDialog.setOnDiaLogListener(new MyDialog.OnDialogListenerPN() {
                    @Override
                    public void dialogPositiveListener(View customView, DialogInterface dialogInterface, int which) {
                        EditText viewById = (EditText) customView.findViewById(R.id.et_jumpto);
                        String string = viewById.getText().toString();
                        // Input of 1 to 7 characters is parsed; anything else leaves the dialog
                        // open with no message.
                        if (string.length() > 0 && string.length() < 8) {
                            //取消焦点
                            viewById.clearFocus();
                            KeyBoardUtil.hideKeyBoard(getActivity());//隐藏键盘
                            // The accepted range is 1 to totalPage, or only page 1 while totalPage
                            // is 0; the dialog stays open on an out-of-range entry.
                            if (Integer.valueOf(string) <= (totalPage == 0 ? 1 : totalPage) && Integer.valueOf(string) > 0) {
                                pageNo = Integer.valueOf(string);
                                IS_PAGE_TURNING = true;
                                requestDataList();
                                dialogInterface.dismiss();
                            } else {
                                ToastUtils.showShortToast(getActivity(), "您输入页码超出范围");
                            }
                        }
                    }

                    @Override
                    public void dialogNegativeListener(View customView, DialogInterface dialogInterface, int which) {
                        EditText viewById = (EditText) customView.findViewById(R.id.et_jumpto);
                        viewById.clearFocus();
                        KeyBoardUtil.hideKeyBoard(getActivity());//隐藏键盘
                        dialogInterface.dismiss();
                    }
                });
                myDialog.showDialog();
                break;
            case R.id.next_ly:
                // On the last page, or before any page count is known, Next asks whether to go
                // back to page 1 instead of advancing.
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
                    return;
                }
                IS_PAGE_TURNING = true;
                // The guard above makes pageNo less than totalPage here, so this always advances
                // by one.
                pageNo = pageNo < totalPage ? pageNo + 1 : pageNo;
                showPage();
                requestDataList();
                break;
        }
    }
}
