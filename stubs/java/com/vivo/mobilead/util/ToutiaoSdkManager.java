/*
 * Stand-in for the vivo ad SDK's holder of the bytedance SDK: init() sets it up.
 */
package com.vivo.mobilead.util;

import com.bytedance.sdk.openadsdk.TTAdManager;

public final class ToutiaoSdkManager {
    private static TTAdManager adManager;

    private ToutiaoSdkManager() {
    }

    public static void init() {
        adManager = new TTAdManager();
    }

    public static boolean isInitialized() {
        return adManager != null;
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }
}
