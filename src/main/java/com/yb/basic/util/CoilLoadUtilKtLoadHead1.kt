/*
 * No-op callback taking an ImageRequest.Builder; it leaves the builder untouched.
 */
package com.yb.basic.util

import coil.request.ImageRequest

object CoilLoadUtilKtLoadHead1 : (ImageRequest.Builder) -> Unit {
    override fun invoke(builder: ImageRequest.Builder) {

    }
}
