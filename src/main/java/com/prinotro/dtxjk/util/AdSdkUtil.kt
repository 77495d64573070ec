/*
 * Connects the app's IAdSdkCore contract to AdSdkCore and turns the SDK's callbacks for rewarded,
 * super red, banner, interstitial and splash ads into suspend calls or caller callbacks. The
 * rewarded flows go from the public method (which checks the daily video quota) to a private inner
 * method that suspends until an SDK callback resumes it. That inner method returns a pair of
 * reward flag and ecpm, which is then passed to GlobalCore.watchVideo. Each ad display is reported
 * through GlobalCore.advertBehaviorReport, and the SDK's traffic group is updated when the server
 * asks for it. The local and remote ad switches choose between real SDK ads and simulated results.
 */
package com.prinotro.dtxjk.util

import adcallback.AdCallbacks
import api.LoadCallback
import api.ShowCallback
import android.app.Activity
import android.app.Application
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.prinotro.dtxjk.R
import com.yb.adx.bean.AdxInfo
import com.yb.adx.constant.AdTypeEnum
import com.yb.adx.core.AdSdkCore
import com.yb.adx.core.PreloadAd
import com.yb.adx.core.toPreloadAd
import com.yb.basic.base.BaseEventUtil
import com.yb.basic.constant.isLocalAdSwitchOn
import com.yb.basic.ktx.logWithDefaults
import com.yb.basic.util.FeatureToggle
import com.yb.basic.util.SharedPreferencesUtil
import com.yb.common.bean.CommonRewardVo
import com.yb.common.bean.isFirstPreEcpmUnset
import com.yb.common.constant.VideoAdTypeEnum
import com.yb.common.dialog.dismissVideoAdLoading
import com.yb.common.dialog.showVideoAdLoading
import com.yb.common.event.RewardVideoAdCompleteEvent
import com.yb.common.event.RewardVideoAdShownEvent
import com.yb.common.helper.getGlobalConfigHelper
import com.yb.common.interfaces.IAdSdkCore
import com.yb.common.interfaces.UserServiceLocator
import com.yb.common.interfaces.WithdrawConfigServiceLocator
import com.misano.library.utils.ActivityStackManager
import config.ApiConfig
import app.util.ConditionalUtils
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.Random
import popup.TipPopup
import screen.ScreenUtils

/**
 * Holds no state of its own; every method reads global switches and services and delegates to
 * AdSdkCore and GlobalCore.
 */
class AdSdkUtil : IAdSdkCore {
    /**
     * Returns null when the daily quota is used up, when the ad ends without a reward, or when
     * GlobalCore.watchVideo returns null. Otherwise it returns the reward object from the server.
     */
    override suspend fun watchVideoAd(
        activity: Activity,
        vate: VideoAdTypeEnum,
        adKey: String,
        qPosId: Any?,
        rewardTip: CharSequence,
        loadingResultCall: suspend () -> Unit
    ): CommonRewardVo? {
        // Quota check: with todayVideoNum 5 and a task count of 5, the ad is never shown and null
        // is returned at once.
        if (UserServiceLocator.getUserService().userInfo.todayVideoNum >= getGlobalConfigHelper().getTaskCount()) {
            "今日视频数已达到上限，请明日再来~".logWithDefaults()
            return null
        }

        // There is no catch here, so exceptions from the ad or the server call reach the caller;
        // the finally block still runs.
        try {
            // 展示广告接口
            val pair = watchVideoAdInner(activity, adKey, rewardTip)
            val rewardAdResult = pair.first
            val ecpm = pair.second
            if (FeatureToggle.enabled) {
                Log.d(TAG, "观看激励视频广告结果：completeWithReward=$rewardAdResult, ecpm=$ecpm")
            }
            // A closed-without-reward or failed ad ends the flow here, so nothing is sent to the
            // server.
            if (!rewardAdResult) {
                return null
            }

            // The ecpm captured from onAdShow is sent along with the position id; a null qPosId
            // becomes an empty string.
            val rspRewardVo = GlobalCore.watchVideo(vate, ecpm, qPosId?.toString().orEmpty())
            // The completion event and the withdraw config reload happen only when the server
            // actually granted a reward.
            if (null != rspRewardVo) {
                BaseEventUtil.post(RewardVideoAdCompleteEvent())
                WithdrawConfigServiceLocator.getWithdrawConfigService().loadWithdrawConfig()
            }

            return rspRewardVo

        } finally {
            // Runs on success, on early return and on exception, so a loading dialog opened by the
            // caller is always dismissed.
            dismissVideoAdLoading()
        }
    }

