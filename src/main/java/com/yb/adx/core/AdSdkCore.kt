/*
 * Runs the ad aggregation layer from one object. init resolves an AdManager through Router and
 * keeps it in _sdkCore. loadChannelInfo fetches the strategy (ChannelInfoVo) through HttpCore,
 * starts the manager, replays stored traffic groups and fires the one-shot init callback. The show
 * and preload methods each check, in this order, the strategy ad switch, SDK readiness, the
 * restricted state and a placement id looked up by ad type. Restricted means the stored
 * launcher-protocol click flag is set or the strategy marks a compliance channel. Reading the
 * strategy through getChannelInfo can block the calling thread while the strategy is fetched.
 */
package com.yb.adx.core

import android.app.Activity
import android.app.Application
import android.util.Log
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import api.AdConfigProvider
import api.AdxEventListener
import api.ComplianceService
import api.LoadCallback
import api.ShowCallback
import api.ShowGuardProvider
import channel.ChannelUtils
import com.google.gson.reflect.TypeToken
import com.yb.adx.activity.AdListenerHub
import com.yb.adx.bean.AdBean
import com.yb.adx.bean.AdxInfo
import com.yb.adx.bean.ChannelInfoVo
import com.yb.adx.bean.getLeagueCodeIdByAdType
import com.yb.adx.bean.isComplianceChannel
import com.yb.adx.bean.isExcitationSwitchOn
import com.yb.adx.bean.isSourceChannel
import com.yb.adx.constant.AdTypeEnum
import com.yb.adx.constant.getMainScope
import com.yb.adx.http.HttpCore
import com.yb.adx.util.DataStoreUtil
import com.yb.adx.util.DeviceUtil
import com.yb.adx.util.L
import com.misano.encrypt.RSAUtil
import com.yb.basic.util.SharedPreferencesUtil
import com.misano.lib.ktx.text.fromJsonType
import app.util.serializeToJson
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import lifecycle.AdxActivityLifecycle
import router.Router

object AdSdkCore {

    // 策略信息
    internal var channelInfo: ChannelInfoVo? = null
    /**
     * One-shot receiver set by init. loadChannelInfo calls it once and clears it, so later
     * strategy reloads never notify it again.
     */
    private var initCallback: ChannelCallback? = null

    // 点击启动协议
    private var clickLauncherProtocol = false

    // 用于主动测试各个sdk
    fun openAdvertTest() {
        // Only opens the test route; it does not check isSdkReady or the strategy.
        Router.build("adx/advert-test").navigation()
    }

    // 迫使合规
    fun checkForceCompliance() {
        // The flag is read back from SharedPreferences so a click from an earlier run counts after
        // restart. setClickLauncherProtocol(true) then sets the in-memory flag and writes the same
        // value back.
        val local = SharedPreferencesUtil.getBoolean("KEY_CLICK_LAUNCHER_PROTOCOL")
        L.d("AdSdk", "是否有点击启动协议行为：$clickLauncherProtocol，本地存储点击协议行为：$local")
        if (local) setClickLauncherProtocol(true)
        // The report is launched on the main scope and not awaited, so this method returns before
        // the request finishes.
        if (clickLauncherProtocol) {
            getMainScope().launch {
                HttpCore.requestReportCoerceCompliance()
            }
        }
    }

    // 从策略信息获取广告位id
    fun getPlacementId(adType: AdTypeEnum): String? {
        // getChannelInfo may fetch the strategy synchronously when none is cached, so the first
        // lookup can block.
        return getChannelInfo().getLeagueCodeIdByAdType(adType.type)
    }

    // 配置流量分组
    fun setTrafficGroup(adType: AdTypeEnum, pairList: List<Pair<String, String>>) {
        // Without init there is no manager to pass the groups to, so nothing is stored either.
        if (!isSdkReady) return
        val placementId = getPlacementId(adType)
        if (placementId == null) {
            L.e("AdSdk", "${adType}的placementId没找到，结束设置流量分组")
            return
        }
        L.i("AdSdk", "${adType}的placementId：$placementId")
        // The groups are also written to DataStore keyed by placement id. loadChannelInfo reads
        // them back and applies them again after each strategy fetch, so a group set once survives
        // restarts.
        _sdkCore.setPlacementIds(placementId, pairList)
        // 静默留存
        DataStoreUtil.setString(placementId, pairList.serializeToJson())
    }

