/*
 * Amount helpers built on BigDecimal, where the scale sets the decimals kept and RoundingMode how
 * the rest is dropped; also a drawable lookup and a dp-to-pixel conversion.
 */
package resources

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Numbers go through their decimal text, so 2.345f becomes 2.345 and rounds HALF_UP to "2.35"
 * rather than using the float's binary value.
 */
object AmountFormatter {
    /** Null or 0 means no drawable. */
    fun getDrawable(resId: Int?, context: Context): Drawable? =
        if (resId == null || resId == 0) null else ContextCompat.getDrawable(context, resId)

    /** An amount with at most two decimals and no trailing zeros: 1.50 -> "1.5", 2.0 -> "2". */
    fun format(value: Number): String =
        BigDecimal(value.toString()).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()

    /** The value cut to this many decimals: round(12.345f, 2, RoundingMode.DOWN) -> 12.34f. */
    fun round(value: Float, scale: Int, mode: RoundingMode = RoundingMode.HALF_UP): Float =
        BigDecimal(value.toString()).setScale(scale, mode).toFloat()
}

/**
 * Same as AmountFormatter.format: 3.999 rounds to 4.00 and prints "4".
 */
fun Number.formatAmount(): String = AmountFormatter.format(this)

/** The number with exactly this many decimals: 1.5f.format2String(2) -> "1.50". */
fun Number.format2String(scale: Int): String = BigDecimal(toString()).setScale(scale, RoundingMode.HALF_UP).toPlainString()

/** A decimal text as an amount: "1.50" -> "1.5". */
fun String.toAmount(): String = AmountFormatter.format(BigDecimal(this))

/** Density-independent pixels to pixels. */
fun dpToPx(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density
