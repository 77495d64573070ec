/*
 * A replacement span that can draw its text at a fixed size given in density-independent units. It
 * centres the text vertically within the line bounds.
 */
package com.miui.zeus.mimo.sdk;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TextSizeSpan extends ReplacementSpan {

    /**
     * -1 is the sentinel for keeping the paint's own size; other values are multiplied by the
     * display density.
     */
    private int textSize = -1;

    public TextSizeSpan() {
    }

    public TextSizeSpan(int textSize) {
        this.textSize = textSize;
    }

    @Override
    public int getSize(@NonNull Paint p, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // The paint is copied so that resizing does not leak into the TextView's shared paint. The
        // returned width is the measured width of the range.
        TextPaint tp = new TextPaint(p);
        if (textSize != -1) {
            tp.setTextSize(textSize * tp.density);
        }
        return (int) tp.measureText(text, start, end);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bot, @NonNull Paint p) {

        TextPaint tp = new TextPaint(p);
        if (textSize != -1) {
            tp.setTextSize(textSize * tp.density);
        }

        Paint.FontMetricsInt fm = tp.getFontMetricsInt();
        // Moves the text's vertical centre to the line's centre. Example: top 0, bot 40, y 30,
        // ascent -20, descent 5 gives 45/2 = 22 against 20, so transY = 28, and the glyph centre
        // is 28 - 7.5 = 20.5.
        int transY = y - ((y + fm.descent + y + fm.ascent) / 2
                - (bot + top) / 2);

        canvas.drawText(text, start, end, x, transY, tp);
    }
}