    /**
     * A named subclass keeps the generic List<Pair<String, String>> type at runtime, so the
     * Gson-based fromJsonType can rebuild the list.
     */
    class PairListTypeToken : TypeToken<List<Pair<String, String>>>()

    // 获取策略信息
    suspend fun loadChannelInfo(): ChannelInfoVo? {
        /**
         * The result is stored before anything else, so getPlacementId and the switches below
         * already see the new strategy.
         */
        val channelInfo = HttpCore.requestChannelInfo()
        this.channelInfo = channelInfo
        /**
         * Strategy loading may run before init; in that case start and the replay below are
         * skipped, and only the callback fires.
         */
        if (::_sdkCore.isInitialized) _sdkCore.start()
        // 配置历史静默配置的流量分组
        listOf(
            AdTypeEnum.REWARD_VIDEO, AdTypeEnum.SUPER_RED, AdTypeEnum.INTERSTITIAL,
            AdTypeEnum.NATIVE_AD, AdTypeEnum.SPLASH
        ).takeIf { ::_sdkCore.isInitialized }?.forEach { type ->
            val placementId = channelInfo.getLeagueCodeIdByAdType(type.type) ?: return@forEach
            // Example: if REWARD_VIDEO maps to placement "p1" and DataStore holds the JSON saved
            // by setTrafficGroup for "p1", the decoded list goes to setPlacementIds("p1", list).
            // Types with no id, or with an empty stored string, are skipped.
            val string = DataStoreUtil.getString(placementId)
            string.takeUnless { it.isNullOrEmpty() }?.fromJsonType(PairListTypeToken())?.let { pairList ->
                _sdkCore.setPlacementIds(placementId, pairList as List<Pair<String, String>>)
            }
        }

        // 初始化回调
        initCallback?.onChannelInfo(getAscribeChannel(), isAttributed(), isCompliant())
        initCallback = null
        L.d("AdSdk", "归因渠道：${getAscribeChannel()}，是否归因：${isAttributed()}，是否合规：${isCompliant()}")
        return channelInfo
    }

    val isSdkReady: Boolean
        get() {
            // Kotlin's isInitialized check avoids the exception a lateinit read throws. Callers
            // treat false as "return silently", and most show methods then send no callback at
            // all.
            if (!::_sdkCore.isInitialized) {
                L.e("AdSdk", "需要先调用init()才可以播放广告")
                return false
            }
            return true
        }

    private lateinit var _sdkCore: AdManager
    val sdkCore: AdManager
        get() {
            // Reading this before init throws UninitializedPropertyAccessException, so callers
            // check isSdkReady first.
            return _sdkCore
        }

    // 是否处于合规状态
    fun isRestricted(): Boolean {
        // A launcher-protocol click forces the restricted state whatever the strategy says.
        // Otherwise the strategy decides, which may trigger a blocking fetch.
        if (clickLauncherProtocol) return true
        return getChannelInfo().isComplianceChannel()
    }

    fun interface ChannelCallback {
        fun onChannelInfo(ascribeChannel: String, isAttributed: Boolean, isCompliant: Boolean)
    }

    @JvmStatic
    fun getVersion() = "11-1.5.1"

    @JvmStatic
    fun getBaseUrl() = HttpCore.baseUrl

    // 是否有点击启动协议行为
    @JvmStatic
    fun isClickLauncherProtocol(): Boolean {
        return clickLauncherProtocol
    }

