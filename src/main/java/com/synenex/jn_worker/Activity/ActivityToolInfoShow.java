/*
 * Shows a read-only detail view of one instrument passed in the "bean" intent extra, without
 * making any network request, so all the request callbacks are empty. getExtraParam reads the bean
 * and freshData fills the labels from it after super.onCreate.
 */
package com.synenex.jn_worker.Activity;

import android.os.Bundle;
import android.widget.TextView;

import com.synenex.jn_worker.BaseActivity;
import com.synenex.jn_worker.Bean.InstrumentBean;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.DataUtil;
import com.synenex.jn_worker.Utils.NewUtil;
import com.synenex.jn_worker.View.TitleView;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.net.NewHYTask;

public class ActivityToolInfoShow extends BaseActivity {
    private TitleView titleview_disable;

    private TextView mNameTv;

    private TextView mSortTv;

    private TextView mToolNameTv;

    private TextView mApplyTv;

    private TextView mMarketPriceTv;

    private TextView mPriceTv;

    private TextView mTypeTv;

    private InstrumentBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tool_info_show);
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, since it needs both the bean read in getExtraParam and the
        // views bound in initViews.
        freshData();
    }

    public void freshData() {
        // With no bean in the intent every label keeps its layout default.
        if (bean != null) {
            // The applicant name and application time come from the nested application, and show
            // empty when it is missing.
            mNameTv.setText(NewUtil.dataShowWithoutNull(bean.getApplication() == null ? "" : bean.getApplication().getName()));
            // Classify and idtKind are stored codes, turned into display text by NewUtil using the
            // given key.
            mSortTv.setText(NewUtil.keyNumToValues(mContext, bean.getClassify(), "KfInstrumentClassify"));
            mToolNameTv.setText(NewUtil.dataShowWithoutNull(bean.getInstrumentName()));
            mApplyTv.setText(NewUtil.dataShowWithoutNull(bean.getApplication() == null ? "" : DataUtil.formatDateOther(bean.getApplication().getApplictionTime())));
            // Both prices are strings parsed to numbers and shown with a "/元" suffix.
            mPriceTv.setText(NewUtil.string2Double(bean.getPrice()) + "/元");
            mMarketPriceTv.setText(NewUtil.string2Double(bean.getLimitPrice()) + "/元");
            mTypeTv.setText(NewUtil.keyToValues(mContext,bean.getIdtKind(),"O15"));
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
        titleview_disable = (TitleView) findViewById(R.id.titleview_disable);
        mNameTv = (TextView) findViewById(R.id.name_tv);
        mSortTv = (TextView) findViewById(R.id.sort_tv);
        mToolNameTv = (TextView) findViewById(R.id.tool_name_tv);
        mApplyTv = (TextView) findViewById(R.id.apply_tv);
        mPriceTv = (TextView) findViewById(R.id.price_tv);
        mTypeTv = (TextView) findViewById(R.id.type_tv);
        mMarketPriceTv = (TextView) findViewById(R.id.market_price_tv);
    }

    @Override
    public void getExtraParam() {
        bean = (InstrumentBean) getIntent().getSerializableExtra("bean");
    }

    @Override
    public void setListener() {
        titleview_disable.setOnTitleClik(new TitleView.BackListenner() {
            @Override
            public void BackSet() {
                finish();
            }
        }, null);
    }
}
