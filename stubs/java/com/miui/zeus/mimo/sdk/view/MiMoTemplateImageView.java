/*
 * Stand-in for the MiMo SDK's template picture view: a plain ImageView that crops to fill.
 */
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MiMoTemplateImageView extends ImageView {
    public MiMoTemplateImageView(Context context) {
        this(context, null);
    }

    public MiMoTemplateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }
}
