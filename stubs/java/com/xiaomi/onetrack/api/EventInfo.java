// Stand-in for the OneTrack SDK's public-half EventInfo (com.xiaomi.onetrack.api): an event
// received from outside, read by EventData.buildJson.
package com.xiaomi.onetrack.api;

public class EventInfo {
    private final String eventName;
    private final String appId;
    private final String channel;
    private final String latitude;
    private final String longitude;
    private final long timestamp;

    public EventInfo(String eventName, String appId, String channel, String latitude, String longitude, long timestamp) {
        this.eventName = eventName;
        this.appId = appId;
        this.channel = channel;
        this.latitude = latitude;
        this.longitude = longitude;
        this.timestamp = timestamp;
    }

    public String getEventName() {
        return eventName;
    }

    public String getAppId() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
