package com.yb.basic.event;

import com.yb.basic.base.BaseEvent;

/**
 * 分发键盘事件
 */
public final class ActivityDispatchKeyEvent extends BaseEvent<Object> {
    /**
     * Passes null for both arguments. The 3 is passed on to BaseEvent unchanged.
     */
    public ActivityDispatchKeyEvent() {
        super(null, null, 3, null);
    }
}
