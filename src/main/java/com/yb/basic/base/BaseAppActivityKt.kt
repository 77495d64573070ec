/*
 * Finds the optional ivBack view and makes its throttled clicks call finishIfAllowed; returns null
 * when the layout lacks it.
 */
@file:JvmName("BaseAppActivityKt")

package com.yb.basic.base

import android.view.View
import com.yb.basic.R
import com.misano.lib.ktx.widget.setOnThrottledClickListener

fun BaseAppActivity<*>.initBackClickListener(): View? {
    return findViewById<View>(R.id.ivBack)?.apply {
        setOnThrottledClickListener { this@initBackClickListener.finishIfAllowed() }
    }
}
