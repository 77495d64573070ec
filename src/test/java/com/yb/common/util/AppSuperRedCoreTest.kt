/*
 * Checks that the withdraw task packet goes through the ISuperRedSdkCore service with a fixed
 * scene and placement, reloads the withdraw config, and hands the reward on. Both services are
 * test objects registered in ServiceLocator. The SDK core records how it was called and answers at
 * once; the config service counts reloads and offers an empty flow. idle() runs after the call so
 * any posted work has finished before the checks.
 */
package com.yb.common.util

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.yb.basic.util.ServiceLocator
import com.yb.common.bean.CommonRewardVo
import com.yb.common.constant.SuperRedSceneEnum
import com.yb.common.idle
import com.yb.common.interfaces.ISuperRedSdkCore
import com.yb.common.interfaces.WithdrawConfigService
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.yb.red.bean.SuperRedInfo

@RunWith(RobolectricTestRunner::class)
class AppSuperRedCoreTest {
    @Test
    fun withdrawTaskPacketReloadsTheTasksAndHandsOnTheReward() {
        val shown = mutableListOf<String>()
        // All fields are empty or zero; only equality with what reaches the callback matters.
        val reward = CommonRewardVo(rewardItemVos = emptyList(), totalVideoNum = 0, todayVideoNum = 0, userLevel = 0,
            withdrawCheckFlag = null, invokeWithdrawFlag = 0, payPackageInfo = null, withdrawMethod = null)
        ServiceLocator.registerService(ISuperRedSdkCore::class.java, object : ISuperRedSdkCore {   // the packet's flow ends at once
            override fun init(app: android.app.Application) {}
            override fun showSuperRedDialog(activity: FragmentActivity, scene: SuperRedSceneEnum, adKey: String?, placement: String,
                                            extras: Bundle, onResult: (SuperRedInfo, CommonRewardVo) -> Unit) {
                // Scene, ad key and placement are recorded as one string so the exact values can
                // be compared together.
                shown += "$scene $adKey $placement"
                onResult(SuperRedInfo(7, "0", 100), reward)
            }
        })
        var reloads = 0
        ServiceLocator.registerService(WithdrawConfigService::class.java, object : WithdrawConfigService {
            override fun getWithdrawConfig() = throw UnsupportedOperationException()
            override fun getCachedWithdrawConfig() = null
            // An empty flow: anything collecting the config completes at once without a value.
            override fun getWithdrawConfigFlow() = emptyFlow<WithdrawConfigService.CurrencyConfig>()
            override fun getWithdrawConfigStateFlow() = getWithdrawConfigFlow()
            override suspend fun loadWithdrawConfig() { reloads++ }
        })
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var received: CommonRewardVo? = null
        // "12" is the ad key. The scene NORMAL_WITHDRAW and the placement super002 come from the
        // method itself.
        AppSuperRedCore.showWithdrawSuperRedTaskDialog(activity, "12") { received = it }
        idle()
        assertEquals(listOf("NORMAL_WITHDRAW 12 super002"), shown)
        assertEquals(reward, received)
        // Exactly one reload follows the packet's result.
        assertEquals(1, reloads)
    }
}