    @JvmStatic
    fun setClickLauncherProtocol(clickLauncherProtocol: Boolean) {
        // Stored as well as held in memory, so checkForceCompliance can restore it on the next
        // launch.
        AdSdkCore.clickLauncherProtocol = clickLauncherProtocol
        SharedPreferencesUtil.putBoolean("KEY_CLICK_LAUNCHER_PROTOCOL", clickLauncherProtocol)
    }

    // ==============================渠道配置====================================

    /**
     * 归因渠道
     */
    @JvmStatic
    fun getAscribeChannel(): String {
        // Returns an empty string until a strategy has been loaded; it never triggers a fetch.
        return channelInfo?.ascribeChannel ?: ""
    }

    // 是否开启广告配置
    @JvmStatic
    val isAdSwitchOn: Boolean
        get() {
            // Goes through getChannelInfo, so the first read on a thread with no strategy cached
            // can block that thread.
            return getChannelInfo().isExcitationSwitchOn()
        }

    // 是否归因
    @JvmStatic
    fun isAttributed(): Boolean = channelInfo?.isSourceChannel() ?: false

    // 是否合规
    @JvmStatic
    fun isCompliant(): Boolean {
            // Same rule as isRestricted but without a fetch: returns false when no strategy is
            // cached and the flag is unset.
            if (clickLauncherProtocol) return true
            return channelInfo?.isComplianceChannel() ?: false
        }

    // ==============================初始化====================================

    /**
     * [application]：Application
     *
     * [callback]：初始化获取归因信息
     *
     * [adBean]：核心广告组件配置，如果不需要，传null用默认的就行。
     */
    @JvmStatic
    suspend fun init(application: Application, adBean: AdBean? = null, callback: ChannelCallback? = null) {
        // The callback is stored first so a later loadChannelInfo, even one started elsewhere,
        // delivers the strategy result to it.
        initCallback = callback
        DeviceUtil.initOAID()
        AdxActivityLifecycle.register(application)
        // 录入服务器rsa的公钥
        RSAUtil.putPublicKey("AdSdk", AdConfigProvider.get().rsaPublicKey())
        val sdk = AdConfigProvider.get()
        if (L.debug) {
            val appName = application.applicationInfo.loadLabel(application.packageManager)
            Log.d(
                "AdSdk", "Adx聚合库初始化，版本：${getVersion()}, 中台AppId=${sdk.appId}, " +
                        "广告SDK AppId=${sdk.appId}, 宿主应用名：${appName}，应用包名：${application.packageName}，" +
                        "应用版本号：${sdk.appVersion().first}-${sdk.appVersion().second}, 应用包渠道：${ChannelUtils.getChannel(application)}"
            )
        }
        // The manager is looked up by the name of the configured ad platform. If no service is
        // registered under that name, the !! below throws and _sdkCore stays unset.
        val adManager = Router.service(AdManager::class.java).named(sdk.adPlatform().typeName).get() as AdManager?
        _sdkCore = adManager!!
        adManager.init(application, adBean)
    }

    @JvmStatic
    fun getChannelInfo(): ChannelInfoVo? {
        var channelInfo = AdSdkCore.channelInfo
        // The HttpCore default strategy is treated as "not loaded", so a cached default causes
        // another fetch on every call.
        if (channelInfo == HttpCore.defaultChannelInfo) channelInfo = null
        // The lock on the class keeps concurrent callers from fetching at the same time.
        // runBlocking holds the calling thread, including the main thread, until the request
        // returns.
        return channelInfo ?: synchronized(AdSdkCore::class) {
            runBlocking { loadChannelInfo() }
        }
    }

    // ==============================预加载广告====================================

