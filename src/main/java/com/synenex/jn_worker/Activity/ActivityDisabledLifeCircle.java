/*
 * Loads one person's full record, keyed by the citizenId and name passed by the caller, and shows
 * it across seven tabs. The request starts in onCreate, and on success the JSON body is parsed
 * into a WholeLifeBean. initViewPager then builds one fragment per tab, each given its TabItem and
 * the same bean. An empty body or a server-reported error ends the activity; a failed request is
 * only reported through the base class.
 */
package com.synenex.jn_worker.Activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.google.gson.Gson;
import com.synenex.jn_worker.Adapter.TabAdapter;
import com.synenex.jn_worker.BaseFragment;
import com.synenex.jn_worker.BaseFragmentActiviy;
import com.synenex.jn_worker.Bean.TabItem;
import com.synenex.jn_worker.Bean.WholeLifeBean;
import com.synenex.jn_worker.Fragment.FragmentBaseInfo;
import com.synenex.jn_worker.Fragment.FragmentServiceDemand;
import com.synenex.jn_worker.Fragment.FragmentServiceList;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.ToastUtils;
import com.synenex.jn_worker.View.TitleView;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.net.LifeRecycleBeanListTask;
import com.synenex.jn_worker.net.NewHYTask;
import com.synenex.jn_worker.net.RequestServiceList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 残疾人生命周期页面
 */
public class ActivityDisabledLifeCircle extends BaseFragmentActiviy {
    private TitleView titleView;
    private String citizenId;
    private String name;
    private TabLayout tab;
    private ViewPager viewpager;
    private TabAdapter adapter;
    private ArrayList<TabItem> tabs = new ArrayList<>();
    /**
     * Parsed record shared by every tab fragment; set only after a successful response.
     */
    private WholeLifeBean wholeLifeBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate so the lookups in initViews have a layout
        // to search whenever they run.
        setContentView(R.layout.activity_disabled_lifecircle);
        super.onCreate(savedInstanceState);
        // citizenId and name are filled by setListener, so they are null here unless it has
        // already run.
        getCitizenInfo();
    }

    public void getCitizenInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("citizenId", citizenId);
        params.put("name", name);
        NewHYTask task = new LifeRecycleBeanListTask(RequestServiceList.APPWEBLIFEINFO_LIFEVIEW, params);
        executeRequest(task);

    }

    @Override
    public void onResponseBefore(NewHYTask task) {
        switch (task.getService()) {
            case APPWEBLIFEINFO_LIFEVIEW:
                showProgress("请稍后", false);
                break;
        }
    }

    @Override
    public void onResponseAfter(NewHYTask task) {
        switch (task.getService()) {
            case APPWEBLIFEINFO_LIFEVIEW:
                cancleProgress();
                break;
        }
    }

    @Override
    public void onResponseSuccessful(NewHYTask task, BaseResult object) {
        switch (task.getService()) {
            case APPWEBLIFEINFO_LIFEVIEW:
                JSONObject jsonObject = object.getJsonObject();
                // A missing or empty JSON body is treated as the person not existing.
                if (jsonObject != null && !isNull(jsonObject.toString())) {
                    Gson gson = new Gson();
                    wholeLifeBean = gson.fromJson(jsonObject.toString(), WholeLifeBean.class);
                    initViewPager();
                }else {
                    ToastUtils.showShortToast(mContext,"残疾人不存在");
                    // Finishing is posted on a view with a 300 ms delay, so it runs on the main
                    // thread after the toast has been queued.
                    titleView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ActivityDisabledLifeCircle.this.finish();
                        }
                    },300);

                }
                break;
        }
    }

    /**
     * Tab ids run "1" to "7"; the five service tabs share FragmentServiceList and differ only by
     * the TabItem each receives.
     */
    public void initViewPager() {
        TabItem tabBaseInfo = new TabItem("1", "基本信息");
        tabs.add(tabBaseInfo);
        TabItem tabRehabilitation = new TabItem("2", "康复服务");
        tabs.add(tabRehabilitation);
        TabItem tabEducation = new TabItem("3", "教育服务");
        tabs.add(tabEducation);
        TabItem tabJob = new TabItem("4", "就业服务");
        tabs.add(tabJob);
        TabItem tabSocialSecurity = new TabItem("5", "社会保障服务");
        tabs.add(tabSocialSecurity);
        TabItem tagFoster = new TabItem("6", "托养服务");
        tabs.add(tagFoster);
        TabItem tagServiceDemand = new TabItem("7", "服务需求");
        tabs.add(tagServiceDemand);

        List<BaseFragment> fragments = new ArrayList<>();
        BaseFragment fragmentBaseInfo = FragmentBaseInfo.newInstance(tabBaseInfo, wholeLifeBean);
        BaseFragment fragmentRehabilitation = FragmentServiceList.newInstance(tabRehabilitation, wholeLifeBean);
        BaseFragment fragmentEducation = FragmentServiceList.newInstance(tabEducation, wholeLifeBean);
        BaseFragment fragmentJob = FragmentServiceList.newInstance(tabJob, wholeLifeBean);
        BaseFragment fragmentSocialSecurity = FragmentServiceList.newInstance(tabSocialSecurity, wholeLifeBean);
        BaseFragment fragmentFoster = FragmentServiceList.newInstance(tagFoster, wholeLifeBean);
        BaseFragment fragmentServiceDemand = FragmentServiceDemand.newInstance(tagServiceDemand, wholeLifeBean);

        // Fragments are added in the same order as tabs, so each position pairs a tab with its
        // fragment.
        fragments.add(fragmentBaseInfo);
        fragments.add(fragmentRehabilitation);
        fragments.add(fragmentEducation);
        fragments.add(fragmentJob);
        fragments.add(fragmentSocialSecurity);
        fragments.add(fragmentFoster);
        fragments.add(fragmentServiceDemand);
        adapter = new TabAdapter(getSupportFragmentManager(), fragments, tabs);
        viewpager.setAdapter(adapter);
        tab.setupWithViewPager(viewpager);
        // Scrollable mode lets the seven titles keep their width instead of being squeezed to fit
        // the screen.
        tab.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    @Override
    public void onResponseError(NewHYTask task, BaseResult object) {
        switch (task.getService()) {
            case APPWEBLIFEINFO_LIFEVIEW:
                // The server's message is shown in a dialog, and its button closes the activity,
                // since there is nothing to display.
                TishiDialog(object.getMsg(), false, new OnTishiDialogClicked() {
                    @Override
                    public void onTishiDialogClicked(DialogInterface dialog,
                                                     int which) {
                        ActivityDisabledLifeCircle.this.finish();
                    }
                });
                break;
        }
    }

    @Override
    public void onServerError(NewHYTask task, int failedType) {
        switch (task.getService()) {
            case APPWEBLIFEINFO_LIFEVIEW:
                // Network-level failures only get the base class report; the activity stays open
                // with no tabs.
                onResultShow(failedType);
                break;
        }
    }

    @Override
    public void initViews() {
        titleView = (TitleView) findViewById(R.id.titleview_tools);
        tab = (TabLayout) findViewById(R.id.tab);
        viewpager = (ViewPager) findViewById(R.id.viewpager);

    }

    @Override
    public void setListener() {
        // Extras are read here rather than in onCreate, and getCitizenInfo sends them in its
        // request.
        citizenId = getIntent().getStringExtra("citizenId");
        name = getIntent().getStringExtra("name");
        titleView.setOnTitleClik(new TitleView.BackListenner() {
            @Override
            public void BackSet() {
                ActivityDisabledLifeCircle.this.finish();
            }
        }, null);
    }
}
