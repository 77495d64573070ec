/*
 * Stand-in for the vivo ad SDK's NetworkUtils: the active network's type, 100 for Wi-Fi, 1 for
 * another network, 0 for none.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_OTHER = 1;
    public static final int TYPE_WIFI = 100;

    private NetworkUtils() {
    }

    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? TYPE_WIFI : TYPE_OTHER;
    }
}
