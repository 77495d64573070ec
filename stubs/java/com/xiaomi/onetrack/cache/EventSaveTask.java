// Stand-in for the OneTrack SDK's cache.EventSaveTask: stores one event on EventStore's worker.
package com.xiaomi.onetrack.cache;

import com.xiaomi.onetrack.core.EventData;

public class EventSaveTask implements Runnable {
    private final EventStore store;
    private final EventData event;

    public EventSaveTask(EventStore store, EventData event) {
        this.store = store;
        this.event = event;
    }

    @Override
    public void run() {
        EventStore.addEvent(store, event);
    }
}
