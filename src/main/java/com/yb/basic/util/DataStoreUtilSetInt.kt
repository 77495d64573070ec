/*
 * Saves an Int under the given name, replacing any Int already stored there.
 */
package com.yb.basic.util

import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.edit

internal suspend fun DataStoreUtil.writeInt(
    key: String,
    value: Int
) = appDataStore.edit {
    it[intPreferencesKey(key)] = value
}
