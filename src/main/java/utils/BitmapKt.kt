package utils

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

/** The bitmap as PNG bytes (WeChat's thumbnail data). */
fun Bitmap.toByteArray(): ByteArray =
    ByteArrayOutputStream().also { compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
