/*
 * Provides null-tolerant size, emptiness and lookup helpers for collections, maps, object arrays
 * and org.json arrays and objects. A null container counts as size zero, and an out-of-range
 * lookup returns null instead of throwing. The empty and not-empty checks are built on the size
 * helpers, so each size method alone decides how null is treated. Most methods first offer the
 * call to PatchProxy and return its result when it reports the call as supported; arraySize and
 * the nullToEmpty methods have no such hook.
 */
package com.miui.zeus.mimo.sdk;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static-only holder; the private constructor blocks instantiation.
 */
public final class CollectionUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    private CollectionUtils() {
    }

    /**
     * Returns the immutable empty list for null, so callers may iterate over the result but must
     * not add to it. A non-null list is returned as is, not copied.
     */
    public static List nullToEmptyList(List list){
        return null == list ? Collections.<List>emptyList() : list;
    }

    public static int collectionSize(Collection collection) {
        // When PatchProxy reports the call as supported, its boxed Integer result is returned
        // instead of the size computed below.
        PatchProxyResult collectionProxy = PatchProxy.proxy(new Object[]{collection}, null, changeQuickRedirect, true, 2578, new Class[]{Collection.class}, Integer.TYPE);
        if (collectionProxy.isSupported) {
            return ((Integer) collectionProxy.result).intValue();
        }
        // Null counts as zero, so collectionSize(null) is 0 and isCollectionEmpty(null) is true.
        return collection != null ? collection.size() : 0;
    }

    public static int mapSize(Map map) {
        PatchProxyResult mapProxy = PatchProxy.proxy(new Object[]{map}, null, changeQuickRedirect, true, 2579, new Class[]{Map.class}, Integer.TYPE);
        if (mapProxy.isSupported) {
            return ((Integer) mapProxy.result).intValue();
        }
        return map != null ? map.size() : 0;
    }

    public static int jsonArraySize(JSONArray array) {
        PatchProxyResult jsonArrayProxy = PatchProxy.proxy(new Object[]{array}, null, changeQuickRedirect, true, 2580, new Class[]{JSONArray.class}, Integer.TYPE);
        if (jsonArrayProxy.isSupported) {
            return ((Integer) jsonArrayProxy.result).intValue();
        }
        return array != null ? array.length() : 0;
    }

    /**
     * Both JSON helpers use length(), which for a JSONObject is its number of keys; null gives 0.
     */
    public static int jsonObjectSize(JSONObject jsonObject) {
        PatchProxyResult jsonObjectProxy = PatchProxy.proxy(new Object[]{jsonObject}, null, changeQuickRedirect, true, 2581, new Class[]{JSONObject.class}, Integer.TYPE);
        if (jsonObjectProxy.isSupported) {
            return ((Integer) jsonObjectProxy.result).intValue();
        }
        return jsonObject != null ? jsonObject.length() : 0;
    }

    /**
     * Unlike the other size helpers, this one has no PatchProxy hook.
     */
    public static <T> int arraySize(T[] array) {
        return array != null ? array.length : 0;
    }

    public static <T> T getItemOrNull(List<T> list, int index) {
        PatchProxyResult itemOrNullProxy = PatchProxy.proxy(new Object[]{list, Integer.valueOf(index)}, null, changeQuickRedirect, true, 2582, new Class[]{List.class, Integer.TYPE}, Object.class);
        if (itemOrNullProxy.isSupported) {
            return (T) itemOrNullProxy.result;
        }
        // Bounds are checked before get. For a list of size 3, index 3 or -1 returns null rather
        // than throwing. A null element stored at a valid index also comes back as null, so
        // callers cannot tell the two cases apart.
        if (list == null || index < 0 || collectionSize(list) <= index) {
            return null;
        }
        return list.get(index);
    }

    public static <K, V> V getValueOrNull(Map<K, V> map, K key) {
        PatchProxyResult valueOrNullProxy = PatchProxy.proxy(new Object[]{map, key}, null, changeQuickRedirect, true, 2583, new Class[]{Map.class, Object.class}, Object.class);
        if (valueOrNullProxy.isSupported) {
            return (V) valueOrNullProxy.result;
        }
        // A null map gives null. Otherwise the map's own get decides, so a missing key and a key
        // mapped to null both give null.
        if (map == null) {
            return null;
        }
        return map.get(key);
    }

    public static <T> T getElementOrNull(T[] array, int index) {
        PatchProxyResult elementOrNullProxy = PatchProxy.proxy(new Object[]{array, Integer.valueOf(index)}, null, changeQuickRedirect, true, 2584, new Class[]{Object[].class, Integer.TYPE}, Object.class);
        if (elementOrNullProxy.isSupported) {
            return (T) elementOrNullProxy.result;
        }
        // Follows the same bounds rule as getItemOrNull: for a 2-element array, indexes 0 and 1
        // return elements, while 2 or -1 return null.
        return array == null || index < 0 || arraySize(array) <= index ? null : array[index];
    }

    public static boolean isCollectionEmpty(Collection collection) {
        PatchProxyResult collectionEmptyProxy = PatchProxy.proxy(new Object[]{collection}, null, changeQuickRedirect, true, 2585, new Class[]{Collection.class}, Boolean.TYPE);
        if (collectionEmptyProxy.isSupported) {
            return ((Boolean) collectionEmptyProxy.result).booleanValue();
        }
        // Emptiness is decided by the size helper, so a null collection and an empty one are both
        // empty.
        return collectionSize(collection) == 0;
    }

    public static boolean isMapEmpty(Map map) {
        PatchProxyResult mapEmptyProxy = PatchProxy.proxy(new Object[]{map}, null, changeQuickRedirect, true, 2586, new Class[]{Map.class}, Boolean.TYPE);
        if (mapEmptyProxy.isSupported) {
            return ((Boolean) mapEmptyProxy.result).booleanValue();
        }
        return mapSize(map) == 0;
    }

    public static <T> boolean isArrayEmpty(T[] array) {
        PatchProxyResult arrayEmptyProxy = PatchProxy.proxy(new Object[]{array}, null, changeQuickRedirect, true, 2587, new Class[]{Object[].class}, Boolean.TYPE);
        if (arrayEmptyProxy.isSupported) {
            return ((Boolean) arrayEmptyProxy.result).booleanValue();
        }
        return arraySize(array) == 0;
    }

    public static boolean isJsonArrayEmpty(JSONArray array) {
        PatchProxyResult jsonArrayEmptyProxy = PatchProxy.proxy(new Object[]{array}, null, changeQuickRedirect, true, 2588, new Class[]{JSONArray.class}, Boolean.TYPE);
        if (jsonArrayEmptyProxy.isSupported) {
            return ((Boolean) jsonArrayEmptyProxy.result).booleanValue();
        }
        return jsonArraySize(array) == 0;
    }

    public static boolean isJsonObjectEmpty(JSONObject jsonObject) {
        PatchProxyResult jsonObjectEmptyProxy = PatchProxy.proxy(new Object[]{jsonObject}, null, changeQuickRedirect, true, 2589, new Class[]{JSONObject.class}, Boolean.TYPE);
        if (jsonObjectEmptyProxy.isSupported) {
            return ((Boolean) jsonObjectEmptyProxy.result).booleanValue();
        }
        return jsonObjectSize(jsonObject) == 0;
    }

    public static boolean isCollectionNotEmpty(Collection collection) {
        PatchProxyResult collectionNotEmptyProxy = PatchProxy.proxy(new Object[]{collection}, null, changeQuickRedirect, true, 2590, new Class[]{Collection.class}, Boolean.TYPE);
        if (collectionNotEmptyProxy.isSupported) {
            return ((Boolean) collectionNotEmptyProxy.result).booleanValue();
        }
        // This is the negation of isCollectionEmpty, so a null collection is never reported as not
        // empty.
        return !isCollectionEmpty(collection);
    }

    public static boolean isMapNotEmpty(Map map) {
        PatchProxyResult mapNotEmptyProxy = PatchProxy.proxy(new Object[]{map}, null, changeQuickRedirect, true, 2592, new Class[]{Map.class}, Boolean.TYPE);
        if (mapNotEmptyProxy.isSupported) {
            return ((Boolean) mapNotEmptyProxy.result).booleanValue();
        }
        return !isMapEmpty(map);
    }

    public static <T> boolean isArrayNotEmpty(T[] array) {
        PatchProxyResult arrayNotEmptyProxy = PatchProxy.proxy(new Object[]{array}, null, changeQuickRedirect, true, 2591, new Class[]{Object[].class}, Boolean.TYPE);
        if (arrayNotEmptyProxy.isSupported) {
            return ((Boolean) arrayNotEmptyProxy.result).booleanValue();
        }
        return !isArrayEmpty(array);
    }

    public static boolean isJsonArrayNotEmpty(JSONArray array) {
        PatchProxyResult jsonArrayNotEmptyProxy = PatchProxy.proxy(new Object[]{array}, null, changeQuickRedirect, true, 2593, new Class[]{JSONArray.class}, Boolean.TYPE);
        if (jsonArrayNotEmptyProxy.isSupported) {
            return ((Boolean) jsonArrayNotEmptyProxy.result).booleanValue();
        }
        return !isJsonArrayEmpty(array);
    }

    public static boolean isJsonObjectNotEmpty(JSONObject jsonObject) {
        PatchProxyResult jsonObjectNotEmptyProxy = PatchProxy.proxy(new Object[]{jsonObject}, null, changeQuickRedirect, true, 2594, new Class[]{JSONObject.class}, Boolean.TYPE);
        if (jsonObjectNotEmptyProxy.isSupported) {
            return ((Boolean) jsonObjectNotEmptyProxy.result).booleanValue();
        }
        return !isJsonObjectEmpty(jsonObject);
    }

    /**
     * As in nullToEmptyList, a null set becomes the immutable empty set and a non-null set is
     * returned unchanged.
     */
    public static Set nullToEmptySet(Set set) {
        return null == set ? Collections.<Set>emptySet() : set;
    }

    /**
     * A null map becomes the immutable empty map, so callers must not put into the result.
     */
    public static Map nullToEmptyMap(Map map) {
        return null == map ? Collections.emptyMap() : map;
    }
}
