/*
 * Answers the app's WeChat authorization request the way the WeChat SDK expects. install must run
 * first so that the SDK finds a WeChat package with the signature it compares against. answerAuth
 * then waits for the app's request to WeChat and builds the reply from that request. The reply
 * starts the app's WXEntryActivity with checksummed message extras.
 */
package com.prinotro.dtxjk.wxapi

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import com.prinotro.dtxjk.ScreenTestSupport.until
import com.tencent.mm.opensdk.channel.a.b as SdkChecksum
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Plays the WeChat app, which these machines lack, and nothing more: installed (Robolectric's package
 * manager) with the signature the WeChat SDK compares it with, it takes the app's request and answers
 * as WeChat does, by starting the app's WXEntryActivity with a message the SDK's checks accept.
 */
object WeChatApp {
    private const val PACKAGE = "com.tencent.mm"
    /**
     * A getter, so every call reads the current test's application rather than one captured
     * earlier.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    fun install() {
        // The signature is read by reflection from the SDK's own private static field, so the
        // installed package carries exactly the value the SDK checks.
        val signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
            .getDeclaredField("WX_APP_SIGNATURE").apply { isAccessible = true }.get(null) as String
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = PACKAGE
            signatures = arrayOf(Signature(signature))
            applicationInfo = ApplicationInfo().apply { packageName = PACKAGE }
        })
    }

    /** Waits for the app's authorization request, then answers it with [code], or refuses it with [errCode]. */
    fun answerAuth(code: String?, errCode: Int = BaseResp.ErrCode.ERR_OK): WXEntryActivity {
        var request: Intent? = null
        until {
            // nextStartedActivity removes each intent it returns, so this drains the queue up to
            // the first intent aimed at WeChat, discarding earlier ones. The sequence ends when it
            // returns null.
            request = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.packageName == PACKAGE }
            request != null
        }
        // The request is rebuilt from its extras so the reply can echo its state and transaction.
        val req = SendAuth.Req(request!!.extras!!)
        val resp = SendAuth.Resp().also {
            it.errCode = errCode
            it.code = code
            it.state = req.state
            it.transaction = req.transaction
        }
        // Content and SDK version are sent back as they arrived. The checksum over them and the
        // WeChat package name is computed by the SDK's own routine, so it matches what the SDK
        // verifies.
        val content = request!!.getStringExtra("_mmessage_content")
        val sdkVersion = request!!.getIntExtra("_mmessage_sdkVersion", 0)
        val answer = Intent().setClassName(app, WXEntryActivity::class.java.name)
            .putExtras(Bundle().also(resp::toBundle))
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", sdkVersion)
            .putExtra("_mmessage_appPackage", PACKAGE)
            .putExtra("_mmessage_checksum", SdkChecksum.a(content, sdkVersion, PACKAGE))
        // setup() runs the activity through create to resume. The caller uses the returned
        // activity to check isFinishing.
        return Robolectric.buildActivity(WXEntryActivity::class.java, answer).setup().get()
    }
}
