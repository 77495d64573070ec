/*
 * Stores a Boolean under the key name inside an open edit, overwriting any earlier value there.
 */
package com.yb.adx.util

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

internal fun setBooleanEdit(preferences: MutablePreferences, key: String, value: Boolean) {
    preferences[booleanPreferencesKey(key)] = value
}
