/*
 * Returns device wall-clock milliseconds on each call, with no adjustment.
 */
package com.misano.lib.httpktx.util

/** Time used before any server time has been sampled: the device clock. */
object ServerTimeDefaults {
    fun defaultTimeMillis(): Long = System.currentTimeMillis()
}
