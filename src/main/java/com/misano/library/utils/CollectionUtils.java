/*
 * Null-tolerant collection helpers: a null collection counts as empty with size 0. getOrNull
 * returns null instead of throwing for a bad index, for example index 3 on a three-element list.
 */
package com.misano.library.utils;

import java.util.Collection;
import java.util.List;

public abstract class CollectionUtils {
    public static <T> T getOrNull(List<T> list, int i) {
        return !isValidIndex(list, i) ? null : list.get(i);
    }

    public static int size(Collection<?> collection) {
        return isEmpty(collection) ? 0 : collection.size();
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isIndexInRange(int size, int i) {
        // Valid indices run from 0 to size minus 1, so any index is rejected when size is 0.
        return i >= 0 && i < size;
    }

    public static boolean isValidIndex(Collection<?> collection, int i) {
        if (isEmpty(collection)) {
            return false;
        } else {
            return isIndexInRange(collection.size(), i);
        }
    }
}
