/*
 * Cold flow that maps each upstream Preferences snapshot to the Long under the key name, or null
 * when absent. Every snapshot emits, even when the value is unchanged.
 */
package com.yb.adx.util

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AbstractSmsFlow(private val upstream: Flow<Preferences>, private val key: String)
    : Flow<Long?> {
    override suspend fun collect(collector: FlowCollector<Long?>) {
        upstream.collect { value -> collector.emit(value[longPreferencesKey(key)]) }
    }
}
