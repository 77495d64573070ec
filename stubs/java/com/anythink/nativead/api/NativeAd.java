/*
 * Stand-in for the TopOn SDK's NativeAd: one loaded self-rendered native ad. Its material is a
 * plain text ad (title, description, call to action, "TopOn" as source; no pictures). The app
 * renders the material into an ATNativeAdView; prepare() makes the prepared views live: the ad
 * counts as shown (impressed) once prepared, a tap on a click view is a click, a tap on the close
 * view goes to the dislike listener.
 */
package com.anythink.nativead.api;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.anythink.core.api.ATAdInfo;

public class NativeAd {
    private final ATAdInfo info;
    private ATNativeEventListener eventListener;
    private ATNativeDislikeListener dislikeListener;
    private boolean destroyed;

    NativeAd(ATAdInfo info) {
        this.info = info;
    }

    public ATAdInfo getAdInfo() {
        return info;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        this.dislikeListener = listener;
    }

    public ATNativeMaterial getAdMaterial() {
        final String placement = info.getPlacementId();
        return new ATNativeMaterial() {
            public String getTitle() { return "Ad " + placement; }
            public String getDescriptionText() { return "An ad of placement " + placement; }
            public View getAdIconView() { return null; }
            public String getIconImageUrl() { return null; }
            public String getCallToActionText() { return "Open"; }
            public View getAdMediaView(Object... object) { return null; }
            public String getMainImageUrl() { return null; }
            public int getMainImageWidth() { return 0; }
            public int getMainImageHeight() { return 0; }
            public View getAdLogoView() { return null; }
            public String getAdChoiceIconUrl() { return null; }
            public Bitmap getAdLogo() { return null; }
            public String getAdFrom() { return "TopOn"; }
        };
    }

    public void renderAdContainer(ATNativeAdView view, View selfRenderView) {
        view.removeAllViews();
        if (selfRenderView != null) {
            view.addView(selfRenderView);
        }
    }

    public void prepare(final ATNativeAdView view, ATNativePrepareInfo prepareInfo) {
        if (prepareInfo.getClickViewList() != null) {
            for (View clickView : prepareInfo.getClickViewList()) {
                clickView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!destroyed && eventListener != null) {
                            eventListener.onAdClicked(view, info);
                        }
                    }
                });
            }
        }
        if (prepareInfo.getCloseView() != null) {
            prepareInfo.getCloseView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!destroyed && dislikeListener != null) {
                        dislikeListener.onAdCloseButtonClick(view, info);
                    }
                }
            });
        }
        // The impression is posted straight after prepare(), whether or not the view ever reaches
        // the screen; the SDK reports it only once the ad view is actually visible.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && eventListener != null) {
                    eventListener.onAdImpressed(view, info);
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
        eventListener = null;
        dislikeListener = null;
    }
}
