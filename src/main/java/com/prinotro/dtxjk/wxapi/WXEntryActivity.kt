/*
 * handleIntent passes each incoming intent, first or repeated, to the SDK, which calls back onReq
 * or onResp on this page. Requests are ignored, and responses are turned into sticky bus events.
 */
package com.prinotro.dtxjk.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import appinit.AppContextHolder
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.yb.common.event.WeChatAuthEvent
import com.yb.common.event.WeChatMerchantTransferEvent
import org.greenrobot.eventbus.EventBus

/**
 * 微信回调页：WeChat starts `<package>.wxapi.WXEntryActivity` with its answer to the app's request.
 * An authorization reaches [com.yb.common.util.WeChatSdk] as a [WeChatAuthEvent], a merchant
 * transfer as a [WeChatMerchantTransferEvent]; then the page closes.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    private val api: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(AppContextHolder.get(), "YOUR_WECHAT_APP_ID")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return the newest intent rather than the one that started the
        // page.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        // Sticky posts stay on the bus, so a subscriber that registers after this page has closed
        // still receives the event.
        val bus = EventBus.getDefault()
        when {
            // A refused or cancelled authorization carries no code: nothing is posted, and the
            // waiting binding or login stays for another try.
            resp is SendAuth.Resp -> if (resp.errCode == BaseResp.ErrCode.ERR_OK) bus.postSticky(WeChatAuthEvent(resp))
            // A missing extMsg is sent as an empty string; other response types post nothing, and
            // the page finishes in every case.
            resp is WXOpenBusinessView.Resp && resp.businessType == "requestMerchantTransfer" ->
                bus.postSticky(WeChatMerchantTransferEvent(resp.extMsg.orEmpty()))
        }
        finish()
    }
}
