package com.misano.lib.httpktx.request

import com.misano.lib.retry.RetryPolicy
import java.io.File

/**
 * Runs block under a retry policy and returns its file wrapped in a Result.
 */
interface HttpRequest {
    suspend fun request(
        onStart: () -> Unit = {},
        onFinish: () -> Unit = {},
        block: suspend RetryPolicy.() -> File,
        onError: suspend (Throwable) -> Unit = {},
        onResult: suspend (Result<Any?>) -> Unit = {}
    ): Result<File>
}
