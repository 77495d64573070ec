/*
 * One shared instance holds the size given by setSize and the view moved by startAnimation, and
 * release undoes both. setSize must come before startAnimation to take effect. release readies the
 * instance for the next splash.
 */
package com.yb.adx.util

import android.view.View
import android.view.ViewGroup
import com.misano.lib.ktx.widget.removeFromParent

/**
 * The splash-eye zoom: the splash view is moved into a parent and shrunk to the suggested size
 * in the target's bottom-right corner.
 */
class SplashEyeHelper private constructor() {
    interface AnimationCallback {
        fun onZoomStart(animationTime: Int)
        fun onZoomEnd()
    }

    private var width = 0
    private var height = 0
    private var view: View? = null

    fun setSize(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    fun startAnimation(splashView: View, parent: ViewGroup, target: View, callback: AnimationCallback) {
        view = splashView
        removeFromParent(splashView)
        parent.addView(splashView, ViewGroup.LayoutParams(target.width, target.height))
        // The scale is the set size over the target's size, e.g. 324 over a 1080-wide target gives
        // 0.3. A size or target of 0 falls back to 0.3.
        val scaleX = if (width > 0 && target.width > 0) width.toFloat() / target.width else 0.3f
        val scaleY = if (height > 0 && target.height > 0) height.toFloat() / target.height else 0.3f
        // Pivoting at the target's full width and height keeps the bottom-right corner fixed while
        // the view shrinks.
        splashView.pivotX = target.width.toFloat()
        splashView.pivotY = target.height.toFloat()
        callback.onZoomStart(ANIMATION_TIME)
        splashView.animate().scaleX(scaleX).scaleY(scaleY).setDuration(ANIMATION_TIME.toLong())
            .withEndAction { callback.onZoomEnd() }.start()
    }

    fun release() {
        view?.let { removeFromParent(it) }
        view = null
        width = 0
        height = 0
    }

    companion object {
        private const val ANIMATION_TIME = 300
        val instance by lazy { SplashEyeHelper() }
    }
}
