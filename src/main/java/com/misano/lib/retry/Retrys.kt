/*
 * Runs an action until it succeeds, fails with an error that shouldRetry rejects, or the counter
 * reaches its limit, and returns the outcome as a Result. NetRetry only adds a network-library
 * call before each attempt and otherwise defers to Retry.
 */
package com.misano.lib.retry

import com.sd.lib.network.b
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

suspend fun <T> NetRetry(
    maxRetries: Int,
    delayTime: RetryPolicy.() -> Long = { 5_000L },
    shouldRetry: RetryPolicy.(Throwable) -> Boolean = { true },
    action: suspend RetryPolicy.() -> T,
): Result<T> {
    return Retry(
        maxRetries = maxRetries,
        delayTime = delayTime,
        shouldRetry = shouldRetry,
    ) {
        // Suspending call into the network library before each attempt
        b()
        action()
    }
}

suspend fun <T> Retry(
    maxRetries: Int = 3,
    delayTime: RetryPolicy.() -> Long = { 5_000L },
    shouldRetry: RetryPolicy.(Throwable) -> Boolean = { true },
    action: suspend RetryPolicy.() -> T,
): Result<T> {
    require(maxRetries > 0)

    val retryPolicy = RetryCounter(maxRetries)
    while (true) {
        val result = runCatching {
            retryPolicy.action()
        }

        // Cancellation is rethrown instead of retried, so cancelling the caller stops the loop.
        if (result.exceptionOrNull() is CancellationException) {
            throw result.exceptionOrNull()!!
        }

        coroutineContext.ensureActive()

        if (result.isSuccess) {
            return result
        } else {
            // The success branch returns, so this expression only hands the failure's exception to
            // the block below.
            checkNotNull(result.exceptionOrNull())
        }.let { e ->
            val retry = retryPolicy.shouldRetry(e)
            coroutineContext.ensureActive()
            if (retry) {
                // The limit is checked before waiting, so the final retryable failure comes back
                // wrapped in RetryException with no delay. With the defaults, each earlier failure
                // waits 5000 ms.
                if (retryPolicy.isMaxRetries()) {
                    return Result.failure(RetryException(e))
                }

                delay(retryPolicy.delayTime())
                retryPolicy.incrementRetryCount()
            } else {
                return result
            }
        }
    }
}
