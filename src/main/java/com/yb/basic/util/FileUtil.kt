/*
 * Reports a file's byte count and derives a file extension from a path or URL.
 */
package com.yb.basic.util

import java.io.File
import java.io.FileInputStream

object FileUtil {
    /** The size of the file in bytes as its stream reports it; 0 when it cannot be read. */
    @JvmStatic
    fun getAvailableBytes(file: File): Long =
        runCatching { FileInputStream(file).use { it.available().toLong() } }.getOrDefault(0L)

    /** The extension of the path or URL with its dot, such as ".png"; ".jpg" when it has none. */
    @JvmStatic
    fun fileExtensionOrJpg(path: String): String {
        // Drops the query and the directories first. For example, "a/b.c/img.png?x=1" gives
        // "img.png" and so ".png", while "a/b.c/img" gives ".jpg".
        val name = path.substringBefore('?').substringAfterLast('/')
        return if (name.contains('.')) "." + name.substringAfterLast('.') else ".jpg"
    }

    @JvmStatic
    fun getFileExtensionOrJpg(url: String) = fileExtensionOrJpg(url)
}
