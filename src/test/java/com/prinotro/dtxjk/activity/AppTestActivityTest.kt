/*
 * Checks the record label on the settings screen. In the test environment the label opens the test
 * screen, which shows the account, stores the local ad switch and opens the reward dialog. In
 * production it opens nothing. Each test registers a fresh account, sets the environment flag,
 * then opens settings through its route.
 */
package com.prinotro.dtxjk.activity

import com.prinotro.dtxjk.ScreenTestSupport
import com.prinotro.dtxjk.ScreenTestSupport.freshUser
import com.prinotro.dtxjk.ScreenTestSupport.open
import com.prinotro.dtxjk.ScreenTestSupport.until
import com.yb.basic.constant.isLocalAdSwitchOn
import com.yb.basic.util.DataStoreUtil
import com.yb.common.dialog.CongratulationRewardDialog
import com.yb.common.util.AppRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AppTestActivityTest {
    @After
    fun signOut() = ScreenTestSupport.signOut()

    /** The environment switch that ChangeProductEnvironmentActivity stores (true: production). */
    private fun production(on: Boolean) = DataStoreUtil.setBoolean("KEY_ENVIRONMENT_FLAG", on)

    @Test
    fun recordLabelOpensTheTestScreenWhoseAdSwitchIsStoredAndRewardDialogShows() {
        val user = freshUser("apptest")
        // false selects the test environment, where the label leads to the test screen.
        production(false)
        val setting = open(SettingActivity::class.java) { AppRouter.openSetting() }
        val b = open(AppTestActivity::class.java) { setting.binding.tvIcpRecord.performClick() }.binding
        // The compliance text names the new account's id, which ties the screen to the registered
        // user.
        assertTrue(b.tvComplianceInfo.text.contains(user.accountId.toString()))

        val before = isLocalAdSwitchOn
        // Waits for the switch to show the stored value before clicking, so the click flips a
        // known state.
        until { b.tvAdSwitch.isSelected == before }
        b.tvAdSwitch.performClick()
        until { b.tvAdSwitch.isSelected == !before }
        // One click both changes the selection and stores the new value.
        assertEquals(!before, isLocalAdSwitchOn)

        b.btnCongratulationReward.performClick()
        until { ShadowDialog.getLatestDialog() is CongratulationRewardDialog }
    }

    @Test
    fun inProductionTheRecordLabelOpensNothing() {
        freshUser("apptest-production")
        production(true)
        val setting = open(SettingActivity::class.java) { AppRouter.openSetting() }
        setting.binding.tvIcpRecord.performClick()
        // Runs all pending main-thread work, so any start the click caused would already be queued
        // when the test checks.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
