/*
 * Stand-in for the TopOn SDK's ATInterstitial (see BaseAdRequest for how a load is answered and
 * what the overlay is). The stand-in's interstitial is a still ad, so no video callbacks come but
 * the error one: a show without a loaded ad fails with ErrorCode.SHOW_FAILED.
 */
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.BaseAdRequest;
import com.anythink.core.api.ErrorCode;

public class ATInterstitial extends BaseAdRequest {
    private ATInterstitialListener listener;

    /**
     * The context is ignored in this stub, unlike TopOn, which loads with it; only the activity
     * given to show is used here.
     */
    public ATInterstitial(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        request();
    }

    @Override
    protected void onFilled() {
        if (listener != null) {
            listener.onInterstitialAdLoaded();
        }
    }

    @Override
    protected void onNoFill(AdError error) {
        if (listener != null) {
            listener.onInterstitialAdLoadFail(error);
        }
    }

    public void show(Activity activity) {
        final ATAdInfo info = takeCached();
        if (info == null) {
            if (listener != null) {
                listener.onInterstitialAdVideoError(ErrorCode.getErrorCode(ErrorCode.SHOW_FAILED, "",
                        "no ad loaded for placement " + placementId));
            }
            return;
        }
        showOverlay(activity, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInterstitialAdClicked(info);
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInterstitialAdClose(info);
                }
            }
        });
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInterstitialAdShow(info);
                }
            }
        });
    }
}
