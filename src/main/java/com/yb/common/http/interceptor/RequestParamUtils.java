/*
 * Static helpers that mutate a RequestParam in place and return the same instance for chaining;
 * the short-named methods delegate to putParamIfNotNull, applyPage and applyPageSize, and the
 * paging pair creates the PageQueryReq lazily before setting one field.
 */
package com.yb.common.http.interceptor;

import java.util.Map;

import kotlin.p_2;

/**
 * RequestParam 的链式构建工具
 */
public abstract class RequestParamUtils {

    public static RequestParam putParam(RequestParam param, String key, Object value) {
        return putParamIfNotNull(param, key, value);
    }

    public static RequestParam withPage(RequestParam param, int pageNo) {
        return applyPage(param, pageNo);
    }

    public static RequestParam withPageSize(RequestParam param, int pageSize) {
        return applyPageSize(param, pageSize);
    }

    /**
     * Null values are dropped, so the key keeps any earlier value; a repeated non-null key
     * overwrites it.
     */
    public static RequestParam putParamIfNotNull(RequestParam param, String key, Object value) {
        Map<String, Object> data = param.getData();
        if (value != null) {
            data.put(key, value);
        }
        return param;
    }

    public static RequestParam applyPage(RequestParam param, int pageNo) {
        PageQueryReq pageQueryReq = param.getPageQueryReq();
        // Created only when absent, so later calls reuse it: withPageSize(p, 20) then withPage(p,
        // 2) leaves size 20 and page 2.
        if (pageQueryReq == null) {
            synchronized (p_2.a.getClass()) {
                pageQueryReq = new PageQueryReq(0, 0, 3, null);
                param.setPageQueryReq(pageQueryReq);
            }
        }
        pageQueryReq.setPage(pageNo);
        return param;
    }

    public static RequestParam applyPageSize(RequestParam param, int pageSize) {
        PageQueryReq pageQueryReq = param.getPageQueryReq();
        if (pageQueryReq == null) {
            synchronized (p_2.a.getClass()) {
                pageQueryReq = new PageQueryReq(0, 0, 3, null);
                param.setPageQueryReq(pageQueryReq);
            }
        }
        pageQueryReq.setPageSize(pageSize);
        return param;
    }
}
