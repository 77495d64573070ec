package com.yb.adx.util

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

object DataStoreUtil {

    // Key names that clearing never removes
    private val preservedKeys = mutableSetOf<String>()

    // Removes every entry whose name is neither in keys nor in preservedKeys
    private fun MutablePreferences.clearAllExcept(keys: Array<String>) {
        val keysToRemove = mutableListOf<Preferences.Key<*>>()
        // Keys are collected first and removed afterwards, because removing entries while
        // iterating the live map view could fail or skip entries.
        this.asMap().forEach {
            // Matching is by key name only, so an entry is kept whatever its value type when its
            // name is listed, even if it was stored under a different type.
            if (!keys.contains(it.key.name) && !preservedKeys.contains(
                    it.key.name
                )
            ) {
                // With nothing to remove, the list stays empty and the preferences are left
                // unchanged.
                keysToRemove.add(it.key as Preferences.Key<*>)
            }
        }
        keysToRemove.forEach {
            remove(it)
        }
    }

    /**
     * Emits the Int stored under key for every upstream Preferences snapshot, or null when the key
     * is absent; the flow stays cold and only collects upstream when collected itself.
     */
    private fun Flow<Preferences>.mapToInt(key: String): Flow<Int?> {
        return object : Flow<Int?> {
            override suspend fun collect(collector: FlowCollector<Int?>) {
                this@mapToInt.collect(
                    IntMapCollector(
                        collector,
                        key
                    )
                )
            }
        }
    }

    private class IntMapCollector(
        private val collector: FlowCollector<Int?>,
        private val key: String,
    ) : FlowCollector<Preferences> {
        /**
         * A fresh typed key is built on each emission; keys compare by name, so it matches the
         * stored entry of that name.
         */
        override suspend fun emit(value: Preferences) = collector.emit(value[intPreferencesKey(key)])
    }


    /**
     * Same shape as mapToInt, reading the name as a Long key; null when absent.
     */
    private fun Flow<Preferences>.mapToLong(key: String): Flow<Long?> {
        return object : Flow<Long?> {
            override suspend fun collect(collector: FlowCollector<Long?>) {
                this@mapToLong.collect(
                    LongMapCollector(
                        collector,
                        key
                    )
                )
            }
        }
    }

    private class LongMapCollector(
        private val collector: FlowCollector<Long?>,
        private val key: String,
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) = collector.emit(value[longPreferencesKey(key)])
    }


    /**
     * Same shape as mapToInt, reading the name as a Double key; null when absent.
     */
    private fun Flow<Preferences>.mapToDouble(key: String): Flow<Double?> {
        return object : Flow<Double?> {
            override suspend fun collect(collector: FlowCollector<Double?>) {
                this@mapToDouble.collect(
                    DoubleMapCollector(
                        collector,
                        key
                    )
                )
            }
        }
    }

    private class DoubleMapCollector(
        private val collector: FlowCollector<Double?>,
        private val key: String,
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) = collector.emit(value[doublePreferencesKey(key)])
    }

    /**
     * Same shape as mapToInt, reading the name as a Boolean key; null when absent.
     */
    private fun Flow<Preferences>.mapToBoolean(key: String): Flow<Boolean?> {
        return object : Flow<Boolean?> {
            override suspend fun collect(collector: FlowCollector<Boolean?>) {
                this@mapToBoolean.collect(
                    BooleanMapCollector(
                        collector,
                        key
                    )
                )
            }
        }
    }

    private class BooleanMapCollector(
        private val collector: FlowCollector<Boolean?>,
        private val key: String,
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) = collector.emit(value[booleanPreferencesKey(key)])
    }

    /**
     * Same shape as mapToInt, reading the name as a Float key; null when absent.
     */
    private fun Flow<Preferences>.mapToFloat(key: String): Flow<Float?> {
        return object : Flow<Float?> {
            override suspend fun collect(collector: FlowCollector<Float?>) {
                this@mapToFloat.collect(
                    FloatMapCollector(
                        collector,
                        key
                    )
                )
            }
        }
    }

    private class FloatMapCollector(
        private val collector: FlowCollector<Float?>,
        private val key: String,
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) = collector.emit(value[floatPreferencesKey(key)])
    }


}
