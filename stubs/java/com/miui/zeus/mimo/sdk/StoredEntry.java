/*
 * Stand-in for the MiMo SDK's stored entry: a key with a timestamp and extra text.
 */
package com.miui.zeus.mimo.sdk;

class StoredEntry {
    public final String key;
    public final long timestamp;
    public final String extra;

    StoredEntry(String key, long timestamp, String extra) {
        this.key = key;
        this.timestamp = timestamp;
        this.extra = extra;
    }
}
