/*
 * Turns a picked image URI into a file path or a Bitmap, and returns null instead of throwing when
 * the URI can't be resolved or read.
 */
package com.yb.basic.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore

object FilePathUtil {
    /** The file path behind a picked content or file URI; null when it has none. */
    @JvmStatic
    fun getFilePath(context: Context, uri: Uri?): String? {
        uri ?: return null
        // A file URI already carries the path. Any other URI is looked up in the content
        // resolver's DATA column, using the first row only.
        if (uri.scheme == "file") return uri.path
        return runCatching {
            context.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use {
                if (it.moveToFirst()) it.getString(0) else null
            }
        }.getOrNull()
    }

    /** Decodes the image behind the URI; null when it cannot be read. */
    @JvmStatic
    fun decodeUriBitmap(context: Context, uri: Uri): Bitmap? = runCatching {
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
    }.getOrNull()
}
