/*
 * Loads and shows one self-rendered native ad into a container held weakly. show starts a load on
 * a lazily created ATNative, while showAd renders a ready ad at once or marks the show as pending
 * and loads; the load callback then renders the pending show through the activity kept in
 * adReference. The flags isLoading, isReady and isShowPending, shared with the base class, keep
 * loads from overlapping and make each loaded ad render once. Impressions, clicks and dislikes go
 * to the show callback and are reported as ad actions.
 */
package com.yb.adx.topon.core

import ad.topon.toAdxInfo
import ad.topon.uniqueAdId
import android.app.Activity
import android.util.Log
import android.view.ViewGroup
import api.LoadCallback
import api.ShowCallback
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeDislikeListener
import com.anythink.nativead.api.ATNativeEventListener
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.ATNativePrepareExInfo
import com.anythink.nativead.api.NativeAd
import com.yb.adx.constant.AdActionEnum
import com.yb.adx.constant.AdTypeEnum
import com.yb.adx.core.AbsAdx
import com.yb.adx.topon.natives.ITopOnNativeAdRender
import com.yb.adx.topon.natives.SelfRenderViewFactory
import com.yb.adx.util.FeatureFlags
import math.MathUtils
import java.lang.ref.WeakReference

/**
 * 信息流广告：自渲染，由 [SelfRenderViewFactory] 渲染进容器。
 */
class TopOnNativeAd(
    placementId: String,
    container: ViewGroup?,
    loadCallback: LoadCallback?,
    showCallback: ShowCallback?
) : AbsAdx(placementId, loadCallback, showCallback) {

    override val adType: AdTypeEnum = AdTypeEnum.NATIVE_AD

    override val fallbackToken: String get() = "native_load"

    private var containerRef = WeakReference(container)
    private var atNative: ATNative? = null
    private var nativeAd: NativeAd? = null
    private val render: ITopOnNativeAdRender = SelfRenderViewFactory()

    fun setContainer(container: ViewGroup?) {
        containerRef = WeakReference(container)
    }

    private val networkListener = object : ATNativeNetworkListener {
        override fun onNativeAdLoaded() {
            if (FeatureFlags.enabled) Log.d("AdSdk", "$tag==>>广告加载完成")
            isLoading = false
            isReady = true
            var md5 = ""
            var cpm = -1.0
            // cpm becomes the highest eCPM among the valid caches, and md5 the last cache's id, or
            // adUniqueId when that id is empty; with caches at 3.5 and 1.2 the listener gets 3.5,
            // and with no caches it gets -1.0 and the report an empty id.
            atNative?.checkValidAdCaches()?.forEach {
                cpm = MathUtils.max(cpm, it.ecpm)
                md5 = it.uniqueAdId().ifEmpty { adUniqueId }
            }
            loadListener?.onLoadSuccess(cpm)
            // Cleared after one call, so each load answers the listener at most once.
            loadListener = null
            reportAdAction(AdActionEnum.LOAD_SUCCESS, md5)
            // 有待展示的请求时，加载完成后直接展示
            if (isShowPending) {
                adReference?.get()?.let { renderAd(it) }
            }
        }

        override fun onNativeAdLoadFail(error: AdError) {
            if (FeatureFlags.enabled) Log.e("AdSdk", "$tag==>>广告加载失败：${error.fullErrorInfo}")
            isLoading = false
            reportAdAction(AdActionEnum.LOAD_FAIL, pid = "广告加载失败，完整错误信息：${error.fullErrorInfo}")
            // A load error reaches the listener only when a show was waiting for it.
            if (isShowPending) {
                loadListener?.onLoadError(error.code, error.desc)
            }
            loadListener = null
        }
    }

    private val eventListener = object : ATNativeEventListener {
        override fun onAdImpressed(view: ATNativeAdView, atAdInfo: ATAdInfo) {
            val info = atAdInfo.toAdxInfo(adType)
            callback?.onAdShow(info)
            reportAdAction(info, AdActionEnum.SHOW, info.md5)
        }

        override fun onAdClicked(view: ATNativeAdView, atAdInfo: ATAdInfo) {
            val info = atAdInfo.toAdxInfo(adType)
            callback?.onAdClick(info)
            reportAdAction(info, AdActionEnum.CLICK, info.md5)
        }
    }

    private val dislikeListener = ATNativeDislikeListener { _, _ ->
        containerRef.get()?.removeAllViews()
        sessionToken = ""
        callback?.onAdClose(true)
    }

    override fun show(activity: Activity) {
        // The ATNative is made once, with the first activity, and reused for later loads until
        // destroyAd.
        val ad = atNative ?: ATNative(activity, placementId, networkListener).also { atNative = it }
        // 加载中时不重复加载
        if (isLoading) return
        ad.setLocalExtra(buildParams())
        ad.makeAdRequest()
        isLoading = true
        reportAdAction(AdActionEnum.LOADING)
    }

    override fun showAd(activity: Activity, adKey: String) {
        sessionToken = adKey
        if (!isLoading && isReady) {
            renderAd(activity)
            return
        }
        // The activity is held weakly until the load completes; a load already running will render
        // this show when it finishes.
        isShowPending = true
        adReference = WeakReference(activity)
        if (!isLoading) show(activity)
    }

    private fun renderAd(activity: Activity) {
        // Without a container or a loaded ad, nothing changes and a pending show stays pending.
        val container = containerRef.get() ?: return
        val ad = atNative?.nativeAd ?: return
        // Clearing the flags marks the ad as used, so the next showAd starts a new load.
        isShowPending = false
        isReady = false
        adReference?.clear()
        nativeAd?.destroy()
        nativeAd = ad
        ad.setNativeEventListener(eventListener)
        ad.setDislikeCallbackListener(dislikeListener)
        val adView = ATNativeAdView(activity)
        val prepareInfo = ATNativePrepareExInfo()
        val selfRenderView = render.createSelfRenderView(activity, ad.adMaterial, prepareInfo)
        // The factory and prepare get the same prepareInfo, so what the factory sets in it is what
        // prepare uses.
        ad.renderAdContainer(adView, selfRenderView)
        ad.prepare(adView, prepareInfo)
        container.removeAllViews()
        container.addView(adView)
    }

    override fun destroyAd() {
        nativeAd?.destroy()
        nativeAd = null
        atNative = null
    }
}
