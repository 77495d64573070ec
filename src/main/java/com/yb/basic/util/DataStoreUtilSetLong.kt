/*
 * Saves a Long under the given name through a single atomic DataStore edit transaction.
 */
package com.yb.basic.util

import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.edit

internal suspend fun DataStoreUtil.writeLong(
    key: String,
    value: Long
) = appDataStore.edit {
    it[longPreferencesKey(key)] = value
}
