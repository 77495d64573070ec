package com.yb.basic.base

import o6.c_2

/**
 * 发布 Event 事件。
 */
fun <T> BaseEvent<T>.post() {
    // Hands this event to the bus for delivery to its subscribers.
    c_2.c().k(this)
}
