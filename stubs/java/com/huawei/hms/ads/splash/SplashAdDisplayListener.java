/*
 * Stand-in for the HMS ads SDK's SplashAdDisplayListener: a shown splash ad and its clicks.
 */
package com.huawei.hms.ads.splash;

public abstract class SplashAdDisplayListener {
    public void onAdShowed() {
    }

    public void onAdClick() {
    }
}
