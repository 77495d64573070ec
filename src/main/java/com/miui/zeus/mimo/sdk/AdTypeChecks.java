/*
 * Static checks that classify a BaseAdInfo by its interstitial template, its template type string,
 * its reward template style and its video play mode. Each method first offers the call to
 * PatchProxy and returns the patched result when isSupported is set; otherwise it runs the local
 * logic. A null ad gives false from the boolean checks and null from getVideoPlayMode.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialTemplateType;
import com.miui.zeus.mimo.sdk.ad.reward.RewardTemplateEType;
import com.miui.zeus.mimo.sdk.ad.reward.RewardTemplatePType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import mimo_1011.strings.codec.StringDecoder;

public class AdTypeChecks {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isFullScreenInterstitial(BaseAdInfo baseAdInfo) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{baseAdInfo}, null, changeQuickRedirect, true, 2562, new Class[]{BaseAdInfo.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (baseAdInfo == null) {
            return false;
        }
        InterstitialTemplateType interstialType = InterstitialTemplateType.typeOf(baseAdInfo);
        return interstialType.isFullScreenInterstitialVideo();
    }

    public static boolean isTemplateType(BaseAdInfo baseAdInfo) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{baseAdInfo}, null, changeQuickRedirect, true, 2563, new Class[]{BaseAdInfo.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (baseAdInfo == null) {
            return false;
        }
        String templateType = baseAdInfo.getTemplateType();
        // Matches only when the template type is non-empty and equal to the decoded constant, so
        // an ad with no template type never matches.
        return !TextUtils.isEmpty(templateType) && TextUtils.equals(templateType, StringDecoder.decode(new byte[]{}, ""));
    }

    public static boolean isBlurBackgroundReward(BaseAdInfo ad) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ad}, null, changeQuickRedirect, true, 2564, new Class[]{BaseAdInfo.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (ad == null) {
            return false;
        }
        // Only new-style reward templates can use a blurred background. The P type selects the E
        // type, whose flag decides, and a null at any step of that chain gives false.
        boolean newStyle = RewardTemplatePType.isNewStyle(ad);
        if (newStyle) {
            RewardTemplatePType templatePType = RewardTemplatePType.typeOf(ad);
            if (templatePType != null) {
                RewardTemplateEType eType = templatePType.getRewardTemplateEType(ad);
                if (eType != null) {
                    return eType.isBlurVideoFrameBitmap();
                }
            }
            return false;
        }
        return false;
    }

    public static String getVideoPlayMode(BaseAdInfo ad) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ad}, null, changeQuickRedirect, true, 2565, new Class[]{BaseAdInfo.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (ad == null) {
            return null;
        }
        // Fast mode is checked first and yields the string "true". A video ad with a non-empty URL
        // yields "false", and any other ad yields null.
        if (ad.isFastModeVideo()) {
            return String.valueOf(true);
        }
        if (ad.isVideoAd() && !TextUtils.isEmpty(ad.getVideoUrl())) {
            return String.valueOf(false);
        }
        return null;
    }
}
