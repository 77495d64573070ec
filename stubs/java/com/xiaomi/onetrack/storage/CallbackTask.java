// Stand-in for the OneTrack SDK's storage.CallbackTask: stores the items of an event batch in
// EventDatabase on its worker, then asks TaskScheduler to upload them.
package com.xiaomi.onetrack.storage;

import com.xiaomi.onetrack.core.EventData;
import com.xiaomi.onetrack.model.EventBatch;
import com.xiaomi.onetrack.model.EventItem;
import com.xiaomi.onetrack.schedule.TaskScheduler;

public class CallbackTask implements Runnable {
    private final EventDatabase database;
    private final EventData event;

    public CallbackTask(EventDatabase database, EventData event) {
        this.database = database;
        this.event = event;
    }

    @Override
    public void run() {
        if (!(event instanceof EventBatch) || ((EventBatch) event).getEvents() == null) {
            return;
        }
        for (EventItem item : ((EventBatch) event).getEvents()) {
            EventDatabase.insertEvent(database, item);
        }
        TaskScheduler.getInstance().scheduleNow();
    }
}
