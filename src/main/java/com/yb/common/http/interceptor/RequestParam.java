/*
 * Mutable parameter holder: an insertion-ordered map plus a PageQueryReq that stays null until a
 * paging helper creates it.
 */
package com.yb.common.http.interceptor;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

final class RequestParam implements Serializable {
    /**
     * Final, so callers change it in place through getData rather than replacing it.
     */
    private final Map<String, Object> data = new LinkedHashMap<>();
    private PageQueryReq pageQueryReq;

    public RequestParam() {}

    public final Map<String, Object> getData() {
        return this.data;
    }

    public final PageQueryReq getPageQueryReq() {
        return this.pageQueryReq;
    }

    public final void setPageQueryReq(PageQueryReq pageQueryReq) {
        this.pageQueryReq = pageQueryReq;
    }
}
