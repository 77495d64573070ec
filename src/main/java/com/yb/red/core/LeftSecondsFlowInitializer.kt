/*
 * Wraps the mutable left-seconds state as a read-only StateFlow view that callers cannot assign.
 */
package com.yb.red.core

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal object LeftSecondsFlowInitializer : () -> StateFlow<Int> {
    override fun invoke(): StateFlow<Int> {
        return SuperRedSdk.callGetLeftSecondsState(SuperRedSdk).asStateFlow()
    }
}
