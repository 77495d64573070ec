/*
 * Runnable that removes the database rows matching one key on the background worker.
 * EventCountStore.deleteConfig wraps it in a FutureTask and waits for it before dropping its
 * cached record.
 */
package com.xiaomi.onetrack.storage2;

import android.database.sqlite.SQLiteDatabase;

import mimo_1011.strings.codec.StringDecoder;

public class DeleteConfigTask implements Runnable {
    public final EventCountStore owner;
    public final String key;

    public DeleteConfigTask(EventCountStore owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public void run() {
        SQLiteDatabase db;
        // If the database cannot be opened, the error is only printed and the run ends, so the
        // caller's wait still finishes.
        try {
            db = owner.dbHelper.getWritableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        String selection = StringDecoder.decode(new byte[]{}, "");
        String table = StringDecoder.decode(new byte[]{}, "");
        try {
            // The key is bound as the only selection argument, so it is passed as a value rather
            // than joined into the where clause.
            db.delete(table, selection, new String[]{key});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
