/*
 * A base screen that registers itself with ActivityCollector for its lifetime, reports page starts
 * and ends to Umeng analytics, and fixes the setup order for subclasses: initViews, then
 * getExtraParam, then setListener. On failure codes 1 and 100 it wipes the stored user and sends
 * the user back to LoginActivity. It also has small helpers for null-like strings, error toasts,
 * one shared progress dialog that can cancel the request, and an alert dialog shown only while
 * this screen is on top.
 */
package com.synenex.jn_worker;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.synenex.jn_worker.Activity.LoginActivity;
import com.synenex.jn_worker.Utils.ActivityCollector;
import com.synenex.jn_worker.Utils.SharedPreferencedUtils;
import com.synenex.jn_worker.Utils.ToastUtils;
import com.synenex.jn_worker.View.Dialog.MyDialog;
import com.synenex.jn_worker.net.NewHYTask;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * Subclasses must supply initViews and setListener; getExtraParam is optional and does nothing by
 * default.
 */
public abstract  class BaseFragmentActiviy extends NewHYNetFragmentActivity {

    private static  final String TAG="BaseFragmentActiviy";

    /**
     * Made lazily by showProgress and reused until cancleProgress dismisses it and sets it to
     * null.
     */
    public ProgressDialog dialog;
    protected Context mContext=null;

    /**
     * mContext is set before the subclass hooks run, so initViews can use it. getExtraParam comes
     * after initViews, so a subclass can write intent extras into views that already exist.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=this;
        ActivityCollector.AddActivity(this);
        initViews();
        getExtraParam();
        setListener();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // TAG is a private constant, so every subclass reports under the same page name.
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the screen so FinishAllAcitivity no longer reaches an already destroyed one.
        ActivityCollector.RemoveActivity(this);
    }

    public abstract void initViews();
    public void getExtraParam(){}
    public abstract void setListener();

    /**
     * Codes 1 and 100 force a fresh login; any other code is ignored here.
     */
    @Override
    public void onAutoLogin(NewHYTask task, int failedType) {
        switch (failedType){
            case 1:
            case 100:
                ReLogin();
                break;
        }

    }

    /**
     * Deletes every stored UserInfo row, turns auto login off and blanks the token and
     * credentials, then opens the login screen.
     */
    public void ReLogin() {
        //清除用户信息，重新登录
        MyApplication.getInstance().deleteUserInfo();
        SharedPreferencedUtils.getInstance(mContext).putString("autoLogin","no");
        SharedPreferencedUtils.getInstance(mContext).putString("token","");
        SharedPreferencedUtils.getInstance(mContext).putString("loginName","");
        SharedPreferencedUtils.getInstance(mContext).putString("password","");
        startActivity(new Intent(this, LoginActivity.class));
        // Finishes every collected screen, this one included, so back navigation cannot return to
        // a logged-out page.
        ActivityCollector.FinishAllAcitivity();
    }


    /**
     * Treats the text "null" in any letter case as empty, e.g. "NULL" gives true and " " gives
     * false.
     */
    public boolean isNull(String content){
        if(content==null||"".equals(content)||"null".equalsIgnoreCase(content)) {
            return true;
        }else {
            return false;
        }
    }

    /**
     * Only -3 (server error) and -2 (no network) show a toast; any other code shows nothing.
     */
    public void onResultShow(int failedType){
        switch (failedType) {
            case -3:
                ToastUtils.showShortToast(mContext, "服务器异常，请稍后重试");
                break;
            case -2:
                ToastUtils.showShortToast(mContext, "暂无网络访问");
                break;
        }
    }

    /**
     * Reuses the existing dialog if there is one, so a second call only changes its message and
     * flags.
     */
    public void showProgress(String msg,boolean isTouchDismiss ){
        if(dialog==null){
            dialog=new ProgressDialog(this);
        }
        dialog.setMessage(msg);
        dialog.setCanceledOnTouchOutside(isTouchDismiss);
        // The same flag governs both outside touches and the back key, so a dialog that cannot be
        // touched away cannot be cancelled with back either.
        dialog.setCancelable(isTouchDismiss);
        // Cancelling the dialog also cancels the running request through the inherited
        // cancelRequest.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelRequest();
            }
        });
        dialog.show();

    }
    /**
     * Does nothing when the dialog is not showing; in that case the old instance is kept for the
     * next showProgress.
     */
    public void cancleProgress(){
        if(dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
            dialog=null;
        }
    }

    /**
     * 判断某activity是不是在最前端
     * @param mContext  上下文
     * @param className Activity全路径的名字
     * @return true or false
     */
    public boolean isForeground(Context mContext, String className) {
        Log.d("上下文", mContext.toString());
        Log.d("类名", className);
        if (mContext == null || TextUtils.isEmpty(className)) {
            return false;
        }
        Log.d("传入className", className);
        ActivityManager am = (ActivityManager) mContext.getSystemService(ACTIVITY_SERVICE);
        // Asks only for the top task and compares its top activity's full class name with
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
     * Shows a one-button alert with title "提示" and button "确定" and reports the positive click to
     * clicked.
     */
    public void TishiDialog(String message, boolean isOutTouch, final OnTishiDialogClicked clicked) {

        // Builds the full class name from the package and the local name, e.g.
        // "com.synenex.jn_worker" + "." + "Activity.LoginActivity". If this screen is not in
        // front, the dialog is not shown and the callback never fires.
        boolean ss = isForeground(mContext,mContext.getPackageName()+"."+((Activity)mContext).getLocalClassName() );
        if (ss) {
            // The negative button text is null, so only the positive listener is set.
            new MyDialog(mContext, message, "提示", "确定", null, isOutTouch).setOnDiaLogListener(new MyDialog.OnDialogListenerP() {
                @Override
                public void dialogPositiveListener(View customView, DialogInterface dialogInterface, int which) {
                    // clicked may be null; the click then only reaches MyDialog.
                    if (clicked != null)
                        clicked.onTishiDialogClicked(dialogInterface, which);
                }
            }).showDialog();
        }
    }

    /**
     * Receives the dialog and the button index passed to the positive listener.
     */
    public interface OnTishiDialogClicked {
        void onTishiDialogClicked(DialogInterface dialog, int which);
    }

}
