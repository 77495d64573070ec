/*
 * Drives the withdraw flows under Robolectric against one shared HTTP test server, checking both
 * what the user sees and what the server's balance becomes. setUp points ApiConfig and Retrofit at
 * the server's URL and registers proxy services in ServiceLocator. The screens then read the
 * account from the user field, which login and refreshUser replace, and every shareContent call is
 * recorded in shares. Each test logs in a fresh device, earns cents through watchVideo, then
 * drives the tab, view model or record list. Screen work finishes asynchronously, so checks poll
 * with waitFor, which pumps the looper through idle() for up to ten seconds.
 */
package com.yb.withdraw

import ad.AdContainer
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import appinit.AppContextHolder
import coil.Coil
import com.misano.lib.ktx.widget.ThrottledClickListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.yb.basic.util.ServiceLocator
import com.yb.common.SessionApi
import com.yb.common.bean.AppHttpResponse
import com.yb.common.bean.UserInfoBean
import com.yb.common.dialog.CommonRuleDialog
import com.yb.common.helper.GlobalConfigHelperImpl
import com.yb.common.helper.GlobalDataSource
import com.yb.common.http.api.IHttpApi
import com.yb.common.http.core.HttpManager
import com.yb.common.idle
import com.yb.common.interfaces.ShareLauncher
import com.yb.common.interfaces.UserService
import com.yb.common.interfaces.WithdrawMarquee
import com.yb.withdraw.activity.WithdrawRecordListActivity
import com.yb.withdraw.dialog.WithdrawConditionTipDialog
import com.yb.withdraw.dialog.WithdrawResultDialog
import com.yb.withdraw.dialog.WithdrawSequenceTipDialog
import com.yb.withdraw.fragment.WithdrawTabFragment
import com.yb.withdraw.http.HttpApiWithdraw
import com.yb.withdraw.impl.WithdrawMarqueeImpl
import com.yb.withdraw.repository.WithdrawRepository
import com.yb.withdraw.viewmodel.WithdrawViewModel
import config.ApiConfig
import com.misano.lib.paging.PagingState
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import retrofit2.http.POST
import stubserver.StubServer

/**
 * Retrofit interface that refreshUser uses to read the account back from the server, so balance
 * checks see the server's figures rather than the local user field.
 */
interface UserInfoApi {
    @POST("mapi/userinfo/get_user_info")
    suspend fun userInfo(): AppHttpResponse<UserInfoBean>
}

/** The withdraw jobs against the stand-in server (one server for the class: the repository keeps its API). */
@RunWith(RobolectricTestRunner::class)
class WithdrawJobsTest {
    companion object {
        // the app tests' server: the repository keeps the API it made first, whichever test made it
        private val server = com.prinotro.dtxjk.AppTestServer.server
        /**
         * Reuses the server's URL when it is already running, else starts it; being lazy, this
         * first runs when setUp reads it.
         */
        private val url by lazy { server.baseUrl() ?: server.start() }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The account the proxied UserService answers with. login and refreshUser replace it, and a
     * test may edit it so the app's view of the balance differs from the server's.
     */
    private var user = UserInfoBean()
    /**
     * Arguments 1 to 4 of each shareContent call, in call order.
     */
    private val shares = mutableListOf<List<Any?>>()
    private lateinit var activity: AppCompatActivity
    private lateinit var vm: WithdrawViewModel

    /**
     * Builds a java.lang.reflect.Proxy whose every call goes to answer with the method name and
     * its arguments, or an empty array, since Java passes null for a method without arguments. A
     * null answer becomes false or 0 for primitive boolean and int returns, because a proxy cannot
     * return null where a primitive is expected; any other return type gets null.
     */
    private fun <T> service(type: Class<T>, answer: (String, Array<Any?>) -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, args ->
            answer(m.name, args ?: emptyArray()) ?: when (m.returnType) {
                Boolean::class.javaPrimitiveType -> false
                Int::class.javaPrimitiveType -> 0
                else -> null
            }
        })

    @Before
    fun setUp() {
        AppContextHolder.init(app)
        // Points both ApiConfig and HttpManager's Retrofit at the test server's URL, which the
        // test's own createApi calls rely on as well.
        ApiConfig.getInstance().setBaseUrl(url)
        HttpManager.initRetrofit(app, url, false)
        // What the app registers: its user service reads coins as getGoldCoins, cents as getRedPacketCents,
        // yuan as getRedPacketYuan and the level as getLevel, as the withdraw screens read them.
        ServiceLocator.registerService(UserService::class.java, service(UserService::class.java) { name, _ ->
            when (name) {
                "getUserInfo" -> user
                "getUserInfoFlow" -> flowOf(user)
                "getGoldCoins" -> user.gold
                "getRedPacketCents" -> user.redPacket
                "getRedPacketYuan" -> user.redPacket / 100f
                "getLevel" -> user.userLevel
                "isWechatBound" -> true
                else -> null
            }
        })
        ServiceLocator.registerService(ShareLauncher::class.java, service(ShareLauncher::class.java) { name, args ->
            if (name == "shareContent") shares += args.slice(1..4)
            null
        })
        ServiceLocator.registerService(GlobalDataSource::class.java, GlobalConfigHelperImpl())
        // Banner requests are a no-op, so screens that ask for one show nothing.
        ServiceLocator.registerService(AdContainer::class.java, object : AdContainer {
            override fun showBannerAd(owner: LifecycleOwner, activity: Activity, container: ViewGroup, adKey: String) {}
        })
        // A started plain AppCompatActivity hosts the fragment and the dialogs, and is the
        // activity handed to launchWithdraw.
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // A fresh view model per test; loadConfig and the configFlow checks go through its repo.
        vm = WithdrawViewModel(app)
    }

