/*
 * Posts BaseEvent objects to EventBus's default bus, either as an extension or through the object
 * helper.
 */
package com.yb.basic.base

import org.greenrobot.eventbus.EventBus

/**
 * 发布 Event 事件。
 */
fun <T> BaseEvent<T>.post() {
    EventBus.getDefault().post(this)
}

object BaseEventUtil {
    fun post(event: BaseEvent<*>) = event.post()
}
