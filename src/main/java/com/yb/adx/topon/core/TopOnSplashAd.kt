/*
 * Wraps a TopOn splash ad in the AbsAdx contract. show() either displays an ad that is already
 * ready in the weakly held container, or starts a load and marks a show as pending. Load, display,
 * click and dismiss events come back through one lazily created SplashListener, which reports to
 * loadListener and callback and calls reportAdAction. When a dismissed ad carries a splash-eye ad,
 * showSplashEye hands it to SplashEyeListener, which runs SplashEyeHelper's animation; onAdClose
 * is sent only after that eye ad goes away. The isLoading, isShowPending and adReference fields,
 * shared with the listener, tie a show() call to the load it started.
 */
package com.yb.adx.topon.core

import ad.topon.toAdxInfo
import ad.topon.uniqueAdId
import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener
import com.anythink.splashad.api.ATSplashEyeAdListener
import com.anythink.splashad.api.IATSplashEyeAd
import com.yb.adx.constant.AdActionEnum
import com.yb.adx.constant.AdTypeEnum
import com.yb.adx.core.AbsAdx
import com.yb.adx.util.FeatureFlags
import com.yb.adx.util.SplashEyeHelper
import com.misano.lib.ktx.widget.removeFromParent
import api.AdConfigProvider
import api.LoadCallback
import api.ShowCallback
import screen.ScreenUtils
import java.lang.ref.WeakReference
import math.MathUtils

/**
 * placementId, loadListener and callback go to AbsAdx, while container is kept only through
 * containerRef.
 */
