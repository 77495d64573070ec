/*
 * Wraps an ATInterstitial in the AbsAdx interstitial contract, so that a show request either
 * displays a cached ad or waits for a load to finish. showAd is the entry point. If a request
 * can't show yet, it sets the pending flag, the weak Activity reference and sessionToken, then
 * calls show(), which creates the ATInterstitial once and starts a load. The single lazy listener
 * then moves the shared isLoading, isReady and isShowPending state: a loaded ad serves any pending
 * request, a shown ad starts the next preload, and a close or playback error clears the listeners.
 */
package com.yb.adx.topon.core

import ad.topon.toAdxInfo
import ad.topon.uniqueAdId
import android.app.Activity
import android.util.Log
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialListener
import com.yb.adx.constant.AdActionEnum
import com.yb.adx.constant.AdTypeEnum
import com.yb.adx.core.AbsAdx
import com.yb.adx.util.FeatureFlags
import api.LoadCallback
import api.ShowCallback
import java.lang.ref.WeakReference
import math.MathUtils

/**
 * <pre>
 *     desc  : 插屏广告。
 * </pre>
 */
class TopOnInterstitialAd : AbsAdx {

    constructor(placementId: String, loadListener: LoadCallback?, callback: ShowCallback?) : super(placementId, loadListener, callback)

    private var interstitial: ATInterstitial? = null

    /**
     * A getter rather than an initializer, because loadKey is declared below; an initializer here
     * would run before loadKey is assigned and read null.
     */
    override val fallbackToken: String get() = loadKey

    private val loadKey: String = "interstitial_load"

    override val adType: AdTypeEnum = AdTypeEnum.INTERSTITIAL

    private fun initInterstitial(activity: Activity?) {
        // Reuses the instance from the first call, so the activity passed on later calls is
        // ignored here.
        if (interstitial != null) return
        interstitial = ATInterstitial(activity, placementId).apply {
            setAdListener(adListener)
        }
    }

    /**
     * Lazy, so every ATInterstitial this object creates shares one listener instance that reads
     * and writes this object's state.
     */
    private val adListener: ATInterstitialListener by lazy {
        object : ATInterstitialListener {
            override fun onInterstitialAdLoaded() {
                if (FeatureFlags.enabled) {
                    Log.d("AdSdk", "${tag}==>>广告加载完成")
                }
                // isLoading is cleared on both success and failure to let loadInterstitial run
                // again.
                isLoading = false
                isReady = true

                // cpm starts at -1.0, so an empty or missing cache list reports -1.0. With caches
                // at eCPM 2.0 and 5.0 it reports 5.0. md5 ends as the id of the last cache
                // visited, or adUniqueId when that id is empty.
                var md5 = ""
                var cpm = -1.0
                interstitial?.checkValidAdCaches()?.takeIf { it.isNotEmpty() }?.forEach {
                    cpm = MathUtils.max(cpm, it.ecpm)
                    md5 = it.uniqueAdId().takeIf { id -> id.isNotEmpty() } ?: adUniqueId
                }
                loadListener?.onLoadSuccess(cpm)
                // Cleared so the load result reaches the caller at most once.
                loadListener = null
                reportAdAction(AdActionEnum.LOAD_SUCCESS, md5)

                // 有待展示的请求时，加载完成后直接展示
                if (isShowPending) {
                    if (FeatureFlags.enabled) {
                        Log.i("AdSdk", "${tag}==>>广告加载完成，马上播放广告")
                    }
                    isShowPending = false
                    adReference?.get()?.also { act ->
                        val safeKey = if (sessionToken.isNotEmpty()) sessionToken else return@also
                        showInterstitial(act, safeKey)
                    }
                }
            }

            override fun onInterstitialAdVideoStart(atAdInfo: ATAdInfo) {
                if (FeatureFlags.enabled) {
                    Log.d("AdSdk", "${tag}==>>广告开始播放")
                }
            }

            override fun onInterstitialAdShow(atAdInfo: ATAdInfo) {
                if (FeatureFlags.enabled) {
                    Log.d("AdSdk", "${tag}==>>广告显示")
                }
                isShowPending = false
                val aInfo = atAdInfo.toAdxInfo(adType)
                callback?.onAdShow(aInfo)
                // The shown ad is used up, so a later showAd must wait for the preload started
                // below.
                isReady = false
                reportAdAction(aInfo, AdActionEnum.SHOW, aInfo.md5)

                loadInterstitial()
            }

            override fun onInterstitialAdClicked(atAdInfo: ATAdInfo) {
                if (FeatureFlags.enabled) {
                    Log.d("AdSdk", "${tag}==>>点击广告")
                }
                val aInfo = atAdInfo.toAdxInfo(adType)
                callback?.onAdClick(aInfo)
                reportAdAction(aInfo, AdActionEnum.CLICK, aInfo.md5)
            }

            override fun onInterstitialAdClose(atAdInfo: ATAdInfo) {
                if (FeatureFlags.enabled) {
                    Log.d("AdSdk", "${tag}==>>广告关闭")
                }
                // Resets the key set by showInterstitial, so a pending show waits for the next
                // showAd to supply one.
                sessionToken = ""
                callback?.onAdClose(true)
                clearListeners()
            }

            override fun onInterstitialAdLoadFail(error: AdError) {
                if (FeatureFlags.enabled) {
                    Log.e("AdSdk", "${tag}==>>广告加载失败，完整错误信息：${error.fullErrorInfo}")
                }
                reportAdAction(AdActionEnum.LOAD_FAIL, pid = "广告加载失败，完整错误信息：${error.fullErrorInfo}")
                // The error goes to loadListener only when a show is waiting; either way the
                // listener is dropped and isLoading reset so a retry can load.
                if (isShowPending) {
                    loadListener?.onLoadError(error.code, error.desc)
                }
                loadListener = null
                isLoading = false
            }

            override fun onInterstitialAdVideoError(error: AdError) {
                if (FeatureFlags.enabled) {
                    Log.e("AdSdk", "${tag}==>>广告播放出错，完整错误信息：${error.fullErrorInfo}")
                }
                callback?.onAdError(error.code, error.desc)
                clearListeners()
            }

            override fun onInterstitialAdVideoEnd(atAdInfo: ATAdInfo) {
                if (FeatureFlags.enabled) {
                    Log.d("AdSdk", "${tag}==>>广告结束播放")
                }
            }
        }
    }

