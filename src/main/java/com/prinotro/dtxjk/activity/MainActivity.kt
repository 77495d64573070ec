/*
 * Hosts the app's main screen: a bottom navigation bar over a container where each tab in
 * AppConstant.tabs has its own fragment. Tab items and fragments are built lazily in the same
 * order as the tabs, so a selected position maps directly to its fragment through the switcher.
 * The switcher's state is saved and restored with the instance state, and a new intent can move
 * the bar to a named tab. After data setup, a loop refreshes user and global config each time the
 * day changes.
 */
package com.prinotro.dtxjk.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.didi.drouter.annotation.Router
import com.prinotro.dtxjk.databinding.ActivityMainBinding
import com.prinotro.dtxjk.util.GlobalCore
import com.prinotro.dtxjk.util.HomePageDialogCore
import com.prinotro.dtxjk.viewmodel.BgmViewModel
import com.umeng.analytics.MobclickAgent
import com.yb.basic.R
import com.yb.basic.base.BaseAppActivity
import com.yb.basic.base.BaseEvent
import com.yb.basic.ktx.log
import com.yb.basic.ktx.logIfDebug
import com.yb.basic.util.FeatureToggle
import com.yb.basic.util.ResourceUtil
import com.yb.basic.util.TimeUtil
import com.yb.common.constant.AppConstant
import com.yb.common.constant.NavigationTabEnum
import com.yb.common.helper.globalConfigHelper
import com.yb.common.interfaces.AdSdkCoreLocator
import com.yb.common.interfaces.UserServiceLocator
import com.yb.common.util.ActivityTabSwitcher
import com.yb.common.util.SoundPlayerUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.yb.basic.util.IntentUtil
import screen.ScreenUtils
import navigation.NavigationTabFactory

/***MainActivity***/
@Router(path = "/app/main")
class MainActivity :BaseAppActivity<ActivityMainBinding>() {
    private val navigationItems by lazy {
        AppConstant.tabs
            .map { NavigationTabFactory.itemOf(it) }
            .toTypedArray()
    }

    private val fragmentArray by lazy {
        AppConstant.tabs
            .map { NavigationTabFactory.fragmentOf(it) }
            .toTypedArray()
    }

    /**
     * The switcher is given every fragment at once and shows the one for the position passed to
     * switchFragment.
     */
    private val fragmentSwitcher by lazy {
        ActivityTabSwitcher(activity, binding.flContainer.id, *fragmentArray)
    }
    private val bgmViewModel : BgmViewModel by viewModels()
    /**
     * Holds the time of the last press that was not followed quickly enough; it starts at 0, so
     * the first press never exits.
     */
    private var lastBackPressTime : Long = 0
    override val isEventBusEnabled = true
    override val keepScreenOn = true
    override fun finishIfAllowed() {
        val currentTime = System.currentTimeMillis()
        // Exits only when two calls fall within 1000 ms, for example calls at 5000 and 5800 ms. A
        // call at 6200 ms instead only records the time and logs the message.
        if (currentTime - lastBackPressTime <= 1000){
            MobclickAgent.onKillProcess(application)
            super.finishIfAllowed()
        }else{
            val msg = getString(R.string.press_back_again_exit)
            msg.log()
            lastBackPressTime = currentTime
        }
    }
    private fun handleNewIntent(intent: Intent){
        // Reads the target tab from the KEY_MAIN_TARGET_INDEX extra, with MINE as the fallback.
        // Setting currentTab moves the bar to that tab.
        val targeNavigationItem = IntentUtil.getEnum(intent, "KEY_MAIN_TARGET_INDEX", NavigationTabEnum::class.java, NavigationTabEnum.MINE)
        binding.bottomNavigation.currentTab = targeNavigationItem
    }

    private fun initBottomNavigationView() {
        binding.bottomNavigation.setDefaultIndex(0).addItems(*navigationItems).setOnNavigationSelected { navigation, position ->
            //显示选中Fragment
            fragmentSwitcher.switchFragment(position)
            SoundPlayerUtil.playSound(activity,R.raw.tab_click_sound)
            // Only the TASK tab lets the screen turn off, and every other tab turns keep-screen-on
            // back on.
            when(navigation.tab){
                NavigationTabEnum.TASK -> {
                    ScreenUtils.setKeepScreenOn(activity,false)
                }
                else -> {
                    ScreenUtils.setKeepScreenOn(activity,true)
                }
            }
            if(navigation.tab == NavigationTabEnum.WITHDRAW){
                // Shows the interstitial only once the user's withdrawNum reaches the configured
                // minimum. With a minimum of 3, withdrawNum 3 shows it and withdrawNum 2 does not.
                val launchSwitch = UserServiceLocator.getUserService().getUserInfo().withdrawNum >= globalConfigHelper.getMinTimes()
                if(launchSwitch){
                    AdSdkCoreLocator.getAdSdkCore().showInterstitialAd(activity,"int002")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the fragments that the switcher stored in onSaveInstanceState when the activity
        // is recreated.
        fragmentSwitcher.restoreState(savedInstanceState)
        addOnNewIntentListener { handleNewIntent(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        fragmentSwitcher.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun initListener() {
        lifecycle.addObserver(bgmViewModel)
        // This callback consumes every system back press, so the dispatcher never falls through to
        // the default finish.
        onBackPressedDispatcher.addCallback {
            // 拦截系统返回，不做处理
        }
    }

    override fun initView() {
        initBottomNavigationView()
    }

    override fun onMessageEvent(event: BaseEvent<*>) {}

    override fun initData() {
        AdSdkCoreLocator.getAdSdkCore().registerActivity(activity)
        HomePageDialogCore.start(activity)
        updateConfigWhenCrossDay()
    }

    private fun updateConfigWhenCrossDay() {
        // Cancels any earlier loop so only one midnight timer runs.
        cancelJob()
        job = (lifecycleScope.launch {
            // Each pass recomputes the wait, so after one refresh the next one is scheduled for
            // the following midnight. Starting at 23:00, the wait is 3,600,000 ms. The loop ends
            // when lifecycleScope is cancelled with the activity.
            while (true) {
                val millis = TimeUtil.getMillisUntilMidnight()
                val tag = this@MainActivity.javaClass.simpleName
                if (FeatureToggle.isLogEnabled()) {
                    val duration = TimeUtil.toHourMinuteSecond(millis)
                    val msg = "updateConfigWhenCrossDay()>>>" + ResourceUtil.getString(R.string.common_timer_format_long, duration.first, duration.second, duration.third) + "后执行更新配置逻辑"
                    msg.logIfDebug()
                    Log.d(tag, msg)
                }
                delay(millis)
                if (FeatureToggle.isLogEnabled()) {
                    "updateConfigWhenCrossDay()>>>执行更新配置逻辑".logIfDebug()
                    Log.i(this@MainActivity.javaClass.simpleName,"updateConfigWhenCrossDay()>>>执行更新配置逻辑")
                }
                // Runs after the delay, so the user info and global info are reloaded at the day
                // change.
                UserServiceLocator.getUserService().requestUserInfo()
                GlobalCore.loadGlobalInfo()
            }
        })
    }
}
