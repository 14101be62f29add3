/*
 * Abstract base fragment that builds its whole view in onCreate, from a view or layout id given
 * through setContentView before onCreate runs, and returns that view from onCreateView. After the
 * view is built, onCreate runs getExtraParam, initViews and setListener in that order, so
 * subclasses can find views there through this class's findViewById. Login failures from the
 * network parent lead to ReLogin, which clears credentials, opens LoginActivity and finishes all
 * collected activities. The remaining members mirror BaseActivity's helpers, all working through
 * the host activity held in mContext, with an added landline check, a titled choice dialog and a
 * debug log shortcut.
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
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.synenex.jn_worker.Activity.LoginActivity;
import com.synenex.jn_worker.Utils.ActivityCollector;
import com.synenex.jn_worker.Utils.NewLogUtil;
import com.synenex.jn_worker.Utils.SharedPreferencedUtils;
import com.synenex.jn_worker.Utils.ToastUtils;
import com.synenex.jn_worker.View.Dialog.MyDialog;
import com.synenex.jn_worker.net.NewHYTask;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class BaseFragment extends NewHYNetFragment {
    /**
     * The host activity, captured in onCreate; TishiDialog casts it to Activity, and the dialogs
     * and system services are built on it.
     */
    protected Context mContext;
    /**
     * Either supplied directly or inflated from rootId; once set it is never re-inflated, so
     * onCreateView keeps returning the same view.
     */
    private View rootView = null;
    /**
     * Must be set through setContentView(int) before onCreate unless a view was supplied through
     * setContentView(View).
     */
    private int rootId;
    public ProgressDialog dialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // Inflation is skipped when a view was already supplied, so a supplied view takes
        // precedence over rootId.
        if (rootView == null) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            rootView = inflater.inflate(rootId, null);
        }
        // Extras are read before initViews here, the reverse of BaseActivity's order, so initViews
        // may use them.
        getExtraParam();
        initViews();
        setListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports a fixed page name "BaseFragment" for every subclass and sends only page start
        // and end, leaving session resume and pause to the host activity.
        MobclickAgent.onPageStart("BaseFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("BaseFragment");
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

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Returns the view prepared in onCreate instead of inflating here, so the inflater and
        // container arguments are not used.
        return rootView;
    }

    /**
     * Takes effect only if called before onCreate, since that is the only place the layout is
     * inflated.
     */
    public void setContentView(int id) {
        this.rootId = id;
    }

    /**
     * A view passed here before onCreate replaces inflation from rootId.
     */
    public void setContentView(View rootView) {
        this.rootView = rootView;
    }

    /**
     * Searches only rootView and returns null while no view exists yet.
     */
    public View findViewById(int id) {
        if (rootView != null)
            return rootView.findViewById(id);

        return null;
    }

    public void log_d(String content) {
        NewLogUtil.debug(content);
    }

    /**
     * Treats null, "" and the literal "null" in any case as empty.
     */
    public boolean isNull(String content) {
        if (content == null ||
                "".equals(content) ||
                "null".equalsIgnoreCase(content))
            return true;

        return false;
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
     * Same credential wipe as BaseActivity; LoginActivity is started from the host before every
     * collected activity, the host included, is finished.
     */
    public void ReLogin() {
        MyApplication.getInstance().deleteUserInfo();
        SharedPreferencedUtils.getInstance(mContext).putString("autoLogin", "no");
        SharedPreferencedUtils.getInstance(mContext).putString("token", "");
        SharedPreferencedUtils.getInstance(mContext).putString("loginName", "");
        SharedPreferencedUtils.getInstance(mContext).putString("password", "");
        startActivity(new Intent(mContext, LoginActivity.class));
        ActivityCollector.FinishAllAcitivity();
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

    /**
     * A callback pair that passes a result string on success or failure.
     */
    public interface RequestListenner {
        public void Successful(String result);

        public void Failuer(String result);
    }

    /**
     * 检测页面是否显示
     */

    public boolean isForeground(Context mContext, String className) {
        // Both arguments are logged before the null check; String.valueOf prints "null" for a null
        // argument.
        Log.d("上下文", String.valueOf(mContext));
        Log.d("类名", String.valueOf(className));
        if (mContext == null || TextUtils.isEmpty(className)) {
            return false;
        } else {
            Log.d("传入className", className);
        }

        ActivityManager am = (ActivityManager)
                mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the front task is fetched, and its top activity's full class name is compared with
        // className.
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
        // Accepts mobiles only: exactly 11 digits, starting with 1 and then one of 3, 4, 5, 7 or
        // 8, e.g. "15912345678". The landline forms that BaseActivity's CheckMobile accepts fail
        // here.
        String telRegex = "[1][34578]\\d{9}";
        if (TextUtils.isEmpty(content)) {
            return false;
        } else {
            return content.matches(telRegex);
        }
    }

    /**
     * 验证电话格式
     */
    public boolean CheckTel(EditText edt) {
        String content = edt.getText().toString();
        // Exactly 12 digits starting with 0, e.g. "010123456789"; any dash makes the match fail,
        // because matches needs the whole string.
        String telRegex = "[0]\\d{11}";
        if (TextUtils.isEmpty(content)) {
            return false;
        } else {
            return content.matches(telRegex);
        }
    }

    /**
     * 判断是否是邮箱
     */
    public boolean isEmail(String email) {
        // Same pattern as BaseActivity.isEmail: local part, "@", then a bracketed IPv4 prefix or
        // dotted labels ending in 2 to 4 letters or 1 to 3 digits.
        String emailRegex = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        Pattern pattern = Pattern.compile(emailRegex);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * 测试网络连接状态
     *
     * @return true 表示网络可用
     */
    public boolean testConnectivityManager() {
        boolean avilable = false;
        // The service is taken from the host activity; with no active network the method returns
        // false.
        ConnectivityManager connectManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkinfo = connectManager.getActiveNetworkInfo();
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
            // Built on the host activity and reused until cancleProgress releases it.
            dialog = new ProgressDialog(mContext);
        }
        dialog.setMessage(msg);
        dialog.setCancelable(isTouchDismiss);
        dialog.setCanceledOnTouchOutside(isTouchDismiss);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling the dialog also cancels the pending network request.
                cancelRequest();
            }
        });
        dialog.show();
    }

    /**
     * 取消进度条
     */
    public void cancleProgress() {
        // Only a showing dialog is dismissed and released; a hidden one stays referenced and is
        // reused.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public interface OnTishiDialogClicked {
        void onTishiDialogClicked(DialogInterface dialogInterface, int i);
    }

    public void TishiDialog(String message, boolean isOutTouch, final OnTishiDialogClicked onTishiDialogClicked) {
        // The name checked is the host activity's full class name, so the dialog appears only
        // while the host is on top of the front task; otherwise the callback never runs.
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

    public void ChoiceTishiDialog(String message, boolean isOutTouch, final OnChoiceDialogYes onChoiceDialogYes, final OnChoiceDialogNo onChoiceDialogNo) {
        // Shown without the foreground check; each button calls its callback only when that
        // callback is non-null.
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
     * Same as ChoiceTishiDialog, except that the caller supplies the title instead of the fixed
     * one.
     */
    public void ChoiceTishiDialogWithTitle(String title, String message, boolean isOutTouch, final OnChoiceDialogYes onChoiceDialogYes, final OnChoiceDialogNo onChoiceDialogNo) {
        MyDialog myDialog = new MyDialog(mContext, message, title, "确定", "取消", isOutTouch);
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
     * Finishes the whole host activity, not only this fragment.
     */
    public class OnCloseActivityListener implements OnTishiDialogClicked {
        @Override
        public void onTishiDialogClicked(DialogInterface dialogInterface, int i) {
            getActivity().finish();
        }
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
        // Below API 23 permissions are granted at install time, so the method returns true.
        if (Build.VERSION.SDK_INT >= 23) {
            int iCheckPermisison = mContext.checkSelfPermission(sPermission);
            if (iCheckPermisison != PackageManager.PERMISSION_GRANTED) {
                bResult = false;
            }
        }
        return bResult;
    }

    /***
     * 检测是否开启下载状态
     */
    public boolean canDownloadState() {
        try {
            // Any exception, such as the provider package not being installed, counts as disabled;
            // other states return true.
            int state = getActivity().getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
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
        // Starts the settings screen only when an activity resolves the intent.
        if (intentAvailable(intent)) {
            startActivity(intent);
        }
    }

    public boolean intentAvailable(Intent intent) {
        // Uses the host activity's PackageManager.
        PackageManager packageManager = getActivity().getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

}