    /**
     * Produces (rewarded, ecpm). With the local switch on, it waits for the SDK; otherwise it
     * shows the local handler and fakes a rewarded result.
     */
    private suspend fun watchVideoAdInner(
        activity: Activity,
        adKey: String,
        rewardTip: CharSequence
    ): Pair<Boolean, Number> {
        val rewardAdResult: Pair<Boolean, Number>
        if (isLocalAdSwitchOn) {
            // Suspends until onAdError, onAdClose or VideoAdLoadCallback.onLoadError resumes the
            // continuation. If none of them fires, this call never returns.
            rewardAdResult = suspendCancellableCoroutine {
                // Shared by the load callback and the show listener; it stays 0 unless onAdShow
                // runs, so a failure before display reports ecpm 0.
                val ecpmRef = Ref.ObjectRef<Number>().also { ref ->
                    ref.element = 0
                }
                AdSdkCore.showRewardVideoAd(
                    activity,
                    adKey,
                    VideoAdLoadCallback(activity, it, ref = ecpmRef),
                    playListener = object : ShowCallback {
                        override fun onAdShow(adxInfo: AdxInfo) {
                            if (FeatureToggle.enabled) {
                                Log.i(TAG, "onAdShown()>>>adxInfo=$adxInfo")
                            }
                            // Records the ecpm at display time so that the later close or error
                            // result carries it to the server call.
                            ecpmRef.element = adxInfo.ecpm
                            BaseEventUtil.post(RewardVideoAdShownEvent())
                            GlobalCore.userBehaviorReport(2, ecpmRef.element.toString())
                            GlobalCore.advertBehaviorReport(
                                5,
                                ecpm = ecpmRef.element,
                                onSuccess = { data ->
                                    if (null != data && data.needUpdateAdCustomOption) {
                                        AdSdkCore.setTrafficGroup(
                                            AdTypeEnum.REWARD_VIDEO,
                                            data.customOptionPairList
                                        )
                                    }
                                }
                            )

                            // An empty tip skips the popup; otherwise the popup attaches to the
                            // current top activity, which must exist because of the non-null
                            // assertion.
                            if (rewardTip.isNotEmpty()) {
                                val context = ActivityStackManager.getInstance().getTopActivity()!!
                                val tipPopup = TipPopup(context, rewardTip)
                                tipPopup.showAt(
                                    context,
                                    offsetY = ScreenUtils.getScreenHeight() / -4,
                                    hideDelayTime = 5000L
                                )
                            }
                        }

                        override fun onAdError(
                            errorCode: String,
                            errorMsg: String
                        ) {
                            if (FeatureToggle.enabled) {
                                Log.i(TAG, "onAdError()>>>code=$errorCode, msg=$errorMsg")
                            }
                            // The error code must parse as an integer. Only the code -10086
                            // suppresses the generic ad tip, and the continuation is resumed in
                            // either case.
                            if (errorCode.toInt() != -10086) {
                                activity.getString(R.string.ad_tip).logWithDefaults()
                            }
                            it.resume(Pair(false, ecpmRef.element))
                        }

                        override fun onAdClose(isRewarded: Boolean) {
                            if (FeatureToggle.enabled) {
                                Log.i(TAG, "onAdClosed()>>>isRewarded=$isRewarded")
                            }
                            // The SDK's isRewarded flag becomes the first value of the pair, so a
                            // close before the reward condition yields false.
                            it.resume(Pair(isRewarded, ecpmRef.element))
                        }
                    })
            }
        } else {
            // 广告未开启时，延时后返回模拟结果
            val headlineCallback = AdCallbacks.getLocalAdHandler()
            // The handler may be null, in which case nothing is shown but the simulated delay and
            // result still apply.
            headlineCallback?.show(activity)
            delay(2000)

            // Simulated result: always rewarded, with an ecpm of nextInt(50) as a Double, so 0.0
            // to 49.0 (for example 17 becomes 17.0).
            rewardAdResult =
                Pair(true, Random().nextInt(50) * 1.0)
        }
        return rewardAdResult
    }

