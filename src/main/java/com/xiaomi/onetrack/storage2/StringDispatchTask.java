/*
 * Runnable that asks the dispatcher to upload one event name when allowed; TextUtils.isEmpty makes
 * it do nothing for a null or zero-length name.
 */
package com.xiaomi.onetrack.storage2;

import android.text.TextUtils;

/**
 * 直接处理事件调度任务类
 *
 */
public class StringDispatchTask implements Runnable {

    public final EventDispatcher dispatcher;
    public final String eventName;

    public StringDispatchTask(EventDispatcher dispatcher, String eventName) {
        this.dispatcher = dispatcher;
        this.eventName = eventName;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        dispatcher.uploadIfAllowed(eventName);
    }

}
