/*
 * Wraps one app-wide Preferences DataStore, resolved through the application context from
 * ApiConfig, with typed reads, writes and removals by key name. Suspend getters take one snapshot
 * of the data flow and fall back to a default; Flow getters re-emit on every change. Objects are
 * kept as JSON strings, so setBean or setBeanAction pairs with getBean, getBeanFlow or getString
 * on the same key. Blocking setters wrap the suspend actions in runBlocking.
 */
package com.yb.basic.util

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.yb.basic.R
import com.misano.lib.ktx.lazy.lazyMutableList
import com.misano.lib.ktx.text.fromJsonClass
import config.ApiConfig
import app.util.serializeToJson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

object DataStoreUtil {
    /**
     * The JvmName is needed because this extension getter would otherwise compile to
     * getDataStore(Context), the same JVM signature as the getDataStore function below.
     */
    @get:JvmName("contextDataStore")
    private val Context.dataStore by preferencesDataStore(name = "${ResourceUtil.getString(R.string.app_name)}DataStore")

    /**
     * Holds each name at most once, since addKeys skips names already present; keyList exposes it
     * read-only.
     */
    private val keys: MutableList<String> by lazyMutableList()

    // dataStore中存在的key集合

    fun getDataStore(context: Context) = context.dataStore

    /**
     * Lets callers reach the store without passing a Context.
     */
    fun getAppDataStore() = getDataStore(ApiConfig.getInstance().getAppContext())

    /**
     * Renamed for the same reason: the property getter would clash with getAppDataStore() on the
     * JVM.
     */
    @get:JvmName("appDataStore")
    val appDataStore get() = getAppDataStore()

    /** The keys that clearKeys keeps besides the ones it is given. */
    val keyList: List<String> get() = keys

    /**
     * For example, addKeys("a", "a") adds "a" once.
     */
    fun addKeys(vararg keys: String) {
        keys.forEach { key ->
            if (!DataStoreUtil.keys.contains(key)) {
                DataStoreUtil.keys.add(key)
            }
        }
    }

    /**
     * 读取Float
     */
    suspend fun getFloat(key: String, default: Float) =
        getAppDataStore().data.map { it[floatPreferencesKey(key)] }
            .first() ?: default

    /**
     * 读取Int
     */
    suspend fun getInt(key: String, default: Int) =
        getAppDataStore().data.map { it[intPreferencesKey(key)] }
            .first() ?: default

    /**
     * 读取Boolean
     */
    suspend fun getBoolean(key: String, default: Boolean) =
        getAppDataStore().data.map { it[booleanPreferencesKey(key)] }
            .first() ?: default

    /**
     * 读取Boolean
     */
    fun getBooleanFlow(key: String, default: Boolean) =
        getAppDataStore().data.map { it[booleanPreferencesKey(key)] ?: default }

    /**
     * 读取Double
     */
    suspend fun getDouble(key: String, default: Double) =
        getAppDataStore().data.map { it[doublePreferencesKey(key)] }
            .first() ?: default

    /**
     * 读取Long
     */
    suspend fun getLong(key: String, default: Long) =
        getAppDataStore().data.map { it[longPreferencesKey(key)] }
            .first() ?: default

    /**
     * 读取String
     */
    suspend fun getString(key: String, default: String? = null) =
        this.getAppDataStore().data.map { it[stringPreferencesKey(key)] }
            .first() ?: default


    /**
     * 读取bean类
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> getBean(key: String, clazz: Class<T>, default: T? = null) = this.getString(key, null)
        ?.fromJsonClass(clazz) as T? ?: default

    /**
     * 读取bean类
     */
    suspend fun <T> getBean(key: String, clazz: Class<T>): T? {
        // With two arguments, Kotlin resolves to this overload rather than the one with a
        // defaulted third parameter.
        val jsonData = this.getString(key, null)
        @Suppress("UNCHECKED_CAST")
        return jsonData?.fromJsonClass(clazz) as T?
    }

    /**
     * 存储bean类
     */
    fun setBean(key: String, value: Any?) {
        // Blocks the calling thread until the JSON string is written.
        runBlocking {
            setBeanAction(key, value)
        }
    }

    /**
     * 存储Boolean
     */
    fun setBoolean(key: String, value: Boolean) {
        // Blocks the calling thread until the edit completes.
        runBlocking {
            setBooleanAction(key, value)
        }
    }

    /**
     * 读取bean类
     */
    fun getBeanFlow(key: String, clazz: Class<*>, default: Any? = null) =
        getAppDataStore().data.map { preferences ->
            preferences[stringPreferencesKey(key)]?.fromJsonClass(clazz) ?: default
        }


    /**
     * Only removes the listed names; an empty array removes nothing.
     */
    suspend fun clearAll(keys: Array<String>) {
        getAppDataStore().edit { preferences ->
            preferences.asMap().toMap().forEach {
                if (keys.contains(it.key.name)) {
                    preferences.remove(it.key)
                }
            }
        }
    }

    /**
     * 清除key对应的值
     */
    suspend fun clear(key: String) {
        getAppDataStore().edit { preferences ->
            preferences.asMap().toMap().forEach {
                // Same copy-then-remove walk as clearAll, for a single name.
                if (it.key.name == key) {
                    preferences.remove(it.key)
                }
            }
        }
    }

    /**
     * 清除多个key对应的值
     */
    suspend fun clear(vararg keys: String) {
        getAppDataStore().edit { preferences ->
            preferences.asMap().toMap().forEach {
                // Does what clearAll does, taking the names as varargs.
                if (keys.contains(it.key.name)) {
                    preferences.remove(it.key)
                }
            }
        }
    }

    /**
     * Unlike the suspend overload, this never completes on its own and emits null while the key is
     * absent.
     */
    fun getInt(key: String): Flow<Int?> = appDataStore.data.map {
        it[intPreferencesKey(key)]
    }

    fun getLong(key: String): Flow<Long?> = appDataStore.data.map {
        it[longPreferencesKey(key)]
    }

    fun getString(key: String): Flow<String?> = appDataStore.data.map {
        it[stringPreferencesKey(key)]
    }

    /**
     * Suspends until the edit is written; setBoolean blocks the calling thread on it, so calling
     * that on the main thread stalls the UI for the duration of the disk write.
     */
    suspend fun setBooleanAction(key: String, value: Boolean) =
        appDataStore.edit { it[booleanPreferencesKey(key)] = value }

    /**
     * Stores the value as a JSON string, readable back through getBean or getString.
     */
    suspend fun setBeanAction(key: String, value: Any?) =
        appDataStore.edit {
            it[stringPreferencesKey(key)] = value.serializeToJson()
        }

    /**
     * Removes every value except those under exceptKeys and under the keys added with addKeys.
     */
    suspend fun clearKeys(vararg exceptKeys: String) {
        // Copies the varargs into an array and applies ClearAllAction to the mutable preferences
        // inside one edit, so its removals are written together.
        appDataStore.edit { ClearAllAction(arrayOf(*exceptKeys))(it) }
    }
}
