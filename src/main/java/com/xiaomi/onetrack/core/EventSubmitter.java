/*
 * Both methods return at once after handing the event to ThreadPool; creating and storing the
 * event happen later on a pool thread.
 */
package com.xiaomi.onetrack.core;

import com.xiaomi.onetrack.util.ThreadPool;

import mimo_1011.strings.codec.StringDecoder;

public class EventSubmitter {


    private static final String TAG = StringDecoder.decode(new byte[]{}, "");


    public static void enqueueEvent(String eventName, String jsonData, String eventType, String appId) {
        ThreadPool.execute(new EnqueueEventTask(eventName, jsonData, eventType, appId));
    }


    /**
     * 在线程池中执行EventTask，创建并保存事件
     */
    public static void enqueueEventTask(String category, String eventId, String eventType, String jsonBase64Su) {
        // The arguments go to EventTask in the same order: category, event id, type, payload.
        ThreadPool.execute(new EventTask(category, eventId, eventType, jsonBase64Su));
    }


}
