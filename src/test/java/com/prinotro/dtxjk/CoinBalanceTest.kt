/*
 * Checks the coin figures on the answer tab, the task tab and the congratulation dialog for a new
 * account that has answered one question right. Setup runs the answer, the user info read and the
 * withdraw config load off the main thread. Each test then shows its screen, waits until the tip
 * text is filled, and compares the labels.
 */
package com.prinotro.dtxjk

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.prinotro.dtxjk.ScreenTestSupport.io
import com.prinotro.dtxjk.ScreenTestSupport.until
import com.yb.answer.fragment.AnswerTabFragment
import com.yb.answer.fragment.TaskTabFragment
import com.yb.answer.http.HttpApiAnswer
import com.yb.common.dialog.CongratulationRewardDialog
import com.yb.common.http.core.HttpManager
import com.yb.common.interfaces.WithdrawConfigServiceLocator
import com.yb.common.interfaces.userService
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The coin labels and tips read the user's coins (the level is another getter, the withdraw conditions'). */
@RunWith(RobolectricTestRunner::class)
class CoinBalanceTest {
    /**
     * Built on first use, so each test gets an activity that is already set up and can host
     * fragments.
     */
    private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }

    /**
     * commitNow attaches the fragment before returning, so its binding exists by the time the test
     * starts waiting on it.
     */
    private fun <F : Fragment> show(fragment: F): F =
        fragment.also { activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow() }

    /** A new account with one right answer (20 coins, level 1) and the withdraw tiers (30000 coins for 0.3 yuan). */
    @Before
    fun setUp() {
        ScreenTestSupport.freshUser("coins")
        io {
            val api = HttpManager.createDefaultApi(HttpApiAnswer::class.java)
            // Answers the current question with the answer the server reports as right, which
            // earns the coins the tests expect.
            api.answer(api.loadQuestionInfo().data.rightAnswer)
            userService.requestUserInfo()
            // The withdraw tiers must be loaded too, since the tips measure the coins against the
            // first tier.
            WithdrawConfigServiceLocator.get().loadWithdrawConfig()
        }
    }

    @Test
    fun answerTabShowsTheCoins() {
        val tab = show(AnswerTabFragment())
        // The screen fills its labels asynchronously, so the test waits until the tip has text
        // before it reads any label.
        until { tab.binding.tvBalanceCoinTip.text.isNotEmpty() }
        assertEquals("20", tab.binding.tvBalanceCoinNum.text.toString())
        // The first tier's 30000 coins minus the 20 earned gives the 29980 still needed.
        assertEquals("再赚29980金币可提现0.3元", tab.binding.tvBalanceCoinTip.text.toString())
    }

    @Test
    fun taskTabShowsTheCoins() {
        val tab = show(TaskTabFragment())
        until { tab.binding.tvBalanceCoinTip.text.isNotEmpty() }
        assertEquals("20", tab.binding.tvBalanceCoinNum.text.toString())
        // The progress bar's value equals the 20 coins held.
        assertEquals(20, tab.binding.pbReceiveCoinProgress.progress)
    }

    @Test
    fun congratulationDialogMeasuresTheCoins() {
        // The dialog is given 100, yet its tip still says 29980. The figure comes from the user's
        // 20 coins, not from the dialog's argument.
        val dialog = CongratulationRewardDialog(activity, 100, 0) { _, _, _ -> }
        dialog.show()
        until { dialog.binding.tvWithdrawTip.text.isNotEmpty() }
        assertEquals("再赚29980金币即可提现0.3元", dialog.binding.tvWithdrawTip.text.toString())
    }
}
