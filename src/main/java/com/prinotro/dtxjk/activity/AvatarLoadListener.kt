/*
 * Adjusts an avatar view's scale type when its Coil request finishes: a failed load centers the
 * error drawable without cropping, and a successful one crops the image to fill. Start and cancel
 * do nothing.
 */
package com.prinotro.dtxjk.activity

import android.widget.ImageView
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

internal class AvatarLoadListener(
    private val errorView: ImageView,
    private val successView: ImageView,
) : ImageRequest.Listener {
    override fun onStart(request: ImageRequest) = Unit
    override fun onCancel(request: ImageRequest) = Unit
    /**
     * Only the scale type changes here; the drawable itself comes from the request.
     */
    override fun onError(request: ImageRequest, result: ErrorResult) {
        errorView.scaleType = ImageView.ScaleType.CENTER_INSIDE
    }

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        successView.scaleType = ImageView.ScaleType.CENTER_CROP
    }
}
