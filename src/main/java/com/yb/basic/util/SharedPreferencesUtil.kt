/*
 * Each call fetches the preferences file afresh from AppContextHolder's context. Writes are
 * applied asynchronously, except clearNow, which commits.
 */
package com.yb.basic.util

import android.content.Context
import android.content.SharedPreferences
import appinit.AppContextHolder

/**
 * The app's plain key-value settings, kept in one SharedPreferences file.
 */
object SharedPreferencesUtil {
    private val preferences: SharedPreferences
        get() = AppContextHolder.get().getSharedPreferences("app_shared_preferences", Context.MODE_PRIVATE)

    fun getBoolean(key: String, default: Boolean = false) = preferences.getBoolean(key, default)

    /**
     * apply changes the in-memory values at once and writes to disk later, so a read right after
     * already sees the new value.
     */
    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun getLong(key: String, default: Long = 0L) = preferences.getLong(key, default)

    fun remove(key: String) = preferences.edit().remove(key).apply()

    /** Removes every value and returns once the file is written. */
    fun clearNow() = preferences.edit().clear().commit()
}
