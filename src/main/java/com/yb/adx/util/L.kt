/*
 * Passes debug, info, warning and error lines to android.util.Log. Every call rereads
 * FeatureFlags.enabled through debug, so switching the flag takes effect at the next log call.
 */
package com.yb.adx.util

import android.util.Log

/**
 * The ad module's log, written only while the module's feature flag is on.
 */
object L {
    val debug: Boolean get() = FeatureFlags.enabled

    fun d(tag: String, msg: String) { if (debug) Log.d(tag, msg) }

    fun i(tag: String, msg: String) { if (debug) Log.i(tag, msg) }

    fun w(tag: String, msg: String) { if (debug) Log.w(tag, msg) }

    fun e(tag: String, msg: String) { if (debug) Log.e(tag, msg) }
}
