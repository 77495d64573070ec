package com.yb.adx.util

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.misano.lib.ktx.lazy.lazyMutableList
import com.misano.lib.ktx.text.fromJsonClass
import appinit.AppContextHolder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

/**
 * sharePreference 管理
 */
object DataStoreUtil {
    /**
     * The delegate keeps one DataStore per file name per process; creating a second instance for
     * "AdSdkDataStore" elsewhere would fail at runtime.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "AdSdkDataStore"
    )

    private val list by lazyMutableList<Any>()

    private val store: DataStore<Preferences>
        get() = AppContextHolder.get().dataStore

    /**
     * A missing key or a null parse result yields def.
     */
    suspend fun <T> getBean(k: String, clazz: Class<T>, def: T): T = getString(k)?.fromJsonClass(clazz) ?: def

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

    suspend fun getString(k: String, def: String? = null): String? =
        store.data.map { it[stringPreferencesKey(k)] }.first() ?: def

    suspend fun <T> getBean(k: String, clazz: Class<T>): T? = getString(k)?.fromJsonClass(clazz)

    suspend fun clear(key: String) {
        // Keys are matched by name only, so a stored value is removed whatever its type, and every
        // typed entry sharing the name goes.
        store.edit { pre ->
            for (entry in pre.asMap().entries) {
                if (entry.key.name == key) {
                    pre.remove(entry.key)
                }
            }
        }
    }

    /**
     * With no keys given, nothing matches and the store is left unchanged.
     */
    suspend fun clear(vararg keys: String) {
        store.edit { pre ->
            for (entry in pre.asMap().entries) {
                if (entry.key.name in keys) {
                    pre.remove(entry.key)
                }
            }
        }
    }

    fun setValue(key: String, o: Any?) {
        // Int is tested before Long and Float before Double, so a value keeps the exact type its
        // matching getter expects; a null or any other type falls through to setBean.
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
     * The setters block the calling thread until the write is committed, so they must not be
     * called on the main thread or from inside a coroutine on a single-threaded dispatcher.
     */
    fun setBean(key: String, o: Any?): Unit = runBlocking { store.setBeanAction(key, o) }

    fun setBoolean(key: String, v: Boolean): Unit = runBlocking { store.setBooleanAction(key, v) }

    fun setInt(key: String, v: Int): Unit = runBlocking { store.setIntAction(key, v) }

    fun setFloat(key: String, v: Float): Unit = runBlocking { store.setFloatAction(key, v) }

    fun setLong(key: String, v: Long): Unit = runBlocking { store.setLongAction(key, v) }

    fun setDouble(key: String, v: Double): Unit = runBlocking { store.setDoubleAction(key, v) }

    fun setString(key: String, value: String): Unit = runBlocking { store.setStringAction(key, value) }
}
