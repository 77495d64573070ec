/*
 * Hands the Application to AppContextHolder, from which the other utilities here take their
 * context.
 */
package com.yb.basic.util

import android.app.Application
import appinit.AppContextHolder

object AppInitUtil {
    /** Run at start-up, before Application.onCreate: gives the modules the application context. */
    @JvmStatic
    fun init(application: Application) {
        AppContextHolder.init(application)
    }
}
