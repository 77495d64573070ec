/*
 * Stand-in for the MiMo SDK's interstitial click wiring: bind hooks the template's close
 * button, picture, video and download button up to the callback and tells it the ad shows.
 */
package com.miui.zeus.mimo.sdk;

import android.view.View;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/**
 * bind does nothing unless the template view and callback are set, and otherwise ends with
 * onAdShow even when every child view is null.
 */
class InterstitialClickBuilder {
    private String bitmapId;
    private InterstitialAdView2 templateView;
    private BaseAdInfo adInfo;
    private boolean fullVideo;
    private AdViewCallback callback;

    void setBitmapId(String bitmapId) {
        this.bitmapId = bitmapId;
    }

    void setTemplateView(InterstitialAdView2 templateView) {
        this.templateView = templateView;
    }

    void setAdInfo(BaseAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    void setFullVideo(boolean fullVideo) {
        this.fullVideo = fullVideo;
    }

    void setAdViewCallback(AdViewCallback callback) {
        this.callback = callback;
    }

    void bind() {
        if (templateView == null || callback == null) {
            return;
        }
        View.OnClickListener adClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.setVideoView(view);
            }
        };
        if (templateView.getCloseBtnView() != null) {
            templateView.getCloseBtnView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.registerDownloadView(view);
                }
            });
        }
        if (templateView.getImageView() != null) {
            templateView.getImageView().setOnClickListener(adClick);
        }
        if (templateView.getDownloadView() != null) {
            templateView.getDownloadView().setOnClickListener(adClick);
            callback.setDownloadButton(templateView.getDownloadView());
        }
        if (templateView.getVideoView() != null) {
            templateView.getVideoView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.registerClickView(view);
                }
            });
        }
        callback.onAdShow();
    }
}
