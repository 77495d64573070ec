/*
 * Stand-in for the MiMo SDK's "leave the reward video?" panel: a column with the ad's title
 * and three buttons (continue, quit, details) whose click listeners callers set.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/**
 * Built fully in the constructor, so the setters only fill the title and attach click listeners;
 * setData with null clears the title.
 */
public class RewardTipsView extends LinearLayout {
    private final TextView title;
    private final Button continueButton;
    private final Button abandonButton;
    private final Button detailButton;

    public RewardTipsView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        title = new TextView(context);
        continueButton = new Button(context);
        continueButton.setText("Continue");
        abandonButton = new Button(context);
        abandonButton.setText("Quit");
        detailButton = new Button(context);
        detailButton.setText("Details");
        addView(title);
        addView(continueButton);
        addView(abandonButton);
        addView(detailButton);
    }

    public void setData(BaseAdInfo adInfo) {
        title.setText(adInfo == null ? null : adInfo.getTitle());
    }

    public void setContinueCancelBtn(OnClickListener listener) {
        continueButton.setOnClickListener(listener);
    }

    public void setClickAbandonBtn(OnClickListener listener) {
        abandonButton.setOnClickListener(listener);
    }

    public void setClickDetailBtn(OnClickListener listener) {
        detailButton.setOnClickListener(listener);
    }
}
