/*
 * Declares the ad SDK core contract: SDK setup, activity registration, and banner, interstitial,
 * rewarded-video and super-red-packet ads. Three of the four ad calls give the ad key a default.
 * rewardTip is the only member with a body. It builds a styled three-line prompt that serves as
 * the default message of watchSuperRedVideoAd.
 */
package com.yb.common.interfaces

import android.app.Activity
import android.app.Application
import android.graphics.Color
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.core.text.buildSpannedString
import androidx.lifecycle.LifecycleOwner
import com.yb.common.R
import com.yb.common.bean.CommonRewardVo
import com.yb.common.constant.VideoAdTypeEnum
import com.misano.lib.ktx.text.setSpanRange

/**
 * AdSdkCore
 *
 * 广告 SDK 的初始化与各类广告展示。
 */
interface IAdSdkCore {
    /**
     * 返回详解
     */
    val rewardTip: CharSequence get() = buildSpannedString {
        // Because this is a get() and not a stored value, the spanned text is built again on every
        // read.
        append("下载安装视频内的App")
        append("\n")
        append("即可自动到账")
        // run makes the literal the receiver of the white ForegroundColorSpan, and the result of
        // that call then receives the UnderlineSpan.
        append("大额现金".run {
            setSpanRange(ForegroundColorSpan(Color.WHITE))
        }.setSpanRange(UnderlineSpan()))
        append("\n")
        // The embedded newline spreads this one colored span over two lines of the tip.
        append("若非安装视频\n请完整观看完后重新请求".run {
            setSpanRange(ForegroundColorSpan(Color.parseColor("#FDFA10")))
        })
    }


    /**
     * Unlike rewardTip, release has no default body, so each implementation must provide it.
     */
    fun release()

    /**
     * 初始化 SDK。
     */
    suspend fun initSdk(app: Application)

    /**
     * 注册 Activity。
     */
    fun registerActivity(activity: ComponentActivity)

    /**
     * 展示 Banner 广告。
     */
    fun showBannerAd(owner: LifecycleOwner, activity: Activity, container: ViewGroup, adKey: String)

    /**
     * 观看激励视频广告。
     *
     * @param activity 当前 Activity，用于触发广告或弹窗。
     * @param type     广告类型。
     * @param adKey 激励点位。
     */
    suspend fun watchVideoAd(
        activity: Activity,
        type: VideoAdTypeEnum,
        adKey: String = "video_temp",
        extra:Any? = null,
        message: CharSequence = activity.getString(R.string.reward_video_ad_shown_popup_content_common),
        block: suspend () -> Unit = {},
    ): CommonRewardVo?

    /**
     * 展示插屏广告。
     */
    fun showInterstitialAd(
        activity: ComponentActivity,
        adKey: String = "interstitial_temp",
        canShow: () -> Boolean = { true },
        onShow: () -> Unit = {},
        onClose: () -> Unit = {},
    )

    /**
     * 准备SDK
     */
    suspend fun prepareAdSdk(): Any?


    /**
     * 观看超级红包广告。
     *
     * @param activity 当前 Activity，用于触发广告或弹窗。
     * @param type     广告类型。
     * @param adKey 广告位 key。
     * @param onResult 结果回调。
     *
     */
    suspend fun watchSuperRedVideoAd(
        activity: Activity,
        type: VideoAdTypeEnum,
        adKey: String = "superTemp",
        extra:String? = null,
        message: CharSequence = rewardTip,
        onResult: (String, String) -> Unit = { _, _ -> },
        onClose: () -> Unit = {},
    ): Any?


}
