/*
 * An image view that plays animated images through AnimatedImageDrawable on Android P and later.
 * Setting an image in any of the three overridden ways, or changing repeatCount, calls
 * refreshAnimation. That method starts playback when autoPlay is on, applies the repeat count and
 * registers a single animation callback. On older versions, or when the drawable is not an
 * AnimatedImageDrawable, it returns right after the optional log line. autoPlay has no setter
 * hook, so a change to it only takes effect at the next refresh.
 */
package com.yb.common.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import androidx.appcompat.widget.AppCompatImageView
import com.yb.basic.util.FeatureToggle
import com.yb.common.R

class WebpAnimationImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var onAnimationStart: (Drawable?) -> Unit = {}

    private var onAnimationEnd: (Drawable?) -> Unit = {}

    var autoPlay: Boolean = false

    /**
     * -1 matches AnimatedImageDrawable.REPEAT_INFINITE, so by default the animation loops forever.
     * Every assignment reapplies the value to the current drawable.
     */
    var repeatCount = -1
        set(value) {
            field = value
            refreshAnimation()
        }

    init {
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.WebpAnimationImageView).run {
                autoPlay = getBoolean(R.styleable.WebpAnimationImageView_autoPlay, false)
                // Assigning repeatCount here already runs refreshAnimation once before the
                // explicit call below.
                repeatCount = getInteger(R.styleable.WebpAnimationImageView_repeatCount, -1)
                recycle()
            }
        }
        adjustViewBounds = true
        refreshAnimation()
    }

    fun refreshAnimation() {
        if (FeatureToggle.enabled) {
            Log.d("WebpAnimationImageView", "drawable is $drawable , autoPlay=$autoPlay , repeatCount=$repeatCount")
        }
        // 仅 Android P 及以上版本，使用系统动画库加载 GIF / WEBP
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return
        val ad = drawable as? AnimatedImageDrawable ?: return
        if (autoPlay) {
            ad.start()
        }
        ad.repeatCount = repeatCount
        // Earlier callbacks are cleared first, so repeated refreshes on the same drawable leave
        // only one callback registered.
        ad.clearAnimationCallbacks()
        ad.registerAnimationCallback(object : Animatable2.AnimationCallback() {
            override fun onAnimationEnd(drawable: Drawable?) {
                this@WebpAnimationImageView.onAnimationEnd.invoke(drawable)
            }

            override fun onAnimationStart(drawable: Drawable?) {
                this@WebpAnimationImageView.onAnimationStart.invoke(drawable)
            }
        })
    }

    /**
     * A bitmap is shown through a plain bitmap drawable, so the refresh after it returns early and
     * nothing animates.
     */
    override fun setImageBitmap(bm: Bitmap?) {
        super.setImageBitmap(bm)
        refreshAnimation()
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        refreshAnimation()
    }

    override fun setImageResource(resId: Int) {
        super.setImageResource(resId)
        refreshAnimation()
    }
}
