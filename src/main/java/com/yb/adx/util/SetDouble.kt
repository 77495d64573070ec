/*
 * Writes a Double through the shared DataStore's edit. An exception inside the edit leaves the
 * stored data unchanged and propagates to the caller.
 */
package com.yb.adx.util

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

internal suspend fun setDouble(key: String, value: Double): Preferences {
    val dataStore = DataStoreUtil.dataStore
    return dataStore.edit { preferences ->
        setDoubleEdit(
            preferences = preferences,
            key = key,
            value = value,
        )
    }
}
