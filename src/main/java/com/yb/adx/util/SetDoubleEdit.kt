/*
 * Sets a Double under the key name; it can only run within an edit, where the preferences are
 * mutable.
 */
package com.yb.adx.util

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.doublePreferencesKey

internal fun setDoubleEdit(preferences: MutablePreferences, key: String, value: Double) {
    preferences[doublePreferencesKey(key)] = value
}
