/*
 * Mutable holder for one stored event, filled field by field by EventQuery; toString joins all
 * five fields, printing null params as "null".
 */
package com.xiaomi.onetrack.storage2;

import mimo_1011.strings.codec.StringDecoder;

import org.json.JSONObject;

public class EventRecord {
    public String category;
    public String name;
    public JSONObject params;
    public long sequenceId;
    /**
     * Not read from a column of its own; EventQuery derives it from params via
     * EventCountStore.getPercent.
     */
    public long timestamp;

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, "") + this.name + "" + StringDecoder.decode(new byte[]{}, "")
                + this.timestamp + StringDecoder.decode(new byte[]{}, "") + this.sequenceId
                + StringDecoder.decode(new byte[]{}, "") + this.category + ""
                + StringDecoder.decode(new byte[]{}, "") + this.params + "";
    }
}
