/*
 * Presents a Preferences flow as a nullable Float flow by collecting source through a
 * FloatCollector, one emission per snapshot.
 */
package com.yb.basic.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FloatMapped(
    private val source: Flow<Preferences>,
    private val key: String
) : Flow<Float?> {
    override suspend fun collect(collector: FlowCollector<Float?>) {
        source.collect(FloatCollector(collector, key))
    }
}
