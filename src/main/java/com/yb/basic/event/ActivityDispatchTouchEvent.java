/*
 * Marker event for activity touch dispatch that carries no data of its own.
 */
package com.yb.basic.event;

import com.yb.basic.base.BaseEvent;

/**
 * 分发触摸事件
 */
public final class ActivityDispatchTouchEvent extends BaseEvent<Object> {
    public ActivityDispatchTouchEvent() {
        super("", null);
    }
}
