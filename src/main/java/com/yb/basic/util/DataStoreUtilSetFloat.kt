/*
 * Saves a Float under the given name; the call suspends until the edit completes.
 */
package com.yb.basic.util

import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.edit

internal suspend fun DataStoreUtil.writeFloat(
    key: String,
    value: Float
) = appDataStore.edit {
    it[floatPreferencesKey(key)] = value
}
