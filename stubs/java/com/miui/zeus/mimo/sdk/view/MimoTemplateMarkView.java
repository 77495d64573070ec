/*
 * Stand-in for the MiMo SDK's app tag row: a TextView listing the tags.
 */
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.List;

public class MimoTemplateMarkView extends TextView {
    public MimoTemplateMarkView(Context context) {
        super(context);
    }

    public MimoTemplateMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMark(List<String> tags) {
        setText(tags == null ? null : TextUtils.join(" ", tags));
    }
}
