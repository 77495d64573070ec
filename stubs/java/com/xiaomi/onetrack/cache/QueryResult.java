// Stand-in for the OneTrack SDK's cache.QueryResult: one batch of stored events read by
// EventStore.queryEvents for UploadPolicy.flushQueue.
package com.xiaomi.onetrack.cache;

import org.json.JSONArray;

import java.util.ArrayList;

public class QueryResult {
    public final JSONArray events;
    public final int length;
    public final ArrayList<Long> eventIds;
    public final boolean isLastBatch;

    public QueryResult(JSONArray events, int length, ArrayList<Long> eventIds, boolean isLastBatch) {
        this.events = events;
        this.length = length;
        this.eventIds = eventIds;
        this.isLastBatch = isLastBatch;
    }
}
