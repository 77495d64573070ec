/*
 * Fieldless event whose constructor simply defers to BaseEvent's no-argument constructor.
 */
package com.yb.common.event;

import com.yb.basic.base.BaseEvent;

/**
 * 超级红包视频开始
 */
public final class SuperRedVideoStartEvent extends BaseEvent<Object> {
    public SuperRedVideoStartEvent() {
        super();
    }
}
