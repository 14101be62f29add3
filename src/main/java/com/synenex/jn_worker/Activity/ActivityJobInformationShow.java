/*
 * Shows the title, description and creation date of one job entry, handed over in the launching
 * Intent under "bean". The private initView binds the three text views before super.onCreate.
 * initInfo, which needs both those views and the bean, runs after it. No request is sent, so the
 * network callbacks are empty.
 */
package com.synenex.jn_worker.Activity;

import android.os.Bundle;
import android.widget.TextView;

import com.synenex.jn_worker.BaseActivity;
import com.synenex.jn_worker.Bean.JobInfoBean;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.View.TitleView;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.net.NewHYTask;

public class ActivityJobInformationShow extends BaseActivity {

    private TitleView titleView = null;
    private JobInfoBean bean;
    private TextView mTvTitle;
    private TextView mTvDesc;
    private TextView mTvDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_job_information_show);
        initView();
        super.onCreate(savedInstanceState);
        initInfo();
    }

    /**
     * When no bean arrived, the three texts keep whatever the layout defines.
     */
    public void initInfo() {
        if (bean != null) {
            mTvTitle.setText(bean.getTitle());
            mTvDesc.setText(bean.getDescription());
            mTvDate.setText(bean.getCreateDate());
        }
    }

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
    public void initViews() {
        // Only the title bar is bound here; the text views are bound by initView.
        titleView = (TitleView) findViewById(R.id.titleview_disable);
    }

    @Override
    public void getExtraParam() {
        // Null when the extra is absent; initInfo checks for this.
        bean = (JobInfoBean) getIntent().getSerializableExtra("bean");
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

    private void initView() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvDesc= (TextView) findViewById(R.id.tv_desc);
        mTvDate = (TextView) findViewById(R.id.tv_date);
    }

}
