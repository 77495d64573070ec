/*
 * Rewrites ad URLs by filling in macros and query values, and classifies URLs by host, query keys
 * and whether they parse as an intent. processUrlList passes each URL whose host matches one of
 * the two configured hosts through replaceParams, which applies replaceParamValue once per map
 * entry; other URLs are copied as they are. replaceSizeMacros separately substitutes eight
 * coordinates from AdData into an ad address. Each public method first offers its arguments to
 * PatchProxy under its own index, and returns the patch result whenever that result reports
 * isSupported. The host and macro strings are static finals set once in the static initializer,
 * while the other decoded strings are produced on each call.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import mimo_1011.strings.codec.StringDecoder;
import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;

public class UrlHelper {
    // 热修复补丁入口
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Host names that isTrustedHost compares against, as exact strings via TextUtils.equals.
     */
    private static final String hostPrimary;
    private static final String hostSecondary;
    /**
     * Macro tokens for replaceSizeMacros, paired as a plain and an Alt spelling per coordinate; E
     * to H take the raw down and up fields, A to D the plain ones.
     */
    private static final String sizeMacroE;
    private static final String sizeMacroEAlt;
    private static final String sizeMacroF;
    private static final String sizeMacroFAlt;
    private static final String sizeMacroG;
    private static final String sizeMacroGAlt;
    private static final String sizeMacroH;
    private static final String sizeMacroHAlt;
    private static final String sizeMacroA;
    private static final String sizeMacroAAlt;
    private static final String sizeMacroB;
    private static final String sizeMacroBAlt;
    private static final String sizeMacroC;
    private static final String sizeMacroCAlt;
    private static final String sizeMacroD;
    private static final String sizeMacroDAlt;

    /**
     * Applies entries one after another, each to the result of the last, in the map's iteration
     * order; a null or empty url, or a null or empty map, returns url unchanged, and null entries
     * are skipped.
     */
    public static String replaceParams(String url, Map<String, String> params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, params}, null, changeQuickRedirect, true, 2918,
                new Class[]{String.class, Map.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (!TextUtils.isEmpty(url) && params != null && !params.isEmpty()) {
            Iterator entryIterator = params.entrySet().iterator();

            while(entryIterator.hasNext()) {
                Map.Entry<String, String> entry = (Map.Entry)entryIterator.next();
                if (entry != null) {
                    url = replaceParamValue(url, (String)entry.getKey(), (String)entry.getValue());
                }
            }
        }

        return url;
    }

    /**
     * True only when url parses, has both a scheme and a host, and Intent.parseUri with no flags
     * yields an intent; a URISyntaxException counts as false.
     */
    public static boolean isIntentUri(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 2924,
                new Class[]{String.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            Object uri = null;

            try {
                uri = Uri.parse(url);
            } catch (Exception ignored) {
            }

            if (uri == null) {
                return false;
            } else {
                String scheme = ((Uri)uri).getScheme();
                String host = ((Uri)uri).getHost();
                if (TextUtils.isEmpty(scheme) || TextUtils.isEmpty(host)) {
                    return false;
                }

                Intent intent = null;

                try {
                    intent = Intent.parseUri(url, 0);
                } catch (URISyntaxException ignored) {
                }

                return intent != null;
            }
        }
    }

    /**
     * Replaces each match of a pattern built around the trimmed key with the key, a fixed joining
     * text and the value, the value quoted by Matcher.quoteReplacement so it is inserted
     * literally. A null or blank url or key returns url as given; otherwise the trimmed url is
     * what gets returned, so leading and trailing spaces are dropped even when nothing matches.
     */
    public static String replaceParamValue(String url, String paramKey, String paramValue) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, paramKey, paramValue}, null, changeQuickRedirect, true, 2919,
                new Class[]{String.class, String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(paramKey)) {
            String cleanUrl = url.trim();
            String cleanParamKey = paramKey.trim();
            // Checked after trimming, so an all-whitespace url or key counts as empty and the
            // untrimmed url is returned.
            if (TextUtils.isEmpty(cleanUrl)) {
                return url;
            } else if (TextUtils.isEmpty(cleanParamKey)) {
                return url;
            } else {
                String regex = StringDecoder.decode(new byte[]{}, "") + cleanParamKey + StringDecoder.decode(new byte[]{}, "");
                // 参数值按字面替换，不解析 $ 与 \
                return cleanUrl.replaceAll(regex, cleanParamKey + StringDecoder.decode(new byte[]{}, "") + (paramValue == null ? null : Matcher.quoteReplacement(paramValue)));
            }
        } else {
            return url;
        }
    }

    /**
     * True when at least one key in targetParamKeys is a query parameter name of url. A null or
     * empty url or list, a failed parse, or a URL with no query names returns false.
     */
    public static boolean hasAnyQueryParam(String url, List<String> targetParamKeys) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, targetParamKeys}, null, changeQuickRedirect, true, 2920,
                new Class[]{String.class, List.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (!TextUtils.isEmpty(url) && targetParamKeys != null && !targetParamKeys.isEmpty()) {
            Object uri = null;

            try {
                uri = Uri.parse(url);
            } catch (Exception ignored) {
            }

            if (uri == null) {
                return false;
            } else {
                Set<String> queryParamKeys = ((Uri)uri).getQueryParameterNames();
                if (queryParamKeys != null && !queryParamKeys.isEmpty()) {
                    Iterator keyIterator = targetParamKeys.iterator();

                    String paramKey;
                    // Example: query names {a, b} with targets [c, b] skips c and returns true on
                    // b; targets [c] reaches the end of the iterator and returns false.
                    do {
                        if (!keyIterator.hasNext()) {
                            return false;
                        }

                        paramKey = (String)keyIterator.next();
                    } while(!queryParamKeys.contains(paramKey));

                    return true;
                } else {
                    return false;
                }
            }
        } else {
            return false;
        }
    }

    /**
     * Returns a new list the same length and order as rawUrls, or null for null input. The two
     * macro entries, one fixed and one set to val, are applied only to URLs that pass
     * isTrustedHost; a null element fails that check and is copied as null.
     */
    public static List<String> processUrlList(List<String> rawUrls, String val) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rawUrls, val}, null, changeQuickRedirect, true, 2921,
                new Class[]{List.class, String.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        if (rawUrls == null) {
            return null;
        } else {
            Map<String, String> sizeMacros = new HashMap();
            sizeMacros.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            sizeMacros.put(StringDecoder.decode(new byte[]{}, ""), val);
            List<String> result = new ArrayList();
            Iterator urlIterator = rawUrls.iterator();

            while(urlIterator.hasNext()) {
                String rawUrl = (String)urlIterator.next();
                if (isTrustedHost(rawUrl)) {
                    rawUrl = replaceParams(rawUrl, sizeMacros);
                    result.add(rawUrl);
                } else {
                    result.add(rawUrl);
                }
            }

            return result;
        }
    }

    /**
     * Matches only the parsed host against the two configured hosts; scheme, port, path and query
     * are ignored, and a null url or a URI without a host returns false.
     */
    public static boolean isTrustedHost(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 2922,
                new Class[]{String.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (url == null) {
            return false;
        } else {
            Object uri = null;

            try {
                uri = Uri.parse(url);
            } catch (Exception ignored) {
            }

            if (uri == null) {
                return false;
            } else {
                String host = ((Uri)uri).getHost();
                if (host == null) {
                    return false;
                } else {
                    return TextUtils.equals(hostPrimary, host) || TextUtils.equals(hostSecondary, host);
                }
            }
        }
    }

    /**
     * Each coordinate of adData goes through AndroidUtils.convertDimension with context and
     * replaces both spellings of its macro; with null adData every macro becomes -999. A null or
     * empty adAddress is returned as is.
     */
    public static String replaceSizeMacros(Context context, String adAddress, AdData adData) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, adAddress, adData}, null, changeQuickRedirect, true, 2923,
                new Class[]{Context.class, String.class, AdData.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Each Alt token is replaced before its plain token, so if a plain token occurs inside its
        // Alt spelling the Alt one is consumed first; String.replace swaps every occurrence
        // literally, with no regex. Example: adData null and an address holding sizeMacroA twice
        // gives -999 at both places.
        return TextUtils.isEmpty(adAddress) ? adAddress : adAddress.replace(sizeMacroEAlt, String.valueOf(adData != null ? AndroidUtils.convertDimension(context, adData.rawDownX) : -999)).replace(sizeMacroE, String.valueOf(adData != null ? AndroidUtils.convertDimension(context, adData.rawDownX) : -999)).replace(sizeMacroFAlt, String.valueOf(adData != null ? AndroidUtils.convertDimension(context, adData.rawDownY) : -999)).replace(sizeMacroF, String.valueOf(adData != null ? AndroidUtils.convertDimension(context, adData.rawDownY) : -999)).replace(sizeMacroGAlt, String.valueOf(adData != null ? AndroidUtils.convertDimension(context, adData.rawUpX) : -999)).replace(sizeMacroG, String.valueOf(adData != null ? AndroidUtils.convertDimension(context, adData.rawUpX) : -999)).replace(sizeMacroHAlt, String.valueOf(adData != null ? AndroidUtils.convertDimension(context, adData.rawUpY) : -999)).replace(sizeMacroH, String.valueOf(adData != null ? AndroidUtils.convertDimension(context, adData.rawUpY) : -999)).replace(sizeMacroAAlt, String.valueOf(adData != null ? AndroidUtils.convertDimension(context, adData.downX) : -999)).replace(sizeMacroA, String.valueOf(adData != null ? AndroidUtils.convertDimension(context, adData.downX) : -999)).replace(sizeMacroBAlt, String.valueOf(adData != null ? AndroidUtils.convertDimension(context, adData.downY) : -999)).replace(sizeMacroB, String.valueOf(adData != null ? AndroidUtils.convertDimension(context, adData.downY) : -999)).replace(sizeMacroCAlt, String.valueOf(adData != null ? AndroidUtils.convertDimension(context, adData.upX) : -999)).replace(sizeMacroC, String.valueOf(adData != null ? AndroidUtils.convertDimension(context, adData.upX) : -999)).replace(sizeMacroDAlt, String.valueOf(adData != null ? AndroidUtils.convertDimension(context, adData.upY) : -999)).replace(sizeMacroD, String.valueOf(adData != null ? AndroidUtils.convertDimension(context, adData.upY) : -999));
    }

    static {
        // Runs once at class load, so every static method sees these values already set.
        hostPrimary = StringDecoder.decode(new byte[]{}, "");
        hostSecondary = StringDecoder.decode(new byte[]{}, "");
        sizeMacroE = StringDecoder.decode(new byte[]{}, "");
        sizeMacroEAlt = StringDecoder.decode(new byte[]{}, "");
        sizeMacroF = StringDecoder.decode(new byte[]{}, "");
        sizeMacroFAlt = StringDecoder.decode(new byte[]{}, "");
        sizeMacroG = StringDecoder.decode(new byte[]{}, "");
        sizeMacroGAlt = StringDecoder.decode(new byte[]{}, "");
        sizeMacroH = StringDecoder.decode(new byte[]{}, "");
        sizeMacroHAlt = StringDecoder.decode(new byte[]{}, "");
        sizeMacroA = StringDecoder.decode(new byte[]{}, "");
        sizeMacroAAlt = StringDecoder.decode(new byte[]{}, "");
        sizeMacroB = StringDecoder.decode(new byte[]{}, "");
        sizeMacroBAlt = StringDecoder.decode(new byte[]{}, "");
        sizeMacroC = StringDecoder.decode(new byte[]{}, "");
        sizeMacroCAlt = StringDecoder.decode(new byte[]{}, "");
        sizeMacroD = StringDecoder.decode(new byte[]{}, "");
        sizeMacroDAlt = StringDecoder.decode(new byte[]{}, "");
    }
}
