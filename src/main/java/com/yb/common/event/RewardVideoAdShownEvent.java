/*
 * Fieldless event; its only member is a constructor calling BaseEvent's no-argument form.
 */
package com.yb.common.event;

import com.yb.basic.base.BaseEvent;

/**
 * 激励视频播放成功
 */
public final class RewardVideoAdShownEvent extends BaseEvent<Object> {
    public RewardVideoAdShownEvent() {
        super();
    }
}
