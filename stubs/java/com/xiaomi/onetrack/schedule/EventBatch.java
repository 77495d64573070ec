// Stand-in for the OneTrack SDK's schedule.EventBatch: one batch of stored ad-monitor items read
// by EventDatabase.loadBatch for UploadWorker.
package com.xiaomi.onetrack.schedule;

import com.xiaomi.onetrack.model.EventItem;

import java.util.List;

public class EventBatch {
    public final int count;
    public final List<EventItem> events;
    public final boolean isLast;

    public EventBatch(int count, List<EventItem> events, boolean isLast) {
        this.count = count;
        this.events = events;
        this.isLast = isLast;
    }
}
