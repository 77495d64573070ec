/*
 * Exercises the text and widget extension helpers on real views and spans. The span helpers are
 * chained on one Spanned, so each step's ranges can be read back with ranges(). The widget helpers
 * are checked by their visible effect: cursor position, which compound drawables remain, and how
 * many clicks get through.
 */
package com.misano.lib.ktx

import android.graphics.Color
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.EditText
import android.widget.TextView
import com.misano.lib.ktx.text.clearSpans
import com.misano.lib.ktx.text.fromJsonClass
import com.misano.lib.ktx.text.highlightKeyword
import com.misano.lib.ktx.text.setSpanForText
import com.misano.lib.ktx.text.toMd5
import com.misano.lib.ktx.widget.removeCompoundDrawables
import com.misano.lib.ktx.widget.setOnThrottledClickListener
import com.misano.lib.ktx.widget.setTextAndCursorEnd
import android.graphics.drawable.ColorDrawable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TextHelpersTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Lists each span of the given type as a start-until-end range, so spans compare as plain
     * IntRanges.
     */
    private fun Spanned.ranges(type: Class<*>) = getSpans(0, length, type).map { getSpanStart(it) until getSpanEnd(it) }

    @Test
    fun highlightColorsMatchesUpToMaxCountAndClearSpansRemovesThem() {
        // The pattern matches three 4-character runs, at 0, 6 and 12. maxCount = 2 colours only
        // the first two, 0 until 4 and 6 until 10.
        val text = "1 金币, 2 金币, 3 金币".highlightKeyword("\\d 金币", Color.RED, maxCount = 2) as Spanned
        assertEquals(listOf(0 until 4, 6 until 10), text.ranges(ForegroundColorSpan::class.java))

        // The third match, left uncoloured above, is styled here by its literal text at 12 until
        // 16.
        val styled = text.setSpanForText(StyleSpan(1), "3 金币") as Spanned
        assertEquals(listOf(12 until 16), styled.ranges(StyleSpan::class.java))

        styled.clearSpans()
        assertEquals(0, styled.getSpans(0, styled.length, Any::class.java).size)
    }

    @Test
    fun stringHelpers() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", "abc".toMd5())
        // Malformed JSON yields null rather than throwing.
        assertNull("{not json".fromJsonClass(Map::class.java))
    }

    @Test
    fun widgetHelpers() {
        val edit = EditText(context)
        edit.setTextAndCursorEnd("12345")
        assertEquals(5, edit.selectionStart)

        val label = TextView(context)
        label.setCompoundDrawablesRelativeWithIntrinsicBounds(ColorDrawable(), ColorDrawable(), ColorDrawable(), null)
        // Indexes follow the relative order start, top, end, bottom. Removing 0 and 2 leaves only
        // top, since bottom was never set.
        label.removeCompoundDrawables(0, 2)
        assertEquals(listOf(false, true, false, false), label.compoundDrawablesRelative.map { it != null })

        var clicks = 0
        // A 60-second window lets only the first of two immediate clicks through.
        label.setOnThrottledClickListener(60_000) { clicks++ }
        label.performClick()
        label.performClick()
        assertEquals(1, clicks)
    }
}
