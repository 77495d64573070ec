/*
 * Writes a Float to the shared DataStore as one read-modify-write edit and returns the snapshot
 * produced once the write completes.
 */
package com.yb.adx.util

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

internal suspend fun setFloat(key: String, value: Float): Preferences {
    val dataStore = DataStoreUtil.dataStore
    return dataStore.edit { preferences ->
        setFloatEdit(
            preferences = preferences,
            key = key,
            value = value,
        )
    }
}
