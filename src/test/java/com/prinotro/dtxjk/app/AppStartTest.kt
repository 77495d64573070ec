package com.prinotro.dtxjk.app

import api.AdConfigProvider
import com.prinotro.dtxjk.util.GlobalCore
import com.yb.common.helper.globalConfigHelper
import com.yb.common.http.core.HttpManager
import config.ApiConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val server = StubServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun startRegistersTheAppsServicesAndLoadsGlobalInfo() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        // the ad settings come from the app's AppConfigImpl: the manifest id, the pinned string ids
        assertEquals("1", AdConfigProvider.appId)
        assertEquals("YOUR_TOPON_APP_ID", AdConfigProvider.sdkAppId)
        assertEquals("YOUR_TOPON_APP_KEY", AdConfigProvider.sdkAppSecret)

        server.setGlobalConfig(1, 150, null)
        ApiConfig.getInstance().setBaseUrl(server.start())
        HttpManager.initRetrofit(app, ApiConfig.getInstance().baseUrl, false)
        GlobalCore.loadGlobalInfo()
        assertEquals(150, globalConfigHelper.getTaskCount())
    }
}
