/*
 * Shows one category of service records as a list, picked by the tab key passed to newInstance.
 * onCreate reads the key and the WholeLifeBean from the arguments, chooses the matching list from
 * the bean's getData result and sets the column header text. freshData then numbers the rows and
 * hands the list to a ServiceListAdapter that shows a "no service" hint when empty. The views used
 * here come from initViews, so they must be set once super.onCreate returns.
 */
package com.synenex.jn_worker.Fragment;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.synenex.jn_worker.Adapter.ServiceListAdapter;
import com.synenex.jn_worker.BaseFragment;
import com.synenex.jn_worker.Bean.TabItem;
import com.synenex.jn_worker.Bean.WholeLifeBean;
import com.synenex.jn_worker.Bean.WholeLifeListBean;
import com.synenex.jn_worker.Bean.WholeLifeSevererBean;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.net.NewHYTask;

import java.util.ArrayList;
import java.util.List;

public class FragmentServiceList extends BaseFragment {
    public static String TABLAYOUT_FRAGMENT = "FragmentServiceList";
    /**
     * Tab key from the arguments; "2" to "6" each pick one list below, and any other value leaves
     * data null.
     */
    private String keytype;

    private ListView listView;

    private TextView mTvContent;
    private List<WholeLifeSevererBean> data;

    private WholeLifeBean wholeLifeBean;

    private ServiceListAdapter serviceListAdapter;

    public static FragmentServiceList newInstance(TabItem tabItem,WholeLifeBean wholeLifeBean) {
        FragmentServiceList fragment = new FragmentServiceList();
        Bundle bundle = new Bundle();
        bundle.putSerializable(TABLAYOUT_FRAGMENT, tabItem.getKeytpe());
        bundle.putSerializable("bean", wholeLifeBean);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_tablayout);
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            keytype = (String) getArguments().getSerializable(TABLAYOUT_FRAGMENT);
            wholeLifeBean = (WholeLifeBean) getArguments().getSerializable("bean");

        }

        //根据后台数据分类赋值
        WholeLifeListBean wholeLifeListBean = wholeLifeBean.getData();
        // Without a list bean every tab gets an empty list, and the header keeps its layout text.
        if (wholeLifeListBean == null) {
            data = new ArrayList<>();
        } else if ("2".equals(keytype)) {
            mTvContent.setText("服务名称");
            data = wholeLifeListBean.getKangfuList();
        } else if ("3".equals(keytype)) {
            mTvContent.setText("服务名称");
            data = wholeLifeListBean.getJiaoyuList();
        } else if ("4".equals(keytype)) {
            mTvContent.setText("服务名称");
            data = wholeLifeListBean.getJiuyeList();
        } else if ("5".equals(keytype)) {
            mTvContent.setText("服务名称");
            data = wholeLifeListBean.getShbzList();
        } else if ("6".equals(keytype)) {
            // Only key "6" uses a different column header from the other tabs.
            mTvContent.setText("托养单位");
            data = wholeLifeListBean.getTyList();
        }
        freshData();
    }


    /**
     * Gives each row a 1-based local id, so three rows get 1, 2 and 3; a null or empty list skips
     * numbering and is passed on unchanged.
     */
    public void freshData() {
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                long id = i + 1;
                data.get(i).setLocalId(id);
            }
        }
        // The adapter is built once with this list and its empty hint; later calls swap the new
        // list in and refresh the same adapter instead of making another one.
        if (serviceListAdapter == null) {
            serviceListAdapter = new ServiceListAdapter(getActivity(), data, R.layout.item_service);
            serviceListAdapter.setEmptyHintStr("暂无服务");
            listView.setAdapter(serviceListAdapter);
        } else {
            serviceListAdapter.setmData(data);
            serviceListAdapter.setEmptyHintStr("暂无服务");
            serviceListAdapter.notifyDataSetChanged();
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
        listView = (ListView) findViewById(R.id.listview);
        mTvContent = (TextView) findViewById(R.id.tv_content);
    }

    @Override
    public void setListener() {
    }

}
