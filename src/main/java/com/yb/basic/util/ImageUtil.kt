/*
 * Decodes, shrinks, composes and saves bitmaps, and renders QR codes. loadForUpload either decodes
 * a file plainly or calls decodeScaledBitmap, which subsamples toward 480×800 and passes the
 * result to compressToSize. compressToSize and compressByBitmap share one loop that re-encodes as
 * JPEG at falling quality until the bytes fit a kilobyte limit; compressByBitmap runs it in a
 * coroutine and reports through callbacks. overlayBitmap draws one bitmap over another at a spot
 * chosen from a Gravity value.
 */
package com.yb.basic.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.view.Gravity
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Hashtable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 图片加载类
 */
object ImageUtil {
    fun loadForUpload(path: String): Bitmap? {
        // The cutoff is 300 after dividing FileUtil.getAvailableBytes by 1024. At or above it, the
        // image is subsampled and recompressed.
        return if (FileUtil.getAvailableBytes(File(path)) / 1024 < 300) decodeFile(path) else decodeScaledBitmap(
            path,
            480f,
            800f
        )
    }

    fun decodeScaledBitmap(path: String, newWidth: Float, newHeight: Float): Bitmap? {
        val opts: BitmapFactory.Options = BitmapFactory.Options()
        // This first decode only fills outWidth and outHeight, without allocating pixels.
        opts.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, opts)
        opts.inJustDecodeBounds = false
        val w: Int = opts.outWidth
        val h: Int = opts.outHeight
        var scaleRate = 1
        if (w > h) {
            if (w > newWidth) {
                // The ratio is truncated, so a 1000-pixel-wide image against 480 gives a sample
                // size of 2, not 3. Square images are scaled by their height.
                scaleRate = (w / newWidth).toInt()
            }
        } else {
            if (h > newHeight) {
                scaleRate = (h / newHeight).toInt()
            }
        }
        // The sample size is kept at least 1, for example when a negative target makes the ratio
        // negative.
        if (scaleRate <= 0) {
            scaleRate = 1
        }
        opts.inSampleSize = scaleRate
        val bitmap = BitmapFactory.decodeFile(path, opts)
        return compressToSize(bitmap)
    }

    /**
     * 将图片大小限制在300k内
     */
    fun compressToSize(bitmap: Bitmap, size: Int = 300): Bitmap? {
        var bitmap: Bitmap? = bitmap
        var isBm: ByteArrayInputStream? = null
        var baos: ByteArrayOutputStream? = null
        try {
            baos = ByteArrayOutputStream()
            var options = 100
            //质量为100，即最好
            bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, baos)
            // Integer division lets up to 308,223 bytes count as 300 KB. Each pass encodes at the
            // current quality and then lowers it by 10, so the passes use 100, 90, 80 and so on.
            while (baos.toByteArray().size / 1024 > size) {
                baos.reset()
                bitmap!!.compress(Bitmap.CompressFormat.JPEG, options, baos)
                options -= 10
            }
            isBm = ByteArrayInputStream(baos.toByteArray())
            // The result is a fresh decode of the compressed bytes, not the input. Null is
            // returned if any step throws.
            bitmap = BitmapFactory.decodeStream(isBm, null, null)
            return bitmap
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            isBm?.close()
            baos?.close()
        }
        return null
    }

    fun decodeFile(path: String, inSampleSize: Int = 1): Bitmap? {
        var stream: FileInputStream? = null
        var result: Bitmap? = null
        try {
            stream = FileInputStream(path)
            val o = BitmapFactory.Options()
            // RGB_565 uses two bytes per pixel and drops alpha. Null is returned when the path
            // can't be opened or decoded.
            o.inPreferredConfig = Bitmap.Config.RGB_565
            o.inSampleSize = inSampleSize
            result = BitmapFactory.decodeStream(stream, null, o)
            stream.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    //生成二维码时调用：
    fun createQrCode(url: String, size: Int): Bitmap {
        // 1.设置二维码相关配置
        val hst = Hashtable<EncodeHintType, Any>()
        hst[EncodeHintType.CHARACTER_SET] = "utf-8" //字符转码格式设置
        hst[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H //容错级别设置
        hst[EncodeHintType.MARGIN] = 0 //空白边距设置
        //2.将配置参数传入到QRCodeWriter的encode方法生成BitMatrix(位矩阵)对象
        val bitMatrix = QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, size, size, hst)

        //3.创建像素数组,并根据BitMatrix(位矩阵)对象为数组元素赋颜色值
        val pixels = IntArray(size * size)
        for (y in 0 until size) {
            for (x in 0 until size) {
                // The matrix is read as (x, y) into a row-major array at y * size + x. A size of
                // 200 gives 40,000 entries.
                if (bitMatrix[x, y]) { //判断是否需要染色
                    pixels[y * size + x] = 0xff000000.toInt()
                } else {
                    pixels[y * size + x] = 0xffffffff.toInt()
                }
            }
        }
        //4.创建Bitmap对象,根据像素数组设置Bitmap每个像素点的颜色值,之后返回Bitmap对象
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size)
        return bitmap
    }

    fun overlayBitmap(fgBitmap: Bitmap, tagBitmap: Bitmap, gravity: Int, paddingX: Int, paddingY: Int): Bitmap{
        val fgWidth = fgBitmap.getWidth()
        val fgHeight = fgBitmap.getHeight()
        val tagWidth = tagBitmap.getWidth()
        val tagHeight = tagBitmap.getHeight()
        // Any zero dimension returns fgBitmap itself.
        if (fgWidth == 0 || fgHeight == 0 || tagWidth == 0 || tagHeight == 0) {
            return fgBitmap
        }
        val bitmap = Bitmap.createBitmap(fgWidth, fgHeight, Bitmap.Config.ARGB_8888)
        var paddingX = paddingX
        var paddingY = paddingY
        // The first matching branch wins, and combined flags are values distinct from their parts.
        // Single flags ignore the caller's padding. Combined flags keep it as an inset from the
        // named edges, and unmatched gravities use it as the tag's top-left corner.
        when (gravity) {
            Gravity.CENTER_HORIZONTAL, Gravity.TOP -> {
                paddingX = (fgWidth - tagWidth) / 2
                paddingY = 0
            }

            Gravity.CENTER_VERTICAL, Gravity.START -> {
                paddingX = 0
                paddingY = (fgHeight - tagHeight) / 2
            }

            Gravity.CENTER -> {
                paddingX = (fgWidth - tagWidth) / 2
                paddingY = (fgHeight - tagHeight) / 2
            }

            Gravity.CENTER_HORIZONTAL or Gravity.TOP -> paddingX = (fgWidth - tagWidth) / 2

            Gravity.BOTTOM -> {
                paddingX = (fgWidth - tagWidth) / 2
                paddingY = fgHeight - tagHeight
            }

            Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM -> {
                paddingX = (fgWidth - tagWidth) / 2
                paddingY = fgHeight - tagHeight - paddingY
            }

            Gravity.END -> {
                paddingX = fgWidth - tagWidth
                paddingY = (fgHeight - tagHeight) / 2
            }

            // paddingX is kept from the caller as the offset from the left.
            Gravity.START or Gravity.CENTER_VERTICAL -> paddingY = (fgHeight - tagHeight) / 2

            Gravity.END or Gravity.CENTER_VERTICAL -> {
                paddingX = fgWidth - tagWidth - paddingX
                paddingY = (fgHeight - tagHeight) / 2
            }

            Gravity.END or Gravity.TOP -> paddingX = fgWidth - tagWidth - paddingX

            Gravity.START or Gravity.BOTTOM -> paddingY = fgHeight - tagHeight - paddingY

            // For example, a 200×100 foreground, a 50×20 tag and padding 10 put the tag at (140,
            // 70).
            Gravity.END or Gravity.BOTTOM -> {
                paddingX = fgWidth - tagWidth - paddingX
                paddingY = fgHeight - tagHeight - paddingY
            }

            else -> {}
        }
        val canvas = Canvas(bitmap)
        canvas.drawBitmap(fgBitmap, 0f, 0f, null)
        // The tag is drawn last, so it covers the foreground, and any part outside the canvas is
        // clipped.
        canvas.drawBitmap(tagBitmap, paddingX.toFloat(), paddingY.toFloat(), null)
        canvas.save()
        canvas.restore()
        return bitmap
    }

    // 压缩图片
    fun compressByBitmap(lifecycleScope: CoroutineScope, bitmap: Bitmap, size: Int = 300, onStart: () -> Unit, onSuccess: (bitmap: Bitmap) -> Unit) {
        // onStart runs on the calling thread before launching, so it fires even if compression
        // fails.
        onStart()
        lifecycleScope.launch {
            var inputStream: ByteArrayInputStream? = null
            var outputStream: ByteArrayOutputStream? = null
            var options = 100
            try {
                outputStream = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                while (outputStream.toByteArray().size / 1024 > size) {
                    outputStream.reset()
                    bitmap.compress(Bitmap.CompressFormat.JPEG, options, outputStream)
                    options -= 10
                }
                inputStream = ByteArrayInputStream(outputStream.toByteArray())
                val compressedBitmap = BitmapFactory.decodeStream(inputStream, null, null)
                // A null decode or an exception ends without any callback.
                if(compressedBitmap != null) {
                    onSuccess(compressedBitmap)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                inputStream?.close()
                outputStream?.close()
            }
        }
    }

    fun saveBitmap(bitmap: Bitmap, filePath: String) {
        try {
            // 创建文件对象
            val file = File(filePath)
            // An existing file is deleted and then recreated by FileOutputStream.
            if (file.exists()) {
                file.delete()
            } else {
                file.createNewFile()
            }

            // 创建文件输出流
            val fos = FileOutputStream(file)

            // 将 Bitmap 压缩并写入文件
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos)

            // 刷新并关闭文件输出流
            fos.flush()
            fos.close()
        } catch (e: Exception) {
            // Exceptions are printed and not rethrown, so the method returns normally either way.
            e.printStackTrace()
        }
    }
}
