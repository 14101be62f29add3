/*
 * Shows the subsidy issue records for one application, identified by the preId intent extra.
 * getExtraParam stores preId, and requestDataList sends it with the token in a single unpaged
 * request. A successful response replaces data and redraws the panel through freshData. A failure
 * only shows a toast or the failure-type message, and no retry is made.
 */
package com.synenex.jn_worker.Activity;

import android.os.Bundle;

import com.synenex.jn_worker.Adapter.TrainListAdapter;
import com.synenex.jn_worker.BaseActivity;
import com.synenex.jn_worker.Bean.TrainBean;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.SharedPreferencedUtils;
import com.synenex.jn_worker.Utils.ToastUtils;
import com.synenex.jn_worker.View.CusScrollablePanel;
import com.synenex.jn_worker.View.EmptyView;
import com.synenex.jn_worker.View.TitleView;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.model.DataParser;
import com.synenex.jn_worker.net.NewHYTask;
import com.synenex.jn_worker.net.RequestServiceList;
import com.synenex.jn_worker.net.TrainListTask;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityGiveTrainList extends BaseActivity {

    private TitleView titleView = null;
    private ArrayList<TrainBean> data = new ArrayList<>();
    /**
     * Built on the first successful load and reused after that.
     */
    private TrainListAdapter applyAdapter = null;
    private EmptyView emptyView;
    private CusScrollablePanel mPersonList;
    private String preId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_give_train_list);
        super.onCreate(savedInstanceState);
        requestDataList();
    }

    public void requestDataList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", SharedPreferencedUtils.getInstance(mContext).getString("token"));
        // preId is null if the intent carried no such extra; HashMap accepts a null value, so it
        // is passed on unchanged.
        params.put("preId", preId);
        NewHYTask task = new TrainListTask(RequestServiceList.BUSINESS_GETSUBSIDYISSUERECORD, params);
        executeRequest(task);
    }

    @Override
    public void onResponseBefore(NewHYTask task) {
        switch (task.getService()) {
            case BUSINESS_GETSUBSIDYISSUERECORD:
                showProgress("请稍后", false);
                break;
        }
    }

    @Override
    public void onResponseAfter(NewHYTask task) {
        switch (task.getService()) {
            case BUSINESS_GETSUBSIDYISSUERECORD:
                cancleProgress();
                break;
        }
    }

    @Override
    public void onResponseSuccessful(NewHYTask task, BaseResult object) {
        switch (task.getService()) {
            case BUSINESS_GETSUBSIDYISSUERECORD:
                DataParser<TrainBean> mResult = (DataParser<TrainBean>) object;
                ArrayList<TrainBean> lists = mResult.getObjects();
                // Each response replaces the whole list; a null object list leaves the table empty
                // and shows the empty view.
                data.clear();
                if (lists != null) {
                    data.addAll(lists);
                }
                freshData();
                break;
        }
    }

    public void freshData() {
        if (data == null || data.size() == 0) {
            emptyView.setShowIng(true);
        } else {
            emptyView.setShowIng(false);
        }

        // Gives each record a 1-based row number for display, matching its position in the
        // response.
        for (int i = 0; i < data.size(); i++) {
            long id = i + 1;
            data.get(i).setLocalId(id);
        }

        // Later loads refill the same list object and only ask the panel to redraw.
        if (applyAdapter == null) {
            applyAdapter = new TrainListAdapter(mContext, data);
            mPersonList.setPanelAdapter(applyAdapter);
        } else {
            mPersonList.notifyDataSetChanged();
        }
    }

    @Override
    public void onResponseError(NewHYTask task, BaseResult object) {
        switch (task.getService()) {
            case BUSINESS_GETSUBSIDYISSUERECORD:
                ToastUtils.showShortToast(mContext, object.getMsg());
                break;
        }
    }

    @Override
    public void onServerError(NewHYTask task, int failedType) {
        switch (task.getService()) {
            case BUSINESS_GETSUBSIDYISSUERECORD:
                onResultShow(failedType);
                break;
        }
    }

    @Override
    public void initViews() {
        titleView = (TitleView) findViewById(R.id.titleview_disable);
        mPersonList = (CusScrollablePanel) findViewById(R.id.person_list);
        emptyView = (EmptyView) findViewById(R.id.empty);
    }

    @Override
    public void getExtraParam() {
        // Reads the application id that requestDataList sends; no default is applied when the
        // extra is missing.
        preId = getIntent().getStringExtra("preId");

    }

    @Override
    public void setListener() {
        titleView.setOnTitleClik(new TitleView.BackListenner() {
            @Override
            public void BackSet() {
                ActivityGiveTrainList.this.finish();
            }
        }, null);
    }
}
