/*
 * Shows two tappable panels of service-demand survey data, each labelled with a formatted date and
 * each opening a detail screen for one survey record. newInstance packs a tab key and a
 * WholeLifeBean into the fragment arguments. onCreate reads the bean back, uses its getData3
 * record for the 2017 panel and its getData2 record for the 2016 panel, and writes each record's
 * G205 value into the matching label. initViews finds the panels and labels, setListener routes
 * both panels to onClick, and onClick re-reads the same record and passes it to the matching
 * activity under the "bean" extra.
 */
package com.synenex.jn_worker.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.synenex.jn_worker.Activity.ActivityServiceDemand2016;
import com.synenex.jn_worker.Activity.ActivityServiceDemand2017;
import com.synenex.jn_worker.BaseFragment;
import com.synenex.jn_worker.Bean.TabItem;
import com.synenex.jn_worker.Bean.WholeLifeBaseBean;
import com.synenex.jn_worker.Bean.WholeLifeBean;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.DataUtil;
import com.synenex.jn_worker.Utils.ToastUtils;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.net.NewHYTask;

public class FragmentServiceDemand extends BaseFragment implements View.OnClickListener{
    public static String TABLAYOUT_FRAGMENT = "FragmentServiceDemand";
    private FrameLayout serviceLayout2017,serviceLayout2016;
    private TextView mTvYear2016,mTvYear2017;

    private WholeLifeBean wholeLifeBean;

    /**
     * Scratch holder reused for whichever record was read last; onCreate leaves the getData2
     * record here, and each onClick branch overwrites it before use.
     */
    private WholeLifeBaseBean wholeLifeBaseBean;

    public static FragmentServiceDemand newInstance(TabItem tabItem,WholeLifeBean wholeLifeBean) {
        FragmentServiceDemand fragment = new FragmentServiceDemand();
        Bundle bundle = new Bundle();
        bundle.putSerializable(TABLAYOUT_FRAGMENT, tabItem.getKeytpe());
        bundle.putSerializable("bean", wholeLifeBean);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and the labels written below are assigned in
        // initViews, so they must already be found by the time super.onCreate returns.
        setContentView(R.layout.fragment_service_demand);
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            wholeLifeBean = (WholeLifeBean) getArguments().getSerializable("bean");

        }

        wholeLifeBaseBean = wholeLifeBean.getData3();
        // Each label is filled only when its record exists; a missing record leaves the layout's
        // own label text in place.
        if (wholeLifeBaseBean != null) {
            mTvYear2017.setText("服务需求("+ DataUtil.formatDateOther(wholeLifeBaseBean.getG205())+")");
        }
        wholeLifeBaseBean = wholeLifeBean.getData2();
        if (wholeLifeBaseBean != null) {
            mTvYear2016.setText("服务需求("+DataUtil.formatDateOther(wholeLifeBaseBean.getG205())+")");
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
        serviceLayout2017 = (FrameLayout) findViewById(R.id.service_layout_2017);
        serviceLayout2016 = (FrameLayout) findViewById(R.id.service_layout_2016);

        mTvYear2016 = (TextView) findViewById(R.id.tv_year_2016);
        mTvYear2017 = (TextView) findViewById(R.id.tv_year_2017);
    }

    @Override
    public void setListener() {
        serviceLayout2017.setOnClickListener(this);
        serviceLayout2016.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Without a bean neither panel reacts to a tap.
        if (wholeLifeBean == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.service_layout_2017:
                // Without a 2017 record the tap does nothing, while the 2016 branch below warns
                // the user with a toast that there is no survey data.
                wholeLifeBaseBean = wholeLifeBean.getData3();
                if (wholeLifeBaseBean != null) {
                    Intent intent = new Intent(mContext, ActivityServiceDemand2017.class);
                    intent.putExtra("bean", wholeLifeBaseBean);
                    startActivity(intent);
                }
                break;
            case R.id.service_layout_2016:
                wholeLifeBaseBean = wholeLifeBean.getData2();
                if (wholeLifeBaseBean == null) {
                    ToastUtils.showShortToast(mContext, "无调查数据");
                    return;
                }
                Intent intent = new Intent(mContext, ActivityServiceDemand2016.class);
                intent.putExtra("bean", wholeLifeBaseBean);
                startActivity(intent);
                break;
        }
    }
}
