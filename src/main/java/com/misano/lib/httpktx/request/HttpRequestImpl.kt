/*
 * Runs a suspend action under Retry, each attempt going through a lazily built loader, between the
 * before and after hooks. Any error escaping Retry, except cancellation, becomes a failed Result.
 */
package com.misano.lib.httpktx.request

import com.misano.lib.loader.ILoader
import com.misano.lib.loader.LoaderFactory
import com.misano.lib.retry.Retry
import com.misano.lib.retry.RetryPolicy
import java.util.concurrent.CancellationException

class HttpRequestImpl(private val retryCount:Int, awaitNetwork:Boolean) : HttpRequest {

    /**
     * Created on the first request and reused by every later attempt and request.
     */
    val loader: ILoader by lazy {
        LoaderFactory.createLoader(true, awaitNetwork)
    }

    override suspend fun <T> request(
        before: () -> Unit,
        after: () -> Unit,
        action: suspend RetryPolicy.() -> T,
        onFailure: suspend (t: Throwable) -> Unit,
        onSuccess: suspend (Result<T>) -> Unit
    ): Result<T> {
        before()
        return try {
            Retry(retryCount) {
                // Every attempt reports its result; a failed attempt is rethrown to Retry.
                loader.load { action(this@Retry) }.also {
                    // onSuccess receives failed Results too, so callers must check which kind they
                    // got.
                    onSuccess(it)
                    it.onFailure { t -> onFailure(t) }
                }.getOrThrow()
            }
        } catch (e: Throwable) {
            // Cancellation skips onFailure and propagates, while finally still runs after().
            if(e is CancellationException) throw e
            onFailure(e)
            Result.failure(e)
        } finally {
            after()
        }
    }

}
