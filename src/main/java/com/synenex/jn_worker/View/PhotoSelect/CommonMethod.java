/*
 * Sizes and places Android views by scaling design measurements from a 750 by 1334 reference onto
 * the real screen. It also adds small helpers for permission checks, settings-page prompts,
 * network and foreground checks, and phone-number validation. Each layout method first calls
 * getScreenSize, which fills the shared screen array that widthTrans, hightTrans and the three
 * drawable sizers read; those five never refresh it themselves. A layout method then scales width,
 * height and margins, picks RelativeLayout or LinearLayout params from a parent-type string, and
 * sets them on the view. Many methods cast the stored context to Activity, so it must be one.
 */
package com.synenex.jn_worker.View.PhotoSelect;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synenex.jn_worker.R;

import java.util.List;

public class CommonMethod {
    /**
     * Context behind every system lookup; methods that cast it to Activity throw
     * ClassCastException if an application or service context was passed to the constructor.
     */
    private  Context mcontext;
    /**
     * Last measured screen size in pixels as {width, height}; it stays {0, 0} until getScreenSize
     * runs, and every scaled size and icon bound is computed from it.
     */
    private int[] screen = new int[2];

    public CommonMethod(Context mcontext) {
        this.mcontext = mcontext;
    }

    /**
     * 权限检测
     * @param sPermission
     * @return
     */
    public boolean checkPermission(String sPermission) {
        Log.d("获取SDK", Build.VERSION.SDK_INT + "");
        boolean state = false;
        // Runtime permissions exist from API 23; below that, permissions are granted at install
        // time, so the method reports true without asking the system.
        if (Build.VERSION.SDK_INT >= 23) {
            int _cameraPermission = mcontext.checkSelfPermission(sPermission);
            // checkSelfPermission returns PERMISSION_GRANTED or PERMISSION_DENIED, so any result
            // other than granted counts as not held.
            if (_cameraPermission != PackageManager.PERMISSION_GRANTED)
                state = false;
            else
                state = true;
        } else {

            state = true;
        }
        return state;
    }
    /**
     * 弹出对话框跳转权限提示界面
     * @param str
     */
    public void dialogAndInset(String str) {
        // Two-button prompt whose message embeds str, the name of the permission; only the
        // positive button does anything beyond closing the dialog.
        AlertDialog.Builder dialog = new AlertDialog.Builder(mcontext);
        dialog.setTitle("权限设置提醒");
        dialog.setMessage("该操作需要允许" + str + "请进入设置");
        dialog.setPositiveButton("立即设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package URI built from this app's package name makes the settings screen
                // open this app's own details page, where the user can switch the permission on.
                intent.setData(Uri.fromParts("package", ((Activity) mcontext).getPackageName(), null));
                ((Activity) mcontext).startActivity(intent);
            }
        });
        // Empty handler: tapping cancel only closes the dialog and nothing else is done.
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        // 显示
        dialog.show();
    }
    /**
     * 弹出框跳转用Dialog提醒权限的重要性并提供跳转按钮
     * @param str
     */
    public void dialogAndInset2(String str, String str2) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(mcontext);
        dialog.setTitle("权限设置提醒");
        // Same flow as dialogAndInset, but the message names both the permission (str) and what
        // refusing it leads to (str2).
        dialog.setMessage("如果不允许" + str + "权限可能导致" + str2);
        dialog.setPositiveButton("立即设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", ((Activity) mcontext).getPackageName(), null));
                ((Activity) mcontext).startActivity(intent);
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        // 显示
        dialog.show();
        int hight = getScreenSize()[1];
    }
    /**
     * 获取屏幕分辨率set分辨率
     *
     * @return int[]{width, height}
     */
    public int[] getScreenSize() {
        // The cast needs an Activity context; the window manager supplies the default display
        // whose metrics are read.
        WindowManager wm = ((Activity) mcontext).getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);//此方法不计入虚拟基层，高低是总分辨率-虚拟基层分辨率
        screen[0] = outMetrics.widthPixels;
        screen[1] = outMetrics.heightPixels;
        // Returns the field itself, not a copy, so a caller holding the array sees later refreshes
        // and any write to it changes what every scaling method uses.
        return screen;
    }
    /**
     * 判断是否联网
     * @return
     */
    public boolean testConnectivityManager() {

        boolean Netstate = false;
        /**
         * 获取ConnectivityManager对象对网络管理器进行实例化
         */
        ConnectivityManager connectManager = (ConnectivityManager) mcontext
                .getSystemService(Context.CONNECTIVITY_SERVICE);

            // A null result means no active network at all, which leaves the result false.
            NetworkInfo networkinfo = connectManager.getActiveNetworkInfo();
            if (networkinfo != null) {
                Netstate = networkinfo.isAvailable();
            }
            return Netstate;
    }
    /**
     * 判断当前activity
     *
     * @param context   context
     * @param className 需作判断的Activity的类名
     **/
    public boolean isForeground(Context context, String className) {
        boolean isForeground = false;
            // A null context or an empty class name skips the check entirely and returns false
            // without logging.
            if (context != null && !TextUtils.isEmpty(className)) {
                Log.d("传入className", className);
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                // Asks for a single task, the most recent one; its top activity is compared by
                // fully qualified class name, so a simple class name never matches.
                List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
                if (list != null && list.size() > 0) {
                    ComponentName cpn = list.get(0).topActivity;
                    Log.d("顶部Activity", cpn.getClassName());
                    if (className.equals(cpn.getClassName())) {
                        Log.d("提示", className + "页面显示");
                        // Returns as soon as the top activity matches; every other path reaches
                        // the false result below.
                        return true;
                    }
                }
                Log.d("提示", className + "页面未显示");
                isForeground = false;
            }
        return isForeground;
    }
    /**
     * 验证手机号码
     * @param edt
     * @return
     */
    public boolean CheckMobile(EditText edt) {
        String mobile = edt.getText().toString();
        // matches() requires the whole string to fit: 11 digits, the first a 1 and the second one
        // of 3, 4, 5, 7 or 8; e.g. 13812345678 passes, while 16812345678 and +8613812345678 fail.
        String telRegex = "[1][34578]\\d{9}";
        // Empty text returns false before the pattern is tried.
        if (TextUtils.isEmpty(mobile)) {
            return false;
        } else {
            return mobile.matches(telRegex);
        }
    }
    /**
     * 验证固定电话号码
     * @param edt
     * @return
     */
    public boolean CheckTel(EditText edt) {
        String mobile = edt.getText().toString();
        // A 0 followed by exactly 11 digits, 12 characters in all; e.g. 010123456789 passes, while
        // the 11-character 01012345678 fails.
        String telRegex = "[0]\\d{11}";
        if (TextUtils.isEmpty(mobile)) {
            return false;
        } else {
            return mobile.matches(telRegex);
        }
    }
    /**
     * 设置顶部返回文本框，点击时关闭当前Activity
     * @param tv
     */
    public  void TextBackSetting(TextView tv) {
        // Fills screen first, because widthTrans and hightTrans read it.
        getScreenSize();
        // The back icon is 24 by 37 design units; on a 1080 by 1920 screen that becomes 34 by 53
        // pixels (24/750*1080 = 34.56 and 37/1334*1920 = 53.26, both truncated).
        int img_w = widthTrans(24);
        int img_h = hightTrans(37);
        Drawable drawable = ((Activity) mcontext).getResources().getDrawable(R.drawable.back);//此处为获取图片
        // setCompoundDrawables draws with the bounds already on the drawable, so they must be set
        // before it is attached.
        drawable.setBounds(0, 0, img_w, img_h);
        tv.setCompoundDrawables(drawable, null, null, null);
        RelativeLayout.LayoutParams tvwDimens = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The 5-pixel bottom margin is raw pixels and is not scaled like the margins in the other
        // methods.
        tvwDimens.setMargins(0, 0, 0, 5);
        tvwDimens.addRule(RelativeLayout.CENTER_VERTICAL);
        tv.setLayoutParams(tvwDimens);
        // Tapping the text finishes the hosting Activity, which is why the context has to be one.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Activity) mcontext).finish();
            }
        });
    }
    /**
     * 设置Button布局参数
     * @param bt
     * @param layout
     * @param center_h
     * @param center_v
     * @param align_t
     * @param align_b
     * @param width 按钮宽度
     * @param hight 按钮高度
     * @param marginLeft
     * @param marginTop
     * @param marginRight
     * @param marginBottom
     */
    public  void ButtonLayoutSetting(Button bt, String layout, boolean center_h, boolean center_v, boolean align_t, boolean align_b, int width, int hight, int marginLeft, int marginTop, int marginRight, int marginBottom) {
        // All sizes arrive in design units: width and the left and right margins scale by screen
        // width, while height and the top and bottom margins scale by screen height.
        getScreenSize();
        int bt_w = widthTrans(width);
        int bt_h = hightTrans(hight);
        int margin_left = widthTrans(marginLeft);
        int margin_top = hightTrans(marginTop);
        int margin_right = widthTrans(marginRight);
        int margin_bottom = hightTrans(marginBottom);
        // Only these two exact strings are handled; any other parent type leaves the button's
        // params unchanged, and a null string throws NullPointerException.
        if (layout.equals("RelativeLayout")) {
            RelativeLayout.LayoutParams btsetting = new RelativeLayout.LayoutParams(bt_w, bt_h);//设置按钮的宽度和高度
            btsetting.setMargins(margin_left, margin_top, margin_right, margin_bottom);//设置按钮外边距
            // The three centering branches are mutually exclusive: both flags give
            // CENTER_IN_PARENT instead of two separate rules, and neither flag adds no centering.
            if (center_h && !center_v) {
                btsetting.addRule(RelativeLayout.CENTER_HORIZONTAL);//为按钮添加水平居中
            }
            if (center_v && !center_h) {
                btsetting.addRule(RelativeLayout.CENTER_VERTICAL);//为按钮添加竖直居中
            }
            if (center_h && center_v) {
                btsetting.addRule(RelativeLayout.CENTER_IN_PARENT);
            }
            // Alignment rules do not depend on centering or on each other, so top and bottom can
            // both be added.
            if (align_t) {
                btsetting.addRule(RelativeLayout.ALIGN_PARENT_TOP);//为按钮添加上对齐
            }
            if (align_b) {
                btsetting.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);//为按钮添加下对齐
            }
            bt.setLayoutParams(btsetting);
        } else if (layout.equals("LinearLayout")) {
            // LinearLayout params carry no rules, so the centering and alignment flags have no
            // effect on this branch; width and height are used as scaled, with no fallback for 0.
            LinearLayout.LayoutParams btsetting = new LinearLayout.LayoutParams(bt_w, bt_h);//设置按钮的宽度和高度
            btsetting.setMargins(margin_left, margin_top, margin_right, margin_bottom);
            bt.setLayoutParams(btsetting);
        }
    }

    /**
     * 设置线性布局参数
     * @param layout 布局
     * @param slayout 父布局类型
     * @param center_h 水平居中
     * @param center_v 竖直居中
     * @param align_t 上对齐
     * @param align_b 下对齐
     * @param width 布局宽度
     * @param hight 布局高度
     * @param marginLeft
     * @param marginTop
     * @param marginRight
     * @param marginBottom
     */
    public  void LinLayoutLayoutSetting(LinearLayout layout, String slayout, boolean center_h, boolean center_v, boolean align_t, boolean align_b, int width, int hight, int marginLeft, int marginTop, int marginRight, int marginBottom) {
        // Same scaling and parent-type dispatch as ButtonLayoutSetting, with a height fallback
        // added.
        getScreenSize();
        int w = widthTrans(width);
        int h = hightTrans(hight);
        int margin_left = widthTrans(marginLeft);
        int margin_top = hightTrans(marginTop);
        int margin_right = widthTrans(marginRight);
        int margin_bottom = hightTrans(marginBottom);
        if (slayout.equals("RelativeLayout")) {
            RelativeLayout.LayoutParams layoutsetting;
            // A height that scales to 0 falls back to WRAP_CONTENT; truncation can cause this for
            // small values, e.g. a design height of 1 on a 1280-pixel-tall screen gives 0.96, cast
            // to 0. Width has no such fallback, so a 0 stays a 0-pixel width.
            if (h != 0) {
                layoutsetting = new RelativeLayout.LayoutParams(w, h);//此宽度为支持自定义宽度
            } else {
                layoutsetting = new RelativeLayout.LayoutParams(w, RelativeLayout.LayoutParams.WRAP_CONTENT);//根据内容自适应高度
            }
            layoutsetting.setMargins(margin_left, margin_top, margin_right, margin_bottom);//设置外边距
            if (center_h && !center_v) {
                layoutsetting.addRule(RelativeLayout.CENTER_HORIZONTAL);//添加水平居中
            }
            if (center_v && !center_h) {
                layoutsetting.addRule(RelativeLayout.CENTER_VERTICAL);//添加竖直居中
            }
            if (center_h && center_v) {
                layoutsetting.addRule(RelativeLayout.CENTER_IN_PARENT);
            }
            if (align_t) {
                layoutsetting.addRule(RelativeLayout.ALIGN_PARENT_TOP);//添加上对齐
            }
            if (align_b) {
                layoutsetting.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);//添加下对齐
            }

            layout.setLayoutParams(layoutsetting);
        } else if (slayout.equals("LinearLayout")) {
            LinearLayout.LayoutParams layoutsetting;
            if (h != 0) {
                layoutsetting = new LinearLayout.LayoutParams(w, h);
            } else {
                layoutsetting = new LinearLayout.LayoutParams(w, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
            layoutsetting.setMargins(margin_left, margin_top, margin_right, margin_bottom);
            layout.setLayoutParams(layoutsetting);
        }
    }

    /**
     * 设置相对布局参数
     * @param layout 布局
     * @param slayout 父布局类型
     * @param center_h 水平居中
     * @param center_v 竖直居中
     * @param align_t 上对齐
     * @param align_b 下对齐
     * @param width 布局宽度
     * @param hight 布局高度
     * @param iszhengfang 是否为正方形（高度等于宽度）
     * @param marginLeft
     * @param marginTop
     * @param marginRight
     * @param marginBottom
     */
    public void RelalayoutLayoutSetting(
            RelativeLayout layout,
            String slayout,
            boolean center_h,
            boolean center_v,
            boolean align_t,
            boolean align_b,
            int width, int hight, boolean iszhengfang,
            int marginLeft,
            int marginTop,
            int marginRight,
            int marginBottom) {
        getScreenSize();
        int w = widthTrans(width);
        int h = hightTrans(hight);
        int margin_left = widthTrans(marginLeft);
        int margin_top = hightTrans(marginTop);
        int margin_right = widthTrans(marginRight);
        int margin_bottom = hightTrans(marginBottom);
        if (slayout.equals("RelativeLayout")) {
            RelativeLayout.LayoutParams layoutsetting;
            // A square uses the scaled width for both sides and ignores hight; e.g. width 375 on a
            // 1080-wide screen gives 540 by 540 pixels.
            if (iszhengfang) {
                layoutsetting = new RelativeLayout.LayoutParams(w, w);//高度与宽度相同
            } else {
                if (h != 0) {
                    layoutsetting = new RelativeLayout.LayoutParams(w, h);//此宽度为支持自定义宽度
                } else {

                    layoutsetting = new RelativeLayout.LayoutParams(w, RelativeLayout.LayoutParams.WRAP_CONTENT);//根据内容自适应高度
                }

            }

            layoutsetting.setMargins(margin_left, margin_top, margin_right, margin_bottom);//设置外边距
            if (center_h && !center_v) {
                layoutsetting.addRule(RelativeLayout.CENTER_HORIZONTAL);//添加水平居中
            }
            if (center_v && !center_h) {
                layoutsetting.addRule(RelativeLayout.CENTER_VERTICAL);//添加竖直居中
            }
            if (center_h && center_v) {
                layoutsetting.addRule(RelativeLayout.CENTER_IN_PARENT);
            }
            if (align_t) {
                layoutsetting.addRule(RelativeLayout.ALIGN_PARENT_TOP);//添加上对齐
            }
            if (align_b) {
                layoutsetting.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);//添加下对齐
            }

            layout.setLayoutParams(layoutsetting);
        } else if (slayout.equals("LinearLayout")) {
            LinearLayout.LayoutParams layoutsetting;
            // Same square rule as the RelativeLayout branch, without any positioning rules.
            if (iszhengfang) {
                layoutsetting = new LinearLayout.LayoutParams(w, w);//高度与宽度相同
            } else {
                if (h != 0) {
                    layoutsetting = new LinearLayout.LayoutParams(w, h);
                } else {
                    layoutsetting = new LinearLayout.LayoutParams(w, LinearLayout.LayoutParams.WRAP_CONTENT);
                }

            }

            layoutsetting.setMargins(margin_left, margin_top, margin_right, margin_bottom);
            layout.setLayoutParams(layoutsetting);
        }

    }

    /**
     * 文本框设定设置布局参数
     * @param tv
     * @param layout
     * @param center_h
     * @param center_v
     * @param align_t
     * @param align_b
     * @param width
     * @param hight
     * @param marginLeft
     * @param marginTop
     * @param marginRight
     * @param marginBottom
     * @param drawble
     */
    public void TextviewLayoutSetting(TextView tv, String layout, boolean center_h, boolean center_v, boolean align_t, boolean align_b, int width, int hight, int marginLeft, int marginTop, int marginRight, int marginBottom, int drawble) {
        getScreenSize();
        Log.d("dibufdfdsafa",""+marginBottom);
        int tv_w = widthTrans(width);
        int tv_h = hightTrans(hight);
        int margin_left = widthTrans(marginLeft);
        int margin_top = hightTrans(marginTop);
        int margin_right = widthTrans(marginRight);
        int margin_bottom = hightTrans(marginBottom);
        Log.d("dibufdfdsafa",""+margin_bottom);
        if (layout.equals("RelativeLayout")) {
            RelativeLayout.LayoutParams tvsetting = null;
            // The four branches cover every zero and nonzero pair, so tvsetting is always assigned
            // before setMargins; whichever side scales to 0 becomes WRAP_CONTENT.
            if (tv_w != 0 && tv_h != 0) {
                tvsetting = new RelativeLayout.LayoutParams(tv_w, tv_h);//设置宽度和高度
            } else if (tv_w == 0 && tv_h == 0) {
                tvsetting = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);//根据内容自适应宽高
            } else if (tv_w == 0 && tv_h != 0) {
                tvsetting = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, tv_h);//根据内容自适应宽度
            } else if (tv_w != 0 && tv_h == 0) {
                tvsetting = new RelativeLayout.LayoutParams(tv_w, RelativeLayout.LayoutParams.WRAP_CONTENT);//根据内容自适应高度
            }
            tvsetting.setMargins(margin_left, margin_top, margin_right, margin_bottom);//设置外边距
            if (center_h && !center_v) {
                tvsetting.addRule(RelativeLayout.CENTER_HORIZONTAL);//添加水平居中
            }
            if (center_v && !center_h) {
                tvsetting.addRule(RelativeLayout.CENTER_VERTICAL);//添加竖直居中
            }
            if (center_h && center_v) {
                tvsetting.addRule(RelativeLayout.CENTER_IN_PARENT);
            }
            if (align_t) {
                tvsetting.addRule(RelativeLayout.ALIGN_PARENT_TOP);//添加上对齐
            }
            if (align_b) {
                tvsetting.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);//添加下对齐
            }
            tv.setLayoutParams(tvsetting);
        } else if (layout.equals("LinearLayout")) {
            LinearLayout.LayoutParams tvsetting = null;
            if (tv_w != 0 && tv_h != 0) {
                tvsetting = new LinearLayout.LayoutParams(tv_w, tv_h);//设置宽度和高度
            } else if (tv_w == 0 && tv_h == 0) {
                tvsetting = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);//根据内容自适应宽高
            } else if (tv_w == 0 && tv_h != 0) {
                tvsetting = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, tv_h);//根据内容自适应宽度
            } else if (tv_w != 0 && tv_h == 0) {
                tvsetting = new LinearLayout.LayoutParams(tv_w, LinearLayout.LayoutParams.WRAP_CONTENT);//根据内容自适应高度
            }

            tvsetting.setMargins(margin_left, margin_top, margin_right, margin_bottom);
            tv.setLayoutParams(tvsetting);
        }
        // Zero means no icon; otherwise the small square icon from drawbleSetting goes on the
        // right side of the text.
        if (drawble != 0) {
            Drawable dra = drawbleSetting(drawble);
            tv.setCompoundDrawables(null, null, dra, null);
        }
    }
    /**
     * 文本框设定设置布局参数
     * @param tv
     * @param layout
     * @param center_h
     * @param center_v
     * @param align_t
     * @param align_b
     * @param width
     * @param hight
     * @param marginLeft
     * @param marginTop
     * @param marginRight
     * @param marginBottom
     * @param drawble
     */
    public void TextviewLayoutSettingQ(TextView tv, String layout, boolean center_h, boolean center_v, boolean align_t, boolean align_b, int width, int hight, int marginLeft, int marginTop, int marginRight, int marginBottom, int drawble) {
        getScreenSize();
        int tv_w = widthTrans(width);
        int tv_h = hightTrans(hight);
        int margin_left = widthTrans(marginLeft);
        int margin_top = hightTrans(marginTop);
        int margin_right = widthTrans(marginRight);
        int margin_bottom = hightTrans(marginBottom);
        // Layout handling is the same as TextviewLayoutSetting; only the icon size and side
        // differ, as set at the end.
        if (layout.equals("RelativeLayout")) {
            RelativeLayout.LayoutParams tvsetting = null;
            if (tv_w != 0 && tv_h != 0) {
                tvsetting = new RelativeLayout.LayoutParams(tv_w, tv_h);//设置宽度和高度
            } else if (tv_w == 0 && tv_h == 0) {
                tvsetting = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);//根据内容自适应宽高
            } else if (tv_w == 0 && tv_h != 0) {
                tvsetting = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, tv_h);//根据内容自适应宽度
            } else if (tv_w != 0 && tv_h == 0) {
                tvsetting = new RelativeLayout.LayoutParams(tv_w, RelativeLayout.LayoutParams.WRAP_CONTENT);//根据内容自适应高度
            }
            tvsetting.setMargins(margin_left, margin_top, margin_right, margin_bottom);//设置外边距
            if (center_h && !center_v) {
                tvsetting.addRule(RelativeLayout.CENTER_HORIZONTAL);//添加水平居中
            }
            if (center_v && !center_h) {
                tvsetting.addRule(RelativeLayout.CENTER_VERTICAL);//添加竖直居中
            }
            if (center_h && center_v) {
                tvsetting.addRule(RelativeLayout.CENTER_IN_PARENT);
            }
            if (align_t) {
                tvsetting.addRule(RelativeLayout.ALIGN_PARENT_TOP);//添加上对齐
            }
            if (align_b) {
                tvsetting.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);//添加下对齐
            }
            tv.setLayoutParams(tvsetting);
        } else if (layout.equals("LinearLayout")) {
            LinearLayout.LayoutParams tvsetting = null;
            if (tv_w != 0 && tv_h != 0) {
                tvsetting = new LinearLayout.LayoutParams(tv_w, tv_h);//设置宽度和高度
            } else if (tv_w == 0 && tv_h == 0) {
                tvsetting = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);//根据内容自适应宽高
            } else if (tv_w == 0 && tv_h != 0) {
                tvsetting = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, tv_h);//根据内容自适应宽度
            } else if (tv_w != 0 && tv_h == 0) {
                tvsetting = new LinearLayout.LayoutParams(tv_w, LinearLayout.LayoutParams.WRAP_CONTENT);//根据内容自适应高度
            }
            tvsetting.setMargins(margin_left, margin_top, margin_right, margin_bottom);
            tv.setLayoutParams(tvsetting);
        }
        // Here the icon comes from drawbleSettingQ, the large size, and sits on the left instead
        // of the right.
        if (drawble != 0) {
            Drawable dra = drawbleSettingQ(drawble);
            tv.setCompoundDrawables(dra, null, null, null);
        }
    }
    /**
     * 输入文本框片设置参数
     * @param edt
     * @param layout
     * @param center_h
     * @param center_v
     * @param align_t
     * @param align_b
     * @param width
     * @param hight
     * @param marginLeft
     * @param marginTop
     * @param marginRight
     * @param marginBottom
     * @param drawble
     */
    public  void EdittextLayoutSetting(EditText edt, String layout, boolean center_h, boolean center_v, boolean align_t, boolean align_b, int width, int hight, int marginLeft, int marginTop, int marginRight, int marginBottom, int drawble) {
        getScreenSize();
        int edt_w = widthTrans(width);
        int edt_h = hightTrans(hight);
        int margin_left = widthTrans(marginLeft);
        int margin_top = hightTrans(marginTop);
        int margin_right = widthTrans(marginRight);
        int margin_bottom = hightTrans(marginBottom);
        if (layout.equals("RelativeLayout")) {
            RelativeLayout.LayoutParams edtsetting;
            // Only height falls back to WRAP_CONTENT when it scales to 0; the width is always the
            // scaled value.
            if (edt_h != 0) {
                edtsetting = new RelativeLayout.LayoutParams(edt_w, edt_h);//此宽度为支持自定义宽度
            } else {
                edtsetting = new RelativeLayout.LayoutParams(edt_w, RelativeLayout.LayoutParams.WRAP_CONTENT);//根据内容自适应高度
            }

            edtsetting.setMargins(margin_left, margin_top, margin_right, margin_bottom);//设置外边距
            if (center_h && !center_v) {
                edtsetting.addRule(RelativeLayout.CENTER_HORIZONTAL);//添加水平居中
            }
            if (center_v && !center_h) {
                edtsetting.addRule(RelativeLayout.CENTER_VERTICAL);//添加竖直居中
            }
            if (center_h && center_v) {
                edtsetting.addRule(RelativeLayout.CENTER_IN_PARENT);
            }
            if (align_t) {
                edtsetting.addRule(RelativeLayout.ALIGN_PARENT_TOP);//添加上对齐
            }
            if (align_b) {
                edtsetting.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);//添加下对齐
            }
            edt.setLayoutParams(edtsetting);
        } else if (layout.equals("LinearLayout")) {
            LinearLayout.LayoutParams edtsetting;
            if (edt_h != 0) {
                edtsetting = new LinearLayout.LayoutParams(edt_w, edt_h);
            } else {
                edtsetting = new LinearLayout.LayoutParams(edt_w, LinearLayout.LayoutParams.WRAP_CONTENT);
            }

            edtsetting.setMargins(margin_left, margin_top, margin_right, margin_bottom);
            edt.setLayoutParams(edtsetting);
        }
        // A nonzero resource id puts an icon on the left at the input-field size from
        // drawbleSettingL.
        if (drawble != 0) {
            Drawable dra = drawbleSettingL(drawble);
            edt.setCompoundDrawables(dra, null, null, null);
        }
    }

    /**
     * 设置输入框左侧图标尺寸
     * @param drawble
     * @return
     */
    public Drawable drawbleSettingL(int drawble) {
        Drawable drawable = ((Activity) mcontext).getResources().getDrawable(drawble);//此处为获取图片
        // Both sides scale with screen height, so getScreenSize must have run first; the integer
        // math multiplies before dividing, e.g. on a 1920-pixel-tall screen 1920*70/1334 = 100 and
        // 1920*60/1334 = 86.
        drawable.setBounds(0, 0, screen[1] * 70 / 1334, screen[1] * 60 / 1334);
        return drawable;
    }
    /**
     * 设置图标尺寸 小
     * @param drawble
     * @return
     */
    public Drawable drawbleSetting(int drawble) {

        Drawable drawable = ((Activity) mcontext).getResources().getDrawable(drawble);//此处为获取图片
        // Square icon 20 design units tall; on a 1920-pixel-tall screen 1920*20/1334 = 28 pixels
        // per side.
        drawable.setBounds(0, 0, screen[1] * 20 / 1334, screen[1] * 20 / 1334);
        return drawable;
    }

    /**
     * 设置图标尺寸 大
     * @param drawble
     * @return
     */
    public Drawable drawbleSettingQ(int drawble) {

        Drawable drawable = ((Activity) mcontext).getResources().getDrawable(drawble);//此处为获取图片
        // Square icon 122 design units tall; on a 1920-pixel-tall screen 1920*122/1334 = 175
        // pixels per side.
        drawable.setBounds(0, 0, screen[1] * 122 / 1334, screen[1] * 122 / 1334);
        return drawable;
    }

    /**
     * 宽度转换，按750宽的设计尺寸换算为屏幕像素
     *
     * @return
     */
    public int widthTrans(int ini) {
        double dwidth=ini;
        // Floating-point division keeps fractions until the end; e.g. 100 design units on a
        // 1080-wide screen gives 100/750*1080 = 144 pixels, and the int cast truncates instead of
        // rounding.
        double dx = (dwidth / 750.0) * screen[0];
        Log.d("宽度转换", dx + "");
        return (int) dx;
    }
    /**
     * 高度转换，按1334高的设计尺寸换算为屏幕像素
     *
     * @return
     */
    public int hightTrans(int ini) {
        double dhight=ini;
        // e.g. 37 design units on a 1920-pixel-tall screen gives 37/1334*1920 = 53.26, truncated
        // to 53.
        double dy = (dhight / 1334.0) * screen[1];
        return (int) dy;
    }
}
