/*
 * Abstract base activity that fixes the setup order for its subclasses and keeps each instance in
 * ActivityCollector from onCreate until onDestroy. It also reports page start/end and resume/pause
 * to MobclickAgent. When onAutoLogin gets a login failure, ReLogin wipes the stored credentials,
 * opens LoginActivity and finishes every collected activity. The other members are helpers: one
 * shared progress dialog whose cancel also cancels the pending request, MyDialog prompts, regex
 * checks for phone and email input, and checks of network, runtime permission and the system
 * download provider.
 */
package com.synenex.jn_worker;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.synenex.jn_worker.Activity.LoginActivity;
import com.synenex.jn_worker.Utils.ActivityCollector;
import com.synenex.jn_worker.Utils.SharedPreferencedUtils;
import com.synenex.jn_worker.Utils.ToastUtils;
import com.synenex.jn_worker.View.Dialog.MyDialog;
import com.synenex.jn_worker.net.NewHYTask;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class BaseActivity extends NewHYNetActivity {
    public static final String TAG = "BaseActivity";
    /**
     * The single progress dialog reused by showProgress; cancleProgress sets it back to null after
     * dismissing, so the next showProgress builds a new one.
     */
    public ProgressDialog dialog;
    /**
     * Set in onCreate before any subclass hook runs, so initViews, setListener and every helper
     * below can rely on it.
     */
    public Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Registered before the subclass hooks and removed in onDestroy, so ReLogin's
        // FinishAllAcitivity can reach this activity for its whole life.
        ActivityCollector.AddActivity(this);
        // Views are built before getExtraParam, so an override can put intent values straight into
        // views; listeners are attached last, once the views exist.
        initViews();
        getExtraParam();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // TAG is fixed to "BaseActivity", so every subclass reports under the same page name
        // unless it overrides these callbacks.
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    /**
     * 初始化View
     */
    public abstract void initViews();

    /**
     * 获取Intent值
     */
    public void getExtraParam() {
    }

    /**
     * 设置View监听
     */
    public abstract void setListener();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.RemoveActivity(this);
    }

    @Override
    public void onAutoLogin(NewHYTask task, int failedType) {
        // A refused re-login (1) and failedType 100 force a re-login; other values are ignored here.
        switch (failedType) {
            case 1:
            case 100: // 需要重新登录
                ReLogin();
                break;
        }
    }

    /**
     * Clears the user held by MyApplication, blanks the stored token, login name and password, and
     * sets autoLogin to "no" so the next start does not sign in again. LoginActivity is started
     * before the collected activities are finished, because this activity is one of them.
     */
    public void ReLogin() {
        MyApplication.getInstance().deleteUserInfo();
        SharedPreferencedUtils.getInstance(mContext).putString("autoLogin", "no");
        SharedPreferencedUtils.getInstance(mContext).putString("token", "");
        SharedPreferencedUtils.getInstance(mContext).putString("loginName", "");
        SharedPreferencedUtils.getInstance(mContext).putString("password", "");
        startActivity(new Intent(BaseActivity.this, LoginActivity.class));
        ActivityCollector.FinishAllAcitivity();
    }

    /**
     * 检测页面是否显示
     */

    public boolean isForeground(Context context, String className) {
        // A null context or an empty name returns false before the activity service is queried.
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        } else {
            Log.d("传入className", className);
        }

        ActivityManager am = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the front task is fetched; its top activity's full class name must equal className,
        // e.g. "com.synenex.jn_worker.Activity.LoginActivity" matches only while that screen is on
        // top.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            Log.d("顶部Activity", cpn.getClassName());

            if (className.equals(cpn.getClassName())) {
                Log.d("提示", className + "页面显示");
                return true;
            }
        }
        Log.d("提示", className + "页面未显示");
        return false;
    }

    /**
     * 验证电话格式
     */
    public boolean CheckMobile(EditText edt) {
        String content = edt.getText().toString();
        // Two accepted forms. A landline with an optional area code (0, then 2 to 3 digits, then a
        // dash) and a 7 to 8 digit number starting 2 to 9, plus an optional extension of a dash
        // and 1 to 4 digits, e.g. "010-88886666-12". A mobile of an optional 0, then 1, then one
        // of 3, 4, 5, 7 or 8, then nine more digits, e.g. "13812345678".
        String telRegex = "(^(0[0-9]{2,3}\\-)?([2-9][0-9]{6,7})+(\\-[0-9]{1,4})?$)|(^0?[1][34578][0-9]{9}$)";
        if (TextUtils.isEmpty(content)) {
            return false;
        } else {
            return content.matches(telRegex);
        }
    }

    /**
     * 测试网络连接状态
     *
     * @return true 表示网络可用
     */
    public boolean testConnectivityManager() {
        boolean avilable = false;
        ConnectivityManager connectManager = (ConnectivityManager) mContext.getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo networkinfo = connectManager.getActiveNetworkInfo();
        // With no active network the info is null and the method reports unavailable.
        if (networkinfo != null) {
            avilable = networkinfo.isAvailable();
        }
        return avilable;
    }

    /**
     * 显示进度条
     */
    public void showProgress(String msg, boolean isTouchDismiss) {
        if (dialog == null) {
            dialog = new ProgressDialog(this);
        }
        dialog.setMessage(msg);
        dialog.setCanceledOnTouchOutside(isTouchDismiss);
        // One flag drives both the back button and outside touch; when it is false the user cannot
        // cancel, so the listener only fires on an explicit cancel() call.
        dialog.setCancelable(isTouchDismiss);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling the dialog also cancels the pending network request through the
                // parent class.
                cancelRequest();
            }
        });
        dialog.show();

    }

    /**
     * 取消进度条
     */
    public void cancleProgress() {
        // Only a showing dialog is dismissed and released; a dialog that exists but is hidden
        // stays referenced and is reused by showProgress.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public interface OnTishiDialogClicked {
        void onTishiDialogClicked(DialogInterface dialogInterface, int i);
    }

    public void TishiDialog(String message, boolean isOutTouch, final OnTishiDialogClicked onTishiDialogClicked) {
        // Shown only when this activity is the top activity of the front task; otherwise nothing
        // appears and the callback never runs. The name is rebuilt from the package plus the local
        // class name, e.g. "com.synenex.jn_worker" + "." + "Activity.LoginActivity".
        if (isForeground(mContext, mContext.getPackageName() + "." + ((Activity) mContext).getLocalClassName())) {
            MyDialog myDialog = new MyDialog(mContext, message, "提示", "确定", null, isOutTouch);
            myDialog.setOnDiaLogListener(new MyDialog.OnDialogListenerP() {
                @Override
                public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
                    if (onTishiDialogClicked != null) {
                        onTishiDialogClicked.onTishiDialogClicked(dialog, which);
                    }
                }
            })
                    .showDialog();
        }
    }


    public interface OnChoiceDialogYes {
        void onChoiceDialogYes(DialogInterface dialogInterface, int index);
    }

    public interface OnChoiceDialogNo {
        void onChoiceDialogNo(DialogInterface dialogInterface, int index);
    }

    /**
     * Unlike TishiDialog, this dialog is shown without the foreground check; each button forwards
     * to its callback only when that callback is non-null.
     */
    public void ChoiceTishiDialog(String message, boolean isOutTouch, final OnChoiceDialogYes onChoiceDialogYes, final OnChoiceDialogNo onChoiceDialogNo) {
        MyDialog myDialog = new MyDialog(mContext, message, "提示", "确定", "取消", isOutTouch);
        myDialog.setOnDiaLogListener(new MyDialog.OnDialogListenerPN() {
            @Override
            public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
                if (onChoiceDialogYes != null) {
                    onChoiceDialogYes.onChoiceDialogYes(dialog, which);
                }
            }

            @Override
            public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
                if (onChoiceDialogNo != null) {
                    onChoiceDialogNo.onChoiceDialogNo(dialog, which);
                }
            }
        }).showDialog();
    }

    /**
     * 验证Android权限
     *
     * @param sPermission 权限标识
     * @return 是否拥有该权限
     */
    public boolean checkPermission(String sPermission) {
        boolean bResult = true;
        Log.d("获取SDK", "" + Build.VERSION.SDK_INT);
        // Below API 23 permissions are granted at install time, so the method returns true without
        // checking.
        if (Build.VERSION.SDK_INT >= 23) {
            int iCheckPermisison = mContext.checkSelfPermission(sPermission);
            if (iCheckPermisison != PackageManager.PERMISSION_GRANTED) {
                bResult = false;
            }
        }
        return bResult;
    }

    /**
     * 判断是否为空
     */
    public boolean isNull(String content) {
        // Also treats the literal text "null" in any case, e.g. "NULL", as empty, along with null
        // and "".
        if (content == null ||
                "".equals(content) ||
                "null".equalsIgnoreCase(content))
            return true;

        return false;
    }

    /**
     * 网络错误登录异常提示
     */
    public void onResultShow(int failedType) {
        // Any other code shows nothing.
        switch (failedType) {
            case -2: // 无网络
                ToastUtils.showShortToast(mContext, "暂无网络访问");
                break;
            case -3: // 服务器异常
                ToastUtils.showShortToast(mContext, "服务器异常，请稍后重试");
                break;
        }
    }

    /***
     * 检测是否开启下载状态
     */
    public boolean canDownloadState() {
        try {
            // Any exception, such as the provider package not being installed, is treated as
            // disabled. The default and enabled states fall through to true.
            int state = this.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
            if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED
                    || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;

    }

    /**
     * 打开下载设置详情
     */
    public void showDownloadSetting() {
        String packageName = "com.android.providers.downloads";
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + packageName));
        // The settings screen is started only when some activity resolves the intent, which avoids
        // ActivityNotFoundException.
        if (intentAvailable(intent)) {
            startActivity(intent);
        }
    }

    public boolean intentAvailable(Intent intent) {
        PackageManager packageManager = getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    /**
     * 判断是否是邮箱
     */
    public boolean isEmail(String email) {
        String emailRegex = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        Pattern pattern = Pattern.compile(emailRegex);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * Ready-made TishiDialog callback that finishes this activity when the confirm button is
     * pressed.
     */
    public class OnCloseActivityListener implements OnTishiDialogClicked {
        @Override
        public void onTishiDialogClicked(DialogInterface dialogInterface, int i) {
            BaseActivity.this.finish();
        }
    }
}
