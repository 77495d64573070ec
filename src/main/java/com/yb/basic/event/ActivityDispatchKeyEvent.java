package com.yb.basic.event;

import com.yb.basic.base.BaseEvent;

/**
 * 分发键盘事件
 */
public final class ActivityDispatchKeyEvent extends BaseEvent<Object> {
    /**
     * Uses BaseEvent's defaults: an empty key and no payload.
     */
    public ActivityDispatchKeyEvent() {
        super("", null);
    }
}
