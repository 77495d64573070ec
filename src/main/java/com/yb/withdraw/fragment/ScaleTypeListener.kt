/*
 * Coil request listener that picks a scale type by load outcome: success sets CENTER_CROP on the
 * crop view so the image fills it, and error sets CENTER_INSIDE on the inside view so the whole
 * fallback image shows.
 */
package com.yb.withdraw.fragment

import android.widget.ImageView
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

/**
 * 图片显示逻辑：充满 与 完整显示
 */
class ScaleTypeListener(
    private val insideView: ImageView,
    private val cropView: ImageView,
) : ImageRequest.Listener {
    override fun onStart(request: ImageRequest) {
    }

    override fun onCancel(request: ImageRequest) {
    }

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        cropView.scaleType = ImageView.ScaleType.CENTER_CROP
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
        insideView.scaleType = ImageView.ScaleType.CENTER_INSIDE
    }
}
