/*
 * Shows one page at a time of a server-side list of disabled people, filtered by a kind or a level
 * from the launching intent plus optional search fields. Every fetch goes through
 * getDisablePersonList, and the result comes back in the response callbacks. Those callbacks read
 * the IS_REFRESHING, IS_PAGE_TURNING and IS_LOADING flags to tell the refresh layout which action
 * finished. A caller sets one of those flags and moves pageNo before requesting; on failure pageNo
 * is restored from lastPageNo or stepped back. Each successful response replaces the shown rows,
 * and the row callbacks can dial a person or open their life-cycle page.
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

import com.synenex.jn_worker.Adapter.DisableListAdapter;
import com.synenex.jn_worker.BaseActivity;
import com.synenex.jn_worker.Bean.DisabledPeopleBean;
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
import com.synenex.jn_worker.listener.OnDisabilityManagementCallBack;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.model.DataParser;
import com.synenex.jn_worker.net.DisableLoadTask;
import com.synenex.jn_worker.net.NewHYTask;
import com.synenex.jn_worker.net.RequestServiceList;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityDisableList extends BaseActivity implements View.OnClickListener {

    private TitleView titleView = null;
    /**
     * Rows currently shown; refilled from each successful response and handed to the adapter,
     * which is created only once.
     */
    private ArrayList<DisabledPeopleBean> data = new ArrayList<DisabledPeopleBean>();
    private CusScrollablePanel mPersonList;
    private DisableListAdapter personInfoAdapter = null;
    private EmptyView emptyView;
    /**
     * Login token from shared preferences, sent with every list request.
     */
    private String token;
    /**
     * value is the filter; keytype "1" makes it a kind filter, anything else makes it a level
     * filter.
     */
    private String barName, value, keytype;
    private LinearLayout mPreviousLy;
    private TextView mTvPageindext;
    private LinearLayout mNextLy;
    /**
     * Page being requested, 1-based; moved before a request and restored on failure.
     */
    private int pageNo = 1;
    /**
     * Page of the last successful response, used to undo a failed refresh or page jump.
     */
    private int lastPageNo = 1;
    private int totalItem = 0;
    /**
     * Computed from totalItem by getTotalPage; it is 0 before any result or when nothing matched,
     * and display and bounds checks treat 0 as 1.
     */
    private int totalPage = 0;
    private RefreshLoadmoreLayout layout = null;
    /**
     * Record which action issued the pending request, and the response callbacks clear them;
     * IS_REFRESHING starts true so the first load counts as a refresh.
     */
    private boolean IS_REFRESHING = true;
    private boolean IS_LOADING = false;
    private boolean IS_PAGE_TURNING = false;
    private SearchPopWindow popWindow;
    /**
     * Extra search fields returned by ActivityQuery, merged into every request after the base
     * parameters.
     */
    private HashMap<String, String> paramsSearch = new HashMap<>();
    /**
     * Filter mode handed to ActivityQuery; getExtraParam overwrites this starting value.
     */
    private int type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate so the view lookups in initViews have a
        // layout to search whenever they run.
        this.setContentView(R.layout.activity_disable_list);
        super.onCreate(savedInstanceState);
        token = SharedPreferencedUtils.getInstance(mContext).getString("token");
        // First fetch; since IS_REFRESHING starts true, its response is handled as a refresh of
        // page 1.
        getDisablePersonList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case NewHYConfig.ACTIVITY_DISABLE_LIST:
                    // The returned filters replace the old ones entirely, and the list restarts at
                    // page 1 as a refresh.
                    paramsSearch = (HashMap<String, String>) data.getSerializableExtra("params");
                    pageNo = 1;
                    IS_REFRESHING = true;
                    getDisablePersonList();
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void getDisablePersonList() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        // value may be empty here when the list covers all kinds or all levels.
        if ("1".equals(keytype)) {
            params.put("idtKind", value);
        } else {
            params.put("idtLevel", value);
        }
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(NewHYConfig.MAX_PAGE_SIZE));
        // Search fields are added last, so any key they share with the base parameters overrides
        // it.
        params.putAll(paramsSearch);
        DisableLoadTask task = new DisableLoadTask(RequestServiceList.WORKER_GETCDPFCITIZENLIST, params);

        // Asynchronous; the outcome arrives in onResponseSuccessful, onResponseError or
        // onServerError.
        executeRequest(task);
    }

    @Override
    public void onResponseBefore(NewHYTask task) {

        switch (task.getService()) {
            case WORKER_GETCDPFCITIZENLIST:
            case WORKER_GETCITIZENIDTLEVELLIST:
                showProgress("请稍后", false);
                break;

            default:
                break;
        }
    }

    @Override
    public void onResponseAfter(NewHYTask task) {
        switch (task.getService()) {
            case WORKER_GETCDPFCITIZENLIST:
            case WORKER_GETCITIZENIDTLEVELLIST:
                cancleProgress();
                break;

            default:
                break;
        }
    }

    @Override
    public void onResponseSuccessful(NewHYTask task, BaseResult object) {

        switch (task.getService()) {
            case WORKER_GETCDPFCITIZENLIST:
            case WORKER_GETCITIZENIDTLEVELLIST:
                String P = mContext.getResources().getString(R.string.p);
                // This label still uses the previous response's totalPage; showPage below rewrites
                // it once getTotalPage has recomputed the total.
                mTvPageindext.setText(String.format(P, pageNo, totalPage == 0 ? 1 : totalPage));
                DataParser<DisabledPeopleBean> mResult = (DataParser<DisabledPeopleBean>) object;
                ArrayList<DisabledPeopleBean> lists = mResult.getObjects();

                totalItem = mResult.getCount();
                // Records the page the server has now confirmed, so a later failed request can
                // roll back to it.
                lastPageNo = pageNo;

                getTotalPage();
                showPage();
                if (IS_REFRESHING || IS_PAGE_TURNING) {
                    layout.refreshSuccess();
                    IS_REFRESHING = false;
                    IS_PAGE_TURNING = false;
                    // Load-more is turned off once the last page is shown; with zero pages, page 1
                    // counts as the last.
                    if (pageNo == (totalPage == 0 ? 1 : totalPage)) {
                        layout.setLoadmoreable(false);
                    } else {
                        layout.setLoadmoreable(true);
                    }

                } else {
                    if (IS_LOADING) {
                        layout.loadmoreSuccess();
                        IS_LOADING = false;
                        // After a load-more, it stays enabled only while pages remain beyond
                        // pageNo.
                        if (pageNo < (totalPage == 0 ? 1 : totalPage)) {
                            layout.setLoadmoreable(true);
                        } else {
                            layout.setLoadmoreable(false);
                        }
                    }
                }
                // The list is replaced, not appended, so even after a load-more only the newly
                // fetched page is shown.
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

    @Override
    public void onResponseError(NewHYTask task, BaseResult object) {

        switch (task.getService()) {
            case WORKER_GETCDPFCITIZENLIST:
            case WORKER_GETCITIZENIDTLEVELLIST:
                ToastUtils.showShortToast(mContext, object.getMsg());
                // The flags, as on success, decide which failure the layout reports. A failed
                // load-more steps pageNo back to the page still shown.
                if (IS_REFRESHING || IS_PAGE_TURNING) {
                    layout.refreshFailed();
                    pageNo = lastPageNo;
                    showPage();
                    IS_REFRESHING = false;
                    IS_PAGE_TURNING = false;
                } else if (IS_LOADING) {
                    layout.loadmoreFailed();
                    IS_LOADING = false;
                    pageNo--;
                }
                break;

            default:
                break;
        }

    }

    @Override
    public void onServerError(NewHYTask task, int failedType) {

        switch (task.getService()) {
            case WORKER_GETCDPFCITIZENLIST:
            case WORKER_GETCITIZENIDTLEVELLIST:

                // Same rollback as onResponseError: a refresh or page jump returns to lastPageNo,
                // and a load-more steps pageNo back by one.
                if (IS_REFRESHING || IS_PAGE_TURNING) {
                    layout.refreshFailed();
                    pageNo = lastPageNo;
                    showPage();
                    IS_REFRESHING = false;
                    IS_PAGE_TURNING = false;
                } else if (IS_LOADING) {
                    layout.loadmoreFailed();
                    IS_LOADING = false;
                    pageNo--;
                }
                // The failure type goes to the base class's onResultShow for reporting to the
                // user.
                onResultShow(failedType);
                break;
        }
    }

    public void getTotalPage() {
        // Ceiling division. With a page size of 20, 45 items give 45 / 20 = 2, plus 1 for the
        // remainder of 5, so 3 pages; 40 items give exactly 2, and 0 items give 0.
        totalPage = totalItem / NewHYConfig.MAX_PAGE_SIZE;
        if (totalItem % NewHYConfig.MAX_PAGE_SIZE != 0) {
            totalPage++;
        }
    }

    public void freshData() {
        if (data == null || data.size() == 0) {
            emptyView.setShowIng(true);
        } else {
            emptyView.setShowIng(false);
        }


        // Local ids are 1-based positions within the current page, so they restart at 1 on every
        // page.
        for (int i = 0; i < data.size(); i++) {
            long id = i + 1;
            data.get(i).setLocalId(id);
        }
        // The adapter and its callbacks are built on the first call; later calls only ask the
        // panel to redraw.
        if (personInfoAdapter == null) {
            personInfoAdapter = new DisableListAdapter(mContext, data);
            mPersonList.setPanelAdapter(personInfoAdapter);
            personInfoAdapter.setCallBack(new OnDisabilityManagementCallBack() {
                @Override
                public void onRecord(DisabledPeopleBean bean) {

                }

                @Override
                public void onCall(final DisabledPeopleBean bean) {
                    final String mobile = bean.getPhoneNo();
                    // Nothing happens for a person without a phone number.
                    if (!isNull(mobile)) {
                        ChoiceTishiDialog("确定拨打" + mobile + "？", false,
                                new OnChoiceDialogYes() {
                                    @Override
                                    public void onChoiceDialogYes(DialogInterface dialog, int which) {
                                        // ACTION_DIAL opens the dialer with the number filled in;
                                        // it does not place the call.
                                        Intent intent = new Intent(Intent.ACTION_DIAL);
                                        Uri data = Uri.parse("tel:" + mobile);
                                        intent.setData(data);
                                        startActivity(intent);
                                    }
                                }, new OnChoiceDialogNo() {
                                    @Override
                                    public void onChoiceDialogNo(DialogInterface dialog, int which) {

                                    }
                                });
                    }

                }

                @Override
                public void onLook(DisabledPeopleBean bean) {
                    // ActivityDisabledLifeCircle reads these two extras to fetch this person's
                    // record.
                    Intent intent = new Intent(mContext, ActivityDisabledLifeCircle.class);
                    intent.putExtra("name",bean.getName());
                    intent.putExtra("citizenId",bean.getCitizenId());
                    mContext.startActivity(intent);
                }

                @Override
                public void onExamine(DisabledPeopleBean bean) {

                }
            });
        } else {
            mPersonList.notifyDataSetChanged();
        }
    }

    public void showPage() {
        String P = mContext.getResources().getString(R.string.p);
        // A totalPage of 0 is shown as 1, so an empty result reads as page 1 of 1.
        mTvPageindext.setText(String.format(P, pageNo, totalPage == 0 ? 1 : totalPage));
    }

    @Override
    public void initViews() {

        titleView = (TitleView) findViewById(R.id.titleview_disable);
        mPersonList = (CusScrollablePanel) findViewById(R.id.person_list);
        layout = (RefreshLoadmoreLayout) findViewById(R.id.layout);
        emptyView = (EmptyView) findViewById(R.id.empty);
        mPreviousLy = (LinearLayout)findViewById(R.id.previous_ly);
        mTvPageindext = (TextView)findViewById(R.id.tv_pageindext);
        mNextLy = (LinearLayout)findViewById(R.id.next_ly);
    }

    @Override
    public void getExtraParam() {
        barName = getIntent().getStringExtra("barName");
        value = getIntent().getStringExtra("value");
        keytype = getIntent().getStringExtra("keytype");
        // type stays -1 when a specific value was passed; 1 or 0 marks the all-kinds or all-levels
        // list and reaches ActivityQuery through the search action.
        type = -1;
        if (isNull(value)) {
            if ("1".equals(keytype)) {
                barName = "全部残疾类型";
                type = 1;
            } else {
                barName = "全部残疾级别";
                type = 0;
            }

        }
        titleView.setTextName(barName);
    }

    @Override
    public void setListener() {
        titleView.setOnTitleClik(new TitleView.BackListenner() {
            @Override
            public void BackSet() {
                ActivityDisableList.this.finish();
            }
        }, new TitleView.RightListenner() {
            @Override
            public void RightSet() {
                // The popup is built on the first tap and reused afterwards.
                if (popWindow == null) {
                    popWindow = new SearchPopWindow(mContext);
                    popWindow.setCallback(new SearchPopWindow.OnSearchCallBack() {
                        @Override
                        public void reset() {
                            // Reset drops all search fields and reloads page 1 as a refresh.
                            paramsSearch.clear();
                            pageNo = 1;
                            IS_REFRESHING = true;
                            getDisablePersonList();
                        }

                        @Override
                        public void search() {
                            Intent i8 = new Intent(mContext, ActivityQuery.class);
                            i8.putExtra("actType", NewHYConfig.ACTIVITY_DISABLE_LIST);
                            i8.putExtra("type", type);
                            // The chosen filters come back through onActivityResult under this
                            // same request code.
                            startActivityForResult(i8, NewHYConfig.ACTIVITY_DISABLE_LIST);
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
                // Pull-to-refresh reloads the current pageNo rather than page 1.
                IS_REFRESHING = true;
                getDisablePersonList();
            }

            @Override
            public void onStartLoadmore(BaseRefreshLoadmoreLayout v) {
                // Advanced before the request; a failed load-more steps it back.
                pageNo++;
                IS_LOADING = true;
                getDisablePersonList();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.previous_ly:
                //上一页
                boolean isDataPrevious = pageNo != 1;
                if (isDataPrevious == false) {
                    ToastUtils.showShortToast(mContext, "当前已是第一页");
                } else {
                    // The label changes before the response arrives; if the request fails, pageNo
                    // and the label are restored from lastPageNo.
                    IS_PAGE_TURNING = true;
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    showPage();
                    getDisablePersonList();
                }
                break;
            case R.id.tv_pageindext:
                // Tapping the page label opens a jump-to-page dialog.
                MyDialog myDialog = new MyDialog(mContext, R.layout.item_jump_page, "提示", "确定", "取消", true);
                myDialog.setOnDiaLogListener(new MyDialog.OnDialogListenerPN() {

                    @Override
                    public void dialogPositiveListener(View customView, DialogInterface a_dialog, int a_which) {
                        EditText viewById = (EditText) customView.findViewById(R.id.et_jumpto);
                        String string = viewById.getText().toString();
                        // Only one to seven characters are accepted, so any all-digit entry fits
                        // in an int; empty or longer input leaves the dialog open with no message.
                        if (string.length()>0 && string.length()<8){
                            viewById.clearFocus();
                            KeyBoardUtil.hideKeyBoardBaseActivity(mContext);

                            // Accepted pages run from 1 to totalPage, or just 1 when totalPage is
                            // 0; an out-of-range entry keeps the dialog open.
                            if (Integer.valueOf(string) > (totalPage == 0 ? 1 : totalPage) || Integer.valueOf(string) <= 0) {
                                ToastUtils.showShortToast(mContext, "您输入页码超出范围");
                            } else {
                                // The label is not set here; it is updated when the response
                                // arrives, or restored from lastPageNo on failure.
                                pageNo = Integer.valueOf(string);
                                IS_PAGE_TURNING = true;
                                getDisablePersonList();
                                a_dialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void dialogNegativeListener(View customView, DialogInterface a_dialog, int a_which) {
                        EditText viewById = (EditText) customView.findViewById(R.id.et_jumpto);
                        viewById.clearFocus();
                        KeyBoardUtil.hideKeyBoardBaseActivity(mContext);
                        a_dialog.dismiss();

                    }
                });
                myDialog.showDialog();
                break;
            case R.id.next_ly:
                //下一页
                boolean isDataNast = pageNo != totalPage && totalPage != 0;
                // isDataNast is false on the last page and also when totalPage is 0, before any
                // result or with no matches; the user is then offered a jump back to page 1.
                if (isDataNast == false) {
                    ChoiceTishiDialog("没有更多数据了,您是否要查看首页数据?", false,
                            new OnChoiceDialogYes() {
                                @Override
                                public void onChoiceDialogYes(DialogInterface dialog,
                                                              int which) {
                                    pageNo = 1;
                                    IS_PAGE_TURNING = true;
                                    getDisablePersonList();

                                }
                            }, new OnChoiceDialogNo() {
                                @Override
                                public void onChoiceDialogNo(DialogInterface dialog,
                                                             int which) {
                                    dialog.cancel();
                                }
                            });
                } else {
                    IS_PAGE_TURNING = true;
                    if (pageNo < totalPage) {
                        pageNo++;
                    }
                    showPage();
                    getDisablePersonList();
                }
                break;
        }
    }
}
