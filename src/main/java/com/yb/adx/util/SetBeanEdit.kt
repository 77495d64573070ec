/*
 * Edit step that serializes a value to JSON and stores it as a string, replacing whatever the key
 * name held.
 */
package com.yb.adx.util

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import app.util.serializeToJson

internal fun setBeanEdit(
    preferences: MutablePreferences,
    key: String,
    value: Any?,
) {
    preferences[stringPreferencesKey(key)] = value.serializeToJson()
}
