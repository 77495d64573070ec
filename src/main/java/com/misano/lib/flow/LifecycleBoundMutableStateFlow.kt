/*
 * Collects a MutableStateFlow only while the given owner's lifecycle is at least minActiveState,
 * and cancels that collection when the owner is destroyed. The constructor stores its arguments
 * and registers the instance as an observer. collect launches the gated collection and keeps its
 * Job, and onDestroy unregisters the instance and cancels that Job.
 */
package com.misano.lib.flow

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * 按生命周期收集MutableStateFlow
 * 在Lifecycle销毁时移除LifecycleObserver并取消当前协程的job
 */
class LifecycleBoundMutableStateFlow<T: Any>(
    stateFlow: MutableStateFlow<T>,
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED
): DefaultLifecycleObserver {

    @PublishedApi
    internal var job: Job? = null

    fun cancelJob() {
        job?.cancel()
        job = null
    }

    private lateinit var stateFlow: MutableStateFlow<T>

    fun getStateFlow(): MutableStateFlow<T> {
        return stateFlow
    }

    /**
     * Set, like stateFlow and owner, from the constructor.
     */
    private lateinit var minActiveState: Lifecycle.State

    fun getMinActiveState(): Lifecycle.State {
        return minActiveState
    }

    private lateinit var owner: LifecycleOwner

    fun getOwner(): LifecycleOwner {
        return owner
    }

    init {
        this.stateFlow = stateFlow
        this.minActiveState = minActiveState
        this.owner = owner
        // Registering here means onDestroy runs without any further setup by the caller.
        owner.lifecycle.addObserver(this)
    }

    inline fun collect(
        coroutineScope: CoroutineScope = MainScope(),
        crossinline block: (T) -> Unit
    ) {
        job = coroutineScope.launch {
            // flowWithLifecycle stops collecting when the lifecycle drops below minActiveState and
            // restarts when it returns. With the default STARTED, values pass only between
            // ON_START and ON_STOP, and after each restart the state flow re-delivers its current
            // value.
            getStateFlow().flowWithLifecycle(getOwner().lifecycle, getMinActiveState()).collect {
                block(it)
            }
        }
    }

    /**
     * Removing the observer first stops this destroyed owner from keeping a reference to the
     * instance.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        cancelJob()
    }
}
