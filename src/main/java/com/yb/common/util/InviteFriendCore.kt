/*
 * Drives the invite-friend feature: loading the friend list page by page, claiming friend rewards
 * and building a share image. List pages and claimed friends are published through read-only
 * StateFlows, each backed by a private MutableStateFlow. Each kind of request goes through its own
 * lazily created request holder. The share image is built by fetching a base picture and drawing a
 * QR code of the invite link onto its lower-left corner. The result is saved to a cache file that
 * later calls reuse when the image and link are the same.
 */
package com.yb.common.util

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.Gravity
import com.yb.basic.ktx.logIfDebugWithDefaults
import com.yb.basic.ktx.logWithDefaults
import com.yb.basic.util.CacheFileUtil
import com.yb.basic.util.FileUtil
import com.yb.basic.util.ImageUtil
import com.yb.common.api.HttpApiInvite
import com.yb.common.bean.InviteFriendVo
import com.yb.common.bean.updateCache
import com.yb.common.constant.AppConstant
import com.yb.common.dialog.dismissLoading
import com.yb.common.dialog.showLoading
import com.yb.common.http.core.HttpManager
import com.yb.common.http.request.load
import com.yb.common.http.request.lazyRequest
import com.yb.common.interfaces.UserServiceLocator
import com.misano.lib.httpktx.request.createDownloader
import com.misano.lib.ktx.text.toMd5
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Description: 邀请好友核心工具类
 */
object InviteFriendCore {
    private val api: HttpApiInvite by lazy { HttpManager.createDefaultApi(HttpApiInvite::class.java) }

    private val listRequest by lazyRequest()
    /**
     * Pairs a page number with that page's items so collectors know which page the items belong
     * to; it starts as page 1 with no items.
     */
    private val mutableListFlow by lazy { MutableStateFlow(1 to listOf<InviteFriendVo>()) }
    val listFlow by lazy { mutableListFlow.asStateFlow() }

    private val mutableUpdateFlow by lazy { MutableStateFlow(InviteFriendVo()) }
    val updateFlow by lazy { mutableUpdateFlow.asStateFlow() }

    private val updateRequest by lazyRequest()

    suspend fun loadFriendList(pageNum: Int) {
        // Requests pages of 10 items; a null response body is published as an empty list for that
        // page.
        listRequest.load(
            block = { api.loadFriendList(pageNum, 10) },
            onSuccess = {
                val list = it?.list ?: arrayListOf()
                mutableListFlow.value = pageNum to list
            }
        )
    }

