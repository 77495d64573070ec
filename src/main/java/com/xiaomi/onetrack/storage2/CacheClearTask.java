/*
 * Uploads the cached events for one event name, then sets that name to false in the dispatcher's
 * shared allowed-ids map so PendingEventScheduler may queue it again.
 */
package com.xiaomi.onetrack.storage2;

import java.util.Arrays;

/**
 * 缓存事件清除任务类
 *
 */
public class CacheClearTask implements Runnable {

    public final EventDispatcher.ListenerHolder holder;
    public final String eventName;

    public CacheClearTask(EventDispatcher.ListenerHolder holder, String eventName) {
        this.holder = holder;
        this.eventName = eventName;
    }

    @Override
    public void run() {
        EventDispatcher.upload(Arrays.asList(eventName));
        EventDispatcher.getAllowedIds().put(eventName, false);
    }

}