    override fun showBannerAd(
        owner: LifecycleOwner,
        activity: Activity,
        container: ViewGroup,
        adKey: String
    ) {
        // The global native-ad flag is checked first; when it is off, the container's visibility
        // is left untouched.
        if (!getGlobalConfigHelper().isNativeAdEnabled()) {
            return
        }

        // With the local switch off, the container is hidden before returning, so no empty space
        // remains in the layout.
        container.visibility = if (isLocalAdSwitchOn) View.VISIBLE else View.GONE
        if (!isLocalAdSwitchOn) {
            return
        }

        // Only display reporting is wired; closing a banner triggers no action.
        AdSdkCore.showNativeAd(
            owner,
            activity,
            container,
            adKey,
            playListener = object : ShowCallback {
                override fun onAdClose(isRewarded: Boolean) {
                }

                override fun onAdShow(adxInfo: AdxInfo) {
                    GlobalCore.advertBehaviorReport(
                        3,
                        ecpm = adxInfo.ecpm,
                        onSuccess = { data ->
                            if (null != data && data.needUpdateAdCustomOption) {
                                AdSdkCore.setTrafficGroup(
                                    AdTypeEnum.NATIVE_AD,
                                    data.customOptionPairList
                                )
                            }
                        }
                    )
                }
            })
    }

    /**
     * Both caller callbacks run in order, shown then closed, whether the ad is real or skipped by
     * the local switch.
     */
    override fun showInterstitialAd(
        activity: ComponentActivity,
        adKey: String,
        predicate: () -> Boolean,
        onAdShown: () -> Unit,
        onAdClosed: () -> Unit
    ) {
        if (!getGlobalConfigHelper().isInterstitialAdEnabled()) {
            return
        }
        // With the local switch off, both callbacks are invoked synchronously so the caller's flow
        // continues as if an ad had played.
        if (!isLocalAdSwitchOn) {
            onAdShown.invoke()
            onAdClosed.invoke()
            return
        }

        val lifecycleScope: LifecycleCoroutineScope = activity.lifecycleScope
        // Runs in the activity's lifecycle scope, so the launch is cancelled once that lifecycle
        // is destroyed.
        lifecycleScope.launch {
            // The predicate is evaluated inside the coroutine rather than at call time; if it
            // returns false, neither callback is ever invoked.
            if (predicate.invoke()) {
                AdSdkCore.showInterstitialAd(activity, adKey, playListener = object : ShowCallback {
                    override fun onAdShow(adxInfo: AdxInfo) {
                        onAdShown.invoke()
                        GlobalCore.advertBehaviorReport(
                            6,
                            ecpm = adxInfo.ecpm,
                            onSuccess = { data ->
                                if (null != data && data.needUpdateAdCustomOption) {
                                    AdSdkCore.setTrafficGroup(
                                        AdTypeEnum.INTERSTITIAL,
                                        data.customOptionPairList
                                    )
                                }
                            })
                    }

                    override fun onAdClose(isRewarded: Boolean) {
                        onAdClosed.invoke()
                    }

                })
            }
        }
    }

