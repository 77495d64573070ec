/*
 * Stand-in for the MiMo ad SDK's init state: the SDK's version and its debug/staging
 * switches (both off unless set).
 */
package com.miui.zeus.mimo.sdk.utils;

public final class MimoSdkInitHolder {
    private static volatile boolean debugOn;
    private static volatile boolean stagingOn;

    private MimoSdkInitHolder() {
    }

    public static String getVersionName() {
        return "";
    }

    public static boolean isDebugOn() {
        return debugOn;
    }

    public static void setDebugOnSetting(boolean on) {
        debugOn = on;
    }

    public static boolean isStagingOn() {
        return stagingOn;
    }
}
