/*
 * No-op callback taking a nullable Drawable; the drawable is ignored.
 */
package com.yb.basic.util

import android.graphics.drawable.Drawable

object CoilLoadUtilKtLoadImage6 : (Drawable?) -> Unit {
    override fun invoke(drawable: Drawable?) {

    }
}
