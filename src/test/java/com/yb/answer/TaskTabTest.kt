/*
 * Drives the task tab on a Robolectric main thread against AnswerWorld, named uniquely for each
 * test instance by a nanoTime suffix. showTab attaches a fresh TaskTabFragment and waits for its
 * four task rows, and rows lays the list out so those rows have view holders to read. The tests
 * check the row texts and the finger animation, the coin-video reward path as ordered entries in
 * world.calls plus the server-side gold, where each row's click leads, and how the coin and
 * balance tips follow world.user.
 */
package com.yb.answer

import android.os.Looper
import android.view.View
import com.yb.answer.databinding.ItemTaskListBinding
import com.yb.answer.fragment.TaskTabFragment
import com.yb.common.util.AppRouter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TaskTabTest {
    private val world = AnswerWorld("task-" + System.nanoTime())

    private fun showTab(): TaskTabFragment {
        val tab = world.show(TaskTabFragment())
        // Reading rows before the adapter holds all four would make rows() fail on a missing view
        // holder.
        waitUntil { tab.binding.rvTaskList.adapter!!.itemCount == 4 }
        return tab
    }

    private fun TaskTabFragment.rows(): List<ItemTaskListBinding> {
        val list = binding.rvTaskList
        // A RecyclerView binds only the rows that fit its laid-out size, and
        // findViewHolderForAdapterPosition returns null for the rest. An exact 1000-pixel width
        // and up to 5000 pixels of height let all four rows be bound before the !! below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1000, list.measuredHeight)
        return (0 until 4).map { ItemTaskListBinding.bind(list.findViewHolderForAdapterPosition(it)!!.itemView) }
    }

    @Test
    fun taskTabReceivesCoinsFromAVideo() {
        val tab = showTab()
        assertEquals(listOf("完成限时打款 0/1 2元 去完成", "观看视频解冻红包 0/5 8.88 去领取", "观看视频领金币 0/10 50 去领取", "答对题目 0/20 20 去完成"),
            tab.rows().map { r -> listOf(r.tvTaskTitle, r.tvTaskProgress, r.tvTaskRewardNum, r.tvTaskOperation).joinToString(" ") { it.text } })
        // only the limited-time withdraw (super red) task is animated
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE, View.GONE), tab.rows().map { it.ivFingerAnim.visibility })

        tab.binding.ivReceiveCoinOperation.click()
        // The three entries arrive in this order: the video for ad unit rv004, then the reward
        // dialog and its animation, both with 50 coins.
        waitUntil { world.calls.size == 3 }
        assertEquals(listOf("video RECEIVE_CASH rv004 null", "reward dialog 50 5", "reward anim 50 5"), world.calls)
        assertEquals(50, world.serverUser().gold)
    }

    @Test
    fun taskRowsOpenTheirJobs() {
        // Row clicks route through AppRouter, so it needs the application before any row is
        // tapped.
        AppRouter.init(RuntimeEnvironment.getApplication())
        val tab = showTab()
        // With the video reported as unfinished, the row's video grants nothing, which the gold
        // check at the end relies on.
        world.videoFinished = false
        tab.rows()[0].root.click()
        tab.rows()[2].root.click()
        tab.rows()[3].root.click()
        waitUntil { world.calls.size == 3 }
        // Row 1 is never clicked, and rows 0, 2 and 3 each add one entry in click order.
        assertEquals(listOf("super red DAILY_TASK 0 super001", "video RECEIVE_CASH rv005 null", "permission tip"), world.calls)
        assertEquals(0, world.serverUser().gold)   // the video was closed before its end
    }

    @Test
    fun coinProgressTowardsTheWithdraw() {
        val tab = showTab()
        val b = tab.binding
        // The tab observes world.user, and idling the main looper lets it redraw before the
        // checks. With 1200 of 5000 coins the gap is 5000 − 1200 = 3800. A redPacket of 250 shows
        // as 2.5, which leaves 10 − 2.5 = 7.5 to go.
        world.user.value = world.user.value.copy(gold = 1200, redPacket = 250)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("距离提现10元还差3800金币", b.tvReceiveCoinWithdrawTip.text.toString())
        assertEquals("1200/5000", b.tvReceiveCoinWithdrawProgress.text.toString())
        assertEquals(listOf(1200, 5000), listOf(b.pbReceiveCoinProgress.progress, b.pbReceiveCoinProgress.max))
        assertEquals("再赚3800金币可提现10元", b.tvBalanceCoinTip.text.toString())
        assertEquals("再赚7.5元可提现10元", b.tvBalanceMoneyTip.text.toString())
        assertEquals("2.5", b.tvBalanceMoneyNum.text.toString())

        // 6000 coins pass the 5000 target, so the progress text stops at 5000/5000 and the tips
        // switch to the reached wording.
        world.user.value = world.user.value.copy(gold = 6000)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("金币已满足提现10元，快去提现吧", b.tvReceiveCoinWithdrawTip.text.toString())
        assertEquals("5000/5000", b.tvReceiveCoinWithdrawProgress.text.toString())
        assertEquals("已可提现10元", b.tvBalanceCoinTip.text.toString())
    }
}
