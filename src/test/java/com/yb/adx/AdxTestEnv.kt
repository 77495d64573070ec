/*
 * Starts the ad module for tests the way the app starts it and gives the tests their tools.
 * TestAppConfig is the AppConfig the module reads through ServiceLocator, and Events turns every
 * load and show callback into a log string. AdxTestEnv starts the module against the StubServer,
 * resets it, and drives the main looper and the views. The object, its config and its server live
 * for the whole run, so stop undoes what tests change.
 */
package com.yb.adx

import android.app.Activity
import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import api.LoadCallback
import api.ShowCallback
import appinit.AppContextHolder
import com.anythink.core.api.ATSDK
import com.yb.adx.bean.AdxInfo
import com.yb.adx.constant.AdSdkTypeEnum
import com.yb.adx.core.AdSdkCore
import com.yb.adx.http.HttpCore
import com.yb.adx.startup.AdxSdkInitializer
import com.yb.basic.util.ServiceLocator
import config.AppConfig
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubserver.StubServer
import java.time.Duration

/** The app's settings as a test hands them to the ad module. */
class TestAppConfig : AppConfig {
    override val appId = 7
    override val wxAppId = "wx-test"
    override val versionInfo = 2 to "1.0.1"
    override val adSdkType = AdSdkTypeEnum.TOP_ON
    override val timeout = 3000L
    override val publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAuoDZqljBdgbu4+rWe3TRHBq/SNYjkTT/mKySRUz1mid7BpQ5UE2Oa31R2prWVYvYbzA7XVJxLWL8041k27P/+02DO4Kjo/+sPkFi4lIihc0DHT4aanE8u7WSm8KMg2/m2zac1Euz73nltOOppvwq/qRKqUqi3fUFq8vyyJgluk1aRAzRBkq5UnJzN3r2+z1npuR2swEqbWjdudxtkAGMwYFchr2TZWi00m9EQ5Qd+EqRFvur/cHBNLExgO0TRMaaOGtPASUhCnIjjBynJwSfy8WM16gi1mWu8rI722G8jXQ2e0f9JiMVyrqHLn7+/1xuaEHjCrYxCXJU0eB9rVQLdQIDAQAB"
    /**
     * A var so a test can blank it; later tests expect the original value back.
     */
    override var titleText = "topon-app-id"
    override val subtitleText = "topon-app-key"
    override val accountCode2 = "user-1"
    override val registerTime2 = "2026-01-01"
    /**
     * A var for the forbidden-splash test; stop sets it back to false.
     */
    override var isSplashAdForbidden = false
    override val isAdAvailable = true
    override val isFeatureEnabled = false
}

/** What a load and a show told their caller. */
class Events : LoadCallback, ShowCallback {
    val log = mutableListOf<String>()
    var shown: AdxInfo? = null
    /**
     * The ecpm is a Number, so its type decides the text: 12 for a whole number, 12.5 or 30.0 for
     * a double.
     */
    override fun onLoadSuccess(ecpm: Number) { log += "loaded $ecpm" }
    override fun onLoadError(errorCode: String, errorMsg: String) { log += "load error $errorCode" }
    /**
     * Keeps the last shown ad's details for assertions beyond the log.
     */
    override fun onAdShow(adxInfo: AdxInfo) { shown = adxInfo; log += "show" }
    override fun onAdClick(adxInfo: AdxInfo) { log += "click" }
    override fun onAdError(code: String, msg: String) { log += "error $code" }
    override fun onAdClose(isRewarded: Boolean) { log += "close $isRewarded" }
}

/**
 * The ad module started as the app starts it (AdxSdkInitializer, then AdSdkCore.init), against
 * the stand-in adx server, with the default placements registered with the TopOn stand-in.
 */
object AdxTestEnv {
    /**
     * Started on first use and never stopped here, so every test shares it.
     */
    val server by lazy { StubServer().also { it.start() } }
    /**
     * One instance for every test, so changes to its vars outlive the test unless undone.
     */
    val config = TestAppConfig()
    val app: Application get() = RuntimeEnvironment.getApplication()

    /** The device is online (the ad policy request waits for a network). */
    fun online() {
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        // Marks the active network as having internet access.
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** The start; returns what AdxSdkInitializer threw, if anything. */
    fun start(callback: AdSdkCore.ChannelCallback? = null): Throwable? {
        online()
        // Registered before the initializer and init run, so the config is in place when the
        // module starts.
        ServiceLocator.registerService(AppConfig::class.java, config)
        AppContextHolder.init(app)
        HttpCore.baseUrl = server.baseUrl()
        // A throw from the initializer is caught so the rest of the start still runs; the caller
        // gets the throwable back.
        val thrown = runCatching { AdxSdkInitializer().create(app) }.exceptionOrNull()
        runBlocking { AdSdkCore.init(app, null, callback) }
        // Tests set the protocol flag, so clearing it on every start keeps compliance from leaking
        // into the next test.
        AdSdkCore.setClickLauncherProtocol(false)
        // Cleared first so no earlier test's placements remain; each name gets the ecpm its loads
        // report, e.g. b_interstitial at 8.0.
        ATSDK.clearPlacements()
        listOf("b_splash" to 30.0, "b_reward_video" to 12.5, "b_super_red" to 20.0,
            "b_interstitial" to 8.0, "b_native" to 3.0).forEach { ATSDK.registerPlacement(it.first, it.second) }
        return thrown
    }

    fun stop() {
        AdSdkCore.release()
        config.isSplashAdForbidden = false
        // Dismisses any dialog a test left showing; the result is null when none was shown.
        ShadowDialog.getLatestDialog()?.dismiss()
    }

    fun idle(seconds: Long = 0) {
        // idleFor moves the looper clock on by the given seconds and runs tasks as they fall due,
        // and idle then runs what is ready at that time. With 0 the call only runs what is already
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper until the condition holds (network answers arrive off the looper). */
    fun idleUntil(condition: () -> Boolean) {
        // Ten seconds of wall clock; each round runs the looper without moving its clock and
        // sleeps 10 ms for the network threads. The final check throws IllegalStateException when
        // time ran out.
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        check(condition()) { "timed out" }
    }

    fun clickText(activity: Activity, text: String) {
        findText(activity, text)!!.performClick()
    }

    /** The view in the activity's window that shows [text], if any. */
    fun findText(activity: Activity, text: String): View? {
        // Depth-first over the view tree: the first TextView whose text equals the string exactly
        // wins, in child order.
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return find(activity.window.decorView)
    }
}
