/*
 * Checks whether a URL string has one required scheme and a host ending in one of three configured
 * suffixes. It also contains a helper that extracts and logs a URL's host.
 */
package com.miui.zeus.mimo.sdk;

import android.net.Uri;
import android.text.TextUtils;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.net.URL;

import mimo_1011.strings.codec.StringDecoder;

public class UrlChecks {
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, "");
    private static final String hostSuffixOne = StringDecoder.decode(new byte[]{}, "");
    private static final String hostSuffixThree = StringDecoder.decode(new byte[]{}, "");
    private static final String hostSuffixTwo = StringDecoder.decode(new byte[]{}, "");
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isTrustedUrl(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 2731, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // A null URL returns false before any parsing.
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        String scheme = uri.getScheme();
        // Uri.parse does not throw on malformed input. A string it cannot split into a host gives
        // a null host, which returns false. Otherwise the scheme must equal the decoded constant
        // by case-sensitive String.equals, and the host must end with one of the three suffixes.
        return !TextUtils.isEmpty(host) && StringDecoder.decode(new byte[]{}, "").equals(scheme) && (host.endsWith(hostSuffixOne) || host.endsWith(hostSuffixTwo) || host.endsWith(hostSuffixThree));
    }

    private static String getHost2(String str) {
        String host;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 2730, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            // java.net.URL throws for a missing or unknown protocol. Any exception is logged and
            // turned into an empty host, so the caller gets "" instead of an exception.
            host = new URL(str).getHost();
        } catch (Exception e) {
            Logger.error(LOG_TAG, StringDecoder.decode(new byte[]{}, ""), e);
            host = "";
        }
        // The resolved host, which is empty on failure, is logged at debug level before it is
        // returned.
        Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, "") + host);
        return host;
    }
}
