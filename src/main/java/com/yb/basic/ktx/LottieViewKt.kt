package com.yb.basic.ktx

import android.view.View
import com.airbnb.lottie.LottieAnimationView

/**
 * 显示 Lottie 动画视图
 */
fun LottieAnimationView.show() {
    visibility = View.VISIBLE
    // Made visible before starting so the animation is seen from its start.
    playAnimation()
}

/**
 * 隐藏 Lottie 动画视图
 */
fun LottieAnimationView.hide() {
    // Stopped before hiding so a gone view does not keep animating.
    cancelAnimation()
    visibility = View.GONE //完全隐藏，不占用空间
}
