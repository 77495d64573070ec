/*
 * Wraps a Flow so that the Job collecting it can be cancelled, either through cancelJob or when
 * onDestroy runs. The constructor does not add the instance as a Lifecycle observer, so onDestroy
 * runs only after it has been added to one.
 */
package com.misano.lib.flow

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * 绑定生命周期的Flow
 * 在Lifecycle销毁时移除LifecycleObserver并取消当前协程的job
 */
class LifecycleBoundFlow<T>(flow: Flow<T>): DefaultLifecycleObserver {

    @PublishedApi
    internal var job: Job? = null

    fun cancelJob() {
        job?.cancel()
        job = null
    }

    private lateinit var flow: Flow<T>

    init {
        this.flow = flow
    }

    fun getFlow(): Flow<T> {
        return flow
    }

    inline fun collect(
        coroutineScope: CoroutineScope = MainScope(),
        crossinline block: (T) -> Unit
    ) {
        // Each call replaces job, so cancelJob and onDestroy cancel only the most recent launch;
        // the default MainScope() is a new scope on every call.
        job = coroutineScope.launch {
            getFlow().collect {
                block(it)
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        cancelJob()
    }
}
