/*
 * Fieldless event; passes an empty first argument and null to BaseEvent.
 */
package com.yb.common.event;

import com.yb.basic.base.BaseEvent;

/**
 * 新手引导完成事件
 */
public final class NewbieGuideCompleteEvent extends BaseEvent<Object> {
    public NewbieGuideCompleteEvent() {
        super("", null);
    }
}
