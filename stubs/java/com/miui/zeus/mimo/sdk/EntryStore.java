/*
 * Stand-in for the MiMo SDK's keyed entry store contract, as EntryDatabaseHelper fills it.
 */
package com.miui.zeus.mimo.sdk;

interface EntryStore {
    StoredEntry findByKey(String key);

    void save(String key, StoredEntry entry);

    void release();
}
