package com.yb.basic.util

import androidx.datastore.preferences.core.MutablePreferences

class ClearAllAction(private val exceptKeys: Array<String>) {
    // Removes every entry except the given keys and the keys DataStoreUtil keeps itself
    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences.apply {
            // asMap() returns a snapshot, so removing entries inside this loop does not disturb
            // the iteration.
            asMap().forEach {
                val key = it.key.name
                if (!exceptKeys.contains(key) && !DataStoreUtil.keyList.contains(key))
                    remove(it.key)
            }
        }
    }
}
