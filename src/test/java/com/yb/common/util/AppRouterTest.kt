/*
 * Checks where AppRouter's routes lead and what the started intents carry, and that WebActivity
 * shows either a URL or HTML content. nextStarted calls idle() before reading the next started
 * activity from the application's shadow, so starts queued by the router are recorded.
 * AppRouter.init must run before a route is opened.
 */
package com.yb.common.util

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.Browser
import android.webkit.WebView
import com.yb.common.activity.WebActivity
import com.yb.common.idle
import com.yb.common.view.TitleBarView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.yb.common.R

@RunWith(RobolectricTestRunner::class)
class AppRouterTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun nextStarted(): Intent {
        idle()
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun webRouteOpensWebActivityWithTheUrl() {
        AppRouter.init(app)
        // openWeb ends in WebActivity with the address under KEY_WEB_URL. Building that activity
        // from the same intent shows it loads exactly that URL.
        AppRouter.openWeb(app, "https://app.example/agreement.html")
        val intent = nextStarted()
        assertEquals(WebActivity::class.java.name, intent.component!!.className)
        assertEquals("https://app.example/agreement.html", intent.getStringExtra("KEY_WEB_URL"))

        val activity = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        val webView = activity.findViewById<WebView>(R.id.webView)
        assertEquals("https://app.example/agreement.html", shadowOf(webView).lastLoadedUrl)

        activity.findViewById<android.view.View>(R.id.ivBack)!!.performClick()   // the title bar's back
        assertTrue(activity.isFinishing)
    }

    @Test
    fun webActivityShowsHtmlContentWithItsTitle() {
        // With no URL, WebActivity takes a title and an HTML fragment from the RTF extras. The
        // fragment is wrapped in a body element and loaded as text/html, and the title goes to the
        // title bar.
        val intent = Intent(app, WebActivity::class.java)
            .putExtra("KEY_WEB_RTF_TITLE", "规则")
            .putExtra("KEY_WEB_RTF_CONTENT", "<p>答对即可领奖</p>")
        val activity = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        val loaded = shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL
        assertTrue(loaded.data.contains("<body><p>答对即可领奖</p></body>"))
        assertEquals("text/html", loaded.mimeType)
        assertEquals("规则", activity.findViewById<TitleBarView>(R.id.titleBar)!!.titleName.toString())
    }

    @Test
    fun routeExtrasCarryFlagsAndStartIntents() {
        AppRouter.init(app)
        // The main route is mapped to WebActivity so that the route resolves to a known class in
        // this test.
        AppRouter.registerActivity("/app/main", WebActivity::class.java)
        AppRouter.openMain()
        val main = nextStarted()
        // CLEAR_TOP means an existing main activity is brought forward with everything above it
        // cleared.
        assertTrue(main.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertTrue(main.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)   // started from the app context

        // a browser to resolve the view intent that openInBrowser hands DRouter
        val view = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/"))
        // Without an activity that resolves the view intent there is nothing to start. A resolve
        // entry naming a browser package and class is enough.
        shadowOf(app.packageManager).addResolveInfoForIntent(view, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "browser.example"; name = "browser.example.Main" }
        })
        AppRouter.openInBrowser(app, "https://app.example/")
        val browser = nextStarted()
        assertEquals(Intent.ACTION_VIEW, browser.action)
        // The browser intent names the app's package as the application id, which lets a browser
        // reuse one tab for this app.
        assertEquals(app.packageName, browser.getStringExtra(Browser.EXTRA_APPLICATION_ID))
    }
}
