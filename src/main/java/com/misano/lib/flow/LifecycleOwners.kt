/*
 * Provides two helpers that collect a flow in the owner's lifecycleScope. One keeps collecting
 * until the scope ends, and the other collects only within a minimum lifecycle state.
 */
package com.misano.lib.flow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * 在LifecycleOwner的协程作用域中收集flow
 */
fun <T> LifecycleOwner.collectFlow(
    flow: Flow<T>,
    collector: FlowCollector<T>,
) {
    // The launched Job is not returned, so it stops only when lifecycleScope is cancelled.
    lifecycleScope.launch {
        flow.collect(collector)
    }
}


/**
 * 限制在给的状态范围内生效
 * @param minActiveState 比如最低Lifecycle.State.STARTED，生效至Lifecycle.Event.ON_STOP
 * @param collector flow的收集器
 */
fun <T> LifecycleOwner.collectFlow(
    flow: Flow<T>,
    minActiveState: Lifecycle.State,
    collector: FlowCollector<T>
) = lifecycleScope.launch {
    // Returns the launched Job, so the caller can cancel collection before the owner is destroyed.
    flow.flowWithLifecycle(lifecycle, minActiveState).collect(collector)
}
