/*
 * Lists either work information or to-do items, chosen by the "keytype" Intent extra: "1" selects
 * work information, and any other value, including a missing extra, selects to-do items. Each mode
 * sends one request carrying the stored token, and the reply arrives through the onResponse
 * callbacks. On success the matching backing list is replaced and its adapter is created or
 * refreshed. The activity registers on EventBus in onCreate and unregisters in onDestroy. In to-do
 * mode, a FRAGMENT_NEED event fetches the to-do list again.
 */
package com.synenex.jn_worker.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.synenex.jn_worker.Adapter.JobInfoAdapter;
import com.synenex.jn_worker.Adapter.MatterItemAdapter;
import com.synenex.jn_worker.BaseActivity;
import com.synenex.jn_worker.Bean.JobInfoBean;
import com.synenex.jn_worker.Bean.MatterBean;
import com.synenex.jn_worker.Bean.MessageEvent;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.NewLogUtil;
import com.synenex.jn_worker.Utils.SharedPreferencedUtils;
import com.synenex.jn_worker.Utils.ToastUtils;
import com.synenex.jn_worker.View.EmptyView;
import com.synenex.jn_worker.View.TitleView;
import com.synenex.jn_worker.config.NewHYConfig;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.model.DataParser;
import com.synenex.jn_worker.net.JobListTask;
import com.synenex.jn_worker.net.MatterListTask;
import com.synenex.jn_worker.net.NewHYTask;
import com.synenex.jn_worker.net.RequestServiceList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActivityJobInformation extends BaseActivity implements View.OnClickListener {

    /**
     * Toggled only by freshData, so it reflects the work-information list alone.
     */
    private EmptyView emptyView;
    private ListView listView;
    private TitleView titleView = null;
    /**
     * Backs the to-do adapter. The same list object is cleared and refilled on each reply, so the
     * adapter keeps seeing current rows.
     */
    private List<MatterBean> matters = new ArrayList<>();
    private MatterItemAdapter matterItemAdapter = null;
    /**
     * Backs the work-information adapter and is refilled in place, the same way as matters.
     */
    private ArrayList<JobInfoBean> data = new ArrayList<>();
    private JobInfoAdapter listAdapter = null;
    private String keytype = "1";//1工作信息  其他待办事项

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_job_information);
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events reach only a live screen.
        EventBus.getDefault().register(this);
        // init writes to titleView, so initViews must already have run.
        init();
        if ("1".equals(keytype)) {
            getWorkMessage();
        } else {
            getNeedDone();
        }
    }

    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        // Type 10014 reloads the to-do list when the screen was opened in to-do mode.
        if (event.getType() == NewHYConfig.FRAGMENT_NEED && !"1".equals(keytype)) {
            NewLogUtil.debug(event.getMsg());
            getNeedDone();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 待办事项
     */
    public void getNeedDone() {
        HashMap<String, String> params = new HashMap<>();
        // Both list requests send only the token saved in shared preferences.
        params.put("token", SharedPreferencedUtils.getInstance(mContext).getString("token"));
        NewHYTask task = new MatterListTask(RequestServiceList.WORKER_BUSINESS_GETNEEDDONE, params);
        executeRequest(task);
    }

    /**
     * 工作信息
     */
    public void getWorkMessage() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", SharedPreferencedUtils.getInstance(mContext).getString("token"));
        NewHYTask task = new JobListTask(RequestServiceList.WORKER_SEARCH_GETWORKMESSAGE, params);
        executeRequest(task);
    }

    /**
     * The title text is the only visible sign of which of the two modes is active.
     */
    public void init() {
        if ("1".equals(keytype)) {
            titleView.setTextName("工作信息");
        } else {
            titleView.setTextName("待办事项");
        }
    }

    @Override
    public void getExtraParam() {
        // Overwrites the default "1". getStringExtra returns null when the extra is absent, and
        // "1".equals(null) is false, so the screen falls into to-do mode.
        keytype = getIntent().getStringExtra("keytype");
    }

    @Override
    public void onResponseBefore(NewHYTask task) {// 访问网络前执行
        // Both list requests show a non-cancelable progress dialog, which onResponseAfter closes.
        switch (task.getService()) {
            case WORKER_BUSINESS_GETNEEDDONE:
            case WORKER_SEARCH_GETWORKMESSAGE:
                showProgress("请稍后", false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponseAfter(NewHYTask task) {// 访问网络后执行
        switch (task.getService()) {
            case WORKER_BUSINESS_GETNEEDDONE:
            case WORKER_SEARCH_GETWORKMESSAGE:
                cancleProgress();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponseSuccessful(NewHYTask task, BaseResult object) {// 访问网络结果
        switch (task.getService()) {
            case WORKER_BUSINESS_GETNEEDDONE: // 待办事项列表
                // Unchecked cast that relies on MatterListTask producing a DataParser of
                // MatterBean.
                DataParser<MatterBean> mResultMatter = (DataParser<MatterBean>) object;
                if (mResultMatter != null) {
                    // Clearing before addAll makes each reload replace the rows rather than append
                    // to them. This matters because events can trigger repeated to-do fetches.
                    matters.clear();
                    matters.addAll(mResultMatter.getObjects());
                    freshMatter();
                }
                break;
            case WORKER_SEARCH_GETWORKMESSAGE:
                DataParser<JobInfoBean> mResultJob = (DataParser<JobInfoBean>) object;
                if (mResultJob != null) {
                    data.clear();
                    data.addAll(mResultJob.getObjects());
                    freshData();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The first call creates the adapter and attaches it to the list. Later calls hand over the
     * same list and notify the adapter. Unlike freshData, it never changes the empty view.
     */
    public void freshMatter() {
        if (matterItemAdapter == null) {
            matterItemAdapter = new MatterItemAdapter(mContext, matters, R.layout.matter_item);
            listView.setAdapter(matterItemAdapter);
        } else {
            matterItemAdapter.setmData(matters);
            matterItemAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResponseError(NewHYTask task, BaseResult object) {
        // Only the to-do request shows the server's message. A failed work-information request
        // produces no message here.
        switch (task.getService()) {
            case WORKER_BUSINESS_GETNEEDDONE:
                ToastUtils.showShortToast(mContext, object.getMsg());
                break;
            default:
                break;
        }
    }

    @Override
    public void onServerError(NewHYTask task, int failedType) {
        switch (task.getService()) {
            case WORKER_BUSINESS_GETNEEDDONE:
                onResultShow(failedType);
                break;
            default:
                break;
        }
    }

    public void freshData() {
        // For example, a reply with zero jobs shows the empty view; one with three jobs hides it.
        if (data == null || data.size() == 0) {
            emptyView.setShowIng(true);
        } else {
            emptyView.setShowIng(false);
        }
        if (listAdapter == null) {
            // Created on the first reply only; setShowAll(true) is applied to the new adapter.
            listAdapter = new JobInfoAdapter(mContext, data, R.layout.item_job);
            listAdapter.setShowAll(true);
            listView.setAdapter(listAdapter);
        } else {
            listAdapter.setmData(data);
            listAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void initViews() {
        titleView = (TitleView) findViewById(R.id.titleview_disable);
        listView = (ListView) findViewById(R.id.list);
        emptyView = (EmptyView) findViewById(R.id.empty);
    }

    @Override
    public void setListener() {
        titleView.setOnTitleClik(new TitleView.BackListenner() {

            @Override
            public void BackSet() {
                finish();
            }
        }, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }

}
