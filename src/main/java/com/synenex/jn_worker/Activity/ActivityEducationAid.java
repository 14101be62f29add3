/*
 * Hosts two FragmentEducation tabs, built for types "1" and "2", in one container and switches
 * between them from a radio group. A title-bar search filters whichever tab is checked. A search
 * opens ActivityQuery for a result; the returned params map arrives in onActivityResult and is
 * passed to the checked tab's query, while reset passes an emptied map. The radio buttons map to
 * indexes 0 and 1 in the fragments array, and currentTabIndex tracks which one is shown, so each
 * switch hides the old fragment and shows the new one.
 */
package com.synenex.jn_worker.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.synenex.jn_worker.BaseFragmentActiviy;
import com.synenex.jn_worker.Fragment.FragmentEducation;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.View.SearchPopWindow;
import com.synenex.jn_worker.View.TitleView;
import com.synenex.jn_worker.config.NewHYConfig;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.net.NewHYTask;

import java.util.HashMap;

public class ActivityEducationAid extends BaseFragmentActiviy {
    private TitleView titleView = null;
    private SearchPopWindow popWindow;
    private RadioGroup radiogr_home;
    /**
     * Index of the fragment currently shown. It starts at 0, matching the child tab that onCreate
     * shows.
     */
    private int currentTabIndex;
    /**
     * Index chosen by the latest radio change. Ids other than rh_0 and rh_1 leave it at its
     * previous value.
     */
    private int index;

    private FragmentEducation[] fragments;
    private FragmentEducation childEducation;
    private FragmentEducation studentEducation;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_education_aid);
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager already holds the fragments, so they are looked up
        // by tag instead of being added a second time.
        if (savedInstanceState != null) {
            childEducation = (FragmentEducation) getSupportFragmentManager().findFragmentByTag("education_1");
            studentEducation = (FragmentEducation) getSupportFragmentManager().findFragmentByTag("education_2");
        }
        // If either tag is missing, both fragments are rebuilt and added. The student tab is
        // hidden, so only the child tab shows at first.
        if (childEducation == null || studentEducation == null) {
            childEducation = FragmentEducation.getInstance("1");
            studentEducation = FragmentEducation.getInstance("2");
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, childEducation, "education_1")
                    .add(R.id.container, studentEducation, "education_2")
                    .hide(studentEducation).show(childEducation).commit();
        }
        // The array order must match the radio mapping: index 0 is rh_0 (child, "1") and index 1
        // is rh_1 (student, "2").
        fragments = new FragmentEducation[]{childEducation, studentEducation};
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

    /**
     * Shared search filter. It is replaced by the map returned from ActivityQuery, cleared by
     * reset, and then handed to the checked tab.
     */
    private HashMap<String, String> paramsSearch = new HashMap<>();
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            // Both request codes take the same branch. The target tab is chosen by the radio
            // button checked now, not by the request code.
            switch (requestCode) {
                case NewHYConfig.ACTIVITY_EDUCATION_APPLICATION_STUDENT:
                case NewHYConfig.ACTIVITY_EDUCATION_APPLICATION_CHILD:
                    paramsSearch = (HashMap<String, String>) data.getSerializableExtra("params");
                    switch (radiogr_home.getCheckedRadioButtonId()) {
                        case R.id.rh_0:
                            // The break inside each if leaves the inner switch and goes on to
                            // super.onActivityResult. When the fragment is null, the method
                            // returns and super is skipped. Results other than RESULT_OK never
                            // reach super either.
                            if(childEducation != null){
                                childEducation.query(paramsSearch);
                                break;
                            }
                            return;
                        case R.id.rh_1:
                            if(studentEducation != null){
                                studentEducation.query(paramsSearch);
                                break;
                            }
                            return;
                    }
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void initViews() {
        titleView = (TitleView) findViewById(R.id.titleview_service);
        radiogr_home = (RadioGroup) findViewById(R.id.radiogr_home);

    }

    @Override
    public void setListener() {
        titleView.setOnTitleClik(new TitleView.BackListenner() {
            @Override
            public void BackSet() {
                finish();
            }

        }, new TitleView.RightListenner() {
            @Override
            public void RightSet() {

                // The pop-up and its callback are built once, on the first tap, and reused
                // afterwards. The callback reads the checked radio button each time it runs.
                if(popWindow == null) {
                    popWindow = new SearchPopWindow(mContext);
                    popWindow.setCallback(new SearchPopWindow.OnSearchCallBack() {
                        @Override
                        public void reset() {
                            // Querying with the cleared shared map shows the checked tab without
                            // filters.
                            paramsSearch.clear();
                            switch (radiogr_home.getCheckedRadioButtonId()){
                                case R.id.rh_0:
                                    if(childEducation != null){
                                        childEducation.query(paramsSearch);
                                    }
                                    break;
                                case R.id.rh_1:
                                    if(studentEducation != null){
                                        studentEducation.query(paramsSearch);
                                    }
                                    break;
                            }
                        }

                        @Override
                        public void search() {
                            // The request code equals the actType extra, so onActivityResult can
                            // recognise the reply from either tab.
                            Intent intent = new Intent(mContext, ActivityQuery.class);

                            switch (radiogr_home.getCheckedRadioButtonId()){
                                case R.id.rh_0:
                                    intent.putExtra("actType", NewHYConfig.ACTIVITY_EDUCATION_APPLICATION_CHILD);
                                    startActivityForResult(intent, NewHYConfig.ACTIVITY_EDUCATION_APPLICATION_CHILD);
                                    break;
                                case R.id.rh_1:
                                    intent.putExtra("actType", NewHYConfig.ACTIVITY_EDUCATION_APPLICATION_STUDENT);
                                    startActivityForResult(intent, NewHYConfig.ACTIVITY_EDUCATION_APPLICATION_STUDENT);

                                    break;
                            }
                        }
                    });
                }
                popWindow.show(titleView.findViewById(R.id.tv_search));
        }});

        radiogr_home.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

                switch (checkedId) {
                    case R.id.rh_0:
                        index = 0;
                        break;
                    case R.id.rh_1:
                        index = 1;
                        break;
                }

                // Re-selecting the tab already shown does nothing. Otherwise the old fragment is
                // hidden and the new one shown in one transaction, adding it first if the manager
                // does not hold it yet.
                if (currentTabIndex != index) {
                    FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
                    trx.hide(fragments[currentTabIndex]);
                    if (!fragments[index].isAdded()) {
                        trx.add(R.id.container, fragments[index]);
                    }
                    trx.show(fragments[index]).commit();
                }
                // Updated after the swap, so the next change hides the fragment that is now
                // visible.
                currentTabIndex = index;
            }
        });
    }
}
