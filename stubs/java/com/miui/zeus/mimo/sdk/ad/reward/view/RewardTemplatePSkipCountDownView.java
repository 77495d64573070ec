/*
 * Stand-in for the MiMo SDK's reward video countdown / skip control: a TextView showing the
 * seconds left, or a skip label once skipping is allowed.
 */
package com.miui.zeus.mimo.sdk.ad.reward.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class RewardTemplatePSkipCountDownView extends TextView {
    public interface OnSkipClickListener {
        void onCountDownClick(View view);

        void onSkipClick(View view);
    }

    private boolean skipEnabled;
    private boolean skipShown;

    public RewardTemplatePSkipCountDownView(Context context) {
        super(context);
    }

    public RewardTemplatePSkipCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(final OnSkipClickListener listener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (skipEnabled && skipShown) {
                    listener.onSkipClick(view);
                } else {
                    listener.onCountDownClick(view);
                }
            }
        });
    }

    public void setCountDownText(String text) {
        if (!skipShown) {
            setText(text);
        }
    }

    public void hideCountDown() {
        setText(null);
    }

    public void enableSkip() {
        skipEnabled = true;
    }

    public void disableSkip() {
        skipEnabled = false;
    }

    public void showSkipButton() {
        skipShown = true;
        setText("Skip");
    }
}
