/*
 * Shows foster-family records as a paged table in a CusScrollablePanel, with previous,
 * jump-to-page and next controls and a pull-to-refresh / load-more layout. freshData seeds two
 * sample rows on its first call, drops the row whose relation id is stored in id, renumbers every
 * row and then attaches or notifies the adapter. The handler reads its message codes: code 1
 * merges a page of rows into data according to the refresh, load and page-turn flags, and the
 * other codes show toasts or dialogs. The paging controls change only pageIndex and the page label
 * through showPage. A local broadcast receiver is registered in onCreate and unregistered in
 * onDestroy.
 */
package com.synenex.jn_worker.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synenex.jn_worker.Adapter.FosterListAdapter;
import com.synenex.jn_worker.BaseFragment;
import com.synenex.jn_worker.Bean.FosterInfoBean;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.KeyBoardUtil;
import com.synenex.jn_worker.Utils.NewUtil;
import com.synenex.jn_worker.Utils.ToastUtils;
import com.synenex.jn_worker.View.CusScrollablePanel;
import com.synenex.jn_worker.View.Dialog.MyDialog;
import com.synenex.jn_worker.View.refresh.BaseRefreshLoadmoreLayout;
import com.synenex.jn_worker.View.refresh.RefreshLoadmoreLayout;
import com.synenex.jn_worker.config.NewHYConfig;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.net.NewHYTask;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @Description 寄养家庭
 */
public class FragmentFoster extends BaseFragment implements View.OnClickListener {
    /**
     * Last instance built by getInstance; onDestroy clears it only when it still points at the
     * fragment being destroyed.
     */
    private static FragmentFoster fragmentFoster;
    /**
     * Rows handed to FosterListAdapter on the first freshData; later changes are followed by
     * mPersonList.notifyDataSetChanged().
     */
    private ArrayList<FosterInfoBean> data = new ArrayList<>();
    private CusScrollablePanel mPersonList;
    private FosterListAdapter fosterListAdapter = null;
    private String workType = "";
    /**
     * One-based page number shown in the label and checked by every paging control.
     */
    private int pageIndex = 1;
    private int totalItem = 0;
    /**
     * Zero means no count is known yet; every label and bound check then treats it as one page.
     */
    private int totalPage = 0;
    private LinearLayout mPreviousLy;
    private TextView mTvPageindext;
    private LinearLayout mNextLy;
    /**
     * Relation id of a row for freshData to remove; it is reset to null once that removal pass has
     * run.
     */
    private String id = null;
    private boolean isEditable = true;
    //刷新禁用列表的广播
    private OnRefreshDisableListRecevier refreshDisableListRecevier = null;
    private RefreshLoadmoreLayout layout = null;
    /**
     * Starts true, so the first code-1 message clears data instead of appending to it.
     */
    private boolean IS_REFRESHING = true;
    private boolean IS_LOADING = false;
    private boolean IS_PAGE_TURNING = false;

    /**
     * Each call builds a new fragment and passes workType through the arguments bundle, which
     * onCreate reads back.
     */
    public static FragmentFoster getInstance(String workType) {
        fragmentFoster = new FragmentFoster();
        Bundle b = new Bundle();
        b.putString("workType", workType);
        fragmentFoster.setArguments(b);
        return fragmentFoster;
    }

    /**
     * Each of the five NewHYTask callbacks below has an empty body, so task results change nothing
     * here; list updates come through the handler's message code 1.
     */
    @Override
    public void onResponseBefore(NewHYTask task) {

    }

    @Override
    public void onResponseAfter(NewHYTask task) {

    }

    @Override
    public void onResponseSuccessful(NewHYTask task, BaseResult object) {

    }

    @Override
    public void onResponseError(NewHYTask task, BaseResult object) {

    }

