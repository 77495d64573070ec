/*
 * A no-op Animator callback that ignores its argument and returns Unit.
 */
package com.misano.lib.ktx.animation

import android.animation.Animator

val createPropertyAnimatorListener2 =
    { it: Animator ->
        Unit
    }
