/*
 * Resolves a string resource from AppContextHolder's context, formatted with the given arguments.
 */
package com.yb.basic.util

import androidx.annotation.StringRes
import appinit.AppContextHolder

object ResourceUtil {
    @JvmStatic
    fun getString(@StringRes id: Int, vararg formatArgs: Any): String =
        AppContextHolder.get().getString(id, *formatArgs)
}
