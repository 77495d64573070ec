package com.yb.adx.bean

/**
 * The adx server's envelope: code (0 ok), message, server time and the data.
 */
data class HttpResponse<T>(
    val code: Int,
    val msg: String?,
    val systemTimeStamp: Long,
    val data: T?
)
