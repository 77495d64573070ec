/*
 * Builds an invite poster and lets the user share it to WeChat or save it to the gallery from a
 * bottom dialog. Both of those buttons go through loadShareBitmap. It takes a background image
 * from ShareImageSource and overlays a QR code of the invite link at its bottom-end corner. It
 * caches the background and the finished poster on disk under MD5-derived names. It then hands the
 * poster back on the main thread, where each button's callback uses it and dismisses the dialog.
 */
package com.yb.common.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.yb.basic.base.BaseAppDialog
import com.yb.basic.ktx.logWithDefaults
import com.yb.basic.util.CacheFileUtil
import com.yb.basic.util.FileUtil
import com.yb.basic.util.ImageUtil
import com.yb.common.R
import com.yb.common.databinding.DialogCommonShareBinding
import com.yb.common.interfaces.UserServiceLocator
import com.yb.common.util.WeChatSdk
import com.misano.lib.httpktx.RetrofitSdk
import com.misano.lib.ktx.text.toMd5
import com.misano.lib.ktx.widget.setOnThrottledClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Request
import okhttp3.Response
import share.ShareImageSource
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import com.yb.basic.R as BasicR

/**
 * 分享弹窗
 */
class CommonShareDialog(context: Context) : BaseAppDialog<DialogCommonShareBinding>(context, BasicR.style.BottomDialogStyle) {

    override val gravity: Int = Gravity.BOTTOM

    override val widthRatio: Float = 0.9266667F

    override val items: List<View>
        get() = listOf(binding.tvCancel)

    override fun initView() {

    }

    override fun initListener() {
        //微信分享
        binding.tvMethodWeChat.setOnThrottledClickListener {
            // The callback runs on the main thread, so sharing and dismissing happen there, after
            // any loading indicator is gone.
            loadShareBitmap { bitmap, _ ->
                WeChatSdk.shareImage(bitmap)
                dismiss()
            }
        }
        //QQ分享
        binding.tvMethodQQ.setOnThrottledClickListener {
        }
        //保存到相册
        binding.tvMethodSavePicture.setOnThrottledClickListener { _ ->
            loadShareBitmap { bitmap, _ ->
                val path = CacheFileUtil.createTempFileName(System.currentTimeMillis())
                ImageUtil.saveBitmap(bitmap, path)
                try {
                    val photo = File(path)
                    // insertImage copies the file into the media store and returns the new entry's
                    // URI as a string. That URI is then broadcast so the media scanner picks it
                    // up.
                    val url = MediaStore.Images.Media.insertImage(
                        context.contentResolver, photo.absolutePath, photo.name, null
                    )
                    context.sendBroadcast(
                        Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.parse(url)
                        )
                    )

                } catch (e: Exception) {
                    e.printStackTrace()
                }
                context.getString(R.string.share_save_successfully).logWithDefaults()
                dismiss()
            }
        }
        //取消
        binding.tvCancel.setOnThrottledClickListener {
            dismiss()
        }
    }

    override fun initData() {

    }

    private fun loadShareBitmap(action: (bitmap: Bitmap, path: String) -> Unit) {
        // Every exit path below dismisses this loading indicator, including the failed-download
        // path.
        showLoading(context)
        // Loads on the IO dispatcher; the callback, which shows toasts and dismisses, runs back on
        // the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            // The background is cached under the MD5 of its URL plus the URL's extension, so it is
            // downloaded once per image URL.
            val imageUrl = ShareImageSource.getImageUrl()
            val urlMd5 = imageUrl.toMd5()
            val imgUrlExt = FileUtil.getFileExtensionOrJpg(imageUrl)
            val imgUrlPath = CacheFileUtil.getCacheFilePath(urlMd5, imgUrlExt)

            // The QR code encodes the invite page with the user's exclusiveInviteCode as the
            // inviteUserId query parameter.
            val finalUrl = Uri.parse(getString(R.string.invite_h5_url))
                .buildUpon()
                .appendQueryParameter(
                    "inviteUserId",
                    UserServiceLocator.getUserService().userInfo.exclusiveInviteCode
                )
                .build().toString()

            // The poster cache key combines the background URL and the invite link. If either one
            // changes, a new poster is built instead of reusing a stale one.
            val finalUrlExt = imageUrl + finalUrl
            val finalUrlMd5 = finalUrlExt.toMd5()
            val finalUrlPath = CacheFileUtil.getCacheFilePath(finalUrlMd5, ".jpg")
            val mergeBitmap = ImageUtil.decodeFile(finalUrlPath)
            // On a cache hit, no download or drawing happens.
            if (mergeBitmap != null) {
                withContext(Dispatchers.Main) {
                dismissLoading()
                action(mergeBitmap, finalUrlPath)
                }
                return@launch
            }

            // If the cached background is missing, it is downloaded and decoded again. An
            // IOException is only printed, and the second decode shows whether it worked. If it
            // still returns null, loading is dismissed and action is never called, so the dialog
            // stays open.
            val bgBitmap = ImageUtil.decodeFile(imgUrlPath) ?: run {
                try {
                    downloadFile(imageUrl, imgUrlPath)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                ImageUtil.decodeFile(imgUrlPath)
            } ?: run {
                withContext(Dispatchers.Main) {
                    dismissLoading()
                }
                return@launch
            }
            // Sizes scale from a 375-wide design by multiplying before the integer division. For a
            // 750-pixel background, the QR code is 200, the bottom margin 180 and the right margin
            // 32.
            val qrWidth = bgBitmap.width * 100 / 375
            val bottomMargin = 90 * bgBitmap.width / 375
            val rightMargin = 16 * bgBitmap.width / 375
            val qrBitmap = ImageUtil.createQrCode(finalUrl, qrWidth)
            val destBitmap = ImageUtil.overlayBitmap(
                bgBitmap, qrBitmap, Gravity.BOTTOM or Gravity.END,
                rightMargin, bottomMargin
            )
            // Saving the poster here lets the next call take the cache-hit path.
            ImageUtil.saveBitmap(destBitmap, finalUrlPath)

            withContext(Dispatchers.Main) {
            dismissLoading()
            action(destBitmap, finalUrlPath)
            }
        }
    }

    /**
     * Streams the body to saveFilePath in 2048-byte chunks until read returns -1. It returns
     * silently when there is no client or no body, so callers detect failure by decoding the file.
     */
    private fun downloadFile(url: String, saveFilePath: String) {
        // The URL is registered with RetrofitSdk before the request is built on its shared OkHttp
        // client.
        RetrofitSdk.addTrustUrls(url)
        val request: Request = Request.Builder().url(url).build()
        val call: Call = RetrofitSdk.okHttpClient?.newCall(request) ?: return
        var inputStream: InputStream? = null
        var fos: FileOutputStream? = null
        // execute is blocking, so this must run off the main thread, as loadShareBitmap does on
        // Dispatchers.IO.
        val response: Response = call.execute()
        if (response.body == null) return
        inputStream = response.body!!.byteStream()
        fos = FileOutputStream(File(saveFilePath))
        val buff = ByteArray(2048)
        var len = 0
        while (inputStream.read(buff).also { len = it } != -1) {
            fos.write(buff, 0, len)
        }
        fos.flush()
        inputStream.close()
        fos.close()
    }
}
