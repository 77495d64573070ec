/*
 * Checks that parseEvents turns the KEY_RESERVED array of the common JSON into one EventItem per
 * non-empty id. Every item carries the batch's app id, key, category and timestamp.
 */
package com.xiaomi.onetrack.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.xiaomi.onetrack.core.AppInfo2;
import com.xiaomi.onetrack.core.EventData;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventBatchTest {
    @Test
    public void parseEvents_makesOneItemPerNonEmptyIdCarryingTheBatchFields() throws Exception {
        AppInfo2.init(RuntimeEnvironment.getApplication());
        // The constructor's arguments appear on each item as app id, key ("pkg.cat") and category
        // ("view"), in that order.
        EventBatch batch = new EventBatch("app-1", "pkg.cat", "view", "{}");
        // Three ids, the middle one empty. The empty one is skipped, which leaves two items.
        JSONObject common = new JSONObject().put(EventData.EventKeys.KEY_RESERVED,
                new JSONArray().put("https://m.test/a").put("").put("https://m.test/b"));

        batch.parseEvents(common);

        List<EventItem> items = batch.getEvents();
        assertEquals(2, items.size());
        // Compared with startsWith: the event id begins with the array entry, and items keep the
        // array's order.
        assertTrue(items.get(0).getEventId().startsWith("https://m.test/a"));
        assertTrue(items.get(1).getEventId().startsWith("https://m.test/b"));
        EventItem item = items.get(1);
        assertEquals("app-1", item.getAppId());
        assertEquals("view", item.getCategory());
        assertEquals("pkg.cat", item.getKey());
        // Every item takes the batch's own timestamp rather than a time of its own.
        assertEquals(batch.getTimestamp(), item.getTimestamp());
        assertTrue(item.isValid());
    }
}