    @JvmStatic
    fun preloadAd(activity: ComponentActivity, vararg preloads: PreloadAd) {
        if (!isAdSwitchOn) return
        if (!isSdkReady) return
        for (preload in preloads) {
            val adType = preload.adType
            val loadListener = preload.loadListener
            // In the restricted state only reward video is still preloaded. Other types are logged
            // and skipped while the loop goes on.
            if (isRestricted() && adType != AdTypeEnum.REWARD_VIDEO) {
                L.w("AdSdk", "合规状态，${adType}类型广告预加载取消")
            } else {
                val placementId = getPlacementId(adType).takeUnless { it.isNullOrEmpty() }
                if (placementId == null) {
                    L.e("AdSdk", "策略信息中，${adType}类型的广告id未找到或为空！请检查配置")
                    L.e("AdSdk", "策略信息中，${adType}类型的广告id未找到或为空！请检查配置")
                    L.e("AdSdk", "策略信息中，${adType}类型的广告id未找到或为空！请检查配置")
                    // This return leaves the whole method, so any preloads after a type with no
                    // placement id are not preloaded.
                    return
                }
                when (adType) {
                    AdTypeEnum.NATIVE_AD ->
                        sdkCore.adLoader().nativeAd(activity, placementId, null, loadListener, null).preload(activity)
                    AdTypeEnum.REWARD_VIDEO ->
                        sdkCore.adLoader().rewardVideo(placementId, loadListener, null, null).preload(activity)
                    AdTypeEnum.INTERSTITIAL ->
                        sdkCore.adLoader().interstitial(placementId, loadListener, null).preload(activity)
                    else -> {}
                }
            }
        }
    }

    @JvmStatic
    fun release() {
        // Clearing the cache makes the next getChannelInfo fetch the strategy again. sdkCore
        // throws if init was never called.
        channelInfo = null
        sdkCore.adLoader().release()
    }

    // ==============================播放广告====================================

    /** 激励广告 */
    @JvmStatic
    fun showRewardVideoAd(
        activity: Activity, adKey: String, loadListener: LoadCallback? = null,
        downloadListener: AdxEventListener? = null,
        playListener: ShowCallback
    ) {
        if (!isAdSwitchOn) {
            playListener.onAdError("-10010", "策略广告开关关闭")
            return
        }
        // Unlike the switch check above, not being ready returns without calling playListener.
        if (!isSdkReady) return
        if (isRestricted()) {
            // In the restricted state the user gets a compliance prompt. The first lambda reports
            // a decline as an error; the second continues loading, but without the download
            // listener.
            val observer = Router.service(ComplianceService::class.java).get() as ComplianceService
            observer.show(activity, {
                playListener.onAdError("-10086", "合规状态，未选择继续")
            }, {
                loadAndShowRewardVideo(activity, null, adKey, loadListener, playListener)
            })
        } else {
            loadAndShowRewardVideo(activity, downloadListener, adKey, loadListener, playListener)
        }
    }

    private fun loadAndShowRewardVideo(
        activity: Activity, downloadListener: AdxEventListener?,
        adKey: String, loadListener: LoadCallback?, playListener: ShowCallback
    ) {
        val adType = AdTypeEnum.REWARD_VIDEO
        val next = getPlacementId(adType).takeUnless { it.isNullOrEmpty() }
        val placementId = next
        if (placementId == null) {
            L.e("AdSdk", "策略信息中，${adType}类型的广告id未找到或为空！请检查配置")
            L.e("AdSdk", "策略信息中，${adType}类型的广告id未找到或为空！请检查配置")
            L.e("AdSdk", "策略信息中，${adType}类型的广告id未找到或为空！请检查配置")
            return
        }
        // 包装显示
        ShowGuardProvider.current()?.attach(activity)
        val next2 = sdkCore.adLoader()
        // The caller's listeners are wrapped, not passed on directly, so the guard detach runs
        // after each forwarded ending callback.
        next2.rewardVideo(placementId, object : LoadCallback {
            override fun onLoadError(errorCode: String, errorMsg: String) {
                loadListener?.onLoadError(errorCode, errorMsg)
                ShowGuardProvider.current()?.detach()
            }

            override fun onLoadSuccess(ecpm: Number) {
                loadListener?.onLoadSuccess(ecpm)
            }
        },
            object : ShowCallback {
                override fun onAdError(code: String, msg: String) {
                    playListener.onAdError(code, msg)
                    ShowGuardProvider.current()?.detach()
                }

                override fun onAdShow(adxInfo: AdxInfo) {
                    playListener.onAdShow(adxInfo)
                }

                override fun onAdClick(adxInfo: AdxInfo) {
                    playListener.onAdClick(adxInfo)
                }

                override fun onAdClose(isRewarded: Boolean) {
                    playListener.onAdClose(isRewarded)
                    ShowGuardProvider.current()?.detach()
                }
            }, downloadListener
        ).show(activity, adKey)
    }