    /**
     * Suspends until the splash ad closes or fails, so the caller's start-up flow resumes only
     * after the splash is finished.
     */
    override suspend fun prepareAdSdk() {
        suspendCancellableCoroutine<Unit> {
            AdSdkCore.showSplashAd(
                SplashAdListener(),
                object : ShowCallback {
                    override fun onAdShow(adxInfo: AdxInfo) {
                        GlobalCore.advertBehaviorReport(
                            1,
                            ecpm = adxInfo.ecpm,
                            onSuccess = { data ->
                                if (null != data && data.needUpdateAdCustomOption) {
                                    AdSdkCore.setTrafficGroup(
                                        AdTypeEnum.SPLASH,
                                        data.customOptionPairList
                                    )
                                }
                            }
                        )
                    }

                    override fun onAdError(
                        errorCode: String,
                        errorMsg: String
                    ) {
                        if (FeatureToggle.enabled) {
                            Log.e(TAG, "开屏广告播放失败，code=$errorCode, msg=$errorMsg")
                        }
                        // 通知协程继续执行，否则协程会一直等待下去！！！
                        it.resume(Unit)
                    }

                    override fun onAdClose(isRewarded: Boolean) {
                        if (FeatureToggle.enabled) {
                            Log.i(TAG, "开屏广告点击关闭")
                        }
                        // 通知协程继续执行，否则协程会一直等待下去！！！
                        it.resume(Unit)
                    }
                })
            // Runs right after showSplashAd returns, inside the suspend block and before any show
            // callback resumes the coroutine.
            SharedPreferencesUtil.putBoolean("KEY_SPLASH_AD_FORBID", true)
        }
    }

    /**
     * Returns true after a rewarded ad once watchVideo is called (its result is ignored here).
     * Returns false when the daily quota is used up or an exception is caught. Otherwise the
     * result follows the recorded ecpm.
     */
    override suspend fun watchSuperRedVideoAd(
        activity: Activity,
        vate: VideoAdTypeEnum,
        adKey: String,
        qPosId: String?,
        rewardTip: CharSequence,
        onAdError: (code: String, msg: String) -> Unit,
        onAdShown: () -> Unit
    ): Boolean {
        // Same daily quota rule as watchVideoAd, but it returns false instead of null.
        if (UserServiceLocator.getUserService().userInfo.todayVideoNum >= getGlobalConfigHelper().getTaskCount()) {
            "今日视频数已达到上限，请明日再来~".logWithDefaults()
            return false
        }

        // The dialog is opened before the try, so the finally below always pairs it with a
        // dismiss.
        showVideoAdLoading(
            activity,
            cancelable = false
        )
        try {
            // 展示广告接口
            val pair = watchSuperRedVideoAdInner(
                activity,
                adKey,
                onAdError,
                onAdShown,
                rewardTip
            )

            val rewardAdResult = pair.first
            val ecpm = pair.second

            if (FeatureToggle.enabled) {
                Log.d(TAG, "观看超级红包激励视频广告结果：completeWithReward=$rewardAdResult, ecpm=$ecpm")
            }
            return if (rewardAdResult) {
                GlobalCore.watchVideo(vate, ecpm, qPosId.orEmpty())
                true
            } else {
                // No reward: this is false when no onAdShow updated the ref from its initial 0,
                // and true otherwise.
                ecpm != 0
            }

        } catch (e: Exception) {
            e.printStackTrace()
            return false
        } finally {
            // Also runs when the exception path returns false.
            dismissVideoAdLoading()
        }
    }

