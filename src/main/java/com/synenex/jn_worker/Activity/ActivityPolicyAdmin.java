/*
 * Lists policies in a single FragmentPolicy and lets the user filter that list through a search
 * popup and a separate query screen. The title's back button closes the screen; its right button
 * opens a SearchPopWindow whose reset clears the filter and whose search starts
 * ActivityQueryPolicy for a result. onActivityResult takes the returned "params" map and passes it
 * to the fragment's query. paramsSearch is the filter state shared by the popup and the result
 * handler. A RadioGroup switches the visible fragment by hiding the current entry of fragments and
 * showing the chosen one.
 */
package com.synenex.jn_worker.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.synenex.jn_worker.BaseFragmentActiviy;
import com.synenex.jn_worker.Fragment.FragmentPolicy;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.View.SearchPopWindow;
import com.synenex.jn_worker.View.TitleView;
import com.synenex.jn_worker.config.NewHYConfig;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.net.NewHYTask;

import java.util.HashMap;

public class ActivityPolicyAdmin extends BaseFragmentActiviy {

    private TitleView mTitleviewService;
    private RadioGroup radiogr_home;
    /**
     * Tab position picked in the radio listener; it stays unchanged when the checked id matches no
     * known button.
     */
    private int index;
    // 当前fragment的index
    private int currentTabIndex;
    private FragmentPolicy[] fragments;
    /**
     * Current search filter; reset clears it in place, and a search result replaces it with the
     * returned map.
     */
    private HashMap<String, String> paramsSearch = new HashMap<String, String>();
    private FragmentPolicy releasedPolicy;
    /**
     * Created on the first tap of the title's right button and reused on later taps.
     */
    private SearchPopWindow popWindow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so any view lookup made during super.onCreate
        // can find it.
        setContentView(R.layout.activity_policy_admin);
        super.onCreate(savedInstanceState);
        // The same fragment is held twice: as releasedPolicy, the target of queries, and as
        // element 0 of fragments, used for tab switching.
        releasedPolicy = FragmentPolicy.getInstance("4");
        fragments = new FragmentPolicy[]{releasedPolicy};
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, releasedPolicy).commit();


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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other result codes are ignored, and super is not called for them either.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case NewHYConfig.ACTIVITY_POLICY_ADMIN:
                    // The extra must be a serialized HashMap<String, String>, or this unchecked
                    // cast fails.
                    paramsSearch = (HashMap<String, String>) data
                            .getSerializableExtra("params");
                    // With a fragment present, the query runs and the break leads to the super
                    // call; with none, the method returns without calling super.
                    if (releasedPolicy != null) {
                        releasedPolicy.query(paramsSearch);
                        break;
                    }
                    return;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void initViews() {
        mTitleviewService = (TitleView) findViewById(R.id.titleview_service);
        radiogr_home = (RadioGroup) findViewById(R.id.radiogr_home);
    }

    @Override
    public void setListener() {
        mTitleviewService.setOnTitleClik(new TitleView.BackListenner() {
            @Override
            public void BackSet() {
                ActivityPolicyAdmin.this.finish();
            }
        }, new TitleView.RightListenner() {
            @Override
            public void RightSet() {
                // The callback is bound once, together with the popup.
                if (popWindow == null) {
                    popWindow = new SearchPopWindow(mContext);
                    popWindow.setCallback(new SearchPopWindow.OnSearchCallBack() {
                        @Override
                        public void reset() {
                            // Clears the shared map and queries with it while empty, so the list
                            // shows without filters.
                            paramsSearch.clear();
                            releasedPolicy.query(paramsSearch);
                        }

                        @Override
                        public void search() {
                            Intent intent = new Intent(mContext,
                                    ActivityQueryPolicy.class);
                            // The request code is the one onActivityResult matches to apply the
                            // returned filter.
                            startActivityForResult(intent,
                                    NewHYConfig.ACTIVITY_POLICY_ADMIN);
                        }
                    });
                }
                // The popup is anchored to the search view inside the title bar.
                popWindow.show(mTitleviewService.findViewById(R.id.tv_search));
            }
        });


        radiogr_home.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group,
                                         @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rh_0:
                        index = 0;
                        break;
                    case R.id.rh_1:
                        index = 1;
                        break;
                    case R.id.rh_2:
                        index = 2;
                        break;
                    case R.id.rh_3:
                        index = 3;
                        break;
                    case R.id.rh_4:
                        index = 4;
                        break;

                }
                // The transaction hides the old fragment, adds the new one only if it is not yet
                // attached, shows it, and commits once.
                if (currentTabIndex != index) {
                    FragmentTransaction trx = getSupportFragmentManager()
                            .beginTransaction();
                    trx.hide(fragments[currentTabIndex]);
                    if (!fragments[index].isAdded()) {
                        trx.add(R.id.container, fragments[index]);
                    }
                    trx.show(fragments[index]).commit();
                }
                // Recorded even when nothing changed, so the next switch hides the right fragment.
                currentTabIndex = index;
            }
        });
    }
}
