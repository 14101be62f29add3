/*
 * Reports whether the device has an active network that reports itself as available.
 */
package com.synenex.jn_worker.voice.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtils {

    public static boolean testConnectivityManager(Context context) {
        boolean avilable = false;
        ConnectivityManager connectManager = (ConnectivityManager) context.getSystemService("connectivity");
        NetworkInfo networkinfo = connectManager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when no network is active, which leaves the result
        // false.
        if (networkinfo != null) {
            avilable = networkinfo.isAvailable();
        }
        return avilable;


    }


}
