/*
 * Stand-in for the MiMo SDK's interstitial countdown / skip control: a TextView that is its
 * own skip button.
 */
package com.miui.zeus.mimo.sdk.ad.interstitial.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class InterstitialSkipCountDownView extends TextView {
    public InterstitialSkipCountDownView(Context context) {
        super(context);
    }

    public InterstitialSkipCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getSkipView() {
        return this;
    }
}