class TopOnSplashAd(
    placementId: String,
    container: ViewGroup,
    loadListener: LoadCallback?,
    callback: ShowCallback?
) : AbsAdx(placementId, loadListener, callback) {

    companion object {
        /**
         * Keys for the screen width and height passed as local extras when the SDK ad object is
         * created.
         */
        private const val KEY_WIDTH = "key_width"
        private const val KEY_HEIGHT = "key_height"
        /**
         * Returned as fallbackToken and used by nothing else in this class.
         */
        private const val eventName = "splash_load"
    }

    override val fallbackToken: String
        get() = eventName

    override val adType: AdTypeEnum = AdTypeEnum.SPLASH

    /**
     * The container is held weakly, so each display step first checks that it still exists and
     * gives up quietly if it does not.
     */
    private val containerRef = WeakReference(container)

    /**
     * Set on the first show() and reused afterwards, and the listener reads it to compute ecpm and
     * to show after a load.
     */
    private var splashAd: ATSplashAd? = null

    // region SplashListener
    private val splashListenerLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // One listener per wrapper, created on first access and handed to the ATSplashAd; it keeps
        // a strong reference back to this wrapper.
        SplashListener(this)
    }
    // endregion

    private fun getOrCreateSplashAd(activity: Activity) : ATSplashAd {
        // 防止获取splashAd时出并发问题
        return splashAd ?: synchronized(TopOnSplashAd::class) {
            ATSplashAd(
                activity,
                placementId,
                splashListenerLazy.value,
                AdConfigProvider.get().timeout.toInt()
            ).also {
                it.setLocalExtra(mapOf(
                    KEY_WIDTH to ScreenUtils.getScreenWidth(),
                    KEY_HEIGHT to ScreenUtils.getScreenHeight()
                ))
                // Stored so later calls return this instance without entering the lock.
                splashAd = it
            }
        }
    }

    /**
     * Needs the activity saved by show(); if it has been collected, the eye ad is skipped and the
     * close is reported at once.
     */
    private fun showSplashEye(info: ATAdInfo, splashEyeAd: IATSplashEyeAd) {
        val context = adReference?.get()
        if (context != null) {
            val listener = SplashEyeListener(
                splashEyeAd,
                context,
                this
            )
            if (FeatureFlags.instance.enabled) {
                Log.d("AdSdk", "${tag}==>>显示开屏点睛广告")
            }
            splashEyeAd.show(context, null, listener)
        } else {
            callback?.onAdClose(true)
        }
    }

    override fun show(activity: Activity) {
        if (FeatureFlags.instance.enabled) {
            Log.d("AdSdk", "${tag}==>>loadAd()")
        }
        // A load already in flight makes a repeat call return at once; onAdLoaded clears isLoading
        // and then shows the ad itself.
        if (isLoading) {
            return
        }
        // Creates the SDK object on the first call, so the ready check below reads splashAd only
        // after it has been set.
        val ad = getOrCreateSplashAd(activity)

        //判断当前广告是否准备好了，如果准备好了，直接展示给用户看。
        if (splashAd?.isAdReady == true) {
            // If the container has been collected, the call ends without showing or loading.
            val container = containerRef.get() ?: return
            ad.show(activity, container)
        } else {
            // Parameters from buildParams are set as local extras right before each load.
            ad.setLocalExtra(buildParams())
            ad.loadAd()
            // A show was requested while loading, so onAdLoaded shows the ad as soon as it arrives
            // instead of waiting for another show call.
            isLoading = true
            isShowPending = true
            // Kept weakly so onAdLoaded and showSplashEye can reach the activity without keeping
            // it alive.
            adReference = WeakReference(activity)
            reportAdAction(AdActionEnum.LOADING)
        }
    }

    // 使用传入的adKey显示广告
    override fun showAd(activity: Activity, adKey: String) {
        // Sets sessionToken first, then follows the same path as show().
        sessionToken = adKey
        show(activity)
    }

    override fun destroyAd() {
        // Empties, detaches and hides the container, then detaches the listener from the SDK
        // object; splashAd itself stays set.
        containerRef.get()?.apply {
            removeAllViews()
            removeFromParent(this)
            this.visibility = View.GONE
        }
        splashAd?.setAdListener(null)
    }

    private class SplashListener(private val owner: TopOnSplashAd) : ATSplashAdListener {

        override fun onAdLoaded(isTimeout: Boolean) {
            if (FeatureFlags.instance.enabled) {
                Log.d("AdSdk", "${owner.tag}==>>广告加载完成，是否加载超时：$isTimeout")
            }

            // Clearing isLoading first lets a later show() call run again even when this load timed
            // out.
            owner.isLoading = false
            // A timed-out load is not ready. Its error goes to loadListener, which is then cleared
            // so it fires only once.
            owner.isReady = !isTimeout
            if (isTimeout) {
                owner.loadListener?.onLoadError("-1", "开屏广告加载超时")
                owner.loadListener = null
                return
            }
            var adId = ""
            // Takes the highest ecpm over the valid caches. For example, caches with ecpm 2.5 and
            // 4.0 give -1.0, then 2.5, then 4.0. adId ends up holding the last cache's id, or
            // adUniqueId when that id is empty. An empty or null cache list gives -1.0.
            val ecpm = owner.splashAd
                ?.checkValidAdCaches()
                ?.takeIf { it.isNotEmpty() }
                ?.fold(-1.0) { acc, it ->
                    adId = it.uniqueAdId().ifEmpty { null } ?: owner.adUniqueId
                    MathUtils.max(acc, it.ecpm)
                } ?: (-1.0)
            owner.loadListener?.onLoadSuccess(ecpm)
            owner.loadListener = null
            owner.reportAdAction(AdActionEnum.LOAD_SUCCESS, md5 = adId)
            // Only a show() that started this load displays the ad here, and the flag is cleared
            // first so the display runs once.
            if (owner.isShowPending) {
                owner.isShowPending = false
                owner.splashAd?.let {
                    // let is inline, so this return leaves onAdLoaded when the activity or the
                    // container is gone.
                    val activity = owner.adReference?.get() ?: return

                    val container = owner.containerRef.get() ?: return
                    it.show(activity, container)
                }
            }
        }

        override fun onAdShow(atAdInfo: ATAdInfo) {
            if (FeatureFlags.instance.enabled) {
                Log.d("AdSdk", "${owner.tag}==>>广告展示")
            }
            val info = atAdInfo.toAdxInfo(owner.adType)
            owner.callback?.onAdShow(info)
            owner.reportAdAction(info, AdActionEnum.SHOW, info.md5)
        }

        /**
         * Empties and detaches the container first, and reports the close now only when no
         * splash-eye ad follows.
         */
        override fun onAdDismiss(atAdInfo: ATAdInfo, info: ATSplashAdExtraInfo?) {
            if (FeatureFlags.instance.enabled) {
                Log.d("AdSdk", "${owner.tag}==>>广告关闭")
            }
            owner.containerRef.get()?.apply {
                removeAllViews()
                removeFromParent(this)
            }
            val splashEye = info?.atSplashEyeAd
            if (splashEye == null) {
                owner.callback?.onAdClose(true)
            } else {
                owner.showSplashEye(atAdInfo, splashEye)
            }
        }

        override fun onAdClick(atAdInfo: ATAdInfo) {
            if (FeatureFlags.instance.enabled) {
                Log.d("AdSdk", "${owner.tag}==>>点击广告")
            }
            val info = atAdInfo.toAdxInfo(owner.adType)
            owner.callback?.onAdClick(info)
            owner.reportAdAction(info, AdActionEnum.CLICK, info.md5)
        }

        /**
         * Reports the same -1 error as a timed-out onAdLoaded, then drops loadListener.
         */
        override fun onAdLoadTimeout() {
            if (FeatureFlags.instance.enabled) {
                Log.e("AdSdk", "${owner.tag}==>>广告加载超时")
            }
            owner.loadListener?.onLoadError("-1", "开屏广告加载超时")
            owner.loadListener = null
        }

        /**
         * Clears isLoading so the next show() starts a new load; the error is passed on with code
         * -2 and the SDK description.
         */
        override fun onNoAdError(error: AdError) {
            if (FeatureFlags.instance.enabled) {
                Log.e("AdSdk", "${owner.tag}==>>未加载到广告，完整错误信息：${error.fullErrorInfo}")
            }
            owner.isLoading = false
            owner.loadListener?.onLoadError("-2", error.desc)
            owner.loadListener = null
        }

    }

    /**
     * Holds the eye ad together with the activity it is shown in, so the animation and the
     * clean-up work on that pair.
     */
    private class SplashEyeListener(
        private val splashEyeAd: IATSplashEyeAd,
        private val activity: Activity,
        private val owner: TopOnSplashAd
    ) : ATSplashEyeAdListener {

        override fun onAnimationStart(splashView: View) {
            if (FeatureFlags.instance.enabled) {
                Log.d("AdSdk", "${owner.tag}==>>显示开屏点睛广告>>>开始动画")
            }
            val splashEyeHelper = SplashEyeHelper.instance
            // 设置点睛广告动画的建议尺寸
            splashEyeAd.getSuggestedSize(activity.application)?.let {
                splashEyeHelper.setSize(it[0], it[1])
            }

            // The activity's content view is passed for both view arguments of startAnimation.
            val decorView = activity.findViewById<View>(Window.ID_ANDROID_CONTENT) as ViewGroup

            splashEyeHelper.startAnimation(splashView, decorView, decorView, AnimationListener(owner, splashEyeAd))
        }

        /**
         * Runs whether or not the eye ad was supported. It releases the helper and destroys the
         * ad, and only then reports the close.
         */
        override fun onAdDismiss(isSupportEyeSplash: Boolean, errorMsg: String) {
            if (FeatureFlags.instance.enabled) {
                Log.d("AdSdk", "${owner.tag}==>>显示开屏点睛广告>>>广告消失")
            }
            if (FeatureFlags.instance.enabled) {
                Log.w("AdSdk", "${owner.tag}==>>isSupportEyeSplash=$isSupportEyeSplash, errorMsg=$errorMsg")
            }

            // 开屏点睛后的资源释放
            SplashEyeHelper.instance.release()
            splashEyeAd.destroy()
            owner.callback?.onAdClose(true)
        }

        /**
         * Passes SplashEyeHelper's zoom callbacks back to the eye ad.
         */
        private class AnimationListener(
            private val owner: TopOnSplashAd,
            private val splashEyeAd: IATSplashEyeAd
        ) : SplashEyeHelper.AnimationCallback{

            override fun onZoomStart(animationTime: Int) {
                if (FeatureFlags.instance.enabled) {
                    Log.d("AdSdk", "${owner.tag}==>>开屏点睛广告缩放动画开始>>>animationTime=$animationTime")
                }
            }

            override fun onZoomEnd() {
                if (FeatureFlags.instance.enabled) {
                    Log.d("AdSdk", "${owner.tag}==>>开屏点睛广告缩放动画结束")
                }
                // Tells the eye ad that the zoom animation has finished; zoom start only logs.
                splashEyeAd.onFinished()
            }

        }

    }

}
