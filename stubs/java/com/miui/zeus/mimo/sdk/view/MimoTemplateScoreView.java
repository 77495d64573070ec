/*
 * Stand-in for the MiMo SDK's rating view: a TextView with the score and, when given, the
 * number of comments.
 */
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MimoTemplateScoreView extends TextView {
    public MimoTemplateScoreView(Context context) {
        super(context);
    }

    public MimoTemplateScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScore(float score, String commentNum) {
        setText(commentNum == null ? String.valueOf(score) : score + " (" + commentNum + ")");
    }
}
