/*
 * Cold flow that emits the String under a key for each upstream snapshot. Each collect starts a
 * fresh upstream collection through an AbstractSmsEmitter.
 */
package com.yb.adx.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AbstractPreferencesFlow(private val upstream: Flow<Preferences>, private val key: String)
    : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(AbstractSmsEmitter(collector, key))
    }
}
