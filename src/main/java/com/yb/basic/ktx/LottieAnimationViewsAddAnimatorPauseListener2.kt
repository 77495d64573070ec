/*
 * Module-internal no-op Animator callback; calling it changes nothing at all.
 */
package com.yb.basic.ktx

import android.animation.Animator

internal object LottieAnimationViewsAddAnimatorPauseListener2 : (Animator) -> Unit {
    override fun invoke(p1: Animator) {

    }
}