    private fun loadAndShowRewardVideo(
        activity: Activity, placementId: String, downloadListener: AdxEventListener?,
        adKey: String, loadListener: LoadCallback?, playListener: ShowCallback
    ) {
        // 包装显示
        ShowGuardProvider.current()?.attach(activity)
        sdkCore.adLoader().rewardVideo(placementId, object : LoadCallback {
            override fun onLoadError(errorCode: String, errorMsg: String) {
                loadListener?.onLoadError(errorCode, errorMsg)
                ShowGuardProvider.current()?.detach()
            }

            override fun onLoadSuccess(ecpm: Number) {
                loadListener?.onLoadSuccess(ecpm)
            }
        },
            object : ShowCallback {
                override fun onAdError(code: String, msg: String) {
                    playListener.onAdError(code, msg)
                    ShowGuardProvider.current()?.detach()
                }

                override fun onAdShow(adxInfo: AdxInfo) {
                    playListener.onAdShow(adxInfo)
                }

                override fun onAdClick(adxInfo: AdxInfo) {
                    playListener.onAdClick(adxInfo)
                }

                override fun onAdClose(isRewarded: Boolean) {
                    playListener.onAdClose(isRewarded)
                    ShowGuardProvider.current()?.detach()
                }
            }, downloadListener
        ).show(activity, adKey)
    }

    /** 超级红包 */
    @JvmStatic
    fun showSuperRedAd(
        activity: Activity, adKey: String, loadListener: LoadCallback? = null,
        downloadListener: AdxEventListener? = null,
        playListener: ShowCallback
    ) {
        if (!isAdSwitchOn) {
            playListener.onAdError("-10010", "策略广告开关关闭")
            return
        }
        // Unlike the reward video, interstitial, native and splash paths, super red has no
        // restricted-state check, so it also plays in compliance mode.
        if (!isSdkReady) return
        val adType = AdTypeEnum.SUPER_RED
        val next = getPlacementId(adType).takeUnless { it.isNullOrEmpty() }
        val placementId = next
        if (placementId == null) {
            L.e("AdSdk", "策略信息中，${adType}类型的广告id未找到或为空！请检查配置")
            L.e("AdSdk", "策略信息中，${adType}类型的广告id未找到或为空！请检查配置")
            L.e("AdSdk", "策略信息中，${adType}类型的广告id未找到或为空！请检查配置")
            return
        }
        // 包装显示
        ShowGuardProvider.current()?.attach(activity)

        sdkCore.adLoader().superRed(placementId, object : LoadCallback {
            override fun onLoadError(errorCode: String, errorMsg: String) {
                loadListener?.onLoadError(errorCode, errorMsg)
                ShowGuardProvider.current()?.detach()
            }

            override fun onLoadSuccess(ecpm: Number) {
                loadListener?.onLoadSuccess(ecpm)
            }
        },
            object : ShowCallback {
                override fun onAdError(code: String, msg: String) {
                    playListener.onAdError(code, msg)
                    ShowGuardProvider.current()?.detach()
                }

                override fun onAdShow(adxInfo: AdxInfo) {
                    playListener.onAdShow(adxInfo)
                }

                override fun onAdClick(adxInfo: AdxInfo) {
                    playListener.onAdClick(adxInfo)
                }

                override fun onAdClose(isRewarded: Boolean) {
                    playListener.onAdClose(isRewarded)
                    ShowGuardProvider.current()?.detach()
                }
            }, downloadListener
        ).show(activity, adKey)
    }

