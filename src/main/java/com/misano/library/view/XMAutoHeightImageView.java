/*
 * Measures an image view normally, then replaces only its height so the drawable fills the width
 * without distortion.
 */
package com.misano.library.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view whose height follows its width in the drawable's aspect ratio.
 */
public class XMAutoHeightImageView extends AppCompatImageView {
    public XMAutoHeightImageView(Context context) {
        this(context, null);
    }

    public XMAutoHeightImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XMAutoHeightImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Drawable d = getDrawable();
        int width = getMeasuredWidth();
        // Keeps the normal measurement when there is no drawable, its size is unknown or the width
        // is zero; for width 1080 and a 400 by 300 drawable the height is 1080 * 300 / 400 = 810,
        // integer division dropping any fraction.
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && width > 0) {
            setMeasuredDimension(width, width * d.getIntrinsicHeight() / d.getIntrinsicWidth());
        }
    }
}
