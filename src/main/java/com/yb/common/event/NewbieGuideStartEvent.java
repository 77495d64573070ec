/*
 * Fieldless event created through BaseEvent's no-argument constructor, holding no data.
 */
package com.yb.common.event;

import com.yb.basic.base.BaseEvent;

/**
 * 新手引导开始
 */
public final class NewbieGuideStartEvent extends BaseEvent<Object> {
    public NewbieGuideStartEvent() {
        super();
    }
}
