/*
 * Keeps the SDK's key-value settings in one Jetpack Preferences DataStore file named
 * "AdSdkDataStore", reached through the application context. Each read suspends, takes the first
 * snapshot of the store's data flow, and falls back to a default when the key is absent. Writes
 * are plain blocking calls that run package-level suspend edit functions inside runBlocking.
 * Objects are kept as JSON strings and read back by class. Clearing matches stored entries by key
 * name only, whatever their value type.
 */
package com.yb.adx.util

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import appinit.AppContextHolder
import com.misano.lib.ktx.lazy.lazyMutableList
import com.misano.lib.ktx.text.fromJsonClass
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

/**
 * sharePreference 管理
 */
object DataStoreUtil {
    /**
     * The property delegate keeps one DataStore per file name, so every call through this
     * extension reaches the same instance.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "AdSdkDataStore"
    )

    private val list by lazyMutableList<Any>()

    /**
     * Resolved on each access from the holder's context. Because of the delegate, repeated lookups
     * still return the same store.
     */
    private val store: DataStore<Preferences>
        get() = AppContextHolder.get().dataStore

    internal val dataStore: DataStore<Preferences> get() = store

    /**
     * Reads the entry as a string and parses it as JSON into clazz. A missing key, or a parse that
     * gives null, yields def. The cast to T is unchecked.
     */
    suspend fun <T> getBean(k: String, clazz: Class<T>, def: T): T = getString(k)?.fromJsonClass(clazz) as T? ?: def

    /**
     * first() takes only the current snapshot, so later changes to the store are not observed.
     */
    suspend fun getBoolean(k: String, def: Boolean): Boolean =
        store.data.map { it[booleanPreferencesKey(k)] }.first() ?: def

    suspend fun getInt(k: String, def: Int): Int =
        store.data.map { it[intPreferencesKey(k)] }.first() ?: def

    suspend fun getFloat(k: String, def: Float): Float =
        store.data.map { it[floatPreferencesKey(k)] }.first() ?: def

    suspend fun getLong(k: String, def: Long): Long =
        store.data.map { it[longPreferencesKey(k)] }.first() ?: def

    suspend fun getDouble(k: String, def: Double): Double =
        store.data.map { it[doublePreferencesKey(k)] }.first() ?: def

    /**
     * def defaults to null, so a missing key gives null unless a fallback is passed.
     */
    suspend fun getString(k: String, def: String? = null): String? =
        store.data.map { it[stringPreferencesKey(k)] }.first() ?: def

    /**
     * Same as the getBean above, except that a missing key gives null.
     */
    suspend fun <T> getBean(k: String, clazz: Class<T>): T? = getString(k)?.fromJsonClass(clazz) as T?

    suspend fun clear(key: String) {
        // Compares names, not typed keys. For example, clear("a") removes an Int or a String
        // stored under "a".
        store.edit { pre ->
            for (entry in pre.asMap().entries.toList()) {
                if (entry.key.name == key) {
                    pre.remove(entry.key)
                }
            }
        }
    }

    /**
     * Removes every entry whose name is among keys. With no keys nothing is removed; names that
     * are not stored are ignored.
     */
    suspend fun clear(vararg keys: String) {
        store.edit { pre ->
            for (entry in pre.asMap().entries.toList()) {
                if (entry.key.name in keys) {
                    pre.remove(entry.key)
                }
            }
        }
    }

    /**
     * Branches in order on the runtime type. For example, 3 goes to setInt and 3L goes to setLong.
     * Null, and any type not listed such as a Short, goes to setBean as JSON.
     */
    fun setValue(key: String, o: Any?) {
        when (o) {
            is String -> setString(key, o)
            is Int -> setInt(key, o)
            is Float -> setFloat(key, o)
            is Long -> setLong(key, o)
            is Double -> setDouble(key, o)
            is Boolean -> setBoolean(key, o)
            else -> setBean(key, o)
        }
    }

    /**
     * runBlocking holds the calling thread until the write completes, so a call on the main thread
     * blocks it for the disk write.
     */
    fun setBean(key: String, o: Any?): Unit = runBlocking { com.yb.adx.util.setBean(key, o) }

    fun setBoolean(key: String, v: Boolean): Unit = runBlocking { com.yb.adx.util.setBoolean(key, v) }

    /**
     * Int, Long and String writes call the edit functions; the other types call the same-named
     * package functions.
     */
    fun setInt(key: String, v: Int): Unit = runBlocking { editInt(key, v) }

    fun setFloat(key: String, v: Float): Unit = runBlocking { com.yb.adx.util.setFloat(key, v) }

    fun setLong(key: String, v: Long): Unit = runBlocking { editLong(key, v) }

    fun setDouble(key: String, v: Double): Unit = runBlocking { com.yb.adx.util.setDouble(key, v) }

    fun setString(key: String, value: String): Unit = runBlocking { editString(key, value) }


    // Key names that clearing never removes
    private val preservedKeys = mutableSetOf<String>()

    // Removes every entry whose name is neither in keys nor in preservedKeys
    private fun MutablePreferences.clearAllExcept(keys: Array<String>) {
        // Matching keys are gathered first and removed afterwards, so the map is not changed while
        // it is being walked.
        val keysToRemove = mutableListOf<Preferences.Key<*>>()
        this.asMap().forEach {
            if (!keys.contains(it.key.name) && !preservedKeys.contains(
                    it.key.name
                )
            ) {
                keysToRemove.add(it.key as Preferences.Key<*>)
            }
        }
        keysToRemove.forEach {
            remove(it)
        }
    }

    /**
     * Works like a map operator. Each Preferences snapshot from upstream is passed on as the Int
     * stored under key, or null when it is absent.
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

    /**
     * Reads the Int entry for key from each snapshot and emits it downstream.
     */
    private class IntMapCollector(
        private val collector: FlowCollector<Int?>,
        private val key: String,
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) = collector.emit(value[intPreferencesKey(key)])
    }


    /**
     * Same collector pattern as mapToInt, for a Long key.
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
     * Same pattern, emitting the Double stored under key or null.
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
     * Same pattern, emitting the Boolean stored under key or null.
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
     * Same pattern, emitting the Float stored under key or null.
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
