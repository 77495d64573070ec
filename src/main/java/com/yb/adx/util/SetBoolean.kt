/*
 * Writes a Boolean to the shared DataStore in one atomic edit and suspends until it is persisted,
 * returning the updated preferences.
 */
package com.yb.adx.util

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

internal suspend fun setBoolean(key: String, value: Boolean): Preferences {
    val dataStore = DataStoreUtil.dataStore
    return dataStore.edit { preferences ->
        setBooleanEdit(
            preferences = preferences,
            key = key,
            value = value,
        )
    }
}
