/*
 * Stand-in for the TopOn SDK's ATNative: loads a placement's native ad (see BaseAdRequest for how
 * a load is answered); getNativeAd() takes the loaded ad, or null when there is none.
 */
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.BaseAdRequest;

public class ATNative extends BaseAdRequest {
    private final ATNativeNetworkListener listener;

    /**
     * The context is ignored in this stub, unlike TopOn, which loads with it.
     */
    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        super(placementId);
        this.listener = listener;
    }

    public void makeAdRequest() {
        request();
    }

    @Override
    protected void onFilled() {
        if (listener != null) {
            listener.onNativeAdLoaded();
        }
    }

    @Override
    protected void onNoFill(AdError error) {
        if (listener != null) {
            listener.onNativeAdLoadFail(error);
        }
    }

    public NativeAd getNativeAd() {
        ATAdInfo info = takeCached();
        return info == null ? null : new NativeAd(info);
    }
}
