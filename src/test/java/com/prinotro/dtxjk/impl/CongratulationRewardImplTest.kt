/*
 * Drives the pay service's reward and interstitial calls, which show the congratulation dialogs,
 * from one coroutine on a bare AppCompatActivity. loadRewardAd suspends until the reward dialog's
 * direct-receive view is tapped, then returns a triple. loadInterstitialAd then shows the
 * animation dialog and suspends past its close. The main looper only moves when the test calls
 * idle, so the coroutine advances only between explicit idles.
 */
package com.prinotro.dtxjk.impl

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.misano.lib.ktx.widget.ThrottledClickListener
import com.prinotro.dtxjk.util.WithdrawConfigStub
import com.yb.basic.util.ServiceLocator
import com.yb.common.interfaces.WithdrawConfigService
import com.yb.common.dialog.CongratulationAnimDialog
import com.yb.common.dialog.CongratulationRewardDialog
import com.yb.common.interfaces.PayServiceLocator
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The congratulation reward dialog and animation as the app's "PayService" AdLoader. */
@RunWith(RobolectricTestRunner::class)
class CongratulationRewardImplTest {
    /**
     * idleFor moves the paused main looper's clock forward and runs whatever comes due; with 0 it
     * runs only the tasks already due.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun rewardDialogAnswersWhatTheUserReceivedThenTheAnimationHoldsTheCallerUntilItCloses() {
        // A WithdrawConfigService is registered before the dialogs are built; the stub has no
        // withdraw config and a fixed currency config.
        ServiceLocator.registerService(WithdrawConfigService::class.java, WithdrawConfigStub())
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val payService = PayServiceLocator.getPayService()
        var received: Triple<Int, Int, Int>? = null
        var animated = false
        activity.lifecycleScope.launch {
            received = payService.loadRewardAd(activity, 100, 250)
            payService.loadInterstitialAd(activity, received!!.first, received!!.second)
            animated = true
        }
        idle()
        val dialog = ShadowDialog.getLatestDialog() as CongratulationRewardDialog
        val receive = dialog.binding.tvDirectReceive
        (shadowOf(receive).onClickListener as? ThrottledClickListener)?.lastClickTime = 0
        receive.performClick()
        idle()
        // The amounts 100 and 250 come back unchanged, with 0 as the third value.
        assertEquals(Triple(100, 250, 0), received)

        val anim = ShadowDialog.getLatestDialog() as CongratulationAnimDialog
        assertTrue(anim.isShowing)
        anim.dismiss()   // at its animation's end (Lottie doesn't run here)
        idle(500)
        assertFalse(animated)   // the caller is held one more second
        // Together with the earlier 500 ms this makes 1100 ms after the dismiss, past the
        // one-second hold.
        idle(600)
        assertTrue(animated)
    }
}
