/*
 * Stores a count and a record time in a KeyValueStore that is created on first use under a fixed
 * store name. Every getter and setter goes through getStore, so whichever one is called first
 * creates the store. When nothing has been written, the count reads -1 and the time reads 0, which
 * lets callers tell an unset count from a stored 0.
 */
package com.miui.zeus.mimo.sdk;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import mimo_1011.strings.codec.StringDecoder;

public final class PrefsHelper {
    private static final String KEY_COUNT = StringDecoder.decode(new byte[]{}, "");
    private static final String KEY_RECORD_TIME = StringDecoder.decode(new byte[]{}, "");
    public static final String PREFS_KEY_PREFIX = StringDecoder.decode(new byte[]{}, "");
    private static final String PREFS_NAME = StringDecoder.decode(new byte[]{}, "");
    private static KeyValueStore store;
    public static ChangeQuickRedirect changeQuickRedirect;

    private PrefsHelper() {
    }

    public static void setRecordTime(long j) {
        if (PatchProxy.proxy(new Object[]{new Long(j)}, null, changeQuickRedirect, true, 1928, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        getStore().putLong(KEY_RECORD_TIME, j);
    }

    private static KeyValueStore getStore() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1927, new Class[0], KeyValueStore.class);
        if (proxy.isSupported) {
            return (KeyValueStore) proxy.result;
        }
        // Created once and cached, so all later reads and writes share the same store instance.
        // There is no locking around this first creation.
        if (store == null) {
            store = new KeyValueStore(PREFS_NAME);
        }
        return store;
    }

    public static int getCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1931, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // -1 marks a count that was never set, which keeps it distinct from a stored 0.
        return getStore().getInt(KEY_COUNT, -1);
    }

    public static long getRecordTime() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1929, new Class[0], Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        // 0 is returned when no time has been recorded yet.
        return getStore().getLong(KEY_RECORD_TIME, 0L);
    }

    public static void setCount(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, null, changeQuickRedirect, true, 1930, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Overwrites any previously stored count.
        getStore().putInt(KEY_COUNT, i);
    }
}
