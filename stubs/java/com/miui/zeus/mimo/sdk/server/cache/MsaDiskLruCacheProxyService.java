/*
 * Stand-in for the MiMo ad SDK's client of the system ad service's shared disk cache. That
 * service is not on this device: every call answers -1 (not done).
 */
package com.miui.zeus.mimo.sdk.server.cache;

import android.content.Context;

public class MsaDiskLruCacheProxyService {
    public MsaDiskLruCacheProxyService(Context context) {
    }

    public int load(String key) {
        return -1;
    }

    public int delete(String key) {
        return -1;
    }

    public int prepareFile(String key) {
        return -1;
    }
}
