/*
 * Stand-in for the MiMo SDK's store factory: the SQLite entry store.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;

final class StorageFactory {
    private StorageFactory() {
    }

    static EntryStore create(Context context) {
        return new EntryDatabaseHelper(context);
    }
}
