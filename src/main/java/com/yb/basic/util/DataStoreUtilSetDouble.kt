/*
 * Saves a Double under the given name in one suspending edit, returning the updated preferences.
 */
package com.yb.basic.util

import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit

internal suspend fun DataStoreUtil.writeDouble(
    key: String,
    value: Double
) = appDataStore.edit {
    it[doublePreferencesKey(key)] = value
}
