/*
 * Runs a suspend action over and over in the owner's lifecycleScope, each time after the wait that
 * TimeUtil.getMillisUntilMidnight reports. Each pass computes that wait, logs it split into three
 * parts only when FeatureToggle is on, suspends for it, logs again, runs the action, then loops to
 * compute a new wait.
 */
package com.yb.basic.util

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.yb.basic.R
import com.yb.basic.ktx.logIfDebug
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 表示每天在晚上12点时更新一次某些配置参数等
 *  updateConfigWhenCrossDay {
 *      // 在这里执行需要更新的逻辑
 *  }
 */
fun LifecycleOwner.updateConfigWhenCrossDay(action: suspend () -> Unit): Job {
    // The loop ends only when the lifecycle scope is cancelled at destroy, or the job returned is.
    return lifecycleScope.launch {
        while (true) {
            val millisUntilMidnight: Long = TimeUtil.getMillisUntilMidnight()
            val waitTag = this@updateConfigWhenCrossDay.javaClass.simpleName
            // 日志开关打开时才输出倒计时信息
            if (FeatureToggle.enabled) {
                TimeUtil.splitDuration(millisUntilMidnight).let {
                    "updateConfigWhenCrossDay()>>>${
                        ResourceUtil.getString(
                            R.string.common_timer_format_long,
                            it.first,
                            it.second,
                            it.third
                        )
                    }后执行更新配置逻辑"
                }.apply {
                    logIfDebug()
                    Log.d(waitTag, this)
                }
            }
            // delay is cancellable, so destroying the owner ends the loop here without running the
            // action.
            delay(millisUntilMidnight)
            val runTag = this@updateConfigWhenCrossDay.javaClass.simpleName
            if (FeatureToggle.enabled) {
                "updateConfigWhenCrossDay()>>>执行更新配置逻辑".apply {
                    logIfDebug()
                    Log.i(runTag, this)
                }
            }
            // An exception thrown by action is not caught here, so it ends this job and the loop.
            action()
        }
    }
}
