/*
 * Forwards the Boolean stored under key from each Preferences snapshot downstream, emitting
 * defaultValue when the key is absent, so downstream never sees null.
 */
package com.yb.basic.util

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

class BooleanFlowCollector(
    private val collector: FlowCollector<Boolean>,
    private val key: String,
    private val defaultValue: Boolean
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(
            value[booleanPreferencesKey(key)] ?: defaultValue
        )
    }
}
