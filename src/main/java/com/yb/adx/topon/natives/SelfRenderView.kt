/*
 * Supplies the layout for a self-rendered native ad: a ConstraintLayout whose child views come
 * from a generated view binding. Each getter hands a renderer one slot (text views, image areas,
 * logo, source label, shake container and close view) to fill or hide.
 */
package com.yb.adx.topon.natives

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import com.anythink.nativead.api.ATNativeImageView
import com.yb.adx.topon.databinding.LayoutTopOnNativeSelfBinding

@Keep
class SelfRenderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), ISelfRenderView {

    /**
     * Inflated on the first getter call rather than in the constructor, and attached to this view
     * as its child, so the view stays empty until some getter runs.
     */
    private val binding by lazy {
        LayoutTopOnNativeSelfBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Every getter reads the same lazy binding, so repeated calls return the same view objects.
     */
    override fun getTitleView(): TextView = binding.nativeAdTitle

    override fun getDescView(): TextView = binding.nativeAdDesc

    override fun getCtaView(): TextView = binding.nativeAdInstallBtn

    override fun getContentArea(): FrameLayout = binding.nativeAdContentImageArea

    override fun getIconArea(): FrameLayout = binding.nativeAdImage

    override fun getAdLogoContainer(): FrameLayout = binding.nativeAdLogoContainer

    override fun getLogoView(): ATNativeImageView = binding.nativeAdLogo

    override fun getAdFromView(): TextView = binding.nativeAdFrom

    override fun getShakeViewContainer(): FrameLayout = binding.nativeAdShakeViewContainer

    override fun getCloseView(): View = binding.nativeAdClose
}
