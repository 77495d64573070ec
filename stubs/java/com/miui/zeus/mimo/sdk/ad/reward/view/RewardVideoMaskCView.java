/*
 * Stand-in for the MiMo SDK's reward guide tip (style C): two lines of text in a box whose
 * width is capped.
 */
package com.miui.zeus.mimo.sdk.ad.reward.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RewardVideoMaskCView extends LinearLayout {
    private final TextView title;
    private final TextView subtitle;

    public RewardVideoMaskCView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        title = new TextView(context);
        subtitle = new TextView(context);
        addView(title);
        addView(subtitle);
    }

    public static RewardVideoMaskCView create(ViewGroup parent) {
        return new RewardVideoMaskCView(parent.getContext());
    }

    public void setTexts(String titleText, String subtitleText) {
        title.setText(titleText);
        subtitle.setText(subtitleText);
    }

    public void setMaxWith(int maxWidth) {
        title.setMaxWidth(maxWidth);
        subtitle.setMaxWidth(maxWidth);
    }
}
