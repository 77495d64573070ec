/*
 * Reads response wrappers: the page list is empty when data or list is null, and code 0 counts as
 * success.
 */
package com.yb.common.bean

fun <T> AppPagingResponse<T>.getPagingList() = data?.list ?: emptyList()

//请求是否成功
fun AppHttpResponse<*>.isSuccess() = code == 0
