package com.misano.lib.ktx.text

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import spans.SpanCleaner

/**
 * ## Purpose
 * Provides CharSequence extensions for clearing spans and
 * applying keyword highlights or spans.
 *
 * ## Quick start
 * ```kotlin
 * val text = "Hello Babylon".highlightKeyword("Babylon", Color.RED)
 * val styled = text.setSpan(StyleSpan(Typeface.BOLD))
 * ```
 *
 * ## Notes
 * - `highlightKeyword` limits the number of highlighted matches with `maxCount`
 * - `setSpanRange` returns a new Spannable when input is not spannable
 */

/**
 * Passes this CharSequence to SpanCleaner.
 */
fun CharSequence.clearSpans() {
    SpanCleaner.clear(this)
}

/**
 * Colors up to [maxCount] matches of [keyword], which is treated as a regular expression.
 */
@Suppress("UNUSED")
fun CharSequence.highlightKeyword(
    keyword: String,
    color: Int,
    maxCount: Int = Int.MAX_VALUE,
    flag: Int = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
): CharSequence {
    // Existing Spannable input is changed in place; other input is copied into a new
    // SpannableString.
    val spannable = this as? Spannable ?: SpannableString(this)
    // The keyword is a regular expression, so characters like "." or "(" must be escaped to match
    // literally.
    val regex = keyword.toRegex()
    var count = 0
    // Matches past maxCount are still found but skipped; with maxCount 0 nothing is colored.
    regex.findAll(this).forEach { match ->
        if (count < maxCount) {
            spannable.setSpan(
                ForegroundColorSpan(color),
                match.range.first,
                match.range.last + 1,
                flag
            )
            count++
        }
    }
    return spannable
}

/**
 * Apply a span to the whole range of the CharSequence.
 */
@Suppress("UNUSED")
fun CharSequence.setSpan(
    span: Any,
    flag: Int = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
): CharSequence {
    return setSpanRange(span, 0, length, flag)
}

/**
 * Apply a span to a specific range within the CharSequence.
 */
@Suppress("UNUSED")
fun CharSequence.setSpanRange(
    span: Any,
    start: Int = 0,
    end: Int = length,
    flag: Int = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
): CharSequence {
    val spannable = this as? Spannable ?: SpannableString(this)
    spannable.setSpan(span, start, end, flag)
    return spannable
}

/**
 * Apply a span to the first match range of a target string.
 */
@Suppress("UNUSED")
fun CharSequence.setSpanForText(
    span: Any,
    target: String,
    flag: Int = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
): CharSequence {
    // If the target is absent, the text is returned without a span.
    val start = indexOf(target)
    if (start < 0) return this
    return setSpanRange(span, start, start + target.length, flag)
}
