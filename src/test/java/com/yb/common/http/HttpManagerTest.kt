/*
 * Runs IHttpApi calls against the StubServer through the request helpers and checks where each
 * outcome goes. An envelope carrying an error code is still a successful result, but it goes to
 * onLogicFailed and a toast instead of onSuccess. A request that never reaches the server is a
 * failed result that only onError sees. The registered user's token decides whether the server
 * accepts a call at all.
 */
package com.yb.common.http

import com.yb.common.SessionApi
import com.yb.common.bean.UserInfoBean
import com.yb.common.bean.sumRewardNum
import com.yb.common.constant.RewardTypeEnum
import com.yb.common.http.api.IHttpApi
import com.yb.common.http.core.HttpManager
import com.yb.common.http.request.lazyRequest
import com.yb.common.http.request.load
import com.yb.common.registerUser
import com.yb.common.startApi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class HttpManagerTest {
    private val server = StubServer()
    private lateinit var api: IHttpApi

    @Before
    fun setUp() {
        // The server is started before the API is created, and each test gets a fresh pair.
        startApi(server)
        api = HttpManager.createDefaultApi(IHttpApi::class.java)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun ruleLoadedAndErrorEnvelopeShownAsToast() = runBlocking {
        val request by lazyRequest()
        var rule: String? = null
        // load comes in forms named by the lambda passed (api, block or request); each runs the
        // call and hands the envelope's data to onSuccess.
        val ok = request.load(api = { api.loadRuleContent(1) }, onSuccess = { rule = it?.rule })
        assertTrue(ok.isSuccess)
        assertTrue(rule!!.startsWith("答对10题"))

        var failed: Pair<Int, String>? = null
        // Rule 3 is unknown to the server, which answers code 404 with a message. The trailing
        // lambda is onSuccess and fails the test if it is ever reached.
        val refused = request.load(block = { api.loadRuleContent(3) }, onLogicFailed = { code, msg -> failed = code to msg }) {
            fail("a refused request reached onSuccess")
        }
        assertEquals(404 to "unknown rule 3", failed)
        assertEquals("unknown rule 3", ShadowToast.getTextOfLatestToast())
        // The result still succeeded and holds the envelope, so getOrThrow returns it with code
        // 404 instead of throwing.
        assertEquals(404, refused.getOrThrow().code)
    }

    @Test
    fun accountNamedByTheTokenHeaderOfTheUser() = runBlocking {
        // Without a token the server refuses exitApp, and its message is shown as a toast.
        registerUser(UserInfoBean())   // no token yet: the header is left out
        val request by lazyRequest()
        request.load(request = { api.exitApp(30) })
        assertEquals("unknown token", ShadowToast.getTextOfLatestToast())

        // Logging in returns a user whose token the server knows, so the same call now reaches
        // onSuccess.
        val user = HttpManager.createApi(SessionApi::class.java).registerLogin().data
        registerUser(user)
        var reported = false
        request.load(request = { api.exitApp(30) }, onSuccess = { reported = true })
        assertTrue(reported)
        // the server's answer for a user with a token nobody holds
        registerUser(UserInfoBean(randomId = "stale"))
        // The "unset" value shows that onSuccess never ran, because a refused answer leaves it
        // unchanged.
        var data: Any? = "unset"
        request.load(request = { api.exitApp(30) }, onSuccess = { data = it })
        assertEquals("unset", data)
    }

    @Test
    fun videoAndAdReportsOfTheUser() = runBlocking {
        registerUser(HttpManager.createApi(SessionApi::class.java).registerLogin().data)
        // Watching video type 3 pays 50 coins. sumRewardNum over GOLD_COIN items agrees with the
        // gold field.
        val reward = api.watchVideo(3, "100", "").data
        assertEquals(50, reward.sumRewardNum(RewardTypeEnum.GOLD_COIN))
        assertEquals(50, reward.gold)
        val behavior = api.advertBehavior(1, 1, "100").data
        assertEquals(listOf("ad_level" to "0"), behavior.customOptionPairList)
        assertTrue(!behavior.needUpdateAdCustomOption)
        assertEquals(0, api.userBehavior(1, "").code)
    }

    @Test
    fun unreachableServerIsAFailedResultNotALogicFailure() = runBlocking {
        // Stopped before the call so the connection fails outright.
        server.stop()
        var logicFailed = false
        var error: Throwable? = null
        val result = lazyRequest().value.load(block = { api.loadGlobalInfo() }, onError = { error = it },
            onLogicFailed = { _, _ -> logicFailed = true })
        assertTrue(result.isFailure)
        assertTrue(error != null)
        assertTrue(!logicFailed)
        assertNull(result.getOrNull())
    }
}
