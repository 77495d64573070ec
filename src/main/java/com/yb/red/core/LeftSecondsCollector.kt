/*
 * Ignores the emitted value and writes SuperRedSdk's clamped left seconds into the left-seconds
 * state.
 */
package com.yb.red.core

import kotlinx.coroutines.flow.FlowCollector

internal class LeftSecondsCollector : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        SuperRedSdk.callGetLeftSecondsState(SuperRedSdk).value =
            SuperRedSdk.callGetClampedLeftSeconds(SuperRedSdk)
    }
}
