/*
 * Fetches a string at run time by looking up a class by name and calling one of its static methods
 * through reflection, either with a Context alone or with an extra string key. Both methods return
 * null when the class cannot be loaded or the call fails, and log the value at debug level after a
 * successful call.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import mimo.strings.codec.StringDecoder;

public class ExternalStringLoader {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String logTag = StringDecoder.decode(new byte[]{}, "");

    public static String loadStringWithArg(Context context, String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, key}, null, changeQuickRedirect, true, 2576, new Class[]{Context.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String result = null;
        Class<?> cls;
        try {
            // Any exception while loading the class, not only ClassNotFoundException, ends with a
            // null result.
            cls = Class.forName(StringDecoder.decode(new byte[]{}, ""));
        } catch (Exception unused) {
            return result;
        }
        String methodName = StringDecoder.decode(new byte[]{}, "");
        try {
            // Passing null as the receiver works only for a static method; an instance method
            // would throw and leave result null, as would a return value that is not a String and
            // fails the cast.
            result = (String) cls.getMethod(methodName, Context.class, String.class).invoke(null, context, key);
            // Logging runs only after a successful call; if the logger throws, result already
            // holds the value and is still returned.
            Logger.debug(logTag, StringDecoder.decode(new byte[]{}, "") + result);
        } catch (Exception unused) {
            // reflective call failed; keep whatever was obtained
        }
        return result;
    }

    public static String loadString(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2577, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String result = null;
        Class<?> cls;
        try {
            cls = Class.forName(StringDecoder.decode(new byte[]{}, ""));
        } catch (Exception unused) {
            return result;
        }
        String methodName = StringDecoder.decode(new byte[]{}, "");
        try {
            // Same lookup as loadStringWithArg, except the target method takes only a Context.
            result = (String) cls.getMethod(methodName, Context.class).invoke(null, context);
            Logger.debug(logTag, StringDecoder.decode(new byte[]{}, "") + result);
        } catch (Exception unused) {
            // reflective call failed; keep whatever was obtained
        }
        return result;
    }
}
