/*
 * Builds Android rotate and translate view animations from plain parameters, optionally starting
 * them on a view. Each create function passes its arguments through a builder chain and wraps its
 * three lambdas in one Animation.AnimationListener. It then casts the builder's result to the
 * concrete type, and that cast throws ClassCastException if the builder yields another Animation
 * subclass. The View extensions supply defaults, call the matching create function, start the
 * animation on the receiver and return that same instance.
 */
package com.misano.lib.ktx.animation

import android.view.View
import android.view.animation.Animation
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.TranslateAnimation

import builder.RotateAnimationBuilder
import builder.TranslateAnimationBuilder

/**
 * 创建 RotateAnimation
 */
fun createRotateAnimation(
    fromDegrees: Float,
    toDegrees: Float,
    duration: Long,
    repeatCount: Int,
    repeatMode: Int,
    pivotType: Int,
    pivotX: Float,
    pivotY: Float,
    startOffset: Long,
    interpolator: Interpolator,
    onAnimationStart: (Animation) -> Unit = {},
    onAnimationEnd: (Animation) -> Unit = {},
    onAnimationRepeat: (Animation) -> Unit = {}
): RotateAnimation = RotateAnimationBuilder.newBuilder(pivotType)
    .setPivot(pivotX, pivotY)
    .setFromDegrees(fromDegrees)
    .setToDegrees(toDegrees)
    .setDuration(duration)
    .setRepeat(repeatCount, repeatMode)
    .setStartOffset(startOffset)
    .setInterpolator(interpolator)
    .setAnimationListener(object : Animation.AnimationListener {
        // Each listener method only forwards the animation to the matching lambda, so an unset
        // callback runs its empty default.
        override fun onAnimationStart(animation: Animation) {
            onAnimationStart.invoke(animation)
        }

        override fun onAnimationEnd(animation: Animation) {
            onAnimationEnd.invoke(animation)
        }

        // The repeat callback is forwarded just like the others; how often it fires depends on the
        // repeatCount and repeatMode given to setRepeat.
        override fun onAnimationRepeat(animation: Animation) {
            onAnimationRepeat.invoke(animation)
        }

    })
    .create() as RotateAnimation

/**
 * 创建 TranslateAnimation
 */
fun createTranslateAnimation(
    fromXDelta: Float,
    toXDelta: Float,
    fromYDelta: Float,
    toYDelta: Float,
    duration: Long,
    repeatCount: Int,
    repeatMode: Int,
    pivotType: Int,
    startOffset: Long,
    interpolator: Interpolator,
    onAnimationStart: (Animation) -> Unit = {},
    onAnimationEnd: (Animation) -> Unit = {},
    onAnimationRepeat: (Animation) -> Unit = {}
): TranslateAnimation = TranslateAnimationBuilder.newBuilder(pivotType)
    .setFromXDelta(fromXDelta)
    .setToXDelta(toXDelta)
    .setFromYDelta(fromYDelta)
    .setToYDelta(toYDelta)
    .setDuration(duration)
    .setRepeat(repeatCount, repeatMode)
    .setStartOffset(startOffset)
    .setInterpolator(interpolator)
    .setAnimationListener(object : Animation.AnimationListener {
        // This listener forwards in the same way as the rotate one, one lambda per callback.
        override fun onAnimationStart(animation: Animation) {
            onAnimationStart.invoke(animation)
        }

        override fun onAnimationEnd(animation: Animation) {
            onAnimationEnd.invoke(animation)
        }

        override fun onAnimationRepeat(animation: Animation) {
            onAnimationRepeat.invoke(animation)
        }

    })
    .create() as TranslateAnimation


/**
 * 动画开始
 */
fun View.startRotateAnim(
    fromDegrees: Float,
    toDegrees: Float,
    duration: Long,
    repeatCount: Int = 0,
    repeatMode: Int = 1,
    pivotType: Int = 1,
    pivotX: Float = 0.5f,
    pivotY: Float = 0.5f,
    startOffset: Long = 0,
    interpolator: Interpolator = LinearInterpolator(),
    onAnimationStart: (Animation) -> Unit = {},
    onAnimationEnd: (Animation) -> Unit = {},
    onAnimationRepeat: (Animation) -> Unit = {}
): RotateAnimation {
    // Arguments go by position, so their order must match createRotateAnimation exactly. Swapping
    // pivotX and pivotY, or fromDegrees and toDegrees, would still compile but would change the
    // motion.
    val animation = createRotateAnimation(
        fromDegrees,
        toDegrees,
        duration,
        repeatCount,
        repeatMode,
        pivotType,
        pivotX,
        pivotY,
        startOffset,
        interpolator,
        onAnimationStart,
        onAnimationEnd,
        onAnimationRepeat
    )
    // The listener is attached inside createRotateAnimation before this call, so no callback can
    // be missed.
    this.startAnimation(animation)
    return animation
}

/**
 * 动画开始
 */
fun View.startTranslateAnim(
    fromXDelta: Float,
    toXDelta: Float,
    fromYDelta: Float,
    toYDelta: Float,
    duration: Long,
    repeatCount: Int = 0,
    repeatMode: Int = 1,
    pivotType: Int = 1,
    startOffset: Long = 0,
    interpolator: Interpolator = LinearInterpolator(),
    onAnimationStart: (Animation) -> Unit = {},
    onAnimationEnd: (Animation) -> Unit = {},
    onAnimationRepeat: (Animation) -> Unit = {}
): TranslateAnimation {
    // Arguments are positional here too: the X delta pair, then the Y pair. Only pivotType is
    // passed, with no pivot coordinates.
    val animation = createTranslateAnimation(
        fromXDelta,
        toXDelta,
        fromYDelta,
        toYDelta,
        duration,
        repeatCount,
        repeatMode,
        pivotType,
        startOffset,
        interpolator,
        onAnimationStart,
        onAnimationEnd,
        onAnimationRepeat
    )
    // The callbacks are again attached before the animation starts on this view.
    this.startAnimation(animation)
    // The started instance is returned, so the caller holds the same object the view is running.
    return animation
}
