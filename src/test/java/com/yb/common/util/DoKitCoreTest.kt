/*
 * Checks that DoKitCore adds a DEBUG button to activities only for the "debug" build type, and
 * that its panel's items open the ad test and the environment screen. The button is looked up as a
 * direct TextView child of the content view. Each activity is built after init, so the build type
 * passed last applies to it.
 */
package com.yb.common.util

import adloader.AdSdkProvider
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import com.yb.common.activity.ChangeProductEnvironmentActivity
import com.yb.common.idle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class DoKitCoreTest {
    private fun debugButton(activity: AppCompatActivity) =
        activity.findViewById<ViewGroup>(android.R.id.content)!!.children.firstOrNull { (it as? TextView)?.text == "DEBUG" }

    @Test
    fun debugKitPanelOpensTheTestScreens() {
        val app = RuntimeEnvironment.getApplication()
        DoKitCore.init(app, "release")
        // With "release", no button is added, so the lookup finds nothing.
        assertEquals(null, debugButton(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()))

        DoKitCore.init(app, "debug")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var adTestOpened = false
        AdSdkProvider.openAdvertTest = { adTestOpened = true }
        debugButton(activity)!!.performClick(); idle()
        // Item 1 runs AdSdkProvider.openAdvertTest, which is hooked to a flag here.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        assertTrue(adTestOpened)

        // A fresh panel is opened for the second check. Its three items are read in order, and
        // item 2 starts ChangeProductEnvironmentActivity.
        debugButton(activity)!!.performClick(); idle()
        val panel = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(listOf("通用测试", "广告测试", "切换环境"), panel.items.map { it.toString() })
        panel.clickOnItem(2)
        assertEquals(ChangeProductEnvironmentActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
