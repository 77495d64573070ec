/*
 * Stand-in for the MiMo SDK's interstitial template kinds, chosen by an ad's template type.
 * The templates themselves are layouts of the SDK that are not here: newTemplateView answers
 * null, which the interstitial view reports as an error creating the ad view.
 */
package com.miui.zeus.mimo.sdk.ad.interstitial;

import android.content.Context;

import com.miui.zeus.mimo.sdk.InterstitialAdView2;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public enum InterstitialTemplateType {
    TEMPLATE_DEFAULT(false), TEMPLATE_8_HORIZONTAL(false), TEMPLATE_FULL_SCREEN_VIDEO(true);

    private final boolean fullScreenVideo;

    InterstitialTemplateType(boolean fullScreenVideo) {
        this.fullScreenVideo = fullScreenVideo;
    }

    public static InterstitialTemplateType typeOf(BaseAdInfo adInfo) {
        return typeOf(adInfo == null ? null : adInfo.getTemplateType(), adInfo != null && adInfo.isAppDownloadAd());
    }

    public static InterstitialTemplateType typeOf(String templateType, boolean appDownloadAd) {
        for (InterstitialTemplateType type : values()) {
            if (type.name().equals(templateType)) {
                return type;
            }
        }
        return TEMPLATE_DEFAULT;
    }

    public boolean isFullScreenInterstitialVideo() {
        return fullScreenVideo;
    }

    public boolean isXenomorpType() {
        return false;
    }

    public InterstitialAdView2 newTemplateView(Context context, String templateTypeName) {
        return null;
    }
}
