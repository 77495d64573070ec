/*
 * Converts each Preferences snapshot into a T, read as a JSON string under key, and forwards it
 * downstream.
 */
package com.yb.basic.util

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.misano.lib.ktx.text.fromJsonClass
import kotlinx.coroutines.flow.FlowCollector

class BeanFlowCollector<T>(
    private val collector: FlowCollector<T>,
    private val key: String,
    private val clazz: Class<T>,
    private val defaultValue: T
) : FlowCollector<Preferences> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Preferences) {
        // A missing key, or a parse result of null, emits defaultValue instead.
        collector.emit(
            value[stringPreferencesKey(key)]?.fromJsonClass(clazz) as T? ?: defaultValue
        )
    }
}