    @Override
    public void onServerError(NewHYTask task, int failedType) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.fragment_foster);
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            workType = getArguments().getString("workType");
        } else {
            // Runs only when there are no arguments and reads the key that onSaveInstanceState
            // wrote.
            workType = savedInstanceState.getString("workType");
        }
        //动态注册
        refreshDisableListRecevier = new OnRefreshDisableListRecevier();
        // Both actions go to one receiver, which tells them apart by comparing the intent action.
        IntentFilter filter = new IntentFilter();
        filter.addAction("disable_list_refresh_action");
        filter.addAction("disable_person_refresh_action");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(refreshDisableListRecevier, filter);
        // freshData dereferences mPersonList, so initViews must have run by this point.
        freshData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stored under the same key that onCreate reads back when the fragment is recreated
        // without arguments.
        outState.putString("workType", workType);
        super.onSaveInstanceState(outState);
    }

    @SuppressWarnings("unchecked")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://刷新或加载成功
                    FragmentFoster.this.cancleProgress();
                    String p = mContext.getResources()
                            .getString(R.string.p);
                    // A totalPage of zero is passed as 1, so with pageIndex 2 the label gets (2,
                    // 1).
                    FragmentFoster.this.mTvPageindext.setText(String.format(p, pageIndex,
                            totalPage == 0 ? 1 : totalPage));
                    ArrayList<FosterInfoBean> lists = (ArrayList<FosterInfoBean>) msg.obj;
                    // A refresh or page turn replaces the rows; the old rows are cleared only when
                    // a list arrived, so a null result keeps them.
                    if (IS_REFRESHING || IS_PAGE_TURNING) {
                        layout.refreshSuccess();
                        IS_REFRESHING = false;
                        IS_PAGE_TURNING = false;
                        if (lists != null) {
                            data.clear();
                        }
                        // With pageIndex 3 of 3, or 1 of an unknown total, load-more is turned
                        // off; with 1 of 3 it stays on.
                        if (pageIndex == (totalPage == 0 ? 1 : totalPage)) {
                            layout.setLoadmoreable(false);
                        } else {
                            layout.setLoadmoreable(true);
                        }
                    } else if (IS_LOADING) {
                        layout.loadmoreSuccess();
                        IS_LOADING = false;
                        // After a load, more pages remain only below the total: page 2 of 3 keeps
                        // load-more on, and page 3 of 3 turns it off.
                        if (pageIndex < (totalPage == 0 ? 1 : totalPage)) {
                            layout.setLoadmoreable(true);
                        } else {
                            layout.setLoadmoreable(false);
                        }
                    }
                    if (lists != null) {
                        data.addAll(lists);
                    }
                    // Renumbers the merged rows and redraws the table.
                    freshData();
                    break;
                case 2://删除成功
                    FragmentFoster.this.cancleProgress();
                    ToastUtils.showLongToastSafe(mContext, "删除成功");
                    // freshData removes the row whose relation id is held in id, if one is set.
                    freshData();
                    break;
                case 3://请求成功&&响应失败
                    FragmentFoster.this.cancleProgress();
                    FragmentFoster.this.TishiDialog(String.valueOf(msg.obj), false, new OnCloseActivityListener());
                    break;
                case 4://服务器异常
                    FragmentFoster.this.cancleProgress();
                    TishiDialog("抱歉，服务器未响应", false, new OnCloseActivityListener());
                    break;
                case 256://重新登陆
                    FragmentFoster.this.cancleProgress();
                    FragmentFoster.this.TishiDialog("用户登录失效，请重新登录", false, new OnTishiDialogClicked() {

                        @Override
                        public void onTishiDialogClicked(DialogInterface dialog, int which) {
                            // The dialog's only button leads to ReLogin, so the user cannot
                            // continue without logging in again.
                            ReLogin();
                        }
                    });
                    break;
            }
        }
    };
    /**
     * 刷新列表
     */
    public void freshData() {
        // The two sample rows are added on the first draw only; a later redraw keeps the list.
        if (fosterListAdapter == null) {
            FosterInfoBean fosterInfoBean = new FosterInfoBean();
            fosterInfoBean.setG1("张三");
            fosterInfoBean.setO18("1");
            fosterInfoBean.setAge("22");
            fosterInfoBean.setG2("333333333333333333");
            fosterInfoBean.setO15("1");
            fosterInfoBean.setO16("2");
            fosterInfoBean.setExamine_name("王五");
            fosterInfoBean.setContactNumber("13000000000");
            fosterInfoBean.setAddress("示例路1号示例楼101号");
            fosterInfoBean.setArea("示例路1号示例楼101号");
            fosterInfoBean.setStatus("审核成功");
            data.add(fosterInfoBean);

            FosterInfoBean fosterInfoBean1 = new FosterInfoBean();
            fosterInfoBean1.setG1("李四");
            fosterInfoBean1.setO18("2");
            fosterInfoBean1.setAge("22");
            fosterInfoBean1.setG2("333333333333333333");
            fosterInfoBean1.setO15("1");
            fosterInfoBean1.setO16("2");
            fosterInfoBean1.setExamine_name("赵六");
            fosterInfoBean1.setContactNumber("13000000000");
            fosterInfoBean1.setAddress("示例路1号示例楼101号");
            fosterInfoBean1.setArea("示例路1号示例楼101号");
            fosterInfoBean1.setStatus("审核拒绝");
            data.add(fosterInfoBean1);
        }
        //移除与id对应的条目后，将id置空
        if (!isNull(id)) {
            for (int i = 0; i < data.size(); i++) {
                if (id.equals(data.get(i).getRelationId())) {
                    data.remove(i);
                    break;
                }
            }
            id = null;
        }
        // localId is renumbered from 1 after any removal, so three rows with the middle one
        // removed become 1 and 2.
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setLocalId(i + 1);
        }

        // The adapter is created once; later calls reuse it and only notify the panel.
        if (fosterListAdapter == null) {
            fosterListAdapter = new FosterListAdapter(mContext, data);
            mPersonList.setPanelAdapter(fosterListAdapter);
        } else {
            mPersonList.notifyDataSetChanged();
        }
    }

    /**
     * Converts the map to JSON with NewUtil and shows it as a long toast; nothing else is done
     * with it.
     */
    public void query(HashMap<String, String> param) {
        NewUtil.hashMapToJsonObject(param);
        ToastUtils.showLongToast(mContext, NewUtil.hashMapToJsonObject(param).toString());
    }

    @Override
    public void initViews() {
        // Each of these views is used by setListener, freshData or the handler, so this must run
        // before them.
        mPersonList = (CusScrollablePanel) findViewById(R.id.person_list);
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
                FragmentFoster.this.showPage();
            }

            @Override
            public void onStartLoadmore(BaseRefreshLoadmoreLayout v) {
                // pageIndex is raised before the label is drawn, so on page 1 the label already
                // shows page 2.
                pageIndex++;
                IS_LOADING = true;
                FragmentFoster.this.showPage();
            }
        });
    }

    /**
     * Redraws only the page label, with an unknown total shown as 1.
     */
    public void showPage() {
        String p = mContext.getResources().getString(R.string.p);
        this.mTvPageindext.setText(String.format(p, pageIndex,
                totalPage == 0 ? 1 : totalPage));
    }

    /**
     * 求总页数
     */
    public void getTotalPage() {
        // Ceiling division: if the page size were 10, 25 items give 2 full pages plus 1 for the
        // remainder, so 3; zero items give 0.
        totalPage = totalItem / NewHYConfig.MAX_PAGE_SIZE;
        if (totalItem % NewHYConfig.MAX_PAGE_SIZE != 0) {
            totalPage += 1;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.previous_ly://上一页
                // On the first page nothing changes; otherwise pageIndex drops by one, never below
                // 1.
                if (1 == pageIndex) {
                    ToastUtils.showShortToast(mContext, "当前已是第一页");
                } else {
                    IS_PAGE_TURNING = true;
                    pageIndex = pageIndex > 1 ? pageIndex - 1 : pageIndex;
                    FragmentFoster.this.showPage();
                }
                break;
            case R.id.tv_pageindext://跳转到多少页
                MyDialog myDialog = new MyDialog(getActivity(), R.layout.item_jump_page, "提示", "确定", "取消", true);
                myDialog.setOnDiaLogListener(new MyDialog.OnDialogListenerPN() {
                    @Override
                    public void dialogPositiveListener(View view,DialogInterface dialog, int which) {
                        EditText et_jumpto = (EditText) view.findViewById(R.id.et_jumpto);
                        String currentNumbers = et_jumpto.getText().toString();
                        // One to seven characters are accepted, so the parsed number stays far
                        // below the int limit; empty or longer input leaves the dialog open
                        // without a message.
                        if (currentNumbers.length() > 0 && currentNumbers.length() < 8) {
                            et_jumpto.clearFocus();
                            KeyBoardUtil.hideKeyBoard(getActivity());
                            // Accepts pages 1 through the total, with an unknown total treated as
                            // 1; the dialog closes only on a valid page.
                            if ((Integer.valueOf(currentNumbers).intValue() <= (totalPage == 0 ? 1 : totalPage))
                                    && (Integer.valueOf(currentNumbers)
                                    .intValue() > 0)) {
                                pageIndex = Integer.valueOf(currentNumbers);
                                IS_PAGE_TURNING = true;
                                FragmentFoster.this.showPage();
                                dialog.dismiss();
                            } else {
                                ToastUtils.showShortToast(getActivity(), "您输入页码超出范围");
                            }
                        }
                    }

                    @Override
                    public void dialogNegativeListener(
                            View view,DialogInterface dialog, int which) {
                        EditText et_jumpto = (EditText) view.findViewById(R.id.et_jumpto);
                        et_jumpto.clearFocus();
                        KeyBoardUtil.hideKeyBoard(getActivity());
                        dialog.dismiss();
                    }
                });
                myDialog.showDialog();
                break;
            case R.id.next_ly://下一页
                // At the last page, or with no known total, the user is offered the first page;
                // choosing yes only resets pageIndex to 1 and marks a page turn.
                if (pageIndex == totalPage || totalPage == 0) {
                    ChoiceTishiDialog("没有更多数据了,您是否要查看首页数据?", false, new OnChoiceDialogYes() {

                        @Override
                        public void onChoiceDialogYes(DialogInterface dialog, int which) {
                            pageIndex = 1;
                            IS_PAGE_TURNING = true;
                        }
                    }, new OnChoiceDialogNo() {

                        @Override
                        public void onChoiceDialogNo(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                } else {
                    IS_PAGE_TURNING = true;
                    // Advances one page but never past totalPage.
                    pageIndex = pageIndex < totalPage ? pageIndex + 1 : pageIndex;
                    FragmentFoster.this.showPage();
                }
                break;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销广播
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(refreshDisableListRecevier);
        // A newer instance made by getInstance keeps its static reference.
        if (fragmentFoster == this) {
            fragmentFoster = null;
        }
    }

    /**
     * The list-refresh action redraws the page label from the current pageIndex and totalPage; the
     * person-refresh action does nothing.
     */
    class OnRefreshDisableListRecevier extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("disable_list_refresh_action".equals(intent.getAction())) {
                    String p = mContext.getResources()
                            .getString(R.string.p);
                    FragmentFoster.this.mTvPageindext.setText(String.format(p, pageIndex,
                            totalPage == 0 ? 1 : totalPage));
            } else if ("disable_person_refresh_action".equals(intent.getAction())) {
            }
        }
    }
}
