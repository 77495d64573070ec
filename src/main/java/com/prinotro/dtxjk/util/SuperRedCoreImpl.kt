/*
 * Connects the app to SuperRedSdk. init builds the SDK config from three pieces: the inner
 * SuperRedInfoImpl for network calls, a dialog creator that returns the app's dialogs, and an ad
 * provider that plays rewarded videos. showSuperRedDialog stores the scene id, ad key, extra
 * bundle and completion callback in fields, then asks the SDK to show its dialog. Those fields are
 * read later: adKey by the download-video ad, completeCallback by receiveReward. remark is shared
 * state too: loadSuperRedInfo saves it, and the ad provider reads it to pick a placement, so init
 * and showSuperRedDialog must run before any ad plays.
 */
package com.prinotro.dtxjk.util

import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.prinotro.dtxjk.dialog.LimitedTimeWithdrawDownloadDialog
import com.prinotro.dtxjk.dialog.LimitedTimeWithdrawVideoDialog
import com.prinotro.dtxjk.dialog.SuperRedExitConfirmDialog
import com.prinotro.dtxjk.http.HttpApiSuperRed
import com.yb.basic.base.BaseEventUtil
import com.yb.basic.constant.isVerifySuperRed
import com.yb.basic.util.FeatureToggle
import com.yb.common.bean.CommonRewardVo
import com.yb.common.bean.updateCache
import com.yb.common.constant.SuperRedSceneEnum
import com.yb.common.constant.VideoAdTypeEnum
import com.yb.common.constant.fromScene
import com.yb.common.dialog.dismissLoading
import com.yb.common.dialog.showLoading
import com.yb.common.event.SuperRedVideoCompleteEvent
import com.yb.common.event.SuperRedVideoStartEvent
import com.yb.common.helper.globalConfigHelper
import common.AndroidIdProvider
import com.yb.common.http.core.HttpManager
import com.yb.common.http.request.lazyRequest
import com.yb.common.http.request.load
import com.yb.common.interfaces.AdSdkCoreLocator
import com.yb.common.interfaces.ISuperRedSdkCore
import com.yb.common.interfaces.UserServiceLocator
import com.yb.red.bean.SuperRedInfo
import com.yb.red.core.SuperRedSdk
import com.yb.red.interfaces.ISuperRedExitConfirmDialog
import com.yb.red.interfaces.ISuperRedPrimaryDialog
import com.yb.red.interfaces.ISuperRedVideoTaskDialog
import com.misano.library.utils.ActivityUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import config.ApiConfig
import p4.SuperRedConfig
import r4.SuperRedAdProvider
import r4.SuperRedApi
import r4.SuperRedDialogCreator
import superredmapper.SuperRedInfoMapper

internal class SuperRedCoreImpl : ISuperRedSdkCore {
    companion object

    var sceneId: String? = null
    /**
     * lateinit, so reading it before showSuperRedDialog has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adKey: String
    lateinit var extra: Bundle
    /**
     * Does nothing until showSuperRedDialog replaces it; each later call overwrites it, so only
     * the most recent caller receives rewards.
     */
    var completeCallback: (SuperRedInfo, CommonRewardVo) -> Unit = { sdkInfo, rewardVo -> }
    /**
     * One lazy instance serves as the SDK's api and as the source of remark for ad key selection,
     * so both always see the same state.
     */
    private val info by lazy { SuperRedInfoImpl() }
    private val primaryDialogCreator by lazy {
        object : SuperRedDialogCreator {
            /**
             * sceneType is ignored here and in createVideoTaskDialog, so every scene gets the same
             * dialog classes.
             */
            override fun createPrimaryDialog(activity: ComponentActivity, sceneType: String): ISuperRedPrimaryDialog =
                LimitedTimeWithdrawDownloadDialog(activity)

            override fun createExitConfirmDialog(activity: ComponentActivity): ISuperRedExitConfirmDialog =
                SuperRedExitConfirmDialog(activity)

            override fun createVideoTaskDialog(activity: ComponentActivity, sceneType: String): ISuperRedVideoTaskDialog =
                LimitedTimeWithdrawVideoDialog(activity)

            /**
             * Reports no scene as supported, whatever sceneType is passed.
             */
            override fun isSceneSupported(sceneType: String): Boolean {
                return false
            }
        }
    }
    /**
     * Custom getter, so each read builds a new provider object; init reads it once, so the SDK
     * keeps a single instance.
     */
    private val videoAdDelegate: SuperRedAdProvider
        get() = object : SuperRedAdProvider {
            override suspend fun showDownloadVideoAd(
                activity: ComponentActivity,
                info: SuperRedInfo,
                adCallback: (needDelay: Boolean, progress: Int, currentTime: Int) -> Unit,
                clickCallback: suspend () -> Unit,
                onWatched: suspend () -> Unit
            ) {
                // 按 remark 选择广告位，其余情况使用传入的 adKey
                val key = when (this@SuperRedCoreImpl.info.remark) {
                    "1" -> "super004"
                    "2" -> "super003"
                    else -> adKey
                }
                // The start and complete events bracket the ad call, and the complete event is
                // posted whether or not the video was watched.
                BaseEventUtil.post(SuperRedVideoStartEvent())
                // onClose is not a suspend lambda, so clickCallback is launched in the activity's
                // lifecycleScope; it is cancelled if the activity is destroyed first.
                val result = AdSdkCoreLocator.adSdkCore.watchSuperRedVideoAd(
                    activity = activity,
                    type = VideoAdTypeEnum.SUPER_RED_DOWNLOAD_VIDEO_AD,
                    adKey = key,
                    info.id.toString(),
                    onClose = { activity.lifecycleScope.launch { clickCallback.invoke() } }
                )
                if (FeatureToggle.enabled) {
                    Log.d("SuperRedCoreImpl", "是否有观看视频:$result")
                }
                // Only a result of exactly true counts; both null and false skip onWatched.
                if (result == true) {
                    onWatched.invoke()
                }
                BaseEventUtil.post(SuperRedVideoCompleteEvent())
            }

            override suspend fun showVideoAd(
                activity: ComponentActivity,
                info: SuperRedInfo,
                onRewarded: suspend () -> Unit,
            ) {
                BaseEventUtil.post(SuperRedVideoStartEvent())
                // Uses the fixed key "rv011" and ignores both adKey and remark; here any non-null
                // result triggers the reward callback.
                val result = AdSdkCoreLocator.adSdkCore.watchVideoAd(
                    activity = activity,
                    type = VideoAdTypeEnum.SUPER_RED_VIDEO_TASK,
                    adKey = "rv011",
                    info.id.toString()
                )
                // As for the download video, the complete event follows whether or not a reward came.
                if (result != null) {
                    onRewarded.invoke()
                }
                BaseEventUtil.post(SuperRedVideoCompleteEvent())
            }
        }

