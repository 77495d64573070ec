/*
 * Creates and caches TopOn ad objects for the ad loader, one per placement id. Reward video ads
 * (super red included), interstitial ads and native ads each have their own map. A cache hit
 * rebinds the caller's listeners onto the existing ad. A miss builds a new ad under a class-wide
 * lock, stores it and gives it a back reference to this factory. Banners are built fresh on every
 * call, and release clears every cached ad's listeners before emptying the maps.
 */
package com.yb.adx.topon

import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import com.yb.adx.constant.AdTypeEnum
import com.yb.adx.core.AbsAdx
import com.yb.adx.core.AdLoader
import com.yb.adx.topon.core.TopOnInterstitialAd
import com.yb.adx.topon.core.TopOnNativeAd
import com.yb.adx.topon.core.TopOnRewardVideoAd
import com.yb.adx.topon.core.TopOnSplashAd

import api.AdxEventListener
import api.LoadCallback
import api.ShowCallback

internal class TopOnAdPlayerFactory : AdLoader {
    /** 需要保证不是多线程问题  这里如果没有缓存ad   需要根据adType不同  创建新的ad加载*/
    override fun superRed(
        placementId: String,
        loadCallback: LoadCallback?,
        showCallback: ShowCallback?,
        extraShowCallback: AdxEventListener?
    ): AbsAdx {
        // superRed and rewardVideo share rewardVideoMap, so whichever type is created first for a
        // placement id is what later calls to either method get back.
        var ad = rewardVideoMap[placementId]
        if (ad != null) {
            ad.loadListener = loadCallback
            ad.callback = showCallback
            ad.extraListener = extraShowCallback
        } else {
            // The lock is on the class object, so creation is serialised across all factory
            // instances and all three maps, while the lookup above runs outside it.
            synchronized(TopOnAdPlayerFactory::class)  {
                ad = TopOnRewardVideoAd(
                    AdTypeEnum.SUPER_RED,
                    placementId,
                    loadCallback,
                    showCallback,
                    extraShowCallback
                )
                rewardVideoMap[placementId] = ad
                ad.setFactory(this)
            }
        }
        return ad!!
    }
    private val rewardVideoMap: MutableMap<String, AbsAdx> by lazy { mutableMapOf() }
    override fun rewardVideo(
        placementId: String,
        loadCallback: LoadCallback?,
        showCallback: ShowCallback?,
        extraShowCallback: AdxEventListener?
    ): AbsAdx {
        var ad = rewardVideoMap[placementId]
        if (ad != null) {
            ad.loadListener = loadCallback
            ad.callback = showCallback
            ad.extraListener = extraShowCallback
        } else {
            synchronized(TopOnAdPlayerFactory::class)  {
                ad = TopOnRewardVideoAd(
                    AdTypeEnum.REWARD_VIDEO,
                    placementId,
                    loadCallback,
                    showCallback,
                    extraShowCallback
                )
                rewardVideoMap[placementId] = ad
                ad.setFactory(this)
            }
        }
        return ad!!
    }

    private val interstitialMap: MutableMap<String, AbsAdx> by lazy { mutableMapOf() }
    override fun interstitial(
        placementId: String,
        loadCallback: LoadCallback?,
        showCallback: ShowCallback?
    ): AbsAdx {
        var adx = interstitialMap[placementId]
        if (adx != null) {
            adx.loadListener = loadCallback
            adx.callback = showCallback
        } else {
            synchronized(TopOnAdPlayerFactory::class) {
                adx =  TopOnInterstitialAd(placementId, loadCallback, showCallback)
                interstitialMap[placementId] = adx!!
                adx?.setFactory(this)
            }
        }
        return adx!!
    }

    private val nativeMap: MutableMap<String, TopOnNativeAd> by lazy { mutableMapOf() }
    override fun nativeAd(
        lifecycleOwner: LifecycleOwner?,
        placementId: String,
        viewGroup: ViewGroup?,
        loadCallback: LoadCallback?,
        showCallback: ShowCallback?
    ): AbsAdx {
        var adx = nativeMap[placementId]
        if (adx != null) {
            // Only native ads rebind their container on a cache hit, so a cached ad is pointed at
            // the caller's new view group.
            adx.setContainer(viewGroup)
            adx.loadListener = loadCallback
            adx.callback = showCallback
        } else {
            synchronized(TopOnAdPlayerFactory::class) {
                adx =  TopOnNativeAd(placementId, viewGroup, loadCallback, showCallback)
                nativeMap[placementId] = adx!!
                adx?.setFactory(this)
            }
        }
        // The observer is added on every call, cache hits included, so the ad is attached to
        // whichever lifecycle owner the caller passes.
        lifecycleOwner?.lifecycle?.addObserver(adx!!)
        return adx!!
    }

    override fun createBannerAd(
        placementId: String,
        viewGroup: ViewGroup,
        loadCallback: LoadCallback?,
        showCallback: ShowCallback?
    ): AbsAdx {
        // Banners are built as TopOnSplashAd and never stored, so recycleAd and release never
        // reach them.
        return TopOnSplashAd(placementId, viewGroup, loadCallback, showCallback)
    }

    override fun recycleAd(adx: AbsAdx) {
        // Removal is by placement id from every map, because the method does not check which kind
        // of ad adx is.
        rewardVideoMap.remove(adx.placementId)
        interstitialMap.remove(adx.placementId)
        nativeMap.remove(adx.placementId)
    }

    override fun release() {
        // Each cached ad gets clearListeners before its map is cleared, and after this the next
        // request for any placement builds a new ad.
        rewardVideoMap.values.forEach { it.clearListeners() }
        rewardVideoMap.clear()
        interstitialMap.values.forEach { it.clearListeners() }
        interstitialMap.clear()
        nativeMap.values.forEach { it.clearListeners() }
        nativeMap.clear()
    }
}
