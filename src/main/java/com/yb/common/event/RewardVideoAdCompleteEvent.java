/*
 * Fieldless event relying entirely on BaseEvent's no-argument constructor; carries no data.
 */
package com.yb.common.event;

import com.yb.basic.base.BaseEvent;

/**
 * 激励视频播放完成事件
 */
public final class RewardVideoAdCompleteEvent extends BaseEvent<Object> {
    public RewardVideoAdCompleteEvent() {
        super();
    }
}
