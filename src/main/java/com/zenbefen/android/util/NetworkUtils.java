package com.zenbefen.android.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The device's current network.
 */
public class NetworkUtils {

    /**
     * The ConnectivityManager type (TYPE_WIFI, TYPE_MOBILE, ...) of the active connection, or -1
     * when there is none.
     */
    public static int getNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) CoreUtils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info.getType() : -1;
    }
}
