// Stand-in for the OneTrack SDK's event.EventRecordFactory (EventTask): makes the stored form
// of one event.
package com.xiaomi.onetrack.event;

import com.xiaomi.onetrack.core.EventData;

public class EventRecordFactory {
    public static EventData create(String category, String eventId, String eventType, String payload) {
        return new EventRecord(eventId, category, eventType, payload);
    }
}
