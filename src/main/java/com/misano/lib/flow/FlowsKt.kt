/*
 * Builds cold flows that tick after a fixed delay (counting down, counting up, or counting
 * forever), plus `collect` helpers that launch a coroutine and pass each value to a plain
 * callback. The coroutine runs either in a given scope or in an owner's `lifecycleScope`. The
 * lifecycle variants receive values only while the owner is at least in `minActiveState`. The once
 * and counted variants cancel the job they launched from inside the collector, through a `job`
 * variable that the lambda captures.
 */
package com.misano.lib.flow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * Emits seconds, seconds-1, down to 0, which is seconds+1 values, and waits one second after each
 * value, including the last; a negative input emits nothing.
 */
fun timerDown(seconds: Int): Flow<Int> = flow {
    for (i in seconds downTo 0) {
        emit(i)
        delay(1000)
    }
}
fun timerDown(milliseconds: Long): Flow<Long> = flow {
    // Steps down by 1000, so an input of 2500 emits 2500, 1500 and 500; it reaches 0 only when
    // milliseconds is a multiple of 1000.
    for (i in milliseconds downTo 0 step 1000) {
        emit(i)
        delay(1000)
    }
}
fun timerUp(seconds: Int): Flow<Int> = flow {
    for (i in 0..seconds) {
        emit(i)
        delay(1000)
    }
}

fun timer(interval: Long): Flow<Int> = flow {
    var i = 0
    // Never completes on its own; it ends only when the collecting coroutine is cancelled.
    while (true) {
        emit(i++)
        delay(interval)
    }
}
fun <T> timer(map: (Int) -> T, interval: Long): Flow<T> = flow {
    var i = 0
    while (true) {
        emit(map(i++))
        delay(interval)
    }
}

fun <T> Flow<T>.collect(scope: CoroutineScope, block: (T) -> Unit) {
    scope.launch {
        this@collect.collect {
            block(it)
        }
    }
}

fun <T> Flow<T>.collect(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    block: (T) -> Unit
) {
    // flowWithLifecycle stops upstream collection when the lifecycle drops below minActiveState
    // and starts it again on return, so a cold flow such as timerDown restarts from its first
    // value.
    owner.lifecycleScope.launch {
        this@collect
            .flowWithLifecycle(owner.lifecycle, minActiveState)
            .collect {
                block(it)
            }
    }
}

fun <T> Flow<T>.collectOnlyOnce(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    block: (T) -> Unit
) {
    var job: Job? = null
    job = owner.lifecycleScope.launch {
        this@collectOnlyOnce
            .flowWithLifecycle(owner.lifecycle, minActiveState)
            .collect {
                block(it)
                job?.cancel()
                job = null
            }
    }
}

fun <T> Flow<T>.collectWithCount(
    scope: CoroutineScope,
    maxCount: Int,
    block: (T) -> Unit
) {
    var count = 0
    var job: Job? = null
    job = scope.launch {
        this@collectWithCount
            .collect {
                count++
                block(it)
                // With maxCount 3, the third value runs block and then cancels; a maxCount of 0 or
                // less still delivers the first value before cancelling.
                if (count >= maxCount) {
                    job?.cancel()
                    job = null
                }
            }
    }
}

fun <T> Flow<T>.collectWithCount(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    maxCount: Int,
    block: (T) -> Unit
) {
    var count = 0
    var job: Job? = null
    job = owner.lifecycleScope.launch {
        this@collectWithCount
            .flowWithLifecycle(owner.lifecycle, minActiveState)
            .collect {
                count++
                block(it)
                if (count >= maxCount) {
                    job?.cancel()
                    job = null
                }
            }
    }
}