    /**
     * Shows a loading dialog for the whole call and dismisses it on every exit path; otherwise it
     * follows the same pipeline as loadShareBitmapInner.
     */
    suspend fun loadShareBitmap(activity: Context, onSuccess: (Bitmap, String) -> Unit) {
        showLoading(activity)
        val imagePath = AppConstant.appVersion.takeIf { it.isNotEmpty() } ?: run {
            logWithDefaults("图片链接不存在")
            dismissLoading()
            return
        }
        // The downloaded base image is cached under the MD5 of its URL, keeping the URL's file
        // extension or falling back to jpg.
        val localPath = CacheFileUtil.getCacheFilePath(imagePath.toMd5(), FileUtil.fileExtensionOrJpg(imagePath))
        val channel = AppConstant.channel.takeIf { it.isNotEmpty() } ?: run {
            logWithDefaults("邀请好友链接不存在")
            dismissLoading()
            return
        }
        // Adds the current user's exclusiveInviteCode as the inviteUserId query parameter of the
        // link that the QR code encodes.
        val linkPath = Uri.parse(channel).buildUpon()
            .appendQueryParameter("inviteUserId", UserServiceLocator.userService.userInfo.exclusiveInviteCode)
            .build().toString()
        // The finished image is keyed by the MD5 of the image URL plus the link, so a change to
        // either produces a new cache file instead of reusing an old one.
        val cachePath = CacheFileUtil.getCacheFilePath((imagePath + linkPath).toMd5(), ".jpg")

        // 是否已经存在缓存
        ImageUtil.decodeFile(cachePath)?.let {
            onSuccess(it, cachePath)
            dismissLoading()
            return
        }
        // If the base image is not cached yet, it is downloaded with createDownloader(3) and
        // decoded again; if it still cannot be decoded, the call ends without invoking onSuccess.
        val bitmap = ImageUtil.decodeFile(localPath) ?: run {
            createDownloader(3).download(imagePath, localPath, onComplete = {})
            ImageUtil.decodeFile(localPath) ?: run {
                // 图片不存在
                dismissLoading()
                return
            }
        }
        // The QR code's size and offsets scale with the base image's width; for a 750 px wide
        // image, integer division gives size 176, margin 48 and bottom 64.
        val size = bitmap.width * 88 / 375
        val qrCodeBitmap = ImageUtil.createQrCode(linkPath, size)
        val margin = bitmap.width * 24 / 375
        val bottom = bitmap.width * 32 / 375
        val shareBitmap = ImageUtil.overlayBitmap(bitmap, qrCodeBitmap, Gravity.BOTTOM or Gravity.START, margin, bottom)
        ImageUtil.saveBitmap(shareBitmap, cachePath)
        onSuccess(shareBitmap, cachePath)
        dismissLoading()
    }

    /**
     * Does the same work as loadShareBitmap but needs no Context and shows no loading dialog;
     * every failure returns quietly without calling onSuccess.
     */
    suspend fun loadShareBitmapInner(onSuccess: (Bitmap, String) -> Unit) {
        val imagePath = AppConstant.appVersion.takeIf { it.isNotEmpty() } ?: run {
            logWithDefaults("图片链接不存在")
            return
        }
        val localPath = CacheFileUtil.getCacheFilePath(imagePath.toMd5(), FileUtil.fileExtensionOrJpg(imagePath))
        val channel = AppConstant.channel.takeIf { it.isNotEmpty() } ?: run {
            logWithDefaults("邀请好友链接不存在")
            return
        }
        val linkPath = Uri.parse(channel).buildUpon()
            .appendQueryParameter("inviteUserId", UserServiceLocator.userService.userInfo.exclusiveInviteCode)
            .build().toString()
        val cachePath = CacheFileUtil.getCacheFilePath((imagePath + linkPath).toMd5(), ".jpg")

        // 是否已经存在缓存
        ImageUtil.decodeFile(cachePath)?.let {
            onSuccess(it, cachePath)
            return
        }
        val bitmap = ImageUtil.decodeFile(localPath) ?: run {
            createDownloader(3).download(imagePath, localPath, onComplete = {})
            ImageUtil.decodeFile(localPath) ?: return
        }
        val size = bitmap.width * 88 / 375
        val qrCodeBitmap = ImageUtil.createQrCode(linkPath, size)
        val margin = bitmap.width * 24 / 375
        val bottom = bitmap.width * 32 / 375
        val shareBitmap = ImageUtil.overlayBitmap(bitmap, qrCodeBitmap, Gravity.BOTTOM or Gravity.START, margin, bottom)
        ImageUtil.saveBitmap(shareBitmap, cachePath)
        onSuccess(shareBitmap, cachePath)
    }

    suspend fun receiveFriendReward(activity: Context, vo: InviteFriendVo) {
        updateRequest.load(
            block = { api.receiveFriendReward(vo.friendId) },
            onSuccess = {
                it?.let { reward ->
                    reward.updateCache()
                    logIfDebugWithDefaults("显示获得弹窗")
                    // Only a non-null reward updates the cached data and emits a copy of the
                    // friend with rewardStatus set to 2, which collectors of updateFlow receive.
                    mutableUpdateFlow.value = vo.copy(rewardStatus = 2)
                }
            }
        )
    }
}
