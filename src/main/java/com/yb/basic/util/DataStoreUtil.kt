package com.yb.basic.util

import androidx.datastore.preferences.core.booleanKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intKey
import androidx.datastore.preferences.core.longKey
import androidx.datastore.preferences.core.stringKey
import app.util.toJson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

object DataStoreUtil {

    /**
     * The flow emits null while the key is absent, and re-emits whenever any preference changes.
     */
    fun getInt(key: String): Flow<Int?> = appDataStore.data.map {
        it[intKey(key)]
    }

    fun getLong(key: String): Flow<Long?> = appDataStore.data.map {
        it[longKey(key)]
    }

    fun getString(key: String): Flow<String?> = appDataStore.data.map {
        it[stringKey(key)]
    }

    /**
     * Blocks the calling thread until the edit is written, so calling this on the main thread
     * stalls the UI for the duration of the disk write.
     */
    fun setBoolean(key: String, value: Boolean) = runBlocking {
        appDataStore.edit { it[booleanKey(key)] = value }
    }

    /**
     * Stores the bean as a JSON string under a string key, so getString with the same key returns
     * that JSON.
     */
    fun setBean(key: String, value: Any) = runBlocking {
        appDataStore.edit {
            it[stringKey(key)] = toJson(value)
        }
    }

}
