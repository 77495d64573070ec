/*
 * Stand-in for the HMS ads SDK's SplashAd: a splash loaded first and shown later. It loads and
 * shows through its own SplashView (see there for how a load is answered); showAd() shows it
 * (onAdShowStart), and the view's dismiss reaches the SplashListener.
 */
package com.huawei.hms.ads.splash;

import android.content.Context;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BiddingAd;
import com.huawei.hms.ads.BiddingInfo;
import com.huawei.hms.ads.splash.listener.SplashListener;
import com.huawei.hms.ads.splash.listener.SplashLoadListener;

public class SplashAd extends BiddingAd {
    private final SplashView view;
    private String adId;
    private int orientation;
    private AdParam adParam;
    private SplashListener splashListener;

    public SplashAd(Context context) {
        view = new SplashView(context);
    }

    public void setAudioFocusType(int audioFocusType) {
        view.setAudioFocusType(audioFocusType);
    }

    public void setAdParam(String adId, int orientation, AdParam adParam) {
        this.adId = adId;
        this.orientation = orientation;
        this.adParam = adParam;
    }

    public void setSplashListener(SplashListener splashListener) {
        this.splashListener = splashListener;
    }

    public void loadAd(SplashLoadListener listener) {
        view.setSplashLoadListener(listener);
        view.load(adId, orientation, adParam, new SplashView.SplashAdLoadListener() {
            @Override
            public void onAdDismissed() {
                if (splashListener != null) {
                    splashListener.onAdDismissed();
                }
            }
        });
    }

    public boolean isLoaded() {
        return view.isLoaded();
    }

    @Override
    public BiddingInfo getBiddingInfo() {
        return view.getBiddingInfo();
    }

    public SplashView getSplashView() {
        return view;
    }

    public void showAd(boolean isAutoShow) {
        if (!view.isLoaded()) {
            if (splashListener != null) {
                splashListener.onAdError(AdParam.ErrorCode.NO_AD);
            }
            return;
        }
        if (splashListener != null) {
            splashListener.onAdShowStart();
        }
        view.display();
    }
}