    /** 插屏广告 */
    @JvmStatic
    fun showInterstitialAd(
        activity: Activity,
        adKey: String, loadListener: LoadCallback? = null,
        playListener: ShowCallback
    ) {
        if (!isAdSwitchOn) {
            playListener.onAdError("-10010", "策略广告开关关闭")
            return
        }
        if (!isSdkReady) return
        // In the restricted state the interstitial is refused outright with an error callback, and
        // no prompt is shown.
        if (isRestricted()) {
            L.w("AdSdk", "合规状态下，不显示插屏广告")
            playListener.onAdError("-10086", "合规状态，屏蔽广告")
            return
        }
        val adType = AdTypeEnum.INTERSTITIAL
        val next = getPlacementId(adType).takeUnless { it.isNullOrEmpty() }
        val placementId = next
        if (placementId == null) {
            L.e("AdSdk", "策略信息中，${adType}类型的广告id未找到或为空！请检查配置")
            L.e("AdSdk", "策略信息中，${adType}类型的广告id未找到或为空！请检查配置")
            L.e("AdSdk", "策略信息中，${adType}类型的广告id未找到或为空！请检查配置")
            return
        }
        val next2 = sdkCore.adLoader()
        // The listeners go straight to the loader, and no show guard is attached for
        // interstitials.
        next2.interstitial(placementId, loadListener, playListener).show(activity, adKey)
    }

    /** 展示开屏广告 */
    @JvmStatic
    fun showSplashAd(loadListener: LoadCallback?, playListener: ShowCallback) {
        // Runs first so a launcher-protocol click stored in an earlier session sets the restricted
        // state before the checks below.
        checkForceCompliance()
        if (!isAdSwitchOn) {
            playListener.onAdError("-10010", "策略广告开关关闭")
            return
        }
        if (!isSdkReady) return
        if (isRestricted()) {
            L.w("AdSdk", "合规状态下，不显示开屏广告")
            playListener.onAdError("-10086", "合规状态，屏蔽广告")
            return
        }
        // 是否命中流量分组
        val isHitTrafficGroup = AdConfigProvider.get().isHitTrafficGroup()
        // A miss on the traffic group is reported as a normal close with true, so callers carry on
        // as if the splash had finished.
        if (!isHitTrafficGroup) {
            playListener.onAdClose(true)
            return
        }
        // 传入展示回调
        AdListenerHub.loadListener = loadListener
        AdListenerHub.playListener = playListener
        // 跳转到开屏页
        Router.build("adx/splash").navigation()
    }

    /** 信息流广告 */
    @JvmStatic
    fun showNativeAd(
        lifecycleOwner: LifecycleOwner? = null,
        activity: Activity, container: ViewGroup,
        adKey: String, loadListener: LoadCallback? = null,
        playListener: ShowCallback
    ) {
        if (!isAdSwitchOn) {
            playListener.onAdError("-10010", "策略广告开关关闭")
            return
        }
        if (!isSdkReady) return
        // Native ads follow the interstitial rule: in the restricted state they are refused with
        // an error callback.
        if (isRestricted()) {
            L.w("AdSdk", "合规状态下，不显示信息流广告")
            playListener.onAdError("-10086", "合规状态，屏蔽广告")
            return
        }
        val adType = AdTypeEnum.NATIVE_AD
        val next = getPlacementId(adType).takeUnless { it.isNullOrEmpty() }
        val placementId = next
        if (placementId == null) {
            L.e("AdSdk", "策略信息中，${adType}类型的广告id未找到或为空！请检查配置")
            L.e("AdSdk", "策略信息中，${adType}类型的广告id未找到或为空！请检查配置")
            L.e("AdSdk", "策略信息中，${adType}类型的广告id未找到或为空！请检查配置")
            return
        }
        val next2 = sdkCore.adLoader()
        // lifecycleOwner may be null and is passed to the loader unchanged with the container the
        // ad is shown in.
        next2.nativeAd(lifecycleOwner, placementId, container, loadListener, playListener).show(activity, adKey)
    }
}
