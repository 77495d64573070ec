/*
 * Sets up the app side of the answer module for tests. AnswerWorld points the HTTP layer at the
 * shared server and registers recording or flow-backed services in ServiceLocator. It logs in as
 * the given device and keeps the account in the user flow, which the UserService proxy reads and
 * updates. Ad, reward and super red packet calls are written to calls as strings for tests to
 * compare. click and waitUntil give tests user-like clicks and a looper that keeps running while
 * requests answer on other threads.
 */
package com.yb.answer

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.yb.answer.http.HttpApiAnswer
import com.yb.basic.util.ServiceLocator
import com.yb.common.SessionApi
import com.yb.common.bean.CommonRewardVo
import com.yb.common.bean.UserInfoBean
import com.yb.common.constant.SuperRedSceneEnum
import com.yb.common.constant.VideoAdTypeEnum
import com.yb.common.helper.GlobalConfigHelperImpl
import com.yb.common.helper.GlobalDataSource
import com.yb.common.http.api.IHttpApi
import com.yb.common.http.core.HttpManager
import com.yb.common.interfaces.AdLoader
import com.yb.common.interfaces.IAdSdkCore
import com.yb.common.interfaces.ISuperRedSdkCore
import com.yb.common.interfaces.PermissionTipShower
import com.yb.common.interfaces.UserService
import com.yb.common.interfaces.WithdrawConfigService
import appinit.AppContextHolder
import com.yb.common.bean.AppHttpResponse
import config.ApiConfig
import org.robolectric.RuntimeEnvironment
import retrofit2.http.POST
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.yb.red.bean.SuperRedInfo
import stubserver.StubServer
import java.lang.reflect.Proxy
import java.time.Duration

/**
 * The app's side of the answer jobs, as the app registers it: a user service over the account the
 * stand-in server keeps, the withdraw config, the ad core (a finished video is reported to the
 * server), the reward dialogs, the super red packet and the permission tip (both recorded).
 */
class AnswerWorld(device: String) {
    /**
     * Empty until init replaces it with the login's account.
     */
    val user = MutableStateFlow(UserInfoBean())
    /**
     * One string per recorded call, such as "reward anim 20 5" or "super red CASH_TASK 1
     * super001".
     */
    val calls = mutableListOf<String>()
    /**
     * Threshold and label the tab's tips are counted from; tests replace these values to move the
     * tips.
     */
    val coinConfig = MutableStateFlow(WithdrawConfigService.CurrencyConfig(5000, "10"))
    val moneyConfig = MutableStateFlow(WithdrawConfigService.CurrencyConfig(1000, "10"))
    /** Whether the next video is watched to the end. */
    var videoFinished = true
    /**
     * Lazy so the APIs are made only after init has set up Retrofit.
     */
    val api: IHttpApi by lazy { HttpManager.createDefaultApi(IHttpApi::class.java) }
    val answerApi: HttpApiAnswer by lazy { HttpManager.createDefaultApi(HttpApiAnswer::class.java) }

    init {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        // Starts the shared server only when it has no base URL yet.
        ApiConfig.getInstance().setBaseUrl(server.baseUrl() ?: server.start())
        HttpManager.initRetrofit(AppContextHolder.get(), ApiConfig.getInstance().baseUrl, false)
        registerServices()
        // The device string keys the login, and tests pass a different one each.
        user.value = runBlocking { HttpManager.createApi(SessionApi::class.java).registerLogin(device).data }
    }

