/*
 * Stand-in for the kwai commercial logger's LogEvent: one event to log; its string form is a
 * JSON object of its fields.
 */
package com.kwai.adclient.kscommerciallogger.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * toString writes the keys category, level, event_id, msg and extra_param, leaves out the tag, and
 * falls back to Object's default string if a JSONException is thrown.
 */
public class LogEvent {

    public static class Category {
        public final String value;

        public Category(String value) {
            this.value = value;
        }
    }

    public static class Level {
        private final String value;

        public Level(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    private final String tag;
    private final Category category;
    private final Level level;
    private final String eventId;
    private final JSONObject message;
    private final JSONObject extras;

    public LogEvent(String tag, Category category, Level level, String eventId, JSONObject message, JSONObject extras) {
        this.tag = tag;
        this.category = category;
        this.level = level;
        this.eventId = eventId;
        this.message = message;
        this.extras = extras;
    }

    public String getTag() {
        return tag;
    }

    public Category getCategory() {
        return category;
    }

    public Level getLevel() {
        return level;
    }

    public String getEventId() {
        return eventId;
    }

    public JSONObject getMessage() {
        return message;
    }

    public JSONObject getExtras() {
        return extras;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("category", category == null ? null : category.value);
            json.put("level", level == null ? null : level.getValue());
            json.put("event_id", eventId);
            json.put("msg", message);
            json.put("extra_param", extras);
        } catch (JSONException e) {
            return super.toString();
        }
        return json.toString();
    }
}
