/*
 * Saves a String under the given name; the key is rebuilt from the name on each call.
 */
package com.yb.basic.util

import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.edit

internal suspend fun DataStoreUtil.writeString(
    key: String,
    value: String
) = appDataStore.edit {
    it[stringPreferencesKey(key)] = value
}
