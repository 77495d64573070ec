package com.misano.lib.httpktx.request

import com.misano.lib.retry.RetryPolicy

/**
 * Runs block under a retry policy and returns its value wrapped in a Result.
 */
interface HttpRequest {
    suspend fun <T> request(
        onStart: () -> Unit = {},
        onFinish: () -> Unit = {},
        block: suspend RetryPolicy.() -> T,
        onError: suspend (Throwable) -> Unit = {},
        onResult: suspend (Result<T>) -> Unit = {}
    ): Result<T>
}
