/*
 * Runs an idle countdown that, when it reaches zero while the app is in the foreground, shows a
 * reward video ad on the top activity and then restarts the countdown. The singleton registers
 * itself with AppStateManager and EventBus on first access. attachLifecycleOwner supplies the
 * LifecycleOwner whose scope hosts the countdown, and without one start() launches nothing. Key
 * and touch events, returning to the foreground and each finished ad attempt call start() again,
 * which first cancels any running countdown. Going to the background or destroying the owner
 * cancels the countdown without starting a new one.
 */
package com.prinotro.dtxjk.util

import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.yb.adx.core.AdSdkCore
import com.yb.basic.base.BaseAppActivity
import com.yb.basic.base.BaseEvent
import com.yb.basic.constant.isNoOperationAdSwitchOn
import com.yb.basic.event.ActivityDispatchKeyEvent
import com.yb.basic.event.ActivityDispatchTouchEvent
import com.yb.basic.util.FeatureToggle
import com.yb.common.bean.sumRewardNum
import com.yb.common.constant.RewardTypeEnum
import com.yb.common.constant.VideoAdTypeEnum
import com.yb.common.helper.getGlobalConfigHelper
import com.yb.common.interfaces.AdSdkCoreLocator
import com.yb.common.interfaces.PayServiceLocator
import com.yb.common.util.AppSuperRedCore
import com.yb.common.util.AppSuperRedCore.checkTriggerLimitWithdrawSuperRed
import com.misano.lib.flow.timerDown
import com.misano.library.utils.AppStateManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object NoOperationRewardVideoUtil : com.misano.library.utils.ActivityStackManager.OnAppStatusChangedListener, DefaultLifecycleObserver {
    /**
     * The countdown launched by start(); null when none is active, and each start() cancels it
     * before launching a replacement.
     */
    private var collectJob: Job? = null
    private var lifecycleOwner: LifecycleOwner? = null

    /**
     * Set by onBackground and cleared by onForeground; checked when the countdown reaches zero so
     * no ad is shown while the app is in the background.
     */
    private var inBackground = false

    /**
     * Runs once, on first access to the object; nothing in this object unregisters these
     * listeners.
     */
    init {
        AppStateManager.getInstance().addOnAppStatusChangedListener(this)
        EventBus.getDefault().register(this)
    }

    /**
     * Stops early when the local switch is off, the configured timeout is not positive, or no
     * LifecycleOwner is attached; otherwise replaces collectJob with a new collector of
     * timerDown(seconds).
     */
    private fun start() {
        //是否允许本地场景广告
        if (!isNoOperationAdSwitchOn) {
            if (FeatureToggle.isEnabled()) {
                Log.w(
                    "NoOperationRewardVideoUtil",
                    "本地无操作广告开关未开启，不开始无操作广告逻辑"
                )
            }
            return
        }

        val secondsConfig = getGlobalConfigHelper().getTimeoutSeconds()
        // With zero or negative seconds the whole block is skipped, so an existing collectJob is
        // not cancelled either.
        secondsConfig.takeIf { it > 0 }?.let secondsLet@{ seconds ->
            if (FeatureToggle.isEnabled()) {
                Log.i(
                    "NoOperationRewardVideoUtil",
                    "用户${seconds}秒内无操作行为触发激励视频广告逻辑开始"
                )
            }

            // 取消旧的 Job
            collectJob?.cancel()
            collectJob = null

            val timeFlow = timerDown(seconds)

            // The old job is already cancelled at this point, so with no owner attached the
            // countdown just stops.
            val owner = lifecycleOwner ?: return@secondsLet
            // 绑定你的 LifecycleOwner（例如 Activity/Fragment）
            collectJob = owner.lifecycleScope.launch {
                // Logs multiples of 5 and every value below 5; for values 12 down to 0 it logs 10,
                // 5, 4, 3, 2, 1 and 0.
                timeFlow.collect { remaining ->
                    if (remaining % 5 == 0 || remaining < 5) {
                        if (FeatureToggle.isEnabled()) {
                            Log.v(
                                "NoOperationRewardVideoUtil",
                                "倒计时剩余${remaining}秒"
                            )
                        }
                    }
                    // 处理你的每一秒倒计时逻辑
                    if (remaining <= 0 && !inBackground) {
                        // 判断本地场景广告开关
                        if (!isNoOperationAdSwitchOn) {
                            if (FeatureToggle.isEnabled()) {
                                Log.e(
                                    "NoOperationRewardVideoUtil",
                                    "本地无操作广告开关未开启，停止无操作广告逻辑"
                                )
                            }
                            // The switch is read again at zero, since it can change during the
                            // countdown; this return skips only the current value and starts no
                            // new countdown.
                            return@collect
                        }


                        // Launched on the owner's scope rather than inside collectJob, so the
                        // start() calls below, which cancel collectJob, do not cancel this ad
                        // flow.
                        lifecycleOwner?.lifecycleScope?.launch {
                            //判断当前的activity是否为业务基类
                            val activity = AppStateManager.getInstance().getTopActivity()
                            // 判断当前activity是否为业务基类activity
                            if (FeatureToggle.isEnabled()) {
                                Log.d(
                                    "NoOperationRewardVideoUtil",
                                    "当前页面为$activity"
                                )
                            }
                            // When the top activity is not a BaseAppActivity, polls once a second
                            // until one is on top, then restarts the full countdown instead of
                            // showing the ad now.
                            if (activity !is BaseAppActivity<*>) {
                                // 挂起直到页面变为需要处理的界面
                                while (AppStateManager.getInstance()
                                        .getTopActivity() !is BaseAppActivity<*>
                                ) {
                                    delay(1000)
                                }
                                start()
                                return@launch
                            }


                            // 本地无操作触发激励视频广告
                            val presenter = AdSdkCoreLocator.getAdSdkCore()
                            // A null result is treated as no reward, so the countdown restarts and
                            // the pay ad steps are skipped.
                            val videoAdBo =
                                presenter.watchVideoAd(activity, VideoAdTypeEnum.NO_OPERATION, "rv007")
                            if (videoAdBo == null) {
                                // 未获得奖励，重新开始倒计时
                                start()
                                return@launch
                            }
                            // The gold coin and money totals from the result are passed to the pay
                            // service's reward ad loading.
                            val goldCoinNum = videoAdBo.sumRewardNum(RewardTypeEnum.GOLD_COIN)
                            val superRedNum = videoAdBo.sumRewardNum(RewardTypeEnum.MONEY)

                            //创建付费广告类
                            val payService = PayServiceLocator.getPayService()
                            // Of the three values returned, the first two go to
                            // loadInterstitialAd, and the third is used only for the withdraw
                            // check below.
                            val (payRewardAd, localInterstitialAd, localInterstitialAd2) = payService.loadRewardAd(
                                activity,
                                goldCoinNum,
                                superRedNum
                            )
                            payService.loadInterstitialAd(
                                activity,
                                payRewardAd,
                                localInterstitialAd
                            )


                            //激励视频广告关闭时是否触发额度提现超红领取
                            if (getGlobalConfigHelper().isRedPacketOpen()) {
                                videoAdBo.checkTriggerLimitWithdrawSuperRed(activity, localInterstitialAd2)
                            }


                            if (FeatureToggle.isEnabled()) {
                                Log.d(
                                    "NoOperationRewardVideoUtil",
                                    "激励视频广告关闭，开始下一次的自动无操作激励视频广告"
                                )
                            }
                            // 广告关闭，开始下一次的NoOpertaion逻辑
                            start()
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears inBackground before start(), so the new countdown can show an ad when it reaches
     * zero.
     */
    override fun onForeground(elapsedTime: Long) {
        if (FeatureToggle.isEnabled()) {
            Log.i(
                "NoOperationRewardVideoUtil",
                "App回到前台"
            )
        }
        inBackground = false
        // 切换到前台后，重新开始无操作倒计时
        start()
    }

    /**
     * Cancels the countdown without starting a new one; onForeground starts it again.
     */
    override fun onBackground() {
        if (FeatureToggle.isEnabled()) {
            Log.w(
                "NoOperationRewardVideoUtil",
                "App离开前台"
            )
        }
        inBackground = true
        // 切换到后台了，则先停止无操作倒计时
        collectJob?.cancel()
        collectJob = null
    }

    /**
     * In compliant mode it returns before the owner is stored or observed, so no countdown is
     * started from here.
     */
    fun attachLifecycleOwner(owner: LifecycleOwner) {

        //判断合规模式就不处理后续逻辑
        if (AdSdkCore.isCompliant()) {
            if (FeatureToggle.isEnabled()) {
                Log.w(
                    "NoOperationRewardVideoUtil",
                    "用户合规状态，不执行后续逻辑"
                )
            }
            return
        }


        this.lifecycleOwner = owner

        // Observing the owner lets onDestroy cancel the countdown and drop the reference.
        owner.lifecycle.addObserver(this)

        // 开启倒计时，等倒计时结束要是没有用户操作，则进入无操作激励视频广告逻辑
        start()
    }

    /**
     * After this, start() launches no countdown until another owner is attached.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        collectJob?.cancel()
        collectJob = null

        owner.lifecycle.removeObserver(this)
        this.lifecycleOwner = null
    }

    /**
     * Delivered on the main thread; a key or touch dispatch restarts the countdown from the full
     * timeout, and other BaseEvent types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BaseEvent<*>) {

        if (event is ActivityDispatchKeyEvent || event is ActivityDispatchTouchEvent) {
            collectJob?.cancel()
            collectJob = null

            // 监听到用户操作了用户界面，重新开启一轮新的无操作倒计时
            start()

        }
    }

}
