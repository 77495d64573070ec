/*
 * Layout manager whose scrollToPosition animates instead of jumping, and which stops with the
 * target item centered in the RecyclerView.
 */
package com.yb.basic.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.misano.library.view.XMCenterLayoutManager

/**
 * 自定义RecyclerView 将视图滚动到中心位置
 */
class CenterLayoutManager(
    val context: Context, attrs: AttributeSet,
    defStyleAttr: Int, defStyleRes: Int
) :
    XMCenterLayoutManager(context, attrs, defStyleAttr, defStyleRes) {


    override fun scrollToPosition(position: Int) {
        val mSmoothScroller: RecyclerView.SmoothScroller =
            CenterSmoothScroller(
                context
            )
        // The target position must be set before startSmoothScroll so the scroller knows which
        // item to bring into view.
        mSmoothScroller.targetPosition = position
        startSmoothScroll(mSmoothScroller)
    }

    internal inner class CenterSmoothScroller(context: Context) :
        LinearSmoothScroller(context) {
        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ): Int {
            // Returns the shift that puts the view's center on the box's center, ignoring
            // snapPreference. For example, a box of 0–1000 and a view of 100–200 give 500 − 150 =
            // 350. Integer division drops the half pixel for odd sizes.
            return boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2)
        }
    }

}
