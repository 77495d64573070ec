// Stand-in for the OneTrack SDK's core.EnqueueEventTask (EventSubmitter.enqueueEvent): parses
// the event into a model.EventBatch and hands it to EventDatabase.
package com.xiaomi.onetrack.core;

import com.xiaomi.onetrack.model.EventBatch;
import com.xiaomi.onetrack.storage.EventDatabase;

public class EnqueueEventTask implements Runnable {
    private final String eventName;
    private final String jsonData;
    private final String eventType;
    private final String appId;

    public EnqueueEventTask(String eventName, String jsonData, String eventType, String appId) {
        this.eventName = eventName;
        this.jsonData = jsonData;
        this.eventType = eventType;
        this.appId = appId;
    }

    @Override
    public void run() {
        EventDatabase.getInstance().enqueue(new EventBatch(appId, eventName, eventType, jsonData));
    }
}
