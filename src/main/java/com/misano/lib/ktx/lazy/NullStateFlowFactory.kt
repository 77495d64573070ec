/*
 * Singleton producing a new state flow that starts at null on each call.
 */
package com.misano.lib.ktx.lazy

import kotlinx.coroutines.flow.MutableStateFlow

internal object NullStateFlowFactory : () -> MutableStateFlow<Any?> {

    override fun invoke(): MutableStateFlow<Any?> {
        return MutableStateFlow(null)
    }
}
