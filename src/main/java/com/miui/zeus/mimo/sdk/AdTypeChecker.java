/*
 * Classifies ad type strings and ad info records with static predicates over constants decoded
 * once at class load. Each method first offers its arguments to PatchProxy together with
 * changeQuickRedirect. When the returned result reports isSupported, that result is returned and
 * the local check is skipped; otherwise the method's own logic decides.
 */
package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import mimo_1011.text.codec.StringDecoder;

public class AdTypeChecker {
    /**
     * Passed to every PatchProxy.proxy call below; what that call reports decides whether the
     * local logic runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Decoded during class initialization; isSpecialAdType compares against A and H, and
     * isAllowedPrefix uses F as one of its four prefixes.
     */
    public static final String AD_CONST_A = StringDecoder.decode(new byte[]{}, "");
    public static final String AD_CONST_B = StringDecoder.decode(new byte[]{}, "");
    public static final String AD_CONST_C = StringDecoder.decode(new byte[]{}, "");
    public static final String AD_CONST_D = StringDecoder.decode(new byte[]{}, "");
    public static final String AD_CONST_E = StringDecoder.decode(new byte[]{}, "");
    public static final String AD_CONST_F =
                                StringDecoder.decode(new byte[]{}, "");
    public static final String AD_CONST_G =
                                StringDecoder.decode(new byte[]{}, "");

    public static final String AD_CONST_H = StringDecoder.decode(new byte[]{}, "");
    public static final String AD_CONST_I = StringDecoder.decode(new byte[]{}, "");
    public static final String AD_CONST_J = StringDecoder.decode(new byte[]{}, "");
    public static final String AD_CONST_K = StringDecoder.decode(new byte[]{}, "");
    public static final String AD_CONST_L =
                                StringDecoder.decode(new byte[]{}, "");
    public static final String AD_CONST_M           = StringDecoder.decode(new byte[]{}, "");

    public static boolean isAllowedPrefix(String adType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{adType}, null, changeQuickRedirect, true, 1568, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The emptiness check comes first, so startsWith is reached only for a non-empty string,
        // and a match on any one of the four prefixes is enough.
        return StringUtils.isNotEmpty(adType) && (adType.startsWith(StringDecoder.decode(new byte[]{}, "")) || adType.startsWith(StringDecoder.decode(new byte[]{}, "")) || adType.startsWith(StringDecoder.decode(new byte[]{}, "")) || adType.startsWith(AD_CONST_F));
    }

    public static boolean isSpecialAdType(String adType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{adType}, null, changeQuickRedirect, true, 1569, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Calling equals on the constants rather than on adType means a null adType yields false
        // instead of throwing.
        return AD_CONST_A.equals(adType) || AD_CONST_H.equals(adType);
    }

    public static boolean isValidTemplate(BaseAdInfo baseAdInfo) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{baseAdInfo}, null, changeQuickRedirect, true, 1570, new Class[]{BaseAdInfo.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Any exception turns into false, including a null baseAdInfo or a template type that is
        // not a number.
        try {
            // The length test admits only one character, so with the bound of 3 the accepted
            // values are the digits 0 to 3: "2" passes, "7" fails the bound, and "x" throws in
            // parseInt and lands in the catch. The H5 template must also be non-empty.
            return StringUtils.isNotEmpty(baseAdInfo.getTemplateType()) && baseAdInfo.getTemplateType().length() == 1 && Integer.parseInt(baseAdInfo.getTemplateType()) <= 3 && StringUtils.isNotEmpty(baseAdInfo.getH5Template());
        } catch (Exception ignored) {
            return false;
        }
    }
}
