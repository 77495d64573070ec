/*
 * Full-screen splash ad page. After onCreate it looks up the splash placement, creates a
 * banner-style ad in the container and shows it. Private load and play listeners forward events to
 * AdListenerHub and finish the page on a load error or a close. A single timeout runnable on the
 * main handler also finishes the page. It is armed when showing starts, armed again for one second
 * on resume once the ad has shown, and cancelled on click or destroy.
 */
package com.yb.adx.activity

import api.AdConfigProvider
import api.LoadCallback
import api.ShowCallback
import android.os.Build
import android.os.Bundle
import android.os.Handler
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import com.didi.drouter.annotation.Router
import com.yb.adx.bean.AdxInfo
import com.yb.adx.constant.AdTypeEnum
import com.yb.adx.core.AdSdkCore
import com.yb.adx.databinding.ActivitySplashAdxBinding
import com.misano.library.utils.HandlerUtils
import statusbar.StatusBarHelper

/**
 * 开屏广告页面
 * 当有开屏广告时，显示开屏广告；没有广告时直接关闭页面
 */
@Router(path = "adx/splash")
class SplashAdxActivity : AppCompatActivity() {
    private val _binding by lazy {
        ActivitySplashAdxBinding.inflate(layoutInflater)
    }

    private val handler: Handler
        get() = HandlerUtils.mainHandler
    /**
     * Set by onAdShow. Only after that does onResume arm the one-second close timer, for example
     * when the user comes back to this page.
     */
    private var adShown = false
    /**
     * Shared exit timer; onResume and showSplashAd remove any pending copy before posting it
     * again.
     */
    private val timeoutTask = Runnable { finish() }

    override fun finish() {
        super.finish()
        // Zero animations make the page vanish without a transition; API 34 and above use the
        // newer call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(0, 0, 0, 0)
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(0, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(_binding.root)

        StatusBarHelper.setTransparent(this)

        // Back presses are swallowed, so the page ends through timeout, close or load error
        // instead.
        onBackPressedDispatcher.addCallback {
            // do nothing
        }

        // Defers the ad request to a later main-thread turn instead of running it inside onCreate.
        _binding.flAdContainer.post {
            showSplashAd(this)
        }
    }

    private val _splashAdLoadListener: LoadCallback by lazy { AdLoadListener(this) }
    private val _splashAdPlayListener: ShowCallback by lazy { AdPlayListener(this) }

    override fun onDestroy() {
        handler.removeCallbacks(timeoutTask)
        // Every destruction, shown or not, reports onAdClose(true) to the hub's play listener.
        // Both hub callbacks are then reset to no-ops.
        AdListenerHub.playListener.onAdClose(true)
        AdListenerHub.playListener = ShowCallback { /* ignore */ }
        AdListenerHub.loadListener = LoadCallback { /* ignore */ }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        if (adShown) {
            handler.removeCallbacks(timeoutTask)
            // Once the ad has shown, returning to the page closes it 1000 ms later unless a click
            // cancels the timer.
            handler.postDelayed(timeoutTask, 1000)
        }
    }

    /**
     * Forwards load results to the hub; on error it also finishes the page, since nothing will
     * show.
     */
    private class AdLoadListener(private val context: SplashAdxActivity) : LoadCallback {
        override fun onLoadError(errorCode: String, errorMsg: String) {
            AdListenerHub.loadListener?.onLoadError(errorCode, errorMsg)
            context.finish()
        }

        override fun onLoadSuccess(ecpm: Number) {
            AdListenerHub.loadListener?.onLoadSuccess(ecpm)
        }
    }

    private class AdPlayListener(private val context: SplashAdxActivity) : ShowCallback {
        override fun onAdError(code: String, msg: String) {
            AdListenerHub.playListener.onAdError(code, msg)
        }

        override fun onAdShow(adxInfo: AdxInfo) {
            AdListenerHub.playListener.onAdShow(adxInfo)
            context.adShown = true
        }

        /**
         * A close ends the page, whether the ad had shown or not; onDestroy reports it to the shared
         * listener.
         */
        override fun onAdClose(reason: Boolean) {
            context.finish()
        }

        override fun onAdClick(adxInfo: AdxInfo) {
            AdListenerHub.playListener.onAdClick(adxInfo)
            // A click cancels the timeout so the page is not closed by it; onResume arms it again.
            context.handler.removeCallbacks(context.timeoutTask)
        }
    }

    companion object {
        private fun showSplashAd(context: SplashAdxActivity) {
            val placementId = AdSdkCore.getPlacementId(AdTypeEnum.SPLASH)
            if (placementId == null) {
                // With no splash placement, the page finishes on the next main-thread turn.
                context.handler.post(context.timeoutTask)
                return
            }
            val loader = AdSdkCore.sdkCore.adLoader()
            val ad = loader.createBannerAd(
                placementId,
                context._binding.flAdContainer,
                context._splashAdLoadListener,
                context._splashAdPlayListener
            )
            context.lifecycle.addObserver(ad)
            ad.showAd(context, "kp001")
            // 超时后自动关闭页面
            context.handler.removeCallbacks(context.timeoutTask)
            // Hard cap: if no close arrives within the configured timeout in milliseconds, the
            // page finishes anyway.
            context.handler.postDelayed(context.timeoutTask, AdConfigProvider.get().timeout)
        }
    }
}
