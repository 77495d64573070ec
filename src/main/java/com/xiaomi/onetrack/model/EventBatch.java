/*
 * Builds a batch of event items from a JSON snapshot. The constructor stores the batch ids,
 * timestamp, full data and a priority from EventCountStore. parseEvents then turns the string
 * array under EventKeys.KEY_RESERVED in a nested object into EventItem objects, and
 * removeReservedKey drops that array. Any failure is logged and leaves the batch partly filled,
 * with events still null.
 */
package com.xiaomi.onetrack.model;

import android.text.TextUtils;

import com.xiaomi.onetrack.core.EventData;
import com.xiaomi.onetrack.storage2.EventCountStore;
import com.xiaomi.onetrack.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import mimo_1011.common.text.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 事件组实体
 */
public class EventBatch extends EventData {
    private static final String TAG = StringDecoder.decode(new byte[]{}, "");
    private List<EventItem> events = null;

    public EventBatch(String appId, String category, String eventType, String jsonSnapshot) {
        try {
            super.setEventId(appId);
            super.setEventType(eventType);
            super.setCategory(category);
            super.setTimestamp(System.currentTimeMillis());
            JSONObject fullEventObj = new JSONObject(jsonSnapshot);

            JSONObject commonObj = fullEventObj.getJSONObject(StringDecoder.decode(new byte[]{}, ""));
            super.setData(fullEventObj);
            super.setPriority(EventCountStore.getInstance().getInt(appId, eventType, StringDecoder.decode(new byte[]{}, ""), 0));
            // Runs after the setters and the timestamp because each item copies them back through
            // getEventId, getEventType, getCategory and getTimestamp.
            parseEvents(commonObj);

            // Must follow parseEvents, which reads this same key; removing it first would leave
            // the batch with no events. commonObj is the object held inside fullEventObj, so the
            // stored data loses the key too.
            removeReservedKey(commonObj);
        } catch (Exception e) {
            Logger.error(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + e.toString());
        }
    }

    private void removeReservedKey(JSONObject commonObj) {
        if (commonObj == null) {
            return;
        }

        if (commonObj.has(EventKeys.KEY_RESERVED)) {
            commonObj.remove(EventKeys.KEY_RESERVED);
        }
    }

    public List<EventItem> getEvents() {
        return events;
    }

    public void parseEvents(JSONObject commonObj) {
        if (commonObj == null) {
            return;
        }

        try {
            JSONArray eventArray = commonObj.optJSONArray(EventKeys.KEY_RESERVED);
            // A missing or empty array leaves events untouched, so it stays null rather than
            // becoming an empty list.
            if (eventArray != null && eventArray.length() > 0) {
                List<EventItem> eventItems = new ArrayList<>();
                for (int i = 0; i < eventArray.length(); i++) {
                    String eventId = eventArray.optString(i);
                    if (!TextUtils.isEmpty(eventId)) {
                        // Ids that contain one decoded marker but not the other get a decoded
                        // separator and a random UUID appended, so the same snapshot gives a
                        // distinct id on each parse.
                        if (eventId.contains(StringDecoder.decode(new byte[]{}, "")) && !eventId.contains(StringDecoder.decode(new byte[]{}, ""))) {
                            if (eventId.contains(StringDecoder.decode(new byte[]{}, ""))) {
                                eventId += StringDecoder.decode(new byte[]{}, "") + UUID.randomUUID().toString();
                            } else {
                                eventId += StringDecoder.decode(new byte[]{}, "") + UUID.randomUUID().toString();
                            }
                        }
                        EventItem eventItem = new EventItem();
                        // The fields cross over: the item's appId takes the batch event id (the
                        // appId argument), its category takes the event type, and its key takes
                        // the category argument.
                        eventItem.setAppId(getEventId());
                        eventItem.setCategory(getEventType());
                        eventItem.setTimestamp(getTimestamp());
                        eventItem.setKey(getCategory());
                        eventItem.setEventId(eventId);

                        eventItems.add(eventItem);
                    }
                }
                // Assigned only after the loop, so an exception midway discards the partial list.
                this.events = eventItems;
            }
        } catch (Throwable e) {
            Logger.debug(TAG, StringDecoder.decode(new byte[]{}, "") + e.getMessage());
        }
    }
}
