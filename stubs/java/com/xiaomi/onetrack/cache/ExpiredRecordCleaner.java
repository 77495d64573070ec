// Stand-in for the OneTrack SDK's cache.ExpiredRecordCleaner: drops the stored events older
// than seven days (EventStore's retention). Table and column names are EventStore's own.
package com.xiaomi.onetrack.cache;

import com.xiaomi.onetrack.util.Logger;

public class ExpiredRecordCleaner implements Runnable {
    private static final long RETENTION_MS = 7L * 24 * 60 * 60 * 1000;
    private final EventStore store;

    public ExpiredRecordCleaner(EventStore store) {
        this.store = store;
    }

    @Override
    public void run() {
        try {
            String cutoff = Long.toString(System.currentTimeMillis() - RETENTION_MS);
            EventStore.getDbHelper(store).getWritableDatabase().delete(EventStore.DatabaseHelper.TABLE_NAME,
                    EventStore.DatabaseHelper.COLUMN_TIMESTAMP + " < ?", new String[]{cutoff});
        } catch (Exception e) {
            Logger.error("ExpiredRecordCleaner", "cleanup failed", e);
        }
    }
}
