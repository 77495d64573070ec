/*
 * Saves one String under a named key in the shared DataStore.
 */
package com.yb.adx.util

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * Suspends until the write commits, then returns the updated preferences snapshot.
 */
internal suspend fun editString(key: String, value: String): Preferences {
    return DataStoreUtil.dataStore.edit {
        it[stringPreferencesKey(key)] = value
    }
}
