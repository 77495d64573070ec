/*
 * Stand-in for the MiMo SDK's interstitial template kinds, chosen by an ad's template type.
 */
package com.miui.zeus.mimo.sdk.ad.interstitial;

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
}
