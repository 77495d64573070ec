package spans

import android.text.Spannable

object SpanCleaner {
    /** Removes every span of a Spannable; other text has none to remove. */
    fun clear(text: CharSequence) {
        if (text is Spannable) {
            text.getSpans(0, text.length, Any::class.java).forEach { text.removeSpan(it) }
        }
    }
}
