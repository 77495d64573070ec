/*
 * Stand-in for the app store SDK's FloatCardManager. The app store is not on this device, so
 * no download, pause, resume or cancel is ever taken on: each call answers false.
 */
package com.market.sdk;

public class FloatCardManager {
    public boolean downloadByFloat(String packageName) {
        return false;
    }

    public boolean downloadByFloatV2(String packageName, String extra) {
        return false;
    }

    public boolean downloadOnly(String packageName) {
        return false;
    }

    public boolean pauseByFloat(String packageName) {
        return false;
    }

    public boolean pauseByFloatV2(String packageName, String extra) {
        return false;
    }

    public boolean resumeByFloat(String packageName) {
        return false;
    }

    public boolean resumeByFloatV2(String packageName, String extra) {
        return false;
    }

    public boolean cancelByFloat(String packageName) {
        return false;
    }
}
