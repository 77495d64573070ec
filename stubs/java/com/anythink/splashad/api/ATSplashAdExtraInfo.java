/*
 * Stand-in for the TopOn SDK's ATSplashAdExtraInfo: what comes with a splash dismiss, the
 * splash-eye ad to show next when the network gave one. The stand-in's own splash has none.
 */
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
    private final IATSplashEyeAd atSplashEyeAd;

    public ATSplashAdExtraInfo(IATSplashEyeAd atSplashEyeAd) {
        this.atSplashEyeAd = atSplashEyeAd;
    }

    public IATSplashEyeAd getAtSplashEyeAd() {
        return atSplashEyeAd;
    }
}
