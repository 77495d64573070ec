/*
 * Stand-in for the MiMo SDK's interstitial view contract, as InterstitialAdView fills it.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.miui.zeus.mimo.sdk.base.BaseMimoDownloadListener;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/**
 * Declares the contract only; what each call does rests with the implementing view.
 */
public interface InterstitialView {
    View getRootView();

    void setOnInteractionEventListener(InterstitialAdLoadListener listener);

    void setInterstitialViewCreateListener(InterstitialAdView.InterstitialViewCreateListener listener);

    void setDownloadListener(BaseMimoDownloadListener listener);

    void setBitmapId(String bitmapId);

    void setMute(boolean mute);

    void setVideoBitmap(Bitmap bitmap);

    void setAdInfo(Activity activity, BaseAdInfo adInfo);

    void pause();

    void resume();

    boolean onBackPressed();

    void destroy();
}
