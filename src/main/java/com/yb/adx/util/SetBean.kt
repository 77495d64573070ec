/*
 * Persists any value as JSON in the shared DataStore through one atomic edit. It suspends until
 * the write completes and returns the resulting preferences snapshot.
 */
package com.yb.adx.util

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

internal suspend fun setBean(key: String, value: Any?): Preferences {
    val dataStore = DataStoreUtil.dataStore
    return dataStore.edit { preferences ->
        setBeanEdit(
            preferences = preferences,
            key = key,
            value = value,
        )
    }
}
