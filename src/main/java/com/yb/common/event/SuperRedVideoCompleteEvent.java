/*
 * Fieldless event built with BaseEvent's no-argument constructor and holding no state.
 */
package com.yb.common.event;

import com.yb.basic.base.BaseEvent;

/**
 * 超级红包激励视频观看完成
 */
public final class SuperRedVideoCompleteEvent extends BaseEvent<Object> {
    public SuperRedVideoCompleteEvent() {
        super();
    }
}
