/*
 * Presents a Preferences flow as a non-null Boolean flow: each collect subscribes to source
 * through a BooleanFlowCollector, so absent keys read as defaultValue.
 */
package com.yb.basic.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanFlowMapped(
    private val source: Flow<Preferences>,
    private val key: String,
    private val defaultValue : Boolean,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(BooleanFlowCollector(collector, key,defaultValue))
    }
}
