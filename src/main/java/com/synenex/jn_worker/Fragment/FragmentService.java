/*
 * Builds the service menu for the signed-in user's role and opens the matching screen when an
 * entry is tapped. onCreate reads the user from the application and calls initAuthorityPanel. That
 * method inflates one of three menu layouts, based on the role id string, into the scroll view and
 * registers this fragment as the click listener for the entries that layout contains. onClick then
 * routes each entry to an activity, and for some entries picks between a management screen and an
 * application screen by role again. The network callbacks are empty because this fragment starts
 * no requests of its own.
 */
package com.synenex.jn_worker.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import com.synenex.jn_worker.Activity.ActivityApplyJobApplication;
import com.synenex.jn_worker.Activity.ActivityBlindTrainApplication;
import com.synenex.jn_worker.Activity.ActivityEducation;
import com.synenex.jn_worker.Activity.ActivityEmployment;
import com.synenex.jn_worker.Activity.ActivityFamilyTransformation;
import com.synenex.jn_worker.Activity.ActivityFoster;
import com.synenex.jn_worker.Activity.ActivityPolicyAdmin;
import com.synenex.jn_worker.Activity.ActivityRehabilitation;
import com.synenex.jn_worker.Activity.ActivityRehabilitationApplication;
import com.synenex.jn_worker.Activity.ActivitySocialSecurity;
import com.synenex.jn_worker.Activity.ActivityTools;
import com.synenex.jn_worker.Activity.ActivityToolsApplication;
import com.synenex.jn_worker.Activity.ActivityWalkApplication;
import com.synenex.jn_worker.BaseFragment;
import com.synenex.jn_worker.Bean.UserInfo;
import com.synenex.jn_worker.MyApplication;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.View.RadioLinearLayout;
import com.synenex.jn_worker.View.TitleView;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.net.NewHYTask;

/*
 * 功能描述：服务 依照角色控制权限
 */
public class FragmentService extends BaseFragment implements View.OnClickListener {
    private TitleView titleView;
    /**
     * Read once in onCreate; later role checks in onClick use this cached copy rather than asking
     * the application again.
     */
    private UserInfo userInfo;

    /**
     * The menu fields are assigned only for entries present in the inflated role layout; the rest
     * stay null and are never given listeners.
     */
    private RadioLinearLayout health_iv;

