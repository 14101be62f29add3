/*
 * Reports whether the app holds a given permission; on devices below API 23 it always reports
 * true, and the SDK level is logged on each call.
 */
package com.synenex.jn_worker.voice.Utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

public class AuthorityUtils {

    /**
     * 权限检查方法，false代表没有该权限，ture代表有该权限
     */
    public static boolean checkPermission(Context context, String sPermission) {
        boolean isauthority = true;
        Log.d("获取SDK", Build.VERSION.SDK_INT + "");
        // checkSelfPermission exists only from API 23, so older devices skip the check and keep
        // the initial true.
        if (Build.VERSION.SDK_INT >= 23) {
            int checkPerm= context.checkSelfPermission(sPermission);
            //android 6.0以下的权限直接跳过一直是返回ture。
            if (checkPerm != PackageManager.PERMISSION_GRANTED) {
                //没有该权限
                isauthority = false;
            }
        }
        return isauthority;
    }
}