    private fun registerServices() {
        // The proxy answers by method name from the current user value. The update methods replace
        // the flow's value with a copy, so collectors of getUserInfoFlow see the change. Any other
        // method returns Unit when its return type is Object, 0 when the type is primitive and
        // null otherwise.
        ServiceLocator.registerService(UserService::class.java, Proxy.newProxyInstance(
            UserService::class.java.classLoader, arrayOf(UserService::class.java)) { _, m, a ->
            val u = user.value
            when (m.name) {
                "getUserInfo" -> u
                "getUserInfoFlow" -> user
                "getGoldCoins" -> u.gold
                "getRedPacketCents" -> u.redPacket
                "getRedPacketYuan" -> u.redPacket / 100f
                "getRightAnswerCount" -> u.totalRightAnswer
                "updateCoins" -> { user.value = u.copy(gold = a[0] as Int, redPacket = a[1] as Int); Unit }
                "updateTotalRightAnswer" -> { user.value = u.copy(totalRightAnswer = a[0] as Int); Unit }
                else -> if (m.returnType == Object::class.java) Unit else if (m.returnType.isPrimitive) 0 else null
            }
        } as UserService)
        ServiceLocator.registerService(GlobalDataSource::class.java, GlobalConfigHelperImpl())
        ServiceLocator.registerService(WithdrawConfigService::class.java, object : WithdrawConfigService {
            override fun getWithdrawConfig() = throw UnsupportedOperationException()
            override fun getCachedWithdrawConfig() = null
            override fun getWithdrawConfigFlow() = moneyConfig
            override fun getWithdrawConfigStateFlow() = coinConfig
            // Only recorded; the flows above keep whatever values the test set.
            override suspend fun loadWithdrawConfig() { calls += "withdraw config" }
        })
        ServiceLocator.registerService(IAdSdkCore::class.java, object : IAdSdkCore {
            override fun release() {}
            override suspend fun initSdk(app: android.app.Application) {}
            override fun registerActivity(activity: androidx.activity.ComponentActivity) {}
            override fun showBannerAd(owner: androidx.lifecycle.LifecycleOwner, activity: Activity, container: android.view.ViewGroup, adKey: String) {}
            override suspend fun watchVideoAd(activity: Activity, type: VideoAdTypeEnum, adKey: String, extra: Any?,
                                              message: CharSequence, block: suspend () -> Unit): CommonRewardVo? {
                // Recorded before the outcome, so an unfinished video still shows up in calls.
                calls += "video $type $adKey $extra"
                // An unfinished video gives no reward and sends nothing to the server.
                if (!videoFinished) return null
                val rsp = api.watchVideo(type.type, "100", extra?.toString() ?: "")
                // The reward is returned only when the server answered with code 0.
                return rsp.data.takeIf { rsp.code == 0 }
            }
            override fun showInterstitialAd(activity: androidx.activity.ComponentActivity, adKey: String, canShow: () -> Boolean,
                                            onShow: () -> Unit, onClose: () -> Unit) {}
            override suspend fun prepareAdSdk(): Any? = null
            override suspend fun watchSuperRedVideoAd(activity: Activity, type: VideoAdTypeEnum, adKey: String, extra: String?,
                                                      message: CharSequence, onResult: (String, String) -> Unit, onClose: () -> Unit) = null
        })
        ServiceLocator.registerService(AdLoader::class.java, object : AdLoader {
            override suspend fun loadRewardAd(context: android.content.Context, moduleKey: Int, page: Int): Triple<Int, Int, Int> {
                calls += "reward dialog $moduleKey $page"
                // Hands back the module key and page with a zero third value.
                return Triple(moduleKey, page, 0)
            }
            override suspend fun loadInterstitialAd(context: android.content.Context, moduleKey: Int, page: Int) {
                calls += "reward anim $moduleKey $page"
            }
        })
        ServiceLocator.registerService(ISuperRedSdkCore::class.java, object : ISuperRedSdkCore {
            override fun init(app: android.app.Application) {}
            override fun showSuperRedDialog(activity: FragmentActivity, scene: SuperRedSceneEnum, adKey: String?, placement: String,
                                            extras: Bundle, onResult: (SuperRedInfo, CommonRewardVo) -> Unit) {
                calls += "super red $scene $adKey $placement"
            }
        })
        // Only records that the tip was asked for.
        ServiceLocator.registerService(PermissionTipShower::class.java, PermissionTipShower { calls += "permission tip" })
    }

    /** The account's balances as the server keeps them. */
    fun serverUser(): UserInfoBean = runBlocking { HttpManager.createApi(UserApi::class.java).userInfo().data }

    /** Answers [n] questions right through the API (the video ones with their video). */
    fun answerRight(n: Int) = runBlocking {
        repeat(n) {
            val topic = answerApi.loadQuestionInfo().data
            // A forced-video question is answered by reporting a video with the right answer as
            // extra; the others go through the answer call.
            if (topic.isForceVideoAd) api.watchVideo(1, "100", topic.rightAnswer) else answerApi.answer(topic.rightAnswer)
        }
        // Brings the local flow in line with the server afterwards.
        user.value = serverUser()
    }

    fun <F : Fragment> show(fragment: F): F {
        // A new activity each time; commitNow adds the fragment at once, so its views exist when
        // this returns.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    companion object {
        /** One server for all: AnswerRepository keeps the API it made first (the app tests' server). */
        val server = com.prinotro.dtxjk.AppTestServer.server
    }
}

/**
 * Only the one call the tests need to read the account from the server.
 */
interface UserApi {
    @POST("mapi/userinfo/get_user_info")
    suspend fun userInfo(): AppHttpResponse<UserInfoBean>
}

/** A click as a user's, a while after the last one (the throttle reads the wall clock). */
fun android.view.View.click() {
    (shadowOf(this).onClickListener as? com.misano.lib.ktx.widget.ThrottledClickListener)?.lastClickTime = 0
    performClick()
}

/** Runs the main looper (its clock moving on) until [done], while requests answer on their own threads. */
fun waitUntil(done: () -> Boolean) {
    // Ten seconds of wall clock, checked before each round; each round moves the looper clock on
    // 50 ms and sleeps 5 ms for the request threads.
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(5)
    }
}
