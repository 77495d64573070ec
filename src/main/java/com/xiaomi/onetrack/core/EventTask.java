/*
 * Runnable that, on a pool thread, turns the captured category, id, type and payload into an
 * EventData through EventRecordFactory and passes it to EventStore for saving.
 */
package com.xiaomi.onetrack.core;

import com.xiaomi.onetrack.cache.EventStore;
import com.xiaomi.onetrack.event.EventRecordFactory;

/**
 * 创建事件并交给EventStore保存的线程Task
 */
public final class EventTask implements Runnable {
    public final String category;
    public final String eventId;
    public final String eventType;
    public final String payload;
    public EventTask(String category, String eventId, String eventType, String jsonBase64) {
        this.category = category;
        this.eventId = eventId;
        this.eventType = eventType;
        this.payload = jsonBase64;
    }
    @Override
    public void run() {
        // The fields are final, so the values used here are the ones fixed when the task was
        // queued.
        EventData eventData = EventRecordFactory.create(category, eventId, eventType, payload);
        EventStore.getInstance().saveEvent(eventData);
    }

}
