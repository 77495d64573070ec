/*
 * Puts a Float under the key name in preferences being edited, replacing any prior entry there.
 */
package com.yb.adx.util

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.floatPreferencesKey

internal fun setFloatEdit(preferences: MutablePreferences, key: String, value: Float) {
    preferences[floatPreferencesKey(key)] = value
}
