/*
 * Two connectivity checks. One reads the active network from the given context's
 * ConnectivityManager, and the other defers to utilcode's NetworkUtils.
 */
package com.sellevo.signedblock.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.blankj.utilcode.util.NetworkUtils;

public class NetWorkStatusUtil {

    /** True when the context's active network is connected; a null context counts as offline. */
    public static boolean checkNetWorkAvaliable(Context context) {
        if (context == null) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives false, and so does a network that is still connecting.
        return info != null && info.isConnected();
    }

    public static boolean isConnected() {
        return NetworkUtils.isConnected();
    }
}
