package resources

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

object AmountFormatter {
    /** Null or 0 means no drawable. */
    fun getDrawable(resId: Int?, context: Context): Drawable? =
        if (resId == null || resId == 0) null else ContextCompat.getDrawable(context, resId)
}
