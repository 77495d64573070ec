/*
 * Suspends until the flow completes; the emitted values are ignored and only their timing matters.
 */
package com.yb.red.core

import kotlinx.coroutines.flow.Flow

/**
 * 每次计时流发射时，刷新剩余秒数
 */
internal suspend fun collectLeftSeconds(seconds: Flow<Int>) {
    seconds.collect(LeftSecondsCollector())
}
