/*
 * Hosts two FragmentFoster tabs in one container, created with the arguments "1" and "2", and
 * switches them from a RadioGroup by hiding one and showing the other. The title's right button
 * opens ActivityQuery, and the filters it returns are passed to the fragment of the checked tab
 * through query. The network callbacks do nothing here; any loading is left to the fragments.
 */
package com.synenex.jn_worker.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.synenex.jn_worker.BaseFragmentActiviy;
import com.synenex.jn_worker.Fragment.FragmentFoster;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.View.TitleView;
import com.synenex.jn_worker.config.NewHYConfig;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.net.NewHYTask;

import java.util.HashMap;

public class ActivityFoster extends BaseFragmentActiviy {
    private TitleView titleview_service;
    private RadioGroup radiogr_home;
    /**
     * currentTabIndex starts at 0, which matches the first tab shown in onCreate; index holds the
     * tab just checked.
     */
    private int currentTabIndex;
    private int index;

    /**
     * Indexed by currentTabIndex and index, so the order must match the radio buttons.
     */
    private FragmentFoster[] fragments;
    private FragmentFoster applyFoster;
    private FragmentFoster receiverFoster;

    /**
     * Holds the filters from the most recent RESULT_OK return.
     */
    private HashMap<String,String> params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_foster);
        super.onCreate(savedInstanceState);
        // The two instances differ only by the argument passed in. The array order matches the tab
        // indexes: 0 for rh_0 and 1 for rh_1.
        // After recreation the fragments restored by the fragment manager are reused.
        applyFoster = (FragmentFoster) getSupportFragmentManager().findFragmentByTag("foster_1");
        receiverFoster = (FragmentFoster) getSupportFragmentManager().findFragmentByTag("foster_2");
        // If either tag is missing, both fragments are created again so the pair stays consistent.
        if (applyFoster == null || receiverFoster == null) {
            applyFoster = FragmentFoster.getInstance("1");
            receiverFoster = FragmentFoster.getInstance("2");
        }
        fragments = new FragmentFoster[]{
                applyFoster,
                receiverFoster,
        };
        // Both fragments are added in one transaction only when they are not already attached,
        // with the second one hidden.
        if (!applyFoster.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, applyFoster, "foster_1").add(R.id.container, receiverFoster, "foster_2").hide(receiverFoster).show(applyFoster).commit();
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            // The params extra is read for any RESULT_OK return, before the request code is
            // checked.
            params = (HashMap<String, String>)data.getSerializableExtra("params");
            switch (requestCode) {
                case NewHYConfig.ACTIVITY_FOSTER_APPLICATION:
                    // Filters go only to the fragment of the checked tab; a null fragment returns
                    // early and skips super.onActivityResult.
                    switch (radiogr_home.getCheckedRadioButtonId()) {
                        case R.id.rh_0:
                            if (applyFoster != null) {
                                applyFoster.query(params);
                                break;
                            }
                            return;
                        case R.id.rh_1:
                            if (receiverFoster != null) {
                                receiverFoster.query(params);
                                break;
                            }
                            return;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void initViews() {
        titleview_service = (TitleView) findViewById(R.id.titleview_service);
        radiogr_home = (RadioGroup) findViewById(R.id.radiogr_home);
    }

    @Override
    public void setListener() {
        titleview_service.setOnTitleClik(new TitleView.BackListenner() {
            @Override
            public void BackSet() {
                finish();
            }
        }, new TitleView.RightListenner() {
            @Override
            public void RightSet() {
                Intent intent = new Intent(mContext,ActivityQuery.class);
                intent.putExtra("actType", NewHYConfig.ACTIVITY_FOSTER_APPLICATION);
                startActivityForResult(intent,NewHYConfig.ACTIVITY_FOSTER_APPLICATION);
            }
        });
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
                    default:
                        break;
                }
                // Re-checking the current tab changes nothing; otherwise the old fragment is
                // hidden and the new one is added if needed and shown.
                if (currentTabIndex != index) {
                    FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
                    trx.hide(fragments[currentTabIndex]);
                    if (!fragments[index].isAdded()) {
                        trx.add(R.id.container, fragments[index]);
                    }
                    trx.show(fragments[index]).commit();
                }
                // Updated on every check so the next switch hides the fragment now visible.
                currentTabIndex = index;
            }
        });
    }
}