    /**
     * Like watchVideoAdInner, but it also forwards errors and clicks to the caller, and it uses
     * different simulation conditions.
     */
    private suspend fun watchSuperRedVideoAdInner(
        activity: Activity,
        adKey: String,
        onAdError: (code: String, msg: String) -> Unit,
        onAdShown: () -> Unit,
        rewardTip: CharSequence
    ): Pair<Boolean, Number> {
        val rewardAdResult: Pair<Boolean, Number>
        // Parsed as (debug and local switch off) or SDK switch off. With the SDK switch off, the
        // simulated path is taken even in release builds.
        if (ApiConfig.getInstance().isDebug() && !isLocalAdSwitchOn || !AdSdkCore.isAdSwitchOn) {
            // 广告未开启时，延时后返回模拟结果
            onAdShown.invoke()
            delay(3000)
            // Simulated ecpm is 50 plus nextInt(100), so 50.0 to 149.0; for example 20 becomes
            // 70.0. onAdShown has already fired by this point.
            rewardAdResult =
                Pair(true, 50 + Random().nextInt(100) * 1.0)
        } else {
            // 正常广告播放
            rewardAdResult = suspendCancellableCoroutine {
                // Starts at 0 and is updated only in onAdShow, so a load or play error before
                // display resumes with ecpm 0.
                val ecpmRef = Ref.ObjectRef<Number>().also { ref ->
                    ref.element = 0
                }
                AdSdkCore.showSuperRedAd(
                    activity,
                    adKey,
                    SuperRedAdLoadCallback(
                        activity,
                        onAdError,
                        it,
                        ref = ecpmRef
                    ),
                    playListener = object : ShowCallback {
                        override fun onAdShow(adxInfo: AdxInfo) {
                            if (FeatureToggle.enabled) {
                                Log.i(TAG, "onAdShown()>>>adxInfo=$adxInfo")
                            }
                            // Stored so that the ecpm survives until onAdClose or onAdError builds
                            // the result pair.
                            ecpmRef.element = adxInfo.ecpm
                            GlobalCore.userBehaviorReport(2, ecpmRef.element.toString())
                            GlobalCore.advertBehaviorReport(
                                7,
                                ecpm = ecpmRef.element,
                                onSuccess = { data ->
                                    if (null != data && data.needUpdateAdCustomOption) {
                                        AdSdkCore.setTrafficGroup(
                                            AdTypeEnum.SUPER_RED,
                                            data.customOptionPairList
                                        )
                                    }
                                }
                            )
                            if (rewardTip.isNotEmpty()) {
                                val context = ActivityStackManager.getInstance().getTopActivity()!!
                                val tipPopup = TipPopup(context, rewardTip)
                                tipPopup.showAt(
                                    context,
                                    offsetY = ScreenUtils.getScreenHeight() / -4,
                                    hideDelayTime = 5000L
                                )
                            }
                        }

                        override fun onAdError(
                            errorCode: String,
                            errorMsg: String
                        ) {
                            if (FeatureToggle.enabled) {
                                Log.i(TAG, "onAdError()>>>code=$errorCode, msg=$errorMsg")
                            }
                            // The code must parse as an integer; -10086 only skips the ad tip, and
                            // the caller's onAdError still runs before the resume.
                            if (errorCode.toInt() != -10086) {
                                activity.getString(R.string.ad_tip).logWithDefaults()
                            }
                            onAdError.invoke(errorCode, errorMsg)
                            it.resume(Pair(false, ecpmRef.element))
                        }

                        // The caller's onAdShown (the super red flow's click callback) fires
                        // when the ad is clicked.
                        override fun onAdClick(adxInfo: AdxInfo) {
                            onAdShown.invoke()
                        }

                        override fun onAdClose(isRewarded: Boolean) {
                            if (FeatureToggle.enabled) {
                                Log.i(TAG, "onAdClosed()>>>isRewarded=$isRewarded")
                            }
                            it.resume(Pair(isRewarded, ecpmRef.element))
                        }
                    })
            }
        }
        return rewardAdResult
    }

    override fun release() {
        AdSdkCore.release()
    }

    /**
     * 开屏广告加载回调
     */
    class SplashAdListener : LoadCallback {
        /**
         * Only logs; neither method resumes the splash coroutine, so prepareAdSdk waits for the
         * show listener.
         */
        override fun onLoadSuccess(ecpm: Number) {
            if (FeatureToggle.enabled) {
                Log.d(TAG, "开屏广告加载成功，ecpm=$ecpm")
            }
        }

