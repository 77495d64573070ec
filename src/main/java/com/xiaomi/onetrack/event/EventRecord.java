/*
 * Builds an EventData from raw arguments: it stamps the current time, parses the JSON string, and
 * reads the priority from EventCountStore.
 */
package com.xiaomi.onetrack.event;

import com.xiaomi.onetrack.core.EventData;
import com.xiaomi.onetrack.storage2.EventCountStore;
import com.xiaomi.onetrack.util.Logger;

import mimo_1011.strings.codec.StringDecoder;

import org.json.JSONObject;

public class EventRecord extends EventData {
    private static final String tag = StringDecoder.decode(new byte[]{}, "");
    public EventRecord(String eventId, String category, String eventType, String json) {
        try {
            setEventId(eventId);
            setEventType(eventType);
            setCategory(category);
            setTimestamp(System.currentTimeMillis());
            // The steps run in order, so an unparsable string throws here after id, type, category
            // and timestamp are already set. data then stays null and priority stays 0, which
            // makes isValid return false; the error is logged, not thrown.
            setData(new JSONObject(json));
            setPriority(EventCountStore.getInstance().getInt(eventId, eventType, StringDecoder.decode(new byte[]{}, ""), 1));
        } catch (Exception e) {
            String e1 = StringDecoder.decode(new byte[]{},
                    "");
            String s = e1 + e.toString();
            Logger.error(StringDecoder.decode(new byte[]{}, ""), s);
        }
    }
}
