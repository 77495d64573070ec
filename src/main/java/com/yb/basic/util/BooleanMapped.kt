/*
 * Presents a Preferences flow as a nullable Boolean flow by collecting source through a
 * BooleanCollector, so a missing key emits null.
 */
package com.yb.basic.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanMapped(
    private val source: Flow<Preferences>,
    private val key: String
) : Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        source.collect(BooleanCollector(collector, key))
    }
}
