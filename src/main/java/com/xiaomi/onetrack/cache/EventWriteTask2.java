/*
 * Carries one pending save to the cache thread. The content field holds the event type and extra
 * holds the payload, in the argument order that appendToFile expects.
 */
package com.xiaomi.onetrack.cache;

public class EventWriteTask2 implements Runnable{
    public final EventCache cache;
    public final String fileKey;
    public final String content;
    public final String extra;

    public EventWriteTask2(EventCache cache, String fileKey, String content,String extra) {
        this.cache = cache;
        this.fileKey = fileKey;
        this.content = content;
        this.extra = extra;
    }

    @Override
    public void run() {
        cache.appendToFile(fileKey,content,extra);
    }
}
