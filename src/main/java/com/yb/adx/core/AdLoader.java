package com.yb.adx.core;

import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import callback.AdxEventListener;
import callback.LoadCallback;
import callback.ShowCallback;

public interface AdLoader {

    // Default-argument helpers: each set bit in mask replaces the matching argument with null
    static AbsAdx getNativeAd$default(AdLoader loader, LifecycleOwner lifecycleOwner, String placementId, ViewGroup contentView, LoadCallback loadCallback, ShowCallback showCallback, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getNativeAd");
        }
        return loader.getNativeAd((mask & 1) != 0 ? null : lifecycleOwner, placementId, (mask & 4) != 0 ? null : contentView, (mask & 8) != 0 ? null : loadCallback,
                (mask & 0x10) != 0 ? null : showCallback);
    }

    static AbsAdx getRewardVideoAd$default(AdLoader loader, String placementId, LoadCallback loadCallback, ShowCallback showCallback, AdxEventListener adxEventListener, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRewardVideoAd");
        }
        return loader.getRewardVideoAd(placementId, (mask & 2) != 0 ? null : loadCallback, (mask & 4) != 0 ? null : showCallback, (mask & 8) != 0 ? null : adxEventListener);
    }

    static AbsAdx getInterstitialAd$default(AdLoader loader, String placementId, LoadCallback loadCallback, ShowCallback showCallback, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getInterstitialAd");
        }
        return loader.getInterstitialAd(placementId, (mask & 2) != 0 ? null : loadCallback, (mask & 4) != 0 ? null : showCallback);
    }

    AbsAdx createBannerAd(String placementId,  ViewGroup contentView,  LoadCallback loadCallback,  ShowCallback showCallback);

    AbsAdx getNativeAd( LifecycleOwner lifecycleOwner,  String placementId, ViewGroup contentView,  LoadCallback loadCallback,  ShowCallback showCallback);

    AbsAdx createSplashAd(String placementId,  LoadCallback loadCallback,  ShowCallback showCallback,  AdxEventListener adxEventListener);

    AbsAdx getRewardVideoAd(String placementId,  LoadCallback loadCallback,  ShowCallback showCallback,  AdxEventListener adxEventListener);

    AbsAdx getInterstitialAd( String placementId,  LoadCallback loadCallback,  ShowCallback showCallback);

    void recycleAd(AbsAdx mAdx);

    void release();
}
