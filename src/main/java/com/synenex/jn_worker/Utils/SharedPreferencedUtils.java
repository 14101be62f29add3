/*
 * Wraps one SharedPreferences file, named by NewHYConfig.SHARED_PREFRENCE_NAME and opened in
 * private mode, behind a synchronized singleton tied to the application context. Each write is
 * committed synchronously, so a read right after putString or putBoolean returns the value just
 * written.
 */
package com.synenex.jn_worker.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.synenex.jn_worker.config.NewHYConfig;

/**
 * 本地存储（SharedPreferences）
 */
public class SharedPreferencedUtils {

    /**
     * Replaced whenever getInstance sees a different application context, under getInstance's
     * lock.
     */
    private static SharedPreferencedUtils instance;

    private Context appContext;
    private SharedPreferences preferences;

    private SharedPreferencedUtils(Context appContext) {
        this.appContext = appContext;
        preferences = appContext.getSharedPreferences(NewHYConfig.SHARED_PREFRENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 获取实例
     * One instance per application context; a new application (as in each Robolectric test)
     * gets a fresh one.
     */
    public static synchronized SharedPreferencedUtils getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.appContext != appContext) {
            instance = new SharedPreferencedUtils(appContext);
        }
        return instance;
    }

    /**
     * 读取字符串，不存在时为空字符串
     */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    /**
     * 保存字符串
     */
    public void putString(String key, String value) {
        // commit() blocks until the write is stored, and its boolean result is not passed on to
        // the caller.
        preferences.edit().putString(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }

    /**
     * 删除
     */
    public void remove(String key) {
        // Removing an absent key changes nothing, and a later getString for that key returns the
        // empty string.
        preferences.edit().remove(key).commit();
    }
}
