/*
 * Checks the app's start-up wiring under Robolectric. The first test checks that the application
 * is the app's App class, that the ad configuration provider holds the app's values, and that the
 * global info load stores the task count from the shared test server. The second test registers a
 * user, fetches its info with the cached token, then applies a reward object to the cache.
 * AppTestServer.pointAppAt runs before any request so the app's HTTP calls reach that server.
 * runBlocking makes each suspend call finish before the next assertion.
 */
package com.prinotro.dtxjk.app

import api.AdConfigProvider
import com.prinotro.dtxjk.util.GlobalCore
import com.yb.common.helper.globalConfigHelper
import com.yb.common.http.core.HttpManager
import com.yb.common.bean.CommonRewardVo
import com.yb.common.bean.UserInfoBean
import com.yb.common.bean.updateCache
import com.yb.common.interfaces.userService
import config.ApiConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.prinotro.dtxjk.AppTestServer

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val server = AppTestServer.server

    @Test
    fun startRegistersTheAppsServicesAndLoadsGlobalInfo() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        // the ad settings come from the app's AppConfigImpl: the manifest id, the pinned string ids
        assertEquals("1", AdConfigProvider.appId)
        assertEquals("YOUR_TOPON_APP_ID", AdConfigProvider.sdkAppId)
        assertEquals("YOUR_TOPON_APP_KEY", AdConfigProvider.sdkAppSecret)

        // The server's global config is set with 150 as its second value, and 150 is the task
        // count expected after loadGlobalInfo.
        server.setGlobalConfig(1, 150, null)
        AppTestServer.pointAppAt(app)
        GlobalCore.loadGlobalInfo()
        assertEquals(150, globalConfigHelper.getTaskCount())
    }

    @Test
    fun registeredUserCarriesItsTokenAndRewardsUpdateTheCache() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        AppTestServer.pointAppAt(app)
        // register caches the new user, so its randomId is the cached one right away, and later
        // requests carry it as their token.
        val user = userService.register() as UserInfoBean
        assertTrue(user.randomId.isNotEmpty())
        assertEquals(user.randomId, userService.userInfo.randomId)
        userService.requestUserInfo()   // answered only for the account named by the token header
        assertEquals(user.accountCode, userService.userInfo.accountCode)
        // a reward's user data goes into the cache, field by field
        CommonRewardVo(gold = 7, redPacket = 3, rewardItemVos = emptyList(), totalVideoNum = 4, todayVideoNum = 1, userLevel = 2, totalRightAnswer = 5,
            withdrawCheckFlag = null, invokeWithdrawFlag = null, payPackageInfo = null, withdrawMethod = null).updateCache()
        // Each expected number is one constructor argument read back: gold 7, redPacket 3,
        // userLevel 2, todayVideoNum 1, totalVideoNum 4, totalRightAnswer 5.
        with(userService.userInfo) { assertEquals(listOf(7, 3, 2, 1, 4, 5), listOf(gold, redPacket, userLevel, todayVideoNum, totalVideoNum, totalRightAnswer)) }
    }
}
