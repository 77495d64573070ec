/*
 * No-op callback taking a nullable Drawable; invoke returns without work.
 */
package com.yb.basic.util

import android.graphics.drawable.Drawable

object CoilLoadUtilKtLoadImage5 : (Drawable?) -> Unit {
    override fun invoke(p1: Drawable?) {

    }
}
