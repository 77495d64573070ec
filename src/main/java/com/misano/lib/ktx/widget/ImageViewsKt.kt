/*
 * Thin alias that forwards a drawable resource ID to setImageResource.
 */
package com.misano.lib.ktx.widget

import android.widget.ImageView

fun ImageView.setImageRes(resId: Int) {
    this.setImageResource(resId)
}
