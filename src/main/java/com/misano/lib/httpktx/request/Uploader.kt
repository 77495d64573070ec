/*
 * Declares a suspend upload that builds a RequestBody from a form name, file paths and extra
 * fields and hands it to action, with no-op lifecycle callbacks by default.
 */
package com.misano.lib.httpktx.request

import okhttp3.RequestBody

interface Uploader {

    suspend fun <R : Any> upload(
        name: String,
        paths: List<String>,
        fields: Array<out Pair<String, String>>,
        action: suspend (RequestBody) -> R,
        onStart: () -> Unit = {},
        onFinish: () -> Unit = {},
        onError: suspend (Throwable) -> Unit = {},
        onRetry: suspend (Result<Any?>) -> Unit = {},
    ): Result<R>

}
