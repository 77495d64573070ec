/*
 * Reads the channel and the package name from the context in AppContextHolder, so AppContextHolder
 * must be initialised first.
 */
package com.yb.basic.util

import app.util2.channel
import appinit.AppContextHolder

object AppInfoUtil {
    /** The channel the app was packaged for. */
    @JvmStatic
    fun getAppChannel(): String = AppContextHolder.get().channel

    /** The URL scheme that leads back into the app: its package name. */
    @JvmStatic
    fun getAppScheme(): String = AppContextHolder.get().packageName
}
