/*
 * Tests LoaderFactory's loader and the Retry helper with plain coroutine tests. The loader turns
 * the block's value or exception into a Result, runs onFinish either way, and cancels a running
 * load when a newer one starts. Retry reruns its block, which can read retryCount, until it
 * succeeds, the attempts run out, or shouldRetry refuses the error.
 */
package com.misano.lib.loader

import com.misano.lib.retry.Retry
import com.misano.lib.retry.RetryException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class LoaderAndRetryTest {

    @Test
    fun loaderReturnsTheResultAndTurnsAFailureIntoAResult() = runTest {
        val loader = LoaderFactory.createLoader(true, false)
        var finished = 0

        assertEquals(42, loader.load(onFinish = { finished++ }) { 42 }.getOrThrow())
        val failed = loader.load(onFinish = { finished++ }) { error("boom") }

        assertEquals("boom", failed.exceptionOrNull()?.message)
        assertEquals(2, finished)
    }

    @Test
    fun aNewerLoadCancelsTheRunningOne() = runTest {
        val loader = LoaderFactory.createLoader(true, false)
        val gate = CompletableDeferred<Unit>()
        // UNDISPATCHED runs the first load up to gate.await before the second load begins, so the
        // second finds it running and cancels it. gate is never completed.
        val first = async(start = CoroutineStart.UNDISPATCHED) { runCatching { loader.load { gate.await(); "first" } } }

        val second = loader.load { "second" }

        assertEquals("second", second.getOrThrow())
        assertTrue(first.await().exceptionOrNull() is java.util.concurrent.CancellationException)
    }

    @Test
    fun retryRepeatsUntilSuccessAndCountsTheAttempts() = runTest {
        var attempts = 0
        // retryCount reads 1, 2 and 3 on the three attempts here, so only the third attempt
        // returns done after 3.
        val result = Retry(3) {
            attempts++
            if (retryCount < 3) error("attempt $retryCount") else "done after $retryCount"
        }
        assertEquals("done after 3", result.getOrThrow())
        assertEquals(3, attempts)
    }

    @Test
    fun retryWrapsTheLastFailureOnlyWhenItWouldHaveRetried() = runTest {
        var attempts = 0
        val exhausted = Retry(2, delayTime = { 10 }) { attempts++; error("down") }
        assertTrue(exhausted.exceptionOrNull() is RetryException)
        assertEquals("down", exhausted.exceptionOrNull()?.cause?.message)
        assertEquals(2, attempts)

        attempts = 0
        // shouldRetry refuses IllegalArgumentException, so the first error comes back unwrapped
        // after a single attempt.
        val rejected = Retry(3, shouldRetry = { it !is IllegalArgumentException }) {
            attempts++
            throw IllegalArgumentException("bad input")
        }
        assertTrue(rejected.exceptionOrNull() is IllegalArgumentException)
        assertEquals(1, attempts)
    }
}
