/*
 * Presents a Preferences flow as a nullable Double flow by collecting source through a
 * DoubleCollector, one emission per snapshot.
 */
package com.yb.basic.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DoubleMapped(
    private val source: Flow<Preferences>,
    private val key: String
) : Flow<Double?> {
    override suspend fun collect(collector: FlowCollector<Double?>) {
        source.collect(DoubleCollector(collector, key))
    }
}
