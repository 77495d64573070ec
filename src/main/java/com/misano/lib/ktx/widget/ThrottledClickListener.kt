/*
 * Throttles clicks so the listener runs only once interval milliseconds have passed since the last
 * accepted click, while both hooks run on every click.
 */
package com.misano.lib.ktx.widget

import android.view.View

/**
 * ## 功能描述
 * - 节流点击监听器
 */
interface ThrottledClickListener : View.OnClickListener {

    val interval: Long
    val listener: (View) -> Unit
    val beforeAction: (View) -> Unit
    val afterAction: (View) -> Unit
    var lastClickTime: Long

    override fun onClick(v: View) {
        beforeAction(v)
        val currentTime = System.currentTimeMillis()
        // For example, with interval 1000 and a click accepted at 5000, a click at 5600 is dropped
        // and one at 6000 runs.
        if (currentTime - lastClickTime >= interval) {
            lastClickTime = currentTime
            listener(v)
        }
        afterAction(v)
    }
}
