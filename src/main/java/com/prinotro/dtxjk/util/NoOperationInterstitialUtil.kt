/*
 * Shows an interstitial ad once the user has gone a configured number of seconds without a key or
 * touch event. The singleton registers itself on first access for app foreground and background
 * changes and for EventBus input events, and attach binds it to a lifecycle owner whose
 * lifecycleScope runs the countdown. Input events, a return to the foreground and an ad close all
 * restart the countdown through start, which cancels the previous job first. Going to the
 * background or destroying the owner cancels it, and attach must come before start can launch
 * anything.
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
import com.yb.common.helper.getGlobalConfigHelper
import com.yb.common.interfaces.AdSdkCoreLocator
import com.misano.lib.flow.timerDown
import com.misano.library.utils.ActivityStackManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.ThreadMode

/**
 * 用户无操作触发展示插屏广告逻辑封装
 * 每次触发用户活动事件，都会重置倒计时，
 * 超过设定时长没用户活动事件，则尝试展示插屏广告
 */
object NoOperationInterstitialUtil : ActivityStackManager.OnAppStatusChangedListener, DefaultLifecycleObserver {

    /**
     * The running countdown; every restart cancels it first so that at most one is active.
     */
    private var collectJob: Job? = null
    /**
     * Set by attach and cleared in onDestroy; while it is null, start launches nothing and
     * collectJob stays null.
     */
    private var lifecycleOwner: LifecycleOwner? = null
    private var appInBackground: Boolean = false

    /**
     * Runs once, on first access to the object, so the listeners exist even before attach is
     * called.
     */
    init {
        ActivityStackManager.getInstance().addOnAppStatusChangedListener(this)
        EventBus.getDefault().register(this)
    }

    private fun start() {
        if (!isNoOperationAdSwitchOn) {
            if (FeatureToggle.isDebug()) Log.w(TAG, "本地无操作广告开关未开启，不开始无操作广告逻辑")
            return
        }
        // A timeout of zero or less returns here without cancelling or replacing collectJob.
        val gapSecond = getGlobalConfigHelper().getTimeoutSeconds().takeIf { it > 0 } ?: return
        if (FeatureToggle.isDebug()) Log.i(TAG, "用户${gapSecond}秒内无操作行为触发插屏逻辑开始")
        collectJob?.cancel()
        collectJob = null
        val countDown = timerDown(gapSecond)
        collectJob = lifecycleOwner?.lifecycleScope?.launch {
            countDown.collect {
                // If the timer counts 30 down to 0, this logs 30, 25, 20, 15, 10 and 5, then every
                // second from 4 down to 0.
                if ((it % 5 == 0 || it < 5) && FeatureToggle.isDebug()) Log.v(TAG, "倒计时剩余${it}秒")
                // 倒计时未结束时不处理
                it.takeIf { seconds -> seconds <= 0 } ?: return@collect
                if (!appInBackground) {
                    // The local switch is read again at zero, so turning it off during the
                    // countdown also suppresses the ad.
                    if (!isNoOperationAdSwitchOn) {
                        if (FeatureToggle.isDebug()) Log.e(TAG, "本地无操作广告开关未开启，停止无操作广告逻辑")
                        return@collect
                    }
                    // A separate coroutine in the same scope does the page check, the ad call and
                    // the wait loop.
                    lifecycleOwner?.lifecycleScope?.launch {
                        // 判断当前页面是否是母体内可展示插屏的页面
                        val act = ActivityStackManager.getInstance().getTopActivity()
                        if (FeatureToggle.isDebug()) Log.d(TAG, "当前页面为$act")
                        // Only a BaseAppActivity on top gets the ad, and closing it starts the
                        // next full countdown.
                        if (act is BaseAppActivity<*>) {
                            AdSdkCoreLocator.getAdSdkCore().showInterstitialAd(
                                act,
                                adKey = "int001",
                                onClose = {
                                    if (FeatureToggle.isDebug()) Log.d(TAG, "插屏广告关闭，开始下一次的自动插屏")
                                    start()
                                },
                            )
                        } else {
                            // 非母体内可展示插屏的页面，等待母体内页面下次展示时触发
                            while (true) {
                                // Polls once a second until a BaseAppActivity is on top, then
                                // restarts the full countdown rather than showing the ad at once.
                                if (ActivityStackManager.getInstance().getTopActivity() is BaseAppActivity<*>) {
                                    start()
                                    break
                                }
                                delay(1000)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onForeground(time: Long) {
        if (FeatureToggle.isDebug()) Log.i(TAG, "App回到前台")
        appInBackground = false
        start()
    }

    override fun onBackground() {
        if (FeatureToggle.isDebug()) Log.w(TAG, "App离开前台")
        appInBackground = true
        // Returning to the foreground starts again from the full timeout, not from the remaining
        // seconds.
        collectJob?.cancel()
        collectJob = null
    }

    /**
     * 关联宿主页面生命周期，在检测到用户合规状态时，关闭本地本地广告功能，以及相关代码逻辑
     */
    fun attach(lifecycleOwner: LifecycleOwner) {
        // For compliant users nothing is attached, so start never gets a scope to launch in.
        if (AdSdkCore.isCompliant()) {
            if (FeatureToggle.isDebug()) Log.w(TAG, "用户合规状态，不执行后续逻辑")
            return
        }
        this.lifecycleOwner = lifecycleOwner
        lifecycleOwner.lifecycle.addObserver(this)
        start()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        collectJob?.cancel()
        collectJob = null
        // Removing the observer and dropping the reference keeps the singleton from holding a
        // destroyed owner.
        owner.lifecycle.removeObserver(this)
        lifecycleOwner = null
    }

    /**
     * 无操作逻辑，用户的按键及触摸事件会重置倒计时
     * @see com.yb.basic.event.ActivityDispatchTouchEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(baseEvent: BaseEvent<*>) {
        // Other event types are ignored, while every key or touch event restarts the countdown
        // from the full timeout.
        when (baseEvent) {
            is ActivityDispatchKeyEvent, is ActivityDispatchTouchEvent -> {
                collectJob?.cancel()
                collectJob = null
                start()
            }
        }
    }
}

private const val TAG = "NoOperationInterstitialUtil"
