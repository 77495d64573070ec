/*
 * Holds one event's ids, timestamp, type and flag as a plain mutable bean that EventBatch fills;
 * isValid decides whether it is usable.
 */
package com.xiaomi.onetrack.model;

import android.text.TextUtils;

import com.xiaomi.onetrack.util.Logger;

import mimo_1011.common.text.StringDecoder;

/**
 * 事件实体
 */
public class EventItem {
    /**
     * Values for type; a new item has type 0, which matches TYPE_NORMAL.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_REALTIME = 1;
    public static final int TYPE_DEBUG = 2;

    private static final String TAG = StringDecoder.decode(new byte[]{}, "");
    private String eventId;
    /**
     * Defaults to the empty string, so an unset field fails isValid instead of being null.
     */
    private String appId = "";
    private String key = "";
    private String category = "";
    private int type;
    private int flag = 0;
    private long timestamp;

    public String getCategory() {
        return category;
    }

    public int getType() {
        return type;
    }

    public String getEventId() {
        return eventId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getAppId() {
        return appId;
    }

    public String getKey() {
        return key;
    }

    public int getFlag() {
        return flag;
    }

    /**
     * True only when eventId, appId and key are all non-empty; category, type, flag and timestamp
     * are not checked. A new item fails, because eventId starts null.
     */
    public boolean isValid() {
        try {
            return !TextUtils.isEmpty(eventId) &&
                    !TextUtils.isEmpty(appId) &&
                    !TextUtils.isEmpty(key);
        } catch (Exception e) {
            Logger.debug(TAG, StringDecoder.decode(new byte[]{}, "") + e.getMessage());
            return false;
        }
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
