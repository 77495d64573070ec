/*
 * Stand-in for the HMS ads SDK's SplashListener: the life of a SplashAd being shown.
 */
package com.huawei.hms.ads.splash.listener;

public abstract class SplashListener {
    public void onAdShowStart() {
    }

    public void onAdDismissed() {
    }

    public void onAdError(int errorCode) {
    }
}
