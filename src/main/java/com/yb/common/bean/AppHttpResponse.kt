/*
 * Generic serializable response envelope: code, message, server timestamp and typed payload.
 */
package com.yb.common.bean

import java.io.Serializable

open class AppHttpResponse<T> (
    val code: Int,
    val msg: String,
    val systemTimeStamp: Long,
    val data: T,
) : Serializable
