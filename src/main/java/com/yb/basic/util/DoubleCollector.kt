/*
 * Forwards the Double stored under key from each Preferences snapshot downstream, emitting null
 * when the key is absent, with no default applied.
 */
package com.yb.basic.util

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.doublePreferencesKey
import kotlinx.coroutines.flow.FlowCollector

class DoubleCollector(
    private val collector: FlowCollector<Double?>,
    private val key: String
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[doublePreferencesKey(key)])
    }
}
