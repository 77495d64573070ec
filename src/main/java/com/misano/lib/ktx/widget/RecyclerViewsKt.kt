/*
 * Casts a RecyclerView's layout manager to GridLayoutManager, returning null when it is unset or
 * another type.
 */
package com.misano.lib.ktx.widget

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * ## 功能描述
 * - 提供 RecyclerView 扩展函数
 */

fun RecyclerView.getGridLayoutManager(): GridLayoutManager? {
    return this.layoutManager as? GridLayoutManager
}
