/*
 * Coil image request listener that sets image scale types by outcome: crop when the load succeeds,
 * center-inside when it fails.
 */
package com.yb.withdraw.dialog

import android.widget.ImageView
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

internal class ScaleTypeListener(
    private val centerInsideView: ImageView,
    private val centerCropView: ImageView
) : ImageRequest.Listener {
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        // Success touches only the crop view, and failure touches only the inside view.
        centerCropView.scaleType = ImageView.ScaleType.CENTER_CROP
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
        centerInsideView.scaleType = ImageView.ScaleType.CENTER_INSIDE
    }

    /**
     * Start and cancel leave both views unchanged.
     */
    override fun onStart(request: ImageRequest) = Unit

    override fun onCancel(request: ImageRequest) = Unit
}
