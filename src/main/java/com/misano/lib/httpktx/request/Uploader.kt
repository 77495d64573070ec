package com.misano.lib.httpktx.request

import kotlin.Pair

/**
 * Every callback defaults to a no-op, so callers pass only the hooks they need.
 */
interface Uploader {

    suspend fun upload(
        url: String,
        params: List<*>,
        files: Array<Pair<*, *>>,
        action: Any.(Any?) -> Any,
        before: () -> Unit = {},
        after: () -> Unit = {},
        onFailure: suspend (t: Throwable) -> Unit = {},
        onSuccess: suspend (Result<Any?>) -> Unit = {},
    ) :Any?

}
