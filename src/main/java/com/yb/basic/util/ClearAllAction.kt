package com.yb.basic.util

import androidx.datastore.preferences.core.MutablePreferences

class ClearAllAction(private val exceptKeys: Array<String>) {
    // Removes every entry except the given keys and the keys DataStoreUtil keeps itself
    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences.apply {
            // asMap() is a view of the live entries, so the loop runs over a copy of it; removing
            // entries while iterating the view itself would throw.
            asMap().toMap().forEach {
                val key = it.key.name
                if (!exceptKeys.contains(key) && !DataStoreUtil.keyList.contains(key))
                    remove(it.key)
            }
        }
    }
}