        override fun onLoadError(errorCode: String, errorMsg: String) {
            if (FeatureToggle.enabled) {
                Log.w(TAG, "开屏广告加载失败，errorCode=$errorCode, errorMsg=$errorMsg")
            }
        }
    }

    /**
     * Ends a super red ad on a load failure: it shows the load-failure tip, forwards the error to
     * the caller and resumes the continuation with a failed result.
     */
    class SuperRedAdLoadCallback(
        private val activity: Activity,
        private val onAdError: (code: String, msg: String) -> Unit,
        private val it: CancellableContinuation<Pair<Boolean, Number>>,
        private val ref: Ref.ObjectRef<Number>
    ) : LoadCallback {

        override fun onLoadSuccess(ecpm: Number) {
            if (FeatureToggle.enabled) {
                Log.d(TAG, "onAdLoadSuccess()>>>ecpm=$ecpm")
            }
        }

        override fun onLoadError(errorCode: String, errorMsg: String) {
            if (FeatureToggle.enabled) {
                Log.w(TAG, "onAdLoadFailed()>>>errorCode=$errorCode, errorMsg=$errorMsg")
            }
            activity.getString(R.string.ad_tip_load_failed).logWithDefaults()
            onAdError.invoke(errorCode, errorMsg)
            // Resumes with false and the ref's current ecpm, which is 0 unless onAdShow already
            // ran.
            it.resume(Pair(false, ref.element))
        }
    }

    /**
     * Like SuperRedAdLoadCallback but without a caller error callback. On a load failure,
     * watchVideoAd receives (false, ecpm) and returns null.
     */
    class VideoAdLoadCallback(
        private val activity: Activity,
        private val it: CancellableContinuation<Pair<Boolean, Number>>,
        private val ref: Ref.ObjectRef<Number>
    ) : LoadCallback {

        override fun onLoadSuccess(ecpm: Number) {
            if (FeatureToggle.enabled) {
                Log.d(TAG, "onAdLoadSuccess()>>>ecpm=$ecpm")
            }
        }

        override fun onLoadError(errorCode: String, errorMsg: String) {
            if (FeatureToggle.enabled) {
                Log.w(TAG, "onAdLoadFailed()>>>errorCode=$errorCode, errorMsg=$errorMsg")
            }
            activity.getString(R.string.ad_tip_load_failed).logWithDefaults()
            it.resume(Pair(false, ref.element))
        }
    }

    companion object {
        /**
         * Shared by the outer class and the nested callback classes for every log line.
         */
        private const val TAG = "AdSdkUtil"
    }

    /**
     * Preloads interstitial, native and rewarded video ads for the activity. The rewarded entry
     * carries a callback that receives a value to report.
     */
    override fun registerActivity(activity: ComponentActivity) {
        AdSdkCore.preloadAd(
            activity,
            PreloadAd(AdTypeEnum.INTERSTITIAL),
            PreloadAd(AdTypeEnum.NATIVE_AD),
            AdTypeEnum.REWARD_VIDEO.toPreloadAd {
                // 当日首个ecpm未设置时上报
                if (UserServiceLocator.getUserService().userInfo.isFirstPreEcpmUnset()) {
                    // The value passed to the callback is reported only while the user's first
                    // pre-ecpm is unset.
                    GlobalCore.userBehaviorReport(1, it.toString())
                }
            }
        )
    }

    /**
     * The init callback uses only the third argument. It always sends report 3 with isClickAllow
     * converted by ConditionalUtils, and sends report 4 only when isClickLauncherProtocol returns
     * true.
     */
    override suspend fun initSdk(application: Application) {
        AdSdkCore.init(application) { _, _, isClickAllow ->
            GlobalCore.userBehaviorReport(
                3,
                ConditionalUtils.conditionalValueInt(isClickAllow).toString()
            )

            if (AdSdkCore.isClickLauncherProtocol()) {
                GlobalCore.userBehaviorReport(4)
            }
        }
    }
}
