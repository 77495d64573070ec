/*
 * A no-op ValueAnimator update callback that ignores every frame it receives.
 */
package com.misano.lib.ktx.animation

import android.animation.ValueAnimator

val floatValueAnimatorUpdate =
    { _: ValueAnimator -> }
