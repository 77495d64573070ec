/*
 * Declares a suspending download from url to path, reporting through optional callbacks that
 * default to no-ops.
 */
package com.misano.lib.httpktx.request

interface Downloader {
    suspend fun download(
        url: String,
        path: String,
        onStart: () -> Unit = {},
        onComplete: () -> Unit = {},
        onError: suspend (Throwable) -> Unit = {},
        onResult: suspend (Result<Any?>) -> Unit = {}
    ): Result<Any?>
}
