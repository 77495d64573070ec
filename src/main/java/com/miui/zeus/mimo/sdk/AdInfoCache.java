/*
 * Keeps a small static cache of ad info by string key, with entries in insertion order so the
 * oldest sit at the front. put removes any entry for the key, re-adds it at the end when info is
 * not null, then trims the list. get and put both find entries through indexOf's linear scan. Each
 * method first asks PatchProxy; when that result reports isSupported, the method returns the proxy
 * result and skips its own body.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdInfoCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static List<AdInfoEntry> entries = new CopyOnWriteArrayList<>();

    public static void put(String key, BaseAdInfo info) {
        if (PatchProxy.proxy(new Object[]{key, info}, null, changeQuickRedirect, true, 1932, new Class[]{String.class, BaseAdInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Removing first keeps each key in at most one entry and moves a re-put key to the newest
        // end of the list.
        int index = indexOf(key);
        if (index >= 0) {
            entries.remove(index);
        }
        // A null info turns put into a removal of that key.
        if (info != null) {
            entries.add(new AdInfoEntry(key, info));
        }
        // drop the ten oldest entries once the cache is full
        if (entries.size() >= 20) {
            // Example: adding the 20th entry makes the size 20, so entries 10 to 19 are kept and
            // 10 remain; entries is reassigned to a new list rather than trimmed in place.
            entries = new CopyOnWriteArrayList<>(entries.subList(10, entries.size()));
        }
    }

    public static BaseAdInfo get(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 1933, new Class[]{String.class}, BaseAdInfo.class);
        if (result.isSupported) {
            return (BaseAdInfo) result.result;
        } else {
            int index = indexOf(key);
            return index < 0 ? null : entries.get(index).getInfo();
        }
    }

    /**
     * Returns the index of the first entry whose key matches, or -1. TextUtils.equals treats two
     * nulls as equal, so a null key matches an entry stored under null.
     */
    private static int indexOf(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 1934, new Class[]{String.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            for (int i = 0; i < entries.size(); ++i) {
                AdInfoEntry mEntry = entries.get(i);
                if (mEntry != null && TextUtils.equals(mEntry.key, key)) {
                    return i;
                }
            }

            return -1;
        }
    }



    /**
     * Pairs one key with its ad info; put creates these and get reads only the info back.
     */
    public static class AdInfoEntry {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String key;
        public BaseAdInfo info;

        public AdInfoEntry(String key, BaseAdInfo info) {
            this.key = key;
            this.info = info;
        }

        public String getKey() {
            return this.key;
        }

        public BaseAdInfo getInfo() {
            return this.info;
        }

    }
}
