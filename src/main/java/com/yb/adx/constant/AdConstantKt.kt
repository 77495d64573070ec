/*
 * Lazily creates one main-thread coroutine scope shared by callers, and reads the ad server clock
 * under a fixed key.
 */
package com.yb.adx.constant

import com.misano.lib.httpktx.util.HttpServerTimeUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

val mainScopeLazy = lazy { MainScope() }

fun getMainScope(): CoroutineScope = mainScopeLazy.value

fun HttpServerTimeUtil.getAdServerTime() = getServerTimeMillis("AdSdkServerTime")
