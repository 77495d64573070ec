/*
 * Stand-in for the MiMo SDK's full screen interstitial end page: a plain FrameLayout.
 */
package com.miui.zeus.mimo.sdk.ad.interstitial.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class InterstitialFullScreenEndPageView extends FrameLayout {
    public InterstitialFullScreenEndPageView(Context context) {
        super(context);
    }

    public InterstitialFullScreenEndPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
