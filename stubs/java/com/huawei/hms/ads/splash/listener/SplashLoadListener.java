/*
 * Stand-in for the HMS ads SDK's SplashLoadListener: the outcome of a splash load.
 */
package com.huawei.hms.ads.splash.listener;

public abstract class SplashLoadListener {
    public void onAdLoaded() {
    }

    public void onAdFailed(int errorCode) {
    }
}
