/*
 * Shows withdrawal announcement popups one after another in a loop started in the given activity's
 * lifecycle scope. showShareDialog fetches a list from the app service, waits a random interval,
 * then waits until the top activity is MainActivity before passing the next entry to shareContent.
 * shareContent suspends until that popup is dismissed, so the loop never shows two at once. The
 * popup field is the state the two methods share: it holds the popup on screen and is cleared on
 * dismissal or cancellation. The loop has no exit of its own.
 */
package com.prinotro.dtxjk.impl

import android.app.Activity
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.prinotro.dtxjk.activity.MainActivity
import com.prinotro.dtxjk.popup.WithdrawNotificationPopup
import com.yb.basic.ktx.launchInLifecycleScope
import com.yb.basic.util.FeatureToggle
import com.yb.common.interfaces.AppServiceProvider
import com.yb.common.interfaces.ShareLauncher
import com.yb.common.interfaces.WithdrawMarquee
import com.misano.library.utils.ActivityStack
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.Random
import kotlin.coroutines.resume

/**
 * 提现通知实现类
 * 按随机间隔循环弹出提现播报弹窗
 */
class WithdrawNotifierImpl : ShareLauncher {

    private var popup: WithdrawNotificationPopup? = null

    override fun showShareDialog(activity: FragmentActivity) {
        if (FeatureToggle.isLogEnabled()) Log.d(TAG, "startNotificationMarquee()")
        activity.launchInLifecycleScope {
            val service = AppServiceProvider.getAppService()
            if (FeatureToggle.isLogEnabled()) Log.d(TAG, "IWithdrawMarquee service=$service")
            // The service result is cast unchecked; a null service or a null result gives null,
            // which the next check treats as empty.
            @Suppress("UNCHECKED_CAST") val dataList: List<WithdrawMarquee>? = service?.execute() as List<WithdrawMarquee>?
            if (FeatureToggle.isLogEnabled()) Log.d(TAG, "列表数量：${dataList?.size}")
            // Nothing is scheduled when there are no entries, which also avoids indexing into an
            // empty list.
            if (dataList.isNullOrEmpty()) return@launchInLifecycleScope
            // 创建随机数生成器
            val random = Random()
            // 记录当前索引
            var currentIndex = 0
            // 按随机间隔时间循环弹窗
            while (true) {
                // nextInt(20) returns 0 to 19, so the wait is 15 to 34 seconds; a draw of 7 gives
                // 22 seconds.
                val delayTime = random.nextInt(20) + 15
                if (FeatureToggle.isLogEnabled()) Log.d(TAG, "随机间隔时间：${delayTime}秒")
                delay(delayTime * 1000L)
                val withdrawMarquee = dataList[currentIndex]
                // This polls every 100 ms until the top activity is MainActivity, and the popup is
                // attached to that activity rather than to the one that started the loop.
                var currentActivity: Activity = ActivityStack.getInstance().lastActivity
                // 等待回到主页面再弹窗
                while (currentActivity !is MainActivity) {
                    delay(100)
                    currentActivity = ActivityStack.getInstance().lastActivity
                    if (FeatureToggle.isLogEnabled()) Log.d("LogInstance", "当前页面Activity=$currentActivity")
                }
                if (FeatureToggle.isLogEnabled()) Log.d(TAG, "当前推送数据列表index=$currentIndex")
                // shareContent only returns after a dismissal, so the field is normally null here;
                // if it is not, the same entry is tried again on the next cycle, because the index
                // moves only after a popup is shown.
                if (popup == null) {
                    shareContent(
                        currentActivity,
                        withdrawMarquee.nickName,
                        withdrawMarquee.headAvatar,
                        withdrawMarquee.withdrawTime,
                        withdrawMarquee.withdrawAmount
                    )
                    // 更新索引，循环使用数据
                    currentIndex++
                    if (currentIndex >= dataList.size) {
                        // The index wraps around, so with three entries the order is 0, 1, 2, 0
                        // and so on.
                        currentIndex = 0
                    }
                }
            }
        }
    }

    /**
     * 展示提现通知弹窗
     * 等待页面根布局挂载到窗口后弹出，弹窗关闭后返回
     */
    override suspend fun shareContent(
        activity: Activity,
        nickName: String,
        headAvatar: String,
        withdrawTime: String,
        withdrawAmount: Int
    ) {
        // This polls every 100 ms until the decor view has a window token, meaning it is attached
        // to a window, before a popup is anchored to it.
        while (activity.window.decorView.windowToken == null){
            delay(100)
        }
        // Any popup still held is dismissed first, so the field only ever tracks a single popup.
        popup?.let {
            it.dismiss()
            popup = null
        }
        // The coroutine suspends until the dismiss callback resumes it, which is what makes the
        // caller's loop wait for each popup to close.
        suspendCancellableCoroutine<Unit> { cont ->
            val notificationPopup = WithdrawNotificationPopup(activity, nickName, headAvatar, withdrawTime,withdrawAmount)
                .setDismissCallback {
                    popup = null
                    cont.resume(Unit)
                }
            popup = notificationPopup
            // If the waiting coroutine is cancelled, the popup is closed and the field is cleared,
            // so no reference to it is left behind.
            cont.invokeOnCancellation {
                notificationPopup.dismiss()
                popup = null
            }
            activity.window.decorView.run {
                notificationPopup.show(this)
            }
        }
    }

    companion object {
        private const val TAG = "WithdrawNotifierImpl"
    }
}
