/*
 * Collector adapter that turns each Preferences snapshot into the String under the key name, or
 * null if absent, and forwards it downstream.
 */
package com.yb.adx.util

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

class AbstractSmsEmitter(private val collector: FlowCollector<String?>, private val key: String)
    : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[stringPreferencesKey(key)])
    }
}
