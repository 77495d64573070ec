/*
 * No-op Animator callback object; the Animator argument is never read.
 */
package com.yb.basic.ktx

import android.animation.Animator

object LottieAnimationViewsAddAnimatorListener4 : (Animator) -> Unit {
    override fun invoke(p1: Animator) {

    }
}
