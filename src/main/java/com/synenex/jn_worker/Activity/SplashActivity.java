/*
 * Runs the launch screen. It asks for storage permission and plays a 1.5 s fade-in; when the fade
 * ends it refreshes the local data dictionary and decides where to go next. With auto-login on and
 * a user already held by MyApplication, it logs in again with the saved credentials. A successful
 * login stores the token, code, credentials and user info, then opens the home screen. Otherwise
 * the user goes to the guide or login screen. The permission request and the animation start
 * together, so the next screen can open before the user answers the permission prompt.
 */
package com.synenex.jn_worker.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.synenex.jn_worker.BaseActivity;
import com.synenex.jn_worker.Bean.CodeBean;
import com.synenex.jn_worker.Bean.UserInfo;
import com.synenex.jn_worker.MyApplication;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.DataBaseUtils.DictionaryDatabaseManager;
import com.synenex.jn_worker.Utils.DataDictionary;
import com.synenex.jn_worker.Utils.NewUtil;
import com.synenex.jn_worker.Utils.SharedPreferencedUtils;
import com.synenex.jn_worker.Utils.ToastUtils;
import com.synenex.jn_worker.View.PhotoSelect.CommonMethod;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.net.LoginTask;
import com.synenex.jn_worker.net.NewHYTask;
import com.synenex.jn_worker.net.RequestServiceList;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity {

    private RelativeLayout rlRoot;
    private DictionaryDatabaseManager dbManager;  //数据字典操作类
    private CommonMethod commonMethod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the other screens, the layout here is set after super.onCreate and views are
        // looked up directly, which is why initViews and setListener are left empty.
        setContentView(R.layout.page_splash);
        dbManager = new DictionaryDatabaseManager(this);
        rlRoot = (RelativeLayout) findViewById(R.id.activity_splash);
        requestStoragePermission();
        startAnimation();
    }

    private void checkLogin() {
        if (isAutoLogin()) {
            // Auto-login also needs user info already held in MyApplication. The stored loginName
            // and password alone do not trigger a login.
            if (MyApplication.getInstance()
                    .getUserInfo() != null) {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("loginName", SharedPreferencedUtils.getInstance(mContext)
                        .getString("loginName"));
                params.put("password", SharedPreferencedUtils.getInstance(mContext)
                        .getString("password"));
                LoginTask loginTask = new LoginTask(RequestServiceList.CLIENT_LOGIN, params);
                executeRequest(loginTask);
            } else {
                toLogin();
            }
        } else {
            toLogin();
        }
    }

    /**
     * 判断是否为自动登录
     */
    private boolean isAutoLogin() {
        // Only the exact stored value "no" disables auto-login. A missing value or "yes" both
        // count as enabled, so a fresh install reaches the MyApplication check.
        String autoLogin = SharedPreferencedUtils.getInstance(mContext)
                .getString("autoLogin");
        boolean no = "no".equals(autoLogin);
        return !no;
    }

    /**
     * 跳转到登录页面，首次打开时跳转到引导页
     */
    private void toLogin() {
        // isFirstOpen defaults to true, so the guide screen is shown until something stores false
        // under that key. The splash screen finishes either way, so Back does not return to it.
        if (!SharedPreferencedUtils.getInstance(mContext)
                .getBoolean("isFirstOpen", true)) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            startActivity(new Intent(this, GuideActivity.class));
        }

        finish();
    }

    @Override
    public void onResponseBefore(NewHYTask task) {
        switch (task.getService()) {
            case CLIENT_LOGIN:
                showProgress("请稍后", false);
                break;

            default:
                break;
        }

    }

    @Override
    public void onResponseAfter(NewHYTask task) {
        switch (task.getService()) {
            case CLIENT_LOGIN:
                cancleProgress();
                break;

            default:
                break;
        }

    }

    @Override
    public void onResponseSuccessful(NewHYTask task, BaseResult object) {
        switch (task.getService()) {
            case CLIENT_LOGIN:
                BaseResult result = object;
                //解析data3中的code
                String data3 = result.getJsonObject()
                        .optString("data3");
                CodeBean codeBean = null;
                if (!isNull(data3)) {
                    JSONObject objData3;
                    try {
                        objData3 = new JSONObject(data3);
                        codeBean = new CodeBean(objData3);
                    } catch (JSONException e) {
                        //解析失败时code保存为空
                    }
                }

                // The code is written on every successful login, so a value left from an earlier
                // login is always replaced, even if only with an empty string.
                SharedPreferencedUtils.getInstance(mContext)
                        .putString("code", codeBean == null ? "" : codeBean.getCode());

                SharedPreferencedUtils.getInstance(mContext)
                        .putString("token", result.getData());
                UserInfo userInfo = new UserInfo();
                // The token appears twice: in shared preferences for requests such as the password
                // and profile screens, and in the UserInfo kept by MyApplication.
                userInfo.setToken(result.getData());
                userInfo.setRoleIdList(result.getData2());
                // The login name and password come from the request parameters, not from the
                // response. They are the same stored values that were sent, written back along
                // with autoLogin "yes".
                userInfo.setUsername(task.getParamsMap()
                        .get("loginName"));
                MyApplication.getInstance()
                        .saveUserInfo(userInfo);
                SharedPreferencedUtils.getInstance(mContext)
                        .putString("loginName", task.getParamsMap()
                                .get("loginName"));
                SharedPreferencedUtils.getInstance(mContext)
                        .putString("password", task.getParamsMap()
                                .get("password"));
                SharedPreferencedUtils.getInstance(mContext)
                        .putString("autoLogin", "yes");

                Intent intent = new Intent(this,HomeFragActivity.class);
                startActivity(intent);
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onResponseError(NewHYTask task, BaseResult object) {
        switch (task.getService()) {
            case CLIENT_LOGIN:
                ToastUtils.showShortToast(mContext, object.getMsg());
                // The message is always shown. Error code 1 also sends the user to log in again,
                // while any other code leaves them on the splash screen.
                if (1 == object.getErrorcode()) {
                    ReLogin();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onServerError(NewHYTask task, int failedType) {
        switch (task.getService()) {
            case CLIENT_LOGIN:
                // Any network or server failure during auto-login shows the failure message and
                // then falls back to the login flow.
                onResultShow(failedType);
                ReLogin();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 进入时闪现动画
     */
    public void startAnimation() {
        // The fade runs from 40% to full opacity over 1500 ms. The listener is attached after
        // startAnimation, but the end callback still fires.
        AlphaAnimation aa = new AlphaAnimation(0.4f, 1.0f);
        aa.setDuration(1500);
        rlRoot.startAnimation(aa);

        aa.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The dictionary is refreshed before checkLogin, so it is already updated when the
                // next screen opens.
                initDataDictionary();   //更新数据字典
                checkLogin();           //登录
            }
        });
    }

    /**
     * 版本变化时重新写入数据字典
     */
    private void initDataDictionary() {
        String currentVersion = NewUtil.getCurrentVersion(mContext);
        String oldVersion = SharedPreferencedUtils.getInstance(mContext)
                .getString("version");
        // The dictionary is rewritten only when the app version differs from the one stored. On a
        // first launch the stored value is missing, so it is written then too.
        if (!currentVersion.equals(oldVersion)) {
            // The new version is stored before the insert. If the JSONException path runs, the
            // dictionary is not tried again until the version changes.
            SharedPreferencedUtils.getInstance(mContext)
                    .putString("version", currentVersion);
            try {
                dbManager.add(new JSONArray(DataDictionary.Data));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initViews() {

    }

    @Override
    public void setListener() {

    }

    /**
     * 请求文件读写权限
     */
    public void requestStoragePermission() {

        commonMethod = new CommonMethod(this);
        // Runtime permissions exist only from API 23, so older versions skip the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//如果 API level 是大于等于 23(Android 6.0) 时
            //判断是否具有权限
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0x81);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 0x81:
                // Only the first result is checked, which is the write permission since it is
                // listed first in the request.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    boolean request1 = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                    // Both branches open the same dialog, so a denial always shows it, whether or
                    // not the system would show a rationale.
                    if (request1) {

                        commonMethod.dialogAndInset("读写手机存储权限");
                    } else {

                        commonMethod.dialogAndInset("读写手机存储权限");
                    }
                }
                break;
            default:
                // Other request codes go to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