    override fun init(app: Application) {
        // The base URL, channel and device id are read once, when init runs.
        SuperRedSdk.init(
            app,
            SuperRedConfig.Builder().apply {
                baseUrl = ApiConfig.getInstance().baseUrl
                channel = globalConfigHelper.getChannelName()
                deviceId = AndroidIdProvider.getAndroidId()
                this.api = info
                this.dialogCreator = primaryDialogCreator
                this.adProvider = videoAdDelegate
            }.build()
        )
    }

    override fun showSuperRedDialog(
        activity: FragmentActivity,
        sceneType: SuperRedSceneEnum,
        sceneId: String?,
        adKey: String,
        extra: Bundle,
        completeCallback: (SuperRedInfo, CommonRewardVo) -> Unit
    ) {
        this.sceneId = sceneId
        this.adKey = adKey
        this.extra = extra
        this.completeCallback = completeCallback
        // The scene is passed as its string form, and this call starts the SDK flow that later
        // calls back into the api and ad provider.
        SuperRedSdk.showSuperRedDialog(activity, sceneType.scene, sceneId)
    }

    /**
     * An inner class, so receiveReward can reach the outer completeCallback.
     */
    private inner class SuperRedInfoImpl : SuperRedApi {
        private val api by lazy { HttpManager.createDefaultApi<HttpApiSuperRed>() }
        var remark: String? = null

        override suspend fun loadSuperRedInfo(sceneType: String, remark: String): SuperRedInfo? {
            // A loading indicator covers the last known activity for the duration of the request
            // and is dismissed in onFinish.
            val result = loadRequest.load(
                onStart = {
                    showLoading(ActivityUtils.getInstance().lastActivity)
                },
                onFinish = {
                    dismissLoading()
                },
                block = { api.loadRedInfo(sceneType.fromScene().code, remark) },
                onSuccess = {
                    this@SuperRedInfoImpl.remark = it?.remark
                    if (it != null && SuperRedSceneEnum.LIMITED_TIME_WITHDRAW.scene == sceneType) {
                        // Sound is switched on only for a non-null response in the limited-time
                        // withdraw scene.
                        UserServiceLocator.userService.setSoundEnabled(true)
                    }
                }
            )
            // Returns null on a failed request or empty data; otherwise it maps the data together
            // with the isVerifySuperRed flag.
            return result.getOrNull()?.data?.let {
                SuperRedInfoMapper.toSuperRedInfo(it, sceneType, isVerifySuperRed)
            }
        }

        /**
         * Lazy delegate, so although it is declared after its user, it is created on first use.
         */
        val loadRequest by lazyRequest()

        /**
         * Reports the stage and then reloads the info, returning null if the report fails so that
         * the SDK never gets stale data.
         */
        override suspend fun updateStage(info: SuperRedInfo, remark: String): SuperRedInfo? {
            val result = stageRequest.load(block = {
                api.report(info.sceneType.fromScene().code, remark)
            })
            if (result.getOrNull() == null) {
                return null
            }
            return loadSuperRedInfo(info.sceneType, remark)
        }

        val stageRequest by lazyRequest()

        /**
         * Works like updateStage: a failed request returns null, and success returns freshly
         * loaded info.
         */
        override suspend fun changeFlag(info: SuperRedInfo, remark: String): SuperRedInfo? {
            val result = flagRequest.load(block = {
                api.userBehavior(5, info.id.toString())
            })
            if (result.getOrNull() == null) {
                return null
            }
            return loadSuperRedInfo(info.sceneType, remark)
        }

        val flagRequest by lazyRequest()

        override suspend fun receiveReward(info: SuperRedInfo, remark: String): Boolean {
            // On success with a non-null reward, the cache is updated first and the callback runs
            // afterwards.
            val result = rewardRequest.load(
                block = {
                    api.receive(info.sceneType.fromScene().code, remark)
                },
                onSuccess = {
                    if (it != null) {
                        it.updateCache()
                        // Switches to the main thread because the caller's callback may touch UI.
                        withContext(Dispatchers.Main) {
                            completeCallback.invoke(info, it)
                        }
                    }
                }
            )
            // true only if the request succeeded and returned data; a null reward body yields
            // false and no callback.
            return result.getOrNull()?.data != null
        }

        val rewardRequest by lazyRequest()
    }
}
