/*
 * Stand-in for the MiMo SDK's pager dots: a TextView showing "current / count".
 */
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MimoTemplatePagerIndicatorView extends TextView {
    private int count;
    private int current;
    private boolean horizontal = true;

    public MimoTemplatePagerIndicatorView(Context context) {
        super(context);
    }

    public MimoTemplatePagerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count, int current) {
        this.count = count;
        setCurrentPosition(current);
    }

    public void setCurrentPosition(int current) {
        this.current = current;
        setText((current + 1) + " / " + count);
    }

    public void setOrientation(boolean horizontal) {
        this.horizontal = horizontal;
    }
}
