// Stand-in for the OneTrack SDK's storage.ExpireTask: EventDatabase's delayed cleanup.
package com.xiaomi.onetrack.storage;

public class ExpireTask implements Runnable {
    private final EventDatabase database;

    public ExpireTask(EventDatabase database) {
        this.database = database;
    }

    @Override
    public void run() {
        database.deleteExpiredEvents();
    }
}
