/*
 * Reads and writes one string under a single key in a KeyValueStore. The key and the store name
 * are both fixed once by StringDecoder in the static initializer, and getValue passes "" as the
 * default to getString.
 */
package com.miui.zeus.mimo.sdk;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import mimo.text.codec.StringDecoder;

public class PreferenceHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String PREF_KEY;

    private static final KeyValueStore PREFERENCES;

    public static String getValue() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2870, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : PREFERENCES.getString(PREF_KEY, "");
    }

    public static void setValue(String str) {
        if (PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 2871, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each call overwrites the value stored under the same key; there is only one key.
        PREFERENCES.putString(PREF_KEY, str);
    }

    static {
        PREF_KEY = StringDecoder.decode(new byte[]{}, "");
        PREFERENCES = new KeyValueStore(StringDecoder.decode(new byte[]{}, ""));
    }
}
