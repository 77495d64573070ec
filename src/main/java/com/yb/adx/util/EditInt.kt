/*
 * Saves one Int under a named key in the shared DataStore.
 */
package com.yb.adx.util

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey

/**
 * Suspends until the write commits, then returns the resulting preferences snapshot.
 */
internal suspend fun editInt(key: String, value: Int): Preferences {
    return DataStoreUtil.dataStore.edit {
        it[intPreferencesKey(key)] = value
    }
}
