/*
 * Shows short or long toasts. The plain methods must run on the main thread, while
 * showLongToastSafe moves the call there when needed.
 */
package com.synenex.jn_worker.Utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 吐司提示
 */
public class ToastUtils {

    public static void showShortToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * 可在任意线程调用，在主线程显示
     */
    public static void showLongToastSafe(final Context context, final String msg) {
        // A thread without a looper gets null from myLooper(), so it takes the posting branch as
        // well.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showLongToast(context, msg);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showLongToast(context, msg);
                }
            });
        }
    }
}
