/*
 * Forwards the Boolean stored under key from each Preferences snapshot downstream, emitting null
 * when the key is absent, with no default substituted.
 */
package com.yb.basic.util

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

class BooleanCollector(
    private val collector: FlowCollector<Boolean?>,
    private val key: String
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[booleanPreferencesKey(key)])
    }
}
