/*
 * Tells whether a load type value means a refresh, which is type 1.
 */
package com.misano.lib.paging;

public abstract class PagingUtils {

    public static final boolean isRefresh(int type) {
        return type == 1;
    }
}
