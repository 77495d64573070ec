/*
 * Sends login, merchant-transfer and image-share requests to the WeChat app through one lazily
 * created OpenSDK API object. Login and transfer store the caller's callback in a field before
 * sending; the reply arrives later as an EventBus event that onMessageEvent hands to that callback
 * and then clears. Only one callback of each kind is kept, so a second request before the reply
 * replaces the first one's callback.
 */
package com.yb.common.util

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.yb.basic.base.BaseEvent
import com.yb.basic.ktx.log
import com.yb.basic.util.AppInfoUtil
import com.yb.basic.util.randomUuid
import com.yb.common.R
import com.yb.common.event.MerchantTransferResult
import com.yb.common.event.WeChatAuthEvent
import com.yb.common.event.WeChatMerchantTransferEvent
import com.misano.lib.ktx.text.toMd5
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import appinit.AppContextHolder
import appinit.AppContextHolder.asStringRes
import utils.toByteArray

object WeChatSdk {

    private val api: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(AppContextHolder.get(), "YOUR_WECHAT_APP_ID")
    }

    /**
     * No-op defaults, so an event arriving without a pending request is ignored.
     */
    private var authLoginCallback: (SendAuth.Resp) -> Unit = {}
    private var merchantTransferCallback: (MerchantTransferResult) -> Unit = {}

    /**
     * Registers on first access of this object, after the callbacks above are set; the sticky
     * subscription also delivers an event posted before registration.
     */
    init {
        EventBus.getDefault().register(this)
    }

    private val _mutableResult = MutableLiveData<Any?>()
    val result: LiveData<Any?> get() = _mutableResult

    fun isWeChatInstalled() = api.isWXAppInstalled

    /**
     * When WeChat is missing, only a message is logged and block is never called.
     */
    fun loginWithWeChat(block: (SendAuth.Resp) -> Unit) {
        if (!isWeChatInstalled()) {
            R.string.wechat_not_installed.asStringRes.log()
            return
        }
        // Set before sendReq so the callback is in place when the reply event arrives.
        authLoginCallback = block
        SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = "${AppInfoUtil.getAppScheme()}WeChatAuth"
        }.also { api.sendReq(it) }
    }

    /**
     * 请求微信商家转账
     * @param query 商家转账请求参数
     */
    fun requestMerchantTransfer(query: String, block: (MerchantTransferResult) -> Unit): Boolean {
        //判断当前版本是否支持OpenSDK中的相关API
        return if (api.wxAppSupportAPI >= 620889344) {
            merchantTransferCallback = block
            // The function returns what sendReq returns, and false when the installed WeChat is
            // too old.
            WXOpenBusinessView.Req().apply {
                businessType = "requestMerchantTransfer"
                this.query = query
            }.let { api.sendReq(it) }
        } else {
            R.string.wechat_need_upgrade.asStringRes.log()
            false
        }
    }

    fun shareImage(bmp: Bitmap, scene: Int = SendMessageToWX.Req.WXSceneSession) {
        if (!isWeChatInstalled()) {
            R.string.wechat_not_installed.asStringRes.log()
            return
        }
        val imageObject = WXImageObject(bmp)
        val msg = WXMediaMessage()
        msg.mediaObject = imageObject
        // Builds a 50 × 50 thumbnail for the message preview, sent as bytes in thumbData.
        val bmpScaled = Bitmap.createScaledBitmap(bmp, 50, 50, true)
        // The caller's bitmap is recycled here, so it must not be used after this call.
        bmp.recycle()
        val thumbBmp = bmpScaled.toByteArray()
        bmpScaled.recycle()
        msg.thumbData = thumbBmp
        SendMessageToWX.Req().apply {
            // Transaction is an MD5 of a random UUID, giving each request a fresh identifier.
            transaction = randomUuid().toMd5()
            message = msg
            this.scene = scene
        }.also { api.sendReq(it) }
    }

    /**
     * Runs on the main thread, so callbacks may touch the UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(event: BaseEvent<*>) {
        if (event is WeChatAuthEvent) {
            // data must be non-null here; the callback is reset after one use so a repeated event
            // does nothing.
            authLoginCallback(event.data!!)
            authLoginCallback = {}
        } else if (event is WeChatMerchantTransferEvent) {
            merchantTransferCallback(event.data!!)
            merchantTransferCallback = {}
        }
    }

}
