/*
 * Builds a provider name string by appending .provider to the given context's package name.
 */
package com.synenex.jn_worker.View.PhotoSelect;

import android.content.Context;

public class ProviderUtil {

    /**
     * provider的name属性
     * @param mContext
     * @return
     */
    public static String getFileProviderName(Context mContext){
        return mContext.getPackageName()+".provider";
    }
}
