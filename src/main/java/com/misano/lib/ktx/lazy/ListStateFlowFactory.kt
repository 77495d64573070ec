/*
 * Each call makes a new state flow whose initial value is the list given at construction.
 */
package com.misano.lib.ktx.lazy

import kotlinx.coroutines.flow.MutableStateFlow

internal class ListStateFlowFactory(
    private val value: List<Any?>
) : () -> MutableStateFlow<Any?> {

    override fun invoke(): MutableStateFlow<Any?> {
        return MutableStateFlow(value)
    }
}
