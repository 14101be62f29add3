package com.synenex.jn_worker.Utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘
 */
public class KeyBoardUtil {

    /**
     * 隐藏软键盘（Fragment中传getActivity()或mContext）
     */
    public static void hideKeyBoard(Context context) {
        hide(context);
    }

    /**
     * 隐藏软键盘（Activity中传mContext）
     */
    public static void hideKeyBoardBaseActivity(Context context) {
        hide(context);
    }

    /**
     * Hides the keyboard from the focused view, or from the window when nothing has focus. A
     * context that is not an Activity has no window, so nothing is done.
     */
    private static void hide(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
