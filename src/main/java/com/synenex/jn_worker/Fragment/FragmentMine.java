/*
 * Shows the signed-in worker's profile page: name and office from the app-wide user info, counts
 * of pending matters, latest work messages and unread consultations, an avatar, and the cache size
 * with a clear action. onCreate registers with EventBus, asks for storage permission and fires
 * four token-bearing requests through executeRequest. Their results come back to the onResponse
 * callbacks, which switch on the task's service to fill counters or the avatar, and
 * pull-to-refresh reissues the same four requests. Two EventBus message types re-request pending
 * matters or the unread count. Photos picked under request code 1000 are compressed on an
 * AsyncTask, and the first result is shown as the avatar.
 */
package com.synenex.jn_worker.Fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synenex.jn_worker.Activity.ActivityConsultList;
import com.synenex.jn_worker.Activity.ActivityDisabledLifeCircle;
import com.synenex.jn_worker.Activity.ActivityGridList;
import com.synenex.jn_worker.Activity.ActivityJobInformation;
import com.synenex.jn_worker.Activity.ActivityOrganization;
import com.synenex.jn_worker.Activity.MineAboutActivity;
import com.synenex.jn_worker.Activity.MineXiugaiMimaActivity;
import com.synenex.jn_worker.Activity.MineXiugaiZiliaoActivity;
import com.synenex.jn_worker.Activity.WebViewActivity;
import com.synenex.jn_worker.BaseFragment;
import com.synenex.jn_worker.Bean.JobInfoBean;
import com.synenex.jn_worker.Bean.MatterBean;
import com.synenex.jn_worker.Bean.MessageEvent;
import com.synenex.jn_worker.Bean.UserInfo;
import com.synenex.jn_worker.MyApplication;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.DataCleanManager;
import com.synenex.jn_worker.Utils.GlideUtils;
import com.synenex.jn_worker.Utils.ImageUtil;
import com.synenex.jn_worker.Utils.NewLogUtil;
import com.synenex.jn_worker.Utils.SharedPreferencedUtils;
import com.synenex.jn_worker.Utils.ToastUtils;
import com.synenex.jn_worker.View.PhotoSelect.CommonMethod;
import com.synenex.jn_worker.View.refresh.BaseRefreshLoadmoreLayout;
import com.synenex.jn_worker.View.refresh.RefreshLoadmoreLayout;
import com.synenex.jn_worker.config.NewHYConfig;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.model.DataParser;
import com.synenex.jn_worker.model.UserBean;
import com.synenex.jn_worker.net.ClientInfoTask;
import com.synenex.jn_worker.net.LoginTask;
import com.synenex.jn_worker.net.JobListTask;
import com.synenex.jn_worker.net.MatterListTask;
import com.synenex.jn_worker.net.NewHYTask;
import com.synenex.jn_worker.net.RequestServiceList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentMine extends BaseFragment {
    private RefreshLoadmoreLayout layout;
    private ImageView imagb_touxiang;
    private TextView tv_name, row_xgziliao, row_aqzhongxin, row_about, row_backlogin, organ_tv,gird_tv,row_ysxieyi;
    /**
     * Used both to read the cache size for the label and to wipe the cache from the clear-cache
     * dialog.
     */
    private DataCleanManager cacheManager = new DataCleanManager();
    private String scache;
    private LinearLayout row_qchuancun, task_finished_tv, task_unfinished_tv;
    private TextView address_tv, tv_news_num, tv_unfinished_num, tv_unread;
    private LinearLayout news_tv, consult_tv;
    private TextView tv_cache_size;
    /**
     * Replaced, not appended, on each successful pending-matter response; its items feed the total
     * in tv_unfinished_num.
     */
    private List<MatterBean> matters = new ArrayList<>();
    /**
     * Replaced on each successful work-message response; only its size is shown, as the news
     * count.
     */
    private ArrayList<JobInfoBean> jobInfoBeens = new ArrayList<>();
    private UserInfo userInfo;
    private CommonMethod commonMethod;
    private ArrayList<String> resultPhotoUris = null;//存放返回选取的照片
    private CompressAnyscTask compressAnyscTask = null;//压缩照片
    private List<String> newPaths = null;//压缩完成后的照片

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before super.onCreate. initData below writes to tv_name and
        // address_tv, so the views bound in initViews must already exist when it runs.
        setContentView(R.layout.fragment_mine);
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy. EventBus holds a reference to every registered
        // subscriber until it is unregistered.
        EventBus.getDefault().register(this);
        //兼容照片选择器
        commonMethod = new CommonMethod(getActivity());
        // 请求读写存储器权限
        requestStoragePermission();

        // May be null, and initData then leaves the name and office labels as they are.
        userInfo = MyApplication.getInstance().getUserInfo();
        // The four requests below go out one after another without waiting for each other, so
        // their responses can arrive in any order. Each response updates only its own view.
        initData();
        getNeedDone();
        getWorkMessage();
        GetInfo();
        getUnreadConsultionNum();

    }


    /**
     * Acts only on RESULT_OK. The only code handled here is 1000, the photo picker's. Results for
     * codes 1 and 2 started in setListener go straight to super, and super is not called at all
     * for other result codes.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    // 返回选取的照片
                    resultPhotoUris = data.getStringArrayListExtra("default_select_array");
                    // 使用异步任务执行压缩任务
                    if (compressAnyscTask != null && compressAnyscTask.getStatus() == AsyncTask.Status.RUNNING) {
                        compressAnyscTask.cancel(true);
                        compressAnyscTask = null;
                    }
                    compressAnyscTask = new FragmentMine.CompressAnyscTask();
                    compressAnyscTask.execute(resultPhotoUris);
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * No threadMode is given, so EventBus calls this on the thread that posted the event.
     * FRAGMENT_NEED reloads pending matters, UN_READ reloads the unread count, and any other type
     * is ignored.
     */
    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        if (event.getType() == NewHYConfig.FRAGMENT_NEED) {
            NewLogUtil.debug(event.getMsg());
            getNeedDone();
        } else if (event.getType() == NewHYConfig.UN_READ) {
            getUnreadConsultionNum();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Public because the EventBus handler and pull-to-refresh call it as well as onCreate. Its
     * result is handled in the WORKER_BUSINESS_GETNEEDDONE case of onResponseSuccessful.
     */
    public void getNeedDone() {
        /**
         * 待办任务
         */
        HashMap<String, String> params = new HashMap<>();
        params.put("token", SharedPreferencedUtils.getInstance(mContext).getString("token"));
        NewHYTask task = new MatterListTask(RequestServiceList.WORKER_BUSINESS_GETNEEDDONE, params);
        executeRequest(task);
    }

    /**
     * Its result is handled in the WORKER_SEARCH_GETWORKMESSAGE case, where only the number of
     * returned items is used.
     */
    public void getWorkMessage() {
        /**
         * 最新动态
         */
        HashMap<String, String> params = new HashMap<>();
        params.put("token", SharedPreferencedUtils.getInstance(mContext).getString("token"));
        NewHYTask task = new JobListTask(RequestServiceList.WORKER_SEARCH_GETWORKMESSAGE, params);
        executeRequest(task);
    }

    /**
     * Fetches the client record and uses only the photo path of its first entry, which becomes the
     * avatar.
     */
    private void GetInfo() {
        /**
         * 获取头像
         */
        HashMap<String, String> params = new HashMap<>();
        params.put("token", SharedPreferencedUtils.getInstance(mContext).getString("token"));
        NewHYTask task = new ClientInfoTask(RequestServiceList.CLIENT_GET, params);
        executeRequest(task);
    }

    /**
     * Fills only the name and office labels. The counters and avatar come from the network
     * responses.
     */
    public void initData() {
        if (userInfo != null) {
            tv_name.setText(userInfo.getNickname());
            address_tv.setText(userInfo.getOfficeName());
        }

    }

    /**
     * Sent as a LoginTask under the FRONTLOGIN_WHFTJ service. The response's data string is shown
     * as the unread count.
     */
    public void getUnreadConsultionNum() {
        /**
         * 未读咨询数量
         */
        HashMap<String, String> params = new HashMap<>();
        params.put("token", SharedPreferencedUtils.getInstance(mContext).getString("token"));
        NewHYTask task = new LoginTask(RequestServiceList.FRONTLOGIN_WHFTJ, params);
        executeRequest(task);
    }


    /**
     * Each of the four services shows the same progress dialog, and onResponseAfter cancels it.
     * Services not listed get neither call.
     */
    @Override
    public void onResponseBefore(NewHYTask task) {
        switch (task.getService()) {
            case WORKER_BUSINESS_GETNEEDDONE:
            case WORKER_SEARCH_GETWORKMESSAGE:
            case CLIENT_GET:
            case FRONTLOGIN_WHFTJ:
                showProgress("请稍后", false);
                break;
        }

    }

    @Override
    public void onResponseAfter(NewHYTask task) {
        switch (task.getService()) {
            case WORKER_BUSINESS_GETNEEDDONE:
            case WORKER_SEARCH_GETWORKMESSAGE:
            case CLIENT_GET:
            case FRONTLOGIN_WHFTJ:
                cancleProgress();
                break;
        }

    }

    /**
     * Each case casts the result to the DataParser type produced by that service's task class.
     * Only the two list services end the pull-to-refresh with refreshSuccess. CLIENT_GET and
     * FRONTLOGIN_WHFTJ update their views without touching the layout state.
     */
    @Override
    public void onResponseSuccessful(NewHYTask task, BaseResult object) {
        switch (task.getService()) {
            case WORKER_BUSINESS_GETNEEDDONE:
                layout.refreshSuccess();
                DataParser<MatterBean> mResultMatter = (DataParser<MatterBean>) object;
                if (mResultMatter != null) {
                    // Clearing first makes the total reflect only the latest response, not
                    // everything fetched since the fragment started.
                    matters.clear();
                    matters.addAll(mResultMatter.getObjects());
                    // The total is the sum of each item's getSort value. A value that fails to
                    // parse is skipped, and later items keep adding. For example,
                    // sorts "3", "x", "2" give 3, then 3, then 5, so 5 is shown.
                    int num = 0;
                    for (MatterBean bean : matters) {
                        try {
                            num += Integer.parseInt(bean.getSort());
                        } catch (Exception e) {
                            continue;
                        }
                    }
                    // An empty list, or one whose sorts all fail to parse, shows "0".
                    tv_unfinished_num.setText(String.valueOf(num));
                }
                break;
            case WORKER_SEARCH_GETWORKMESSAGE:
                layout.refreshSuccess();
                DataParser<JobInfoBean> mResultJob = (DataParser<JobInfoBean>) object;
                if (mResultJob != null) {
                    jobInfoBeens.clear();
                    jobInfoBeens.addAll(mResultJob.getObjects());
                    // The count is the item count. For example, three returned messages show "3"
                    // and an empty list shows "0".
                    tv_news_num.setText(String.valueOf(jobInfoBeens.size()));
                }
                break;
            case CLIENT_GET:
                DataParser<UserBean> result = (DataParser<UserBean>) object;
                if (result != null) {
                    // A null or empty object list leaves the previous avatar in place.
                    if (result.getObjects() != null && result.getObjects().size() > 0) {
                        // NewHYConfig.ROOT and the photo path are joined with no separator added,
                        // so the path's form must suit ROOT's ending.
                        String avatar = NewHYConfig.ROOT + result.getObjects().get(0).getPhoto();
                        GlideUtils.loadRadiusImage(mContext, avatar, imagb_touxiang, 100, R.drawable.heyd_def_logo);
                    }
                }
                break;
            case FRONTLOGIN_WHFTJ:
                // When isNull reports the data as empty, "0" is shown, so the badge is never blank
                // after a successful reply.
                tv_unread.setText(isNull(object.getData()) ? "0" : object.getData());
                break;
        }
    }

    /**
     * Every one of the four services ends the refresh as failed and shows the server's message as
     * a toast.
     */
    @Override
    public void onResponseError(NewHYTask task, BaseResult object) {
        switch (task.getService()) {
            case WORKER_BUSINESS_GETNEEDDONE:
            case WORKER_SEARCH_GETWORKMESSAGE:
            case CLIENT_GET:
            case FRONTLOGIN_WHFTJ:
                layout.refreshFailed();
                ToastUtils.showShortToast(mContext, object.getMsg());
                break;
        }
    }

    /**
     * Transport or server failures also end the refresh as failed. The failure type is passed to
     * onResultShow for display.
     */
    @Override
    public void onServerError(NewHYTask task, int failedType) {
        switch (task.getService()) {
            case WORKER_BUSINESS_GETNEEDDONE:
            case WORKER_SEARCH_GETWORKMESSAGE:
            case CLIENT_GET:
            case FRONTLOGIN_WHFTJ:
                layout.refreshFailed();
                onResultShow(failedType);
                break;
        }
    }

    /**
     * Binds every view the other methods use. The cache size is read once for the label and again
     * for scache.
     */
    @Override
    public void initViews() {
        layout = (RefreshLoadmoreLayout) findViewById(R.id.layout);
        imagb_touxiang = (ImageView) findViewById(R.id.avatar_iv);
        tv_name = (TextView) findViewById(R.id.name_tv);
        address_tv = (TextView) findViewById(R.id.address_tv);
        gird_tv = (TextView) findViewById(R.id.gird_tv);
        row_xgziliao = (TextView) findViewById(R.id.info_tv);
        row_aqzhongxin = (TextView) findViewById(R.id.pwd_tv);
        row_qchuancun = (LinearLayout) findViewById(R.id.cacle_ll);
        row_about = (TextView) findViewById(R.id.about_tv);
        row_ysxieyi = (TextView) findViewById( R.id.protcal_tv );
        organ_tv = (TextView) findViewById(R.id.organ_tv);
        row_backlogin = (TextView) findViewById(R.id.tv_loginout);
        tv_news_num = (TextView) findViewById(R.id.tv_news_num);
        tv_unfinished_num = (TextView) findViewById(R.id.tv_unfinished_num);
        tv_unread = (TextView) findViewById(R.id.tv_unread);
        news_tv = (LinearLayout) findViewById(R.id.news_tv);
        task_unfinished_tv = (LinearLayout) findViewById(R.id.task_unfinished_tv);
        task_finished_tv = (LinearLayout) findViewById(R.id.task_finished_tv);
        consult_tv = (LinearLayout) findViewById(R.id.consult_tv);
        tv_cache_size = (TextView) findViewById(R.id.tv_mine_clearcache);
        // getCacheSize returns an empty string on failure, so the label is blank in that case.
        tv_cache_size.setText(getCacheSize());
        scache = getCacheSize();

    }

    @Override
    public void setListener() {
        imagb_touxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        row_xgziliao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MineXiugaiZiliaoActivity.class);
                // Started with request code 2. onActivityResult handles only 1000, so this result
                // goes to super.
                startActivityForResult(intent, 2);
            }
        });

        row_aqzhongxin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MineXiugaiMimaActivity.class);
                // Request code 1, which is also passed straight to super in onActivityResult.
                startActivityForResult(intent, 1);
            }
        });

        row_qchuancun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChoiceTishiDialog("此操作将清除缓存数据,不会影响程序运行", true, new OnChoiceDialogYes() {
                    @Override
                    public void onChoiceDialogYes(DialogInterface dialog, int which) {
                        // The size is re-read after clearing so the label shows what is left, not
                        // the figure from initViews.
                        cacheManager.clearAllCache(getActivity());
                        tv_cache_size.setText(getCacheSize());
                    }
                }, new OnChoiceDialogNo() {
                    @Override
                    public void onChoiceDialogNo(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
        });

        row_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MineAboutActivity.class));
            }
        });
        row_ysxieyi.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),WebViewActivity.class);
                intent.putExtra("type","1");
                startActivity( intent );
            }
        } );
        row_backlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the confirm button runs ReLogin. Dismissing the dialog keeps the user
                // signed in.
                TishiDialog("确定退出登录吗？", true, new OnTishiDialogClicked() {
                    @Override
                    public void onTishiDialogClicked(DialogInterface dialog, int which) {
                        ReLogin();
                    }
                });
            }
        });
        task_unfinished_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, ActivityJobInformation.class);
                // The same activity opens from the news tile with keytype "1". The value tells the
                // two entry points apart.
                i.putExtra("keytype", "2");
                startActivity(i);


            }
        });
        task_finished_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, ActivityDisabledLifeCircle.class);
                // Passed as the string "2" under workType.
                i.putExtra("workType", "2");
                startActivity(i);

            }
        });
        consult_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, ActivityConsultList.class);
                startActivity(i);


            }
        });
        organ_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, ActivityOrganization.class);
                startActivity(i);


            }
        });
        news_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, ActivityJobInformation.class);
                i.putExtra("keytype", "1");
                startActivity(i);


            }
        });
        gird_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, ActivityGridList.class);
                startActivity(i);
            }
        });

        // A pull re-runs all four requests. The refresh ends when a list response succeeds or when
        // any of the four fails.
        layout.setOnStartListener(new BaseRefreshLoadmoreLayout.OnStartListener() {
            @Override
            public void onStartRefresh(BaseRefreshLoadmoreLayout v) {
                getNeedDone();
                getWorkMessage();
                GetInfo();
                getUnreadConsultionNum();
            }

            @Override
            public void onStartLoadmore(BaseRefreshLoadmoreLayout v) {

            }
        });
        // Load-more is switched off, so the empty onStartLoadmore above is not reached through the
        // layout.
        layout.setLoadmoreable(false);

    }


    //缓存部分代码
    private String getCacheSize() {
        String cachesize = "";
        try {
            cachesize = cacheManager.getTotalCacheSize(getActivity());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return cachesize;
    }

    /***
     * 请求读写存储权限（用于照片选择器）
     */
    public void requestStoragePermission() {
        // Runtime permissions exist from API 23, so older devices skip the request. Only the write
        // permission is checked, but both write and read are requested together under code 129,
        // the code handled in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 23) {
            int hasWriteContactsPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 129);
            }
        }
    }

    // 权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 129:
                // Only the first result is checked, which is the write permission's entry. An
                // empty array, as when the request is interrupted, falls through to break with no
                // dialog.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // Both branches make the same dialogAndInset call, so the dialog appears
                    // whether or not the system would show a rationale.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        commonMethod.dialogAndInset("读写手机存储权限");
                    } else {
                        commonMethod.dialogAndInset("读写手机存储权限");
                    }
                    return;
                }
                break;
            default:
                // Request codes other than 129 are left to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        }
    }

    /**
     * 此异步任务用于压缩保存图片
     */
    class CompressAnyscTask extends AsyncTask<ArrayList<String>, List<String>, List<String>> {

        /**
         * Runs on the main thread before compression starts, so the progress dialog covers the
         * whole background step until onPostExecute cancels it.
         */
        @Override
        protected void onPreExecute() {
            showProgress("图片压缩中", false);
        }

        @Override
        protected List<String> doInBackground(ArrayList<String>... params) {
            // Only the first list passed to execute is compressed. This local newPaths shadows the
            // fragment field of the same name and lives only inside the background call.
            List<String> newPaths = ImageUtil.compressImage(mContext, params[0]);
            return newPaths;
        }

        @Override
        protected void onPostExecute(List<String> result) {
            cancleProgress();
            // The fragment field is set from the result on the main thread. A null or empty result
            // leaves the avatar unchanged, and otherwise only the first compressed path is shown.
            newPaths = result;
            if (newPaths != null && newPaths.size() != 0) {
                String path = newPaths.get(0);
                GlideUtils.loadRadiusImage(mContext, path, imagb_touxiang, 100, R.drawable.heyd_def_logo);
            }
        }
    }

}
