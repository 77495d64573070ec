/*
 * The request's answer arrives through one of two methods, with either the result or the failure.
 */
package com.yb.adx.util

/** The answer of an OAID request. */
interface OaidCallback {
    fun onResult(result: String)

    fun onError(error: Exception)
}
