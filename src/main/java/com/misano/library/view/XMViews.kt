/*
 * Custom views, each set up from its own styled attributes in init: a spacer sized to the status
 * bar, auto-sized text, gradient and outlined text, a rounded-corner image, a self-scrolling list,
 * and a LinearLayoutManager subclass. The text views change the paint's shader, style or colour
 * just around super.onDraw, and the list drives itself with a runnable that reposts itself.
 */
package com.misano.library.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A blank view exactly as tall as the status bar, to pad content below it. */
class XMAutoFitStatusHeightView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Looks the system status bar height up by resource name; when it isn't found the id is 0
        // and the view measures 0 tall, whatever the height spec asks.
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        val height = if (id > 0) resources.getDimensionPixelSize(id) else 0
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), height)
    }
}

/** A text view that shrinks its text to fit its bounds. */
class XMAutoSizeTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
    }
}

/** Text painted with a left-to-right gradient from xmStartColor to xmEndColor. */
class XMGradientTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private val startColor: Int
    private val endColor: Int

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.XMGradientTextView)
        // Both colours default to the current text colour, so without the attributes the text
        // looks plain.
        startColor = a.getColor(R.styleable.XMGradientTextView_xmStartColor, currentTextColor)
        endColor = a.getColor(R.styleable.XMGradientTextView_xmEndColor, currentTextColor)
        a.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        // The gradient is built on the first draw that has a width; for a width of 300 it runs
        // from x 0 to x 300, and CLAMP holds the end colours beyond.
        if (paint.shader == null && width > 0) {
            paint.shader = LinearGradient(0f, 0f, width.toFloat(), 0f, startColor, endColor, Shader.TileMode.CLAMP)
        }
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Dropping the shader makes the next draw rebuild it across the new width.
        paint.shader = null
    }
}

/** An image clipped to rounded corners of radius xmRadius. */
class XMRoundedImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    var radius: Float
    private val path = Path()
    private val rect = RectF()

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.XMRoundedImageView)
        radius = a.getDimension(R.styleable.XMRoundedImageView_xmRadius, 0f)
        a.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        // The clip path follows the current size on every draw, and a new radius takes effect at
        // the next draw; a radius of 0 clips to the plain rectangle.
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        path.reset()
        path.addRoundRect(rect, radius, radius, Path.Direction.CW)
        // restoreToCount removes the clip once the image is drawn, so nothing drawn later is cut.
        val save = canvas.save()
        canvas.clipPath(path)
        super.onDraw(canvas)
        canvas.restoreToCount(save)
    }
}

/** Text drawn twice: an outline of xmStrokeWidth in xmStrokeColor, then the fill over it. */
class XMStrokeTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private val strokeColor: Int
    private val strokeWidth: Float
    private var drawingStroke = false

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.XMStrokeTextView)
        strokeColor = a.getColor(R.styleable.XMStrokeTextView_xmStrokeColor, 0)
        strokeWidth = a.getDimension(R.styleable.XMStrokeTextView_xmStrokeWidth, 0f)
        a.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        if (strokeWidth > 0) {
            // The fill colours are kept as a colour list, so their state-dependent colours come
            // back after the stroke pass.
            val fill = textColors
            drawingStroke = true
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth
            setTextColor(strokeColor)
            // The stroke pass comes first so the fill pass covers the inner half of each outline;
            // with strokeWidth 0 only the normal draw runs.
            super.onDraw(canvas)
            paint.style = Paint.Style.FILL
            setTextColor(fill)
            drawingStroke = false
        }
        super.onDraw(canvas)
    }

    // setTextColor inside onDraw must not schedule another draw
    override fun invalidate() {
        if (!drawingStroke) super.invalidate()
    }
}

/** A list that scrolls its items upwards on its own, one item height per interval. */
class XMSlideMarqueeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    var interval = 2000L
    private val step = object : Runnable {
        override fun run() {
            val first = getChildAt(0)
            // Scrolls by the first visible child's height and reposts itself even when the list is
            // empty, so the loop runs until stopMarquee.
            if (first != null) smoothScrollBy(0, first.height)
            postDelayed(this, interval)
        }
    }

    init {
        layoutManager = LinearLayoutManager(context)
    }

    fun startMarquee() {
        // Removing first keeps a second start from running two chains that would scroll twice per
        // interval.
        stopMarquee()
        postDelayed(step, interval)
    }

    fun stopMarquee() {
        removeCallbacks(step)
    }

    override fun onDetachedFromWindow() {
        // Stops the loop so a detached view doesn't keep posting.
        stopMarquee()
        super.onDetachedFromWindow()
    }
}

/** Base of the layout managers that centre their items; the four LinearLayoutManager constructors. */
open class XMCenterLayoutManager : LinearLayoutManager {
    constructor(context: Context) : super(context)
    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
        super(context, attrs, defStyleAttr, defStyleRes)
}
