/*
 * Wraps a TopOn rewarded video ad behind AbsAdx. show(activity) builds the ATRewardVideoAd once
 * and starts a load. showAd either plays an ad that is already ready, or saves the request,
 * keeping the activity in a weak reference along with the session token, and starts a load. The
 * shared adListener moves the isLoading, isReady, isShowPending and rewarded flags through each
 * load and play. A load success replays a saved show, a play start begins the next preload, and a
 * close reports reward completion. createAd must run before loadRewardVideo, or the load returns
 * without doing anything.
 */
package com.yb.adx.topon.core

import android.app.Activity
import android.util.Log
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.dlopt.api.ATAppDownloadListener
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoListener
import com.yb.adx.constant.AdActionEnum
import com.yb.adx.constant.AdTypeEnum
import com.yb.adx.core.AbsAdx
import com.yb.adx.util.FeatureFlags
import ad.topon.toAdxInfo
import ad.topon.uniqueAdId
import api.AdxEventListener
import api.LoadCallback
import api.ShowCallback
import math.MathUtils
import java.lang.ref.WeakReference

/**
 * Only adType is kept as a property here, and each playback event passes it to toAdxInfo; the
 * other arguments go to AbsAdx.
 */
class TopOnRewardVideoAd(
    override val adType: AdTypeEnum,
    placementId: String,
    loadCallback: LoadCallback?,
    showCallback: ShowCallback?,
    eventListener: AdxEventListener?
) : AbsAdx(placementId, loadCallback, showCallback, eventListener) {

    /**
     * Built by createAd and reused for every later load and show; destroyAd sets it to null, so
     * the next show call builds a new ad.
     */
    private var rewardVideoAd: ATRewardVideoAd? = null

    /**
     * Lazy, so a single listener instance is attached to the ad and carries the state changes
     * across every load and play.
     */
    val adListener: ATRewardVideoListener by lazy {
        object : ATRewardVideoListener {
            override fun onRewardedVideoAdLoaded() {
                if (FeatureFlags.isLogEnabled()) {
                    Log.d("AdSdk", "$logPrefix==>>广告加载完成")
                }
                // The load is over; isLoading is cleared here so the next loadRewardVideo call is
                // not skipped.
                isLoading = false
                isReady = true
                var md5 = ""
                // onLoadSuccess receives -1 when checkValidAdCaches returns null or an empty list;
                // otherwise each cache's eCPM, truncated to Int, is folded in through
                // MathUtils.atLeast.
                var maxPrice = -1
                rewardVideoAd?.checkValidAdCaches()
                    ?.takeIf { it.isNotEmpty() }
                    ?.forEach {
                        maxPrice = MathUtils.atLeast(maxPrice, it.ecpm.toInt())
                        // md5 is overwritten on each pass, so the last cache in the list decides
                        // it; an empty uniqueAdId falls back to adUniqueId.
                        md5 = it.uniqueAdId().ifEmpty { adUniqueId }
                    }
                loadListener?.onLoadSuccess(maxPrice)
                // Set to null after one use, so a later preload does not notify the same
                // LoadCallback again.
                loadListener = null
                reportAdAction(AdActionEnum.LOAD_SUCCESS, md5)

                // A show request that arrived before the ad was ready is cleared before calling
                // showAd so the replay runs only once.
                if (isShowPending) {
                    if (FeatureFlags.isLogEnabled()) {
                        Log.i("AdSdk", "$logPrefix==>>广告加载完成，马上播放广告")
                    }
                    isShowPending = false
                    // If the activity has already been garbage collected, the saved show is
                    // dropped without any callback.
                    adReference?.get()?.let { showAd(it, sessionToken) }
                }
            }

            override fun onRewardedVideoAdFailed(error: AdError) {
                if (FeatureFlags.isLogEnabled()) {
                    Log.w("AdSdk", "$logPrefix==>>广告加载失败，错误完整信息：${error.fullErrorInfo}")
                }
                isLoading = false
                reportAdAction(AdActionEnum.LOAD_FAIL, pid = "广告加载失败，错误完整信息：${error.fullErrorInfo}")
                // The load error reaches loadListener only while a show is waiting; a failed
                // background preload is only reported, and its listener is then dropped.
                if (isShowPending) {
                    loadListener?.onLoadError(error.code, error.desc)
                }
                loadListener = null
            }

            override fun onRewardedVideoAdPlayStart(atAdInfo: ATAdInfo) {
                if (FeatureFlags.isLogEnabled()) {
                    Log.d("AdSdk", "$logPrefix==>>广告开始播放")
                }
                isShowPending = false
                // Reset on every play, so the close handler reports REWARD_FINISH and passes true
                // to onAdClose only when onReward fired during this play.
                rewarded = false
                val adInfo = atAdInfo.toAdxInfo(adType)
                callback?.onAdShow(adInfo)
                // Once playback starts the cached ad is used up, so any later showAd queues a
                // request until the preload started below succeeds.
                isReady = false
                reportAdAction(adInfo, AdActionEnum.SHOW, adInfo.md5)
                // 自动预加载
                loadRewardVideo()
            }

            override fun onRewardedVideoAdPlayEnd(atAdInfo: ATAdInfo) {
                if (FeatureFlags.isLogEnabled()) {
                    Log.d("AdSdk", "$logPrefix==>>广告播放结束")
                }
            }

            override fun onRewardedVideoAdPlayFailed(error: AdError, atAdInfo: ATAdInfo) {
                if (FeatureFlags.isLogEnabled()) {
                    Log.e("AdSdk", "$logPrefix==>>广告播放出错，完整错误信息：${error.fullErrorInfo}")
                }
                callback?.onAdError(error.code, error.desc)
                clearListeners()
            }

            override fun onRewardedVideoAdClosed(atAdInfo: ATAdInfo) {
                if (FeatureFlags.isLogEnabled()) {
                    Log.d("AdSdk", "$logPrefix==>>广告关闭")
                }
                if (rewarded) {
                    val adInfo = atAdInfo.toAdxInfo(adType)
                    reportAdAction(adInfo, AdActionEnum.REWARD_FINISH, adInfo.md5)
                }
                // The session token is cleared before onAdClose runs, so it does not carry over to
                // the next showAd call.
                sessionToken = ""
                callback?.onAdClose(rewarded)
                clearListeners()
            }

            override fun onRewardedVideoAdPlayClicked(atAdInfo: ATAdInfo) {
                if (FeatureFlags.isLogEnabled()) {
                    Log.d("AdSdk", "$logPrefix==>>点击广告")
                }
                val value = atAdInfo.toAdxInfo(adType)
                callback?.onAdClick(value)
                reportAdAction(value, AdActionEnum.CLICK, value.md5)
            }

            override fun onReward(atAdInfo: ATAdInfo) {
                if (FeatureFlags.isLogEnabled()) {
                    Log.d("AdSdk", "$logPrefix==>>广告获得激励奖励")
                }
                // This flag is what onRewardedVideoAdClosed later reads to decide both the
                // REWARD_FINISH report and the value passed to onAdClose.
                rewarded = true
                callback?.onReward()
            }
        }
    }

    private val downloadListener: ATAppDownloadListener by
        lazy {
            object : ATAppDownloadListener {
                override fun onDownloadStart(
                    atAdInfo: ATAdInfo,
                    totalBytes: Long,
                    curBytes: Long,
                    fileName: String,
                    appName: String
                ) {
                    extraListener
                }

                override fun onDownloadPause(
                    atAdInfo: ATAdInfo,
                    totalBytes: Long,
                    curBytes: Long,
                    fileName: String,
                    appName: String
                ) {
                    extraListener
                }

                override fun onDownloadUpdate(
                    atAdInfo: ATAdInfo,
                    totalBytes: Long,
                    curBytes: Long,
                    fileName: String,
                    appName: String
                ) {
                    extraListener
                }

                override fun onDownloadFail(
                    atAdInfo: ATAdInfo,
                    totalBytes: Long,
                    curBytes: Long,
                    fileName: String,
                    appName: String
                ) {
                    extraListener
                }

                override fun onDownloadFinish(
                    atAdInfo: ATAdInfo,
                    totalBytes: Long,
                    fileName: String,
                    appName: String
                ) {
                    extraListener
                }

                override fun onInstalled(atAdInfo: ATAdInfo, fileName: String, appName: String) {
                    extraListener
                }

            }
        }

    private var rewarded = false

    /**
     * Does nothing once an ad exists, so the ad is built with the first Activity passed in, and
     * later Activities are ignored here.
     */
    private fun createAd(activity: Activity) {
        if (rewardVideoAd != null) return
        rewardVideoAd = ATRewardVideoAd(activity, placementId).apply {
            setAdListener(adListener)
            setAdDownloadListener(downloadListener)
        }
    }

    private val loadTag = "reward_video_load"

    /**
     * Skips the call while a load is in flight, which also prevents the preload started at play
     * start from overlapping a load already running. Local extras are rebuilt from buildParams
     * before every load.
     */
    private fun loadRewardVideo() {
        if (isLoading) {
            return
        }
        val ad = rewardVideoAd ?: return
        ad.setLocalExtra(buildParams())

        ad.load()

        isLoading = true
        reportAdAction(AdActionEnum.LOADING)
    }

    /**
     * Clears the pending flag and the weak activity reference before showing, so a later load
     * success cannot replay this request a second time.
     */
    private fun showRewardVideo(activity: Activity, adKey: String) {
        sessionToken = adKey
        isShowPending = false
        adReference?.clear()
        adReference = null
        rewardVideoAd?.show(activity)
    }

    override fun show(activity: Activity) {
        if (FeatureFlags.isLogEnabled()) {
            Log.d("AdSdk", "$logPrefix==>>loadAd()")
        }
        createAd(activity)
        loadRewardVideo()
    }

    /**
     * Example: with isLoading false and isReady false, the request is saved and show(activity)
     * creates the ad and loads it. onRewardedVideoAdLoaded then sets isReady and calls back here
     * with the saved token, which takes the immediate branch. If a load is already running, only
     * the request is saved.
     */
    override fun showAd(activity: Activity, adKey: String) {
        if (FeatureFlags.isLogEnabled()) {
            Log.d("AdSdk", "$logPrefix==>>显示广告，adKey=$adKey, isAdLoading=$isLoading, isAdReady=$isReady")
        }
        adReference = WeakReference(activity)
        if (!isLoading && isReady) {
            showRewardVideo(activity, adKey)
        } else {
            isShowPending = true
            adReference = WeakReference(activity)
            sessionToken = adKey
            if (!isLoading) {
                show(activity)
            }
        }
    }

    /**
     * Listeners are detached before the reference is dropped, so the old ad instance no longer
     * calls into this object's state.
     */
    override fun destroyAd() {
        rewardVideoAd?.setAdListener(null)
        rewardVideoAd?.setAdDownloadListener(null)
        rewardVideoAd = null
    }

    /**
     * Always the fixed loadTag string, whatever state the ad is in.
     */
    override val fallbackToken: String
        get() = loadTag

}