    override fun show(activity: Activity) {
        if (FeatureFlags.enabled) {
            Log.d("AdSdk", "${tag}==>>loadAd()")
        }
        initInterstitial(activity)
        loadInterstitial()
    }

    private fun loadInterstitial() {
        // Does nothing until initInterstitial has created the instance. The preload after a show
        // relies on the instance made by the first show().
        val ad = interstitial ?: return
        if (isLoading) return

        ad.setLocalExtra(buildParams())
        ad.load()
        // Set after load() returns, so a load callback delivered synchronously inside load() would
        // have its isLoading reset overwritten here.
        isLoading = true
        reportAdAction(AdActionEnum.LOADING)
    }

    override fun showAd(activity: Activity, adKey: String) {
        if (FeatureFlags.enabled) {
            Log.d("AdSdk", "${tag}==>>显示广告，adKey=$adKey, isAdLoading=$isLoading, isAdReady=$isReady")
        }
        // Shows at once only when no load is in flight and a cached ad is ready; otherwise the
        // request is parked in isShowPending, adReference and sessionToken so onInterstitialAdLoaded
        // can show it.
        if (!isLoading && isReady) {
            showInterstitial(activity, adKey)
            return
        }
        isShowPending = true
        adReference = WeakReference(activity)
        sessionToken = adKey
        // While a load is in flight, the pending request is picked up by onInterstitialAdLoaded
        // instead of starting a second load.
        if (!isLoading) {
            show(activity)
        }
    }

    private fun showInterstitial(activity: Activity, adKey: String) {
        // Stores the key before displaying and drops the saved Activity, since the request is no
        // longer pending.
        sessionToken = adKey
        isShowPending = false
        adReference?.clear()
        interstitial?.show(activity)
    }

    override fun destroyAd() {
        // Detaches the listener so no further callbacks change state. Nulling the field lets the
        // next show() build a fresh instance.
        interstitial?.setAdListener(null)
        interstitial = null
    }
}
