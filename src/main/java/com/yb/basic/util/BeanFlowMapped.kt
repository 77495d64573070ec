/*
 * Presents a Preferences flow as a Flow of T: collecting subscribes to source through a
 * BeanFlowCollector, which emits one decoded value per snapshot.
 */
package com.yb.basic.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BeanFlowMapped<T>(
    private val source: Flow<Preferences>,
    private val key: String,
    private val clazz: Class<T>,
    private val defaultValue : T
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        source.collect(BeanFlowCollector(collector, key,clazz,defaultValue))
    }
}
