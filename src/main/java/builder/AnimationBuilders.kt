/*
 * Fluent builders for RotateAnimation and TranslateAnimation: callers get one from newBuilder with
 * a pivot type, chain the shared setters and their own shape setters, then call create().
 * Subclasses supply only build(), which makes the bare animation; create() then copies timing,
 * repeat, interpolator and listener onto it. A builder can be reused, each create() making a new
 * animation from the current settings.
 */
package builder

import android.view.animation.Animation
import android.view.animation.Interpolator
import android.view.animation.RotateAnimation
import android.view.animation.TranslateAnimation

/**
 * Collects the settings common to every view animation and applies them in create().
 */
abstract class AnimationBuilder<B : AnimationBuilder<B>> {
    /**
     * Defaults give an instant single run: duration 0, no repeats, no start offset.
     */
    private var duration = 0L
    private var repeatCount = 0
    private var repeatMode = Animation.RESTART
    private var startOffset = 0L
    private var interpolator: Interpolator? = null
    private var listener: Animation.AnimationListener? = null

    @Suppress("UNCHECKED_CAST")
    private fun self() = this as B

    fun setDuration(duration: Long) = self().also { this.duration = duration }
    /**
     * count 0 plays once and Animation.INFINITE repeats forever; mode is RESTART or REVERSE.
     */
    fun setRepeat(count: Int, mode: Int) = self().also { repeatCount = count; repeatMode = mode }
    fun setStartOffset(offset: Long) = self().also { startOffset = offset }
    fun setInterpolator(interpolator: Interpolator) = self().also { this.interpolator = interpolator }
    fun setAnimationListener(listener: Animation.AnimationListener) = self().also { this.listener = listener }

    protected abstract fun build(): Animation

    fun create(): Animation = build().also {
        it.duration = duration
        it.repeatCount = repeatCount
        it.repeatMode = repeatMode
        it.startOffset = startOffset
        // Applied only when set, so the animation otherwise keeps its own default interpolator.
        interpolator?.let(it::setInterpolator)
        // A null listener clears any listener on the new animation.
        it.setAnimationListener(listener)
    }
}

/** pivotType is one of Animation.ABSOLUTE, RELATIVE_TO_SELF, RELATIVE_TO_PARENT. */
class RotateAnimationBuilder private constructor(private val pivotType: Int) :
    AnimationBuilder<RotateAnimationBuilder>() {
    private var fromDegrees = 0f
    private var toDegrees = 0f
    private var pivotX = 0f
    private var pivotY = 0f

    fun setPivot(x: Float, y: Float) = also { pivotX = x; pivotY = y }
    fun setFromDegrees(degrees: Float) = also { fromDegrees = degrees }
    fun setToDegrees(degrees: Float) = also { toDegrees = degrees }

    /**
     * The single pivotType applies to both axes; e.g. RELATIVE_TO_SELF with setPivot(0.5f, 0.5f)
     * rotates about the view's centre.
     */
    override fun build() = RotateAnimation(fromDegrees, toDegrees, pivotType, pivotX, pivotType, pivotY)

    companion object {
        @JvmStatic
        fun newBuilder(pivotType: Int) = RotateAnimationBuilder(pivotType)
    }
}

/** The deltas are measured in the unit that pivotType names. */
class TranslateAnimationBuilder private constructor(private val pivotType: Int) :
    AnimationBuilder<TranslateAnimationBuilder>() {
    private var fromX = 0f
    private var toX = 0f
    private var fromY = 0f
    private var toY = 0f

    fun setFromXDelta(value: Float) = also { fromX = value }
    fun setToXDelta(value: Float) = also { toX = value }
    fun setFromYDelta(value: Float) = also { fromY = value }
    fun setToYDelta(value: Float) = also { toY = value }

    /**
     * One type governs all four deltas; e.g. RELATIVE_TO_SELF with setToXDelta(1f) moves the view
     * right by its own width.
     */
    override fun build() = TranslateAnimation(pivotType, fromX, pivotType, toX, pivotType, fromY, pivotType, toY)

    companion object {
        @JvmStatic
        fun newBuilder(pivotType: Int) = TranslateAnimationBuilder(pivotType)
    }
}
