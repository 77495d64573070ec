/*
 * Loads the global config from the StubServer, stores it in the app database and hands it to the
 * helper, then checks the helper's answers and the stored rows. The order follows the app's start.
 * Each config entry is an id with either an int or a string value, and each helper getter reads
 * particular ids. Absent ids fall back to defaults.
 */
package com.yb.common.helper

import adloader.AdSdkProvider
import com.yb.basic.util.ServiceLocator
import com.yb.common.database.getAppDatabase
import com.yb.common.http.api.IHttpApi
import com.yb.common.http.core.HttpManager
import com.yb.common.http.request.lazyRequest
import com.yb.common.http.request.load
import com.yb.common.startApi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class GlobalConfigTest {
    private val server = StubServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun globalConfigLoadedStoredAndRead() = runBlocking {
        // Id 1 carries 150, id 2 carries the channel string, and ids 25, 24 and 33 carry small int
        // switches. All are set before startApi so the load sees them.
        server.setGlobalConfig(1, 150, null)
        server.setGlobalConfig(2, null, "huawei")
        server.setGlobalConfig(25, 1, null)
        server.setGlobalConfig(24, 2, null)
        server.setGlobalConfig(33, 1, null)
        startApi(server)
        // Registered before the load, because the onSuccess below calls
        // globalConfigHelper.loadGlobalData.
        ServiceLocator.registerService(GlobalDataSource::class.java, GlobalConfigHelperImpl())
        val api = HttpManager.createDefaultApi(IHttpApi::class.java)
        val context = RuntimeEnvironment.getApplication()

        // as the app's start does: stored, then handed to the helper
        lazyRequest().value.load(request = { api.loadGlobalInfo() }, onSuccess = {
            context.getAppDatabase().globalConfigDao().insertAll(it!!.globalConfigDtoList)
            globalConfigHelper.loadGlobalData(it)
        })

        val helper = globalConfigHelper
        assertEquals(150, helper.getTaskCount())
        assertEquals("huawei", helper.getChannelName())
        assertTrue(helper.isRedPacketOpen())
        assertFalse(helper.isAutoWithdraw())   // only 1 is on
        assertEquals(6, helper.getPageIndex()) // absent: the default
        assertEquals("0.5", helper.getDisplayText())
        assertTrue(helper.isVideoEnabled())    // the aliPaySwitch
        AdSdkProvider.compliance = { true }
        // The newbie guide answer is the inverse of AdSdkProvider.compliance: true hides the guide
        // and false shows it.
        assertFalse(helper.isNewbieGuideShown())
        AdSdkProvider.compliance = { false }
        assertTrue(helper.isNewbieGuideShown())

        context.getAppDatabase().openHelper.readableDatabase
            .query("SELECT id, intVal, strVal FROM GlobalConfigBean ORDER BY id").use { c ->
                assertEquals(7, c.count)   // and the server's poster and invite link
                c.moveToFirst()
                assertEquals(1, c.getInt(0))
                assertEquals(150, c.getInt(1))
                c.moveToNext()
                assertEquals("huawei", c.getString(2))
            }
    }
}
