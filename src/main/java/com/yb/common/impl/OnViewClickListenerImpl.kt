/*
 * Builds a ThrottledClickListener that plays the click sound before the wrapped listener and does
 * nothing afterwards, taking the throttle interval from the constructor.
 */
package com.yb.common.impl

import android.view.View
import com.yb.common.R
import com.yb.common.util.SoundPlayerUtil
import com.misano.lib.ktx.widget.ThrottledClickListener

/**
 * 节流点击监听器实现类。
 */
class OnViewClickListenerImpl(
    /**
     * 节流时间间隔。
     */
    private val intervalMillis: Long,
    /**
     * 点击事件处理函数。
     */
    listener: (View) -> Unit,
) : ThrottledClickListener {

    /**
     * Mutable per-instance state that starts at 0, so views sharing one instance also share one
     * timestamp.
     */
    override var lastClickTime: Long = 0

    override val interval: Long
        get() = intervalMillis

    /**
     * The sound plays through the clicked view's own context, so this object never holds a
     * Context.
     */
    override val beforeAction: (View) -> Unit = {
        //点击音效
        SoundPlayerUtil.playSound(it.context, R.raw.click)
    }
    override val afterAction: (View) -> Unit = {}
    override val listener: (View) -> Unit = listener
}
