/*
 * Keeps a queue of ActivatePopupInfo entries in a KeyValueStore as a JSON list, with a stored
 * count and a separate timestamp. savePopupList merges incoming entries with the stored list,
 * sorts it by ascending priority and writes both the list and its size. It can first drop stored
 * entries whose id matches an incoming one. removePopup deletes one entry by id and rewrites both
 * keys. getFirstPopup reads the list back, while getPopupCount and hasNoPopups read only the
 * count, so every writer must keep the count in step with the list.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.miui.zeus.mimo.sdk.activate.ActivatePopupInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import mimo_1011.strings.codec.StringDecoder;

public final class PopupQueue {
    /**
     * Passed to every PatchProxy.proxy call; when the returned result reports isSupported, the
     * method returns that result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = StringDecoder.decode(new byte[]{}, "");
    private static final String STORE_NAME = StringDecoder.decode(new byte[]{}, "");
    private static final String KEY_LIST = StringDecoder.decode(new byte[]{}, "");
    private static final String KEY_COUNT = StringDecoder.decode(new byte[]{}, "");
    private static final String KEY_TIMESTAMP = StringDecoder.decode(new byte[]{}, "");
    /**
     * Created on the first getStorage() call and reused by every method; null until then.
     */
    private static KeyValueStore storage;

    public static void saveTimestamp(long timestamp) {
        if (PatchProxy.proxy(new Object[]{new Long(timestamp)}, null, changeQuickRedirect, true, 122, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        getStorage().putLong(KEY_TIMESTAMP, timestamp);
    }

    public static long getTimestamp() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 123, new Class[0], Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        // Returns 0 when no timestamp has been saved yet.
        return getStorage().getLong(KEY_TIMESTAMP, 0L);
    }

    /**
     * Returns null, not an empty list, when nothing is stored, when the stored text is empty, or
     * when Gson cannot parse it. A parse failure is only logged. Callers treat null and an empty
     * list alike.
     */
    private static List<ActivatePopupInfo> loadPopupList() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 131, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        String string = getStorage().getString(KEY_LIST, null);
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        try {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // ActivatePopupInfo objects rather than generic maps.
            return (List) GsonHolder.getGson().fromJson(string, new TypeToken<List<ActivatePopupInfo>>() {
            }.getType());
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
            return null;
        }
    }

    /**
     * Reads the stored count instead of deserializing the list, defaulting to 0.
     */
    public static int getPopupCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 129, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return getStorage().getInt(KEY_COUNT, 0);
    }

    /**
     * savePopupList stores the list sorted by ascending priority, and removePopup keeps the order
     * of what remains, so the first non-null entry has the lowest priority value. Null elements,
     * which Gson produces for JSON nulls, are skipped. An all-null list yields null.
     */
    public static ActivatePopupInfo getFirstPopup() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 125, new Class[0], ActivatePopupInfo.class);
        if (proxy.isSupported) {
            return (ActivatePopupInfo) proxy.result;
        }
        List<ActivatePopupInfo> loadPopupList = loadPopupList();
        if (loadPopupList == null || loadPopupList.isEmpty()) {
            return null;
        }
        int index = -1;
        for (int i = 0; i < loadPopupList.size(); i++) {
            if (loadPopupList.get(i) != null) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            return null;
        }
        return loadPopupList.get(index);
    }

    private static KeyValueStore getStorage() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 121, new Class[0], KeyValueStore.class);
        if (proxy.isSupported) {
            return (KeyValueStore) proxy.result;
        }
        if (storage == null) {
            storage = new KeyValueStore(STORE_NAME);
        }
        return storage;
    }

    /**
     * Based only on the stored count, so a store that has never been written counts as empty.
     */
    public static boolean hasNoPopups() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 130, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return getPopupCount() == 0;
    }

    /**
     * Does nothing for a null or empty list. If a stored list exists, the incoming entries are
     * appended to it; otherwise the caller's own list is sorted in place and stored. Example with
     * replaceExisting: stored [id1 p2, id2 p1] plus incoming [id1 p0] drops the stored id1 and
     * appends, giving [id2 p1, id1 p0], which sorts to [id1 p0, id2 p1]. Without replaceExisting,
     * both id1 entries are kept.
     */
    public static void savePopupList(List<ActivatePopupInfo> list, boolean replaceExisting) {
        if (PatchProxy.proxy(new Object[]{list, new Byte(replaceExisting ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 124, new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (list == null || list.isEmpty()) {
            return;
        }
        List<ActivatePopupInfo> loadPopupList = loadPopupList();
        if (loadPopupList != null) {
            if (replaceExisting) {
                // Matches are collected first and removed after the loop, so indexOf scans the
                // unmodified list. For each incoming id, only the first stored entry with that id
                // is collected.
                ArrayList arrayList = new ArrayList();
                for (ActivatePopupInfo activatePopupInfo : list) {
                    int indexOf = indexOf(loadPopupList, activatePopupInfo);
                    if (indexOf != -1) {
                        arrayList.add(loadPopupList.get(indexOf));
                    }
                }
                loadPopupList.removeAll(arrayList);
            }
            loadPopupList.addAll(list);
            list = loadPopupList;
        }
        // Collections.sort is stable, so entries of equal priority keep their order, with already
        // stored entries ahead of newly appended ones.
        Collections.sort(list, new Comparator<ActivatePopupInfo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Lower getPriority() values sort first.
            public int compareInfos(ActivatePopupInfo first, ActivatePopupInfo second) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{first, second}, this, changeQuickRedirect, false, 132, new Class[]{ActivatePopupInfo.class, ActivatePopupInfo.class}, Integer.TYPE);
                if (result.isSupported) {
                    return ((Integer) result.result).intValue();
                }
                if (first.getPriority() == second.getPriority()) {
                    return 0;
                }
                return first.getPriority() < second.getPriority() ? -1 : 1;
            }

            @Override
            public int compare(ActivatePopupInfo first, ActivatePopupInfo second) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{first, second}, this, changeQuickRedirect, false, 133, new Class[]{Object.class, Object.class}, Integer.TYPE);
                return result.isSupported ? ((Integer) result.result).intValue() : compareInfos(first, second);
            }
        });
        // The list and the count are written as two separate puts; the count is what hasNoPopups
        // and removePopup check.
        getStorage().putString(KEY_LIST, GsonHolder.getGson().toJson(list));
        getStorage().putInt(KEY_COUNT, list.size());
    }

    public static void clearPopups() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 126, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clears the whole store object, which also holds KEY_TIMESTAMP, rather than only the list
        // and count keys.
        getStorage().clear();
    }

    public static void removePopup(ActivatePopupInfo activatePopupInfo) {
        // Returns early when the stored count is 0, even if a list string is still present.
        if (PatchProxy.proxy(new Object[]{activatePopupInfo}, null, changeQuickRedirect, true, 127, new Class[]{ActivatePopupInfo.class}, Void.TYPE).isSupported || hasNoPopups()) {
            return;
        }
        List<ActivatePopupInfo> loadPopupList = loadPopupList();
        // A positive count with no readable list means the two keys disagree; resetting the count
        // to 0 brings them back in step.
        if (loadPopupList == null || loadPopupList.isEmpty()) {
            getStorage().putInt(KEY_COUNT, 0);
            return;
        }
        int indexOf = indexOf(loadPopupList, activatePopupInfo);
        // An entry with no matching id leaves storage untouched.
        if (indexOf == -1) {
            return;
        }
        loadPopupList.remove(indexOf);
        getStorage().putString(KEY_LIST, GsonHolder.getGson().toJson(loadPopupList));
        getStorage().putInt(KEY_COUNT, loadPopupList.size());
    }

    /**
     * Returns the index of the first non-null element whose getId() is == to the given entry's
     * getId(), or -1 if none matches.
     */
    private static int indexOf(List<ActivatePopupInfo> list, ActivatePopupInfo activatePopupInfo) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list, activatePopupInfo}, null, changeQuickRedirect, true, 128, new Class[]{List.class, ActivatePopupInfo.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        for (int i = 0; i < list.size(); i++) {
            ActivatePopupInfo candidate = list.get(i);
            if (candidate != null && candidate.getId() == activatePopupInfo.getId()) {
                return i;
            }
        }
        return -1;
    }
}
