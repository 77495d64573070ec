/*
 * View helpers for finding and detaching from a parent ViewGroup, toggling selection and
 * installing click throttling.
 */
@file:JvmName("ViewsKt")

package com.misano.lib.ktx.widget

import android.view.View
import android.view.ViewGroup
import locator.ServiceLocator

/**
 * ## 功能描述
 * - 提供常用 widget View 扩展函数
 */

fun getParentGroup(view: View?): ViewGroup? {
    return view?.parent as? ViewGroup
}

/**
 * Does nothing when the view is null or its parent is not a ViewGroup.
 */
fun removeFromParent(view: View?) {
    if (view != null) {
        getParentGroup(view)?.removeView(view)
    }
}

fun View.setOnThrottledClickListener(
    time: Long = 1000,
    listener: (View) -> Unit
) {
    val block: (View) -> Unit = { listener(it) }
    // Prefers the listener from the locator's factory, and falls back to OnViewClickListenerImpl
    // when that result is null.
    val impl = ServiceLocator.factoryFor(ThrottledClickListener::class.java)
        .create(time, block) as ThrottledClickListener?
    this.setOnClickListener(impl ?: OnViewClickListenerImpl(time, block))
}

/**
 * Toggles the selected state of the view.
 */
fun View.toggleSelected(): View {
    isSelected = !isSelected
    return this
}
