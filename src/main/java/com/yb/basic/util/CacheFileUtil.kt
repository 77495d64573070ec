/*
 * Builds absolute paths under the app context's cache directory. No file is created, so callers
 * write it themselves.
 */
package com.yb.basic.util

import appinit.AppContextHolder
import java.io.File

/** Paths of files the app keeps in its cache directory. */
object CacheFileUtil {
    /**
     * The extension is appended as given, so it must carry its own dot.
     */
    @JvmStatic
    fun getCacheFilePath(name: String, extension: String): String =
        File(AppContextHolder.get().cacheDir, name + extension).absolutePath

    /** A path for a new JPEG named by the given time. */
    @JvmStatic
    fun createTempFileName(timeMillis: Long): String = getCacheFilePath("temp_$timeMillis", ".jpg")
}