    private ScrollView scrollView;
    private RadioLinearLayout job_iv;
    private RadioLinearLayout edu_iv;
    private RadioLinearLayout home;//家庭改造服务
    private RadioLinearLayout tools;
    private RadioLinearLayout walk;
    private RadioLinearLayout policy_iv;
    private RadioLinearLayout apply_job_iv;//求职申请
    private RadioLinearLayout train_iv;//培训申请
    private RadioLinearLayout foster;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.fragment_service);
        super.onCreate(savedInstanceState);
        userInfo = MyApplication.getInstance().getUserInfo();
        // Uses scrollView, which only initViews assigns, so the views must be bound before this
        // call.
        initAuthorityPanel();
    }


    public void initAuthorityPanel() {
        String auth = userInfo.getRoleIdList();
        View convertView;
        // Role "3" gets ten entries including policy, "4" gets nine without policy, "5" gets four.
        // Any other value inflates nothing and leaves the scroll view as it was.
        switch (auth) {
            case "3"://市级角色
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.authority_city, null);
                health_iv = (RadioLinearLayout) convertView.findViewById(R.id.health_iv);
                home = (RadioLinearLayout) convertView.findViewById(R.id.home);
                tools = (RadioLinearLayout) convertView.findViewById(R.id.tools);
                walk = (RadioLinearLayout) convertView.findViewById(R.id.walk);
                foster = (RadioLinearLayout) convertView.findViewById(R.id.foster);
                job_iv = (RadioLinearLayout) convertView.findViewById(R.id.job_iv);
                edu_iv = (RadioLinearLayout) convertView.findViewById(R.id.edu_iv);
                policy_iv = (RadioLinearLayout) convertView.findViewById(R.id.policy_iv);
                apply_job_iv = (RadioLinearLayout) convertView.findViewById(R.id.apply_job_iv);
                train_iv = (RadioLinearLayout) convertView.findViewById(R.id.train_iv);
                // A ScrollView may host only one direct child, so any earlier panel is removed
                // before the new one is added.
                if (scrollView.getChildCount() > 0) {
                    scrollView.removeAllViews();
                }
                scrollView.addView(convertView);
                health_iv.setOnClickListener(this);
                home.setOnClickListener(this);
                tools.setOnClickListener(this);
                walk.setOnClickListener(this);
                foster.setOnClickListener(this);
                job_iv.setOnClickListener(this);
                edu_iv.setOnClickListener(this);
                policy_iv.setOnClickListener(this);
                apply_job_iv.setOnClickListener(this);
                train_iv.setOnClickListener(this);
                break;
            case "4"://街道级角色
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.authority_street, null);
                health_iv = (RadioLinearLayout) convertView.findViewById(R.id.health_iv);
                home = (RadioLinearLayout) convertView.findViewById(R.id.home);
                tools = (RadioLinearLayout) convertView.findViewById(R.id.tools);
                walk = (RadioLinearLayout) convertView.findViewById(R.id.walk);
                foster = (RadioLinearLayout) convertView.findViewById(R.id.foster);
                job_iv = (RadioLinearLayout) convertView.findViewById(R.id.job_iv);
                edu_iv = (RadioLinearLayout) convertView.findViewById(R.id.edu_iv);
                apply_job_iv = (RadioLinearLayout) convertView.findViewById(R.id.apply_job_iv);
                train_iv = (RadioLinearLayout) convertView.findViewById(R.id.train_iv);
                if (scrollView.getChildCount() > 0) {
                    scrollView.removeAllViews();
                }
                scrollView.addView(convertView);
                health_iv.setOnClickListener(this);
                home.setOnClickListener(this);
                tools.setOnClickListener(this);
                walk.setOnClickListener(this);
                foster.setOnClickListener(this);
                job_iv.setOnClickListener(this);
                edu_iv.setOnClickListener(this);
                apply_job_iv.setOnClickListener(this);
                train_iv.setOnClickListener(this);
                break;
            case "5":
                // Only health, home, tools and walk exist for this role, so only those four
                // receive click listeners.
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.authority_neighbor, null);
                health_iv = (RadioLinearLayout) convertView.findViewById(R.id.health_iv);
                home = (RadioLinearLayout) convertView.findViewById(R.id.home);
                tools = (RadioLinearLayout) convertView.findViewById(R.id.tools);
                walk = (RadioLinearLayout) convertView.findViewById(R.id.walk);
                if (scrollView.getChildCount() > 0) {
                    scrollView.removeAllViews();
                }
                scrollView.addView(convertView);
                health_iv.setOnClickListener(this);
                home.setOnClickListener(this);
                tools.setOnClickListener(this);
                walk.setOnClickListener(this);
                break;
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
        titleView = (TitleView) findViewById(R.id.titleview_service);
        titleView.setTv_back(false);
        scrollView = (ScrollView) findViewById(R.id.sv);
    }

    @Override
    public void setListener() {
        // The back handler does nothing, so tapping the title's back control has no effect.
        titleView.setOnTitleClik(new TitleView.BackListenner() {
            @Override
            public void BackSet() {

            }
        }, null);
    }

    @Override
    public void onClick(View v) {
        Intent i;
        switch (v.getId()) {
            case R.id.home:
                // Role "5" goes to the family transformation screen; every other role reaching
                // this entry, "3" or "4", opens the social security screen instead.
                if (userInfo != null) {
                    if ("5".equals(userInfo.getRoleIdList())) {
                        i = new Intent(mContext, ActivityFamilyTransformation.class);
                        startActivity(i);
                    } else {
                        i = new Intent(mContext, ActivitySocialSecurity.class);
                        startActivity(i);
                    }
                }
                break;
            case R.id.health_iv:
                if (userInfo != null) {
                    // Street role "4" opens the rehabilitation screen; other roles open the
                    // rehabilitation application screen.
                    if ("4".equals(userInfo.getRoleIdList())) {
                        i = new Intent(mContext, ActivityRehabilitation.class);
                        startActivity(i);
                    } else {
                        i = new Intent(mContext, ActivityRehabilitationApplication.class);
                        startActivity(i);
                    }
                }
                break;
            case R.id.edu_iv:
                i = new Intent(mContext, ActivityEducation.class);
                startActivity(i);
                break;
            case R.id.job_iv:
                i = new Intent(mContext, ActivityEmployment.class);
                startActivity(i);
                break;
            case R.id.tools:
                if (userInfo != null) {
                    // As with health, role "4" opens the tools screen and other roles open the
                    // tools application screen.
                    if ("4".equals(userInfo.getRoleIdList())) {
                        i = new Intent(mContext, ActivityTools.class);
                        startActivity(i);
                    } else {
                        i = new Intent(mContext, ActivityToolsApplication.class);
                        startActivity(i);
                    }
                }
                break;
            case R.id.policy_iv:
                // Only the role "3" layout registers this entry, so only that role can reach the
                // policy admin screen.
                i = new Intent(mContext, ActivityPolicyAdmin.class);
                startActivity(i);
                break;
            case R.id.walk:
                i = new Intent(mContext, ActivityWalkApplication.class);
                startActivity(i);
                break;
            case R.id.foster:
                i = new Intent(mContext, ActivityFoster.class);
                startActivity(i);
                break;
            case R.id.apply_job_iv:
                i = new Intent(mContext, ActivityApplyJobApplication.class);
                startActivity(i);
                break;
            case R.id.train_iv:
                i = new Intent(mContext, ActivityBlindTrainApplication.class);
                startActivity(i);
                break;
        }
    }
}
