/*
 * Default throttled click listener with no-op hooks, and a lastClickTime starting at zero that
 * lets the first click through.
 */
package com.misano.lib.ktx.widget

import android.view.View

class OnViewClickListenerImpl(
    override val interval: Long,
    override val listener: (View) -> Unit
) : ThrottledClickListener {

    override var lastClickTime: Long = 0

    override val beforeAction: (View) -> Unit = {}

    override val afterAction: (View) -> Unit = {}
}