    /** The result dialog's avatar made Coil's shared loader here: let other tests' apps make theirs. */
    @After
    fun tearDown() = Coil.reset()

    private fun waitFor(what: String, done: () -> Boolean) {
        // Polls done, running idle() and sleeping 5 ms between tries so posted main-looper work
        // runs and other threads get time. After 10 000 ms, check throws IllegalStateException
        // naming what was awaited.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            idle()
            Thread.sleep(5)
        }
    }

    private fun click(view: View) {
        (shadowOf(view).onClickListener as? ThrottledClickListener)?.lastClickTime = 0
        view.performClick()
        idle()
    }

    /**
     * Replaces user with the server's copy, so the proxied UserService and the balance asserts
     * follow the server.
     */
    private fun refreshUser() = runBlocking { user = HttpManager.createApi(UserInfoApi::class.java).userInfo().data }

    /** A new account holding these cents, earned by this many videos. */
    private fun login(device: String, cents: Int, videos: Int = 1) = runBlocking {
        // Each device name gives a new account, and every test uses its own name, so balances do
        // not carry over on the shared server.
        user = HttpManager.createApi(SessionApi::class.java).registerLogin(device).data
        // Zero cents sends no video. Otherwise each video reports cents * 20 / videos with integer
        // division: 30 cents in one video sends "600", and 300 cents over three videos sends
        // "2000" three times.
        repeat(if (cents > 0) videos else 0) {
            HttpManager.createApi(IHttpApi::class.java).watchVideo(3, "${cents * 20 / videos}", "")
        }
        refreshUser()
    }

    /**
     * Loads the withdraw config through the repository and returns what configFlow then holds; !!
     * throws if the load left it null.
     */
    private fun loadConfig() = runBlocking { vm.repo.loadWithdrawConfig(); vm.configFlow.value!! }

    @Test
    fun withdrawTabWithdrawsATierThroughTheConditionChainToTheResultDialogAndShare() {
        login("device-w1", 30)
        val tab = WithdrawTabFragment()
        // commitNow attaches the fragment at once, so tab.binding is ready on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val view = tab.binding
        // Choosing the money type lists its tiers; the server's config gives two.
        click(view.ivTypeMoney)
        waitFor("money tiers") { view.rvContent.adapter!!.itemCount == 2 }
        // 30 cents shows as about 0.3 yuan.
        assertEquals("≈0.3元", view.tvBalanceConversionAmount.text.toString())
        click(view.ivWithdrawOperation)   // the first tier is selected
        waitFor("result dialog") { ShadowDialog.getLatestDialog() is WithdrawResultDialog }
        val dialog = ShadowDialog.getLatestDialog() as WithdrawResultDialog
        assertEquals("0.3", dialog.binding.tvAmount.text.toString())
        assertEquals("已提现到微信", dialog.binding.tvChannel.text.toString())
        waitFor("share") { shares.isNotEmpty() }
        // Indexes 0, 1 and 3 of the recorded slice are the call's arguments 1, 2 and 4: the
        // nickname, an empty string and the 30 cents.
        assertEquals(listOf(user.nickname, "", 30), listOf(shares[0][0], shares[0][1], shares[0][3]))

        refreshUser()
        assertEquals(0, user.redPacket)   // the money left the balance
        // The view model reloads the config after a withdraw, and the first tier's count of
        // withdraws made reaches 1.
        waitFor("config reload") { vm.configFlow.value!!.moneyTypeConfigList.first().alreadyExchangeCount == 1 }
        val marquee = runBlocking { WithdrawMarqueeImpl().execute() } as List<*>
        // withdrawTime is blanked on the copy because the server stamps the time; the nickname and
        // the 30 cents must match.
        assertEquals(WithdrawMarquee("", user.nickname, 30, ""), (marquee[0] as WithdrawMarquee).copy(withdrawTime = ""))
    }

    @Test
    fun shortBalanceStopsAtTheBalanceTipOrIsRefusedByTheServer() {
        login("device-w2", 0)
        val tier = loadConfig().moneyTypeConfigList.first()
        // With the app's balance at 0, the balance condition fails at once: the tip shows 0 of the
        // tier's 0.3 yuan after a single idle().
        vm.launchWithdraw(activity, tier)
        idle()
        val tip = ShadowDialog.getLatestDialog() as WithdrawConditionTipDialog
        assertEquals("余额不足", tip.binding.tvDialogTitle.text.toString())
        assertEquals("当前余额：0/0.3元", tip.binding.tvConditionProgress.text.toString())
        // The tip's operation button dismisses it.
        click(tip.binding.ivOperation)
        assertFalse(tip.isShowing)

        user = user.copy(redPacket = 30)   // the app's balance says enough, the server's does not
        vm.launchWithdraw(activity, tier)
        // Only the local user changed, so the app's checks pass. The server, still holding 0,
        // answers with the "balance too low" toast, and no result dialog appears.
        waitFor("refusal") { ShadowToast.getTextOfLatestToast() == "balance too low" }
        assertFalse(ShadowDialog.getLatestDialog() is WithdrawResultDialog)
    }

    @Test
    fun laterTierFailsTheSequenceCondition() {
        // 300 cents from three videos of "2000" each, ten times the first tier's 30.
        login("device-w4", 300, videos = 3)
        val tiers = loadConfig().moneyTypeConfigList
        vm.launchWithdraw(activity, tiers[1])   // the first tier still has withdraws left
        waitFor("sequence tip") { ShadowDialog.getLatestDialog() is WithdrawSequenceTipDialog }
        refreshUser()
        // The sequence tip stops the withdraw before any money moves: all 300 cents remain.
        assertEquals(300, user.redPacket)
    }

    @Test
    fun secondWithdrawWaitsForTheDailyClockAndClosingItsTipStops() {
        login("device-w5", 60)
        // A direct API withdraw of the first tier (code 0 is success) leaves 30 of the 60 cents,
        // so the app's next attempt is a second withdraw of the day.
        runBlocking { assertEquals(0, HttpManager.createApi(HttpApiWithdraw::class.java).launchWithdraw(1, 3).code) }
        refreshUser()
        // The second withdraw meets the daily videos condition; with none watched today, the tip
        // shows 0 of 3.
        vm.launchWithdraw(activity, loadConfig().moneyTypeConfigList.first())
        idle()
        val tip = ShadowDialog.getLatestDialog() as WithdrawConditionTipDialog
        assertEquals("今日打卡未完成", tip.binding.tvDialogTitle.text.toString())
        assertEquals("今日观看：0/3个视频", tip.binding.tvConditionProgress.text.toString())
        // Closing the tip ends the attempt; the server still shows the 30 cents left after the
        // first withdraw.
        click(tip.binding.ivClose)
        assertFalse(tip.isShowing)
        refreshUser()
        assertEquals(30, user.redPacket)   // nothing more withdrawn
    }

    @Test
    fun recordListPagesToItsEnd() {
        // 11 × 30 = 330 cents, one 30-cent withdraw for each of eleven records.
        login("device-w3", 11 * 30)
        runBlocking {
            val withdraw = HttpManager.createApi(HttpApiWithdraw::class.java)
            repeat(3) { HttpManager.createApi(IHttpApi::class.java).watchVideo(8, "20", "") }   // clock videos for later withdraws
            // Eleven withdraws, each of which must return code 0, give eleven records: a full
            // first page of 10 and one more.
            repeat(11) { assertEquals(0, withdraw.launchWithdraw(1, 3).code) }
        }
        val page = Robolectric.buildActivity(WithdrawRecordListActivity::class.java).setup().get()
        val list = page.mBinding.rvContent
        waitFor("first page") { list.adapter!!.itemCount == 10 }
        // SmartRefreshLayout keeps its load-more listener in a private field; reading it by
        // reflection lets the test fire a page load without a swipe.
        val loadMore = SmartRefreshLayout::class.java.getDeclaredField("mLoadMoreListener")
            .apply { isAccessible = true }.get(page.mBinding.srlRefresh) as OnLoadMoreListener
        loadMore.onLoadMore(page.mBinding.srlRefresh)
        waitFor("second page") { list.adapter!!.itemCount == 11 }
        loadMore.onLoadMore(page.mBinding.srlRefresh)   // past the end: an empty page adds nothing
        // The paging flow is a StateFlow; after the empty third page its value equals the idle
        // state at page 3.
        val state = WithdrawRepository.recordPaging.getPagingFlow() as StateFlow<*>
        waitFor("empty page 3") { state.value == PagingState.idleState(3) }
        assertEquals(11, list.adapter!!.itemCount)
        // Measuring and laying out the list at 1080 × 20000 px makes RecyclerView bind view
        // holders; without a layout, findViewHolderForAdapterPosition finds none.
        list.measure(0, 0); list.layout(0, 0, 1080, 20000)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        // Every record is a 30-cent withdraw, so the first row reads 0.3 yuan.
        assertEquals("0.3元", first.findViewById<TextView>(R.id.tvRecordAmount)!!.text.toString())
    }

    @Test
    fun ruleDialogShowsTheServersRule() {
        // No login is needed: the rule text arrives with the withdraw config, and the dialog opens
        // once it does.
        vm.showWithdrawRuleDialog(activity)
        waitFor("rule dialog") { ShadowDialog.getLatestDialog() is CommonRuleDialog }
        val text = (ShadowDialog.getLatestDialog() as CommonRuleDialog).binding.tvContent.text.toString()
        assertTrue(text, text.contains("0.3元余额可提现0.3元，每天20次"))
    }
}
