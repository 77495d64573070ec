package com.yb.common.bean

/**
 * A null data or null list both give an empty list, so callers never need a null check.
 */
fun AppPagingResponse.getPagingList() = data?.list ?: emptyList<Any>()

//请求是否成功
fun AppHttpResponse.isSuccess() = code == 0
