/*
 * Drives AnswerTabFragment against the app's test server through AnswerWorld. Each test builds a
 * world for its own device id, which logs in an account and registers recording services. The test
 * shows the tab, waits until AnswerRepository holds a new question, then clicks options and checks
 * option states, texts, balances and the world's call log. AnswerRepository outlives each test, so
 * waits compare its topic by identity with the one seen before. The main looper runs only through
 * waitUntil and later.
 */
package com.yb.answer

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.yb.answer.bean.CashTaskVo
import com.yb.answer.databinding.ItemCashTaskListBinding
import com.yb.answer.dialog.CashTaskDialog
import com.yb.answer.fragment.AnswerTabFragment
import com.yb.answer.repository.AnswerRepository
import kotlinx.coroutines.launch
import com.yb.answer.widget.QuestionOptionView
import com.yb.answer.widget.QuestionOptionView.OptionStatus
import com.yb.common.interfaces.WithdrawConfigService.CurrencyConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class AnswerTabTest {
    private lateinit var world: AnswerWorld

    /** The tab with this account's first question on it. */
    private fun showTab(device: String, before: AnswerWorld.() -> Unit = {}): AnswerTabFragment {
        // before runs on the world ahead of the tab, e.g. to move the account on through the API.
        world = AnswerWorld(device).apply(before)
        val old = AnswerRepository.topic
        val tab = world.show(AnswerTabFragment())
        // The repository may still hold an earlier test's question; a new object means this
        // account's question has arrived.
        waitUntil { AnswerRepository.topic !== old }
        return tab
    }

    /** The (right, wrong) options of the question shown. */
    private fun AnswerTabFragment.options(): Pair<QuestionOptionView, QuestionOptionView> =
        if (AnswerRepository.topic.isFirstCorrect) binding.optionFirst to binding.optionSecond
        else binding.optionSecond to binding.optionFirst

    /**
     * Moves the main looper clock on by ms and runs what falls due; 0 runs only what is already
     * due.
     */
    private fun later(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun questionAnsweredWrongThenRightWithTheReward() {
        val tab = showTab("answer-1")
        val first = AnswerRepository.topic
        assertEquals("题目：${first.topic}", tab.binding.tvQuestion.text.toString())
        val (_, wrong) = tab.options()
        wrong.click()
        assertEquals(OptionStatus.MISTAKE, wrong.status)
        waitUntil { AnswerRepository.topic !== first }   // the next question, nothing sent
        assertEquals(OptionStatus.NORMAL, wrong.status)

        val second = AnswerRepository.topic
        val (right, _) = tab.options()
        right.click()
        assertEquals(OptionStatus.CORRECT, right.status)
        waitUntil { AnswerRepository.topic !== second }
        // A right answer reloads the withdraw config and plays the reward animation with the
        // gains, 20 gold and 5 red packet cents, as the balances below confirm.
        assertEquals(listOf("withdraw config", "reward anim 20 5"), world.calls)
        with(world.user.value) { assertEquals(listOf(20, 5, 1), listOf(gold, redPacket, totalRightAnswer)) }
        assertEquals("20", tab.binding.tvBalanceCoinNum.text.toString())
        // Red packet cents are shown in yuan: 5 / 100 gives 0.05.
        assertEquals("0.05", tab.binding.tvBalanceMoneyNum.text.toString())
    }

    @Test
    fun forcedVideoBeforeAnswering() {
        // Four questions loaded through the API beforehand make the tab's question the account's
        // fifth.
        val tab = showTab("answer-2") { kotlinx.coroutines.runBlocking { repeat(4) { answerApi.loadQuestionInfo() } } }
        val forced = AnswerRepository.topic
        assertTrue(forced.isForceVideoAd)   // every fifth question
        val (right, wrong) = tab.options()
        assertEquals(OptionStatus.FORCE_AD, right.status)
        assertEquals(OptionStatus.NORMAL, wrong.status)
        assertEquals(View.VISIBLE, right.binding.ivForceAdCoinRewardIcon.visibility)

        world.videoFinished = false   // closed before its end: the question comes back as it was
        right.click()
        // The video is asked for; 200 ms later the same question is still shown and the server has
        // counted nothing.
        waitUntil { world.calls.isNotEmpty() }
        later(200)
        assertEquals(forced, AnswerRepository.topic)
        assertEquals(OptionStatus.FORCE_AD, right.status)
        assertEquals(0, world.serverUser().totalRightAnswer)

        world.videoFinished = true
        right.click()
        // Watched to the end, the answer goes through with the video, and the next question
        // follows with a topicId one higher.
        waitUntil { AnswerRepository.topic.topicId == forced.topicId + 1 }
        val video = "video ANSWER_FORCE_VIDEO rv001 ${forced.rightAnswer}"
        // Both attempts asked for the video with the right answer as extra; only the finished one
        // led to the reward dialog and animation, with 20 gold and 10 cents.
        assertEquals(listOf(video, video, "reward dialog 20 10", "reward anim 20 10"), world.calls)
        with(world.serverUser()) { assertEquals(listOf(20, 10, 1), listOf(gold, redPacket, totalRightAnswer)) }
    }

    @Test
    fun cashTaskDialogOpensTheAvailableTasksPacket() {
        // Ten right answers before the tab make the first cash task ready.
        val tab = showTab("answer-3") { answerRight(10) }
        waitUntil { tab.binding.tvCashTaskProgress.text.toString() == "10/10" }
        assertEquals("再答对0题领现金", tab.binding.tvCashTaskEntranceTip.text.toString())
        // the repository outlives a test's account: the list is read again for this one (off the
        // main thread, whose looper the wait runs)
        val reload = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO)
            .launch { AnswerRepository.loadCashTaskList() }
        // Waits on the reload's job, not on the tab.
        waitUntil { reload.isCompleted }

        tab.binding.ivCashTaskEntrance.click()
        waitUntil { ShadowDialog.getLatestDialog() is CashTaskDialog }
        var dialog = ShadowDialog.getLatestDialog() as CashTaskDialog
        // Rows read reward, title, action, progress; only the first task, the first one not
        // received, shows progress.
        assertEquals(listOf("0.3元 累计答对10题 去领取 10/10", "0.5元 累计答对30题 去答题 0/30"), rows(dialog).take(2).map { it.text() })
        rows(dialog)[1].ivOperation.click()   // not yet available: only closes
        assertFalse(dialog.isShowing)
        assertTrue(world.calls.isEmpty())

        tab.binding.ivCashTaskEntrance.click()
        // Each entrance click builds a new dialog.
        waitUntil { ShadowDialog.getLatestDialog() !== dialog }
        dialog = ShadowDialog.getLatestDialog() as CashTaskDialog
        rows(dialog)[0].ivOperation.click()
        // The ready row opens the super red packet for the cash task scene and closes the list.
        assertEquals(listOf("super red CASH_TASK 1 super001"), world.calls)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun cashTaskRowsReceivedAvailableAndToDo() {
        world = AnswerWorld("answer-5")
        // Only the local flow changes; the server's count stays as it was.
        world.user.value = world.user.value.copy(totalRightAnswer = 35)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Three tasks: one received, one available and one neither; the click callback does
        // nothing.
        val dialog = CashTaskDialog(activity, listOf(CashTaskVo(1, "0.3", 10, isReceived = true),
            CashTaskVo(2, "0.5", 30, isAvailable = true), CashTaskVo(3, "1", 60))) { }
        dialog.show()
        later(0)
        val rows = rows(dialog)
        // progress only on the first task not received, at most its goal
        assertEquals(listOf("0.3元 累计答对10题 已领取 0/10", "0.5元 累计答对30题 去领取 30/30", "1元 累计答对60题 去答题 0/60"), rows.map { it.text() })
        // The received row is disabled, and the available row is the only one selected.
        assertEquals(listOf(false, true, true), rows.map { it.ivOperation.isEnabled })
        assertEquals(listOf(false, true, false), rows.map { it.ivOperation.isSelected })
    }

    @Test
    fun fingerPointsAtTheRightOptionAfterTheConfiguredDelay() {
        val tab = showTab("answer-7")
        val b = tab.binding
        val (right, wrong) = tab.options()
        // Before the finger shows, its anchor already sits on the right option.
        assertEquals(right.id, (b.spaceTipAnim.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams).topToTop)
        later(5000)   // the global config's default delay
        assertEquals(View.VISIBLE, b.ivAnswerTipAnim.visibility)
        wrong.click()
        // A click on an option hides the finger.
        assertEquals(View.GONE, b.ivAnswerTipAnim.visibility)
    }

    @Test
    fun refusedAnswerGivesNoRewardAndTheNextQuestion() {
        val tab = showTab("answer-4")
        val shown = AnswerRepository.topic
        world.answerRight(1)   // the server asks another question and takes it: the one shown is no longer asked
        val (right, _) = tab.options()
        right.click()
        waitUntil { AnswerRepository.topic !== shown }
        // The server's refusal text is toasted and no reward is called; the server's count stays
        // at the one answer answerRight gave.
        assertEquals("no question served", ShadowToast.getTextOfLatestToast())
        assertTrue(world.calls.isEmpty())
        assertEquals(1, world.serverUser().totalRightAnswer)
    }

    @Test
    fun withdrawProgressTipsFollowBalanceAndConfig() {
        val tab = showTab("answer-6")
        val b = tab.binding
        // Worked numbers: 350 cents is 3.5 yuan, 6.5 short of the 10 yuan at 1000. 1200 gold is
        // 3800 short of 5000, and 4 right answers are 6 short of the first task's 10.
        // limitRemitFlag 1 shows the super red entrance.
        world.user.value = world.user.value.copy(redPacket = 350, gold = 1200, totalRightAnswer = 4, limitRemitFlag = 1)
        later(0)
        assertEquals("再赚6.5元可提现10元", b.tvBalanceMoneyTip.text.toString())
        assertEquals("再赚3800金币可提现10元", b.tvBalanceCoinTip.text.toString())
        assertEquals("再答对6题领现金", b.tvCashTaskEntranceTip.text.toString())
        assertEquals("4/10", b.tvCashTaskProgress.text.toString())
        assertEquals(View.VISIBLE, b.ivSuperRedEntrance.visibility)

        // 350 cents now meet the 300 threshold, so the money tip says the amount can be withdrawn.
        world.moneyConfig.value = CurrencyConfig(300, "3")
        world.coinConfig.value = CurrencyConfig(100, "")
        later(0)
        assertEquals("已可提现3元", b.tvBalanceMoneyTip.text.toString())
        assertEquals(View.INVISIBLE, b.tvBalanceCoinTip.visibility)   // no amount to withdraw
        b.ivSuperRedEntrance.click()
        // The entrance opens the super red packet for the limited-time withdraw scene with ad key
        // -1.
        assertEquals(listOf("super red LIMITED_TIME_WITHDRAW -1 super001"), world.calls)
    }

    private fun rows(dialog: CashTaskDialog): List<ItemCashTaskListBinding> {
        val list = dialog.binding.rvContent
        // Measured 1000 wide and laid out up to 5000 tall so every row is bound;
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1000, list.measuredHeight)
        return (0 until list.adapter!!.itemCount).map { ItemCashTaskListBinding.bind(list.findViewHolderForAdapterPosition(it)!!.itemView) }
    }

    /**
     * Joins the four texts with spaces, e.g. "0.3元 累计答对10题 去领取 10/10".
     */
    private fun ItemCashTaskListBinding.text() = listOf(tvRewardNum, tvTitle, tvOperation, tvProgress).joinToString(" ") { it.text }
}
