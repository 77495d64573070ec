/*
 * Stand-in for the MiMo SDK's named key-value store, kept in SharedPreferences.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Each put uses apply: it returns before the disk write, yet later reads see the new value.
 */
class KeyValueStore {
    private final SharedPreferences preferences;

    KeyValueStore(String name) {
        preferences = AppContext.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    void clear() {
        preferences.edit().clear().apply();
    }
}
