/*
 * Factory contract that builds ad objects by format, each returned as AbsAdx, plus calls to
 * recycle one ad and to release the loader. The static $default helpers let a caller leave out
 * optional arguments: they check the mask, pass null in place of each left-out argument, and
 * delegate to the matching loader method.
 */
package com.yb.adx.core;

import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import api.AdxEventListener;
import api.LoadCallback;
import api.ShowCallback;

public interface AdLoader {

    // Default-argument helpers: each set bit in mask replaces the matching argument with null
    static AbsAdx getNativeAd$default(AdLoader loader, LifecycleOwner lifecycleOwner, String placementId, ViewGroup contentView, LoadCallback loadCallback, ShowCallback showCallback, int mask, Object marker) {
        // A non-null marker means a super call with default arguments, which these helpers reject
        // by throwing.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getNativeAd");
        }
        // Bit values follow parameter position: 1 clears lifecycleOwner, 4 contentView, 8
        // loadCallback and 0x10 showCallback, while placementId, at bit 2, is never cleared. For
        // example, mask 9 passes a null lifecycleOwner and a null loadCallback.
        return loader.nativeAd((mask & 1) != 0 ? null : lifecycleOwner, placementId, (mask & 4) != 0 ? null : contentView, (mask & 8) != 0 ? null : loadCallback,
                (mask & 0x10) != 0 ? null : showCallback);
    }

    static AbsAdx getRewardVideoAd$default(AdLoader loader, String placementId, LoadCallback loadCallback, ShowCallback showCallback, AdxEventListener adxEventListener, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRewardVideoAd");
        }
        // Here bit 2 clears loadCallback, 4 clears showCallback and 8 clears adxEventListener;
        // with mask 6 both callbacks become null and the listener is kept.
        return loader.rewardVideo(placementId, (mask & 2) != 0 ? null : loadCallback, (mask & 4) != 0 ? null : showCallback, (mask & 8) != 0 ? null : adxEventListener);
    }

    static AbsAdx getInterstitialAd$default(AdLoader loader, String placementId, LoadCallback loadCallback, ShowCallback showCallback, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getInterstitialAd");
        }
        // Mask 2 clears loadCallback and 4 clears showCallback; mask 0 passes every argument
        // unchanged.
        return loader.interstitial(placementId, (mask & 2) != 0 ? null : loadCallback, (mask & 4) != 0 ? null : showCallback);
    }

    AbsAdx createBannerAd(String placementId,  ViewGroup contentView,  LoadCallback loadCallback,  ShowCallback showCallback);

    AbsAdx nativeAd( LifecycleOwner lifecycleOwner,  String placementId, ViewGroup contentView,  LoadCallback loadCallback,  ShowCallback showCallback);

    AbsAdx superRed(String placementId,  LoadCallback loadCallback,  ShowCallback showCallback,  AdxEventListener adxEventListener);

    AbsAdx rewardVideo(String placementId,  LoadCallback loadCallback,  ShowCallback showCallback,  AdxEventListener adxEventListener);

    AbsAdx interstitial( String placementId,  LoadCallback loadCallback,  ShowCallback showCallback);

    void recycleAd(AbsAdx mAdx);

    void release();
}
