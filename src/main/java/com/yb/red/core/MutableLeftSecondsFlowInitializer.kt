/*
 * Creates the mutable left-seconds state, seeded with the clamped left seconds at the moment of
 * creation.
 */
package com.yb.red.core

import kotlinx.coroutines.flow.MutableStateFlow

internal object MutableLeftSecondsFlowInitializer : () -> MutableStateFlow<Int> {
    override fun invoke(): MutableStateFlow<Int> {
        return MutableStateFlow(SuperRedSdk.callGetClampedLeftSeconds(SuperRedSdk))
    }
}
