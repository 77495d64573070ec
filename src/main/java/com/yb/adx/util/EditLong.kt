/*
 * Saves one Long under a named key in the shared DataStore.
 */
package com.yb.adx.util

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey

/**
 * Suspends until the write commits; an existing value for the key is overwritten.
 */
internal suspend fun editLong(key: String, value: Long): Preferences {
    return DataStoreUtil.dataStore.edit {
        it[longPreferencesKey(key)] = value
    }
}
