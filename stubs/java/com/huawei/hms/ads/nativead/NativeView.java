/*
 * Stand-in for the HMS ads SDK's NativeView: the view a native ad is shown in (the ad unit's id
 * as plain text); a long press is the user's dislike feedback.
 */
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.hms.ads.AdFeedbackListener;

public class NativeView extends FrameLayout {
    private AdFeedbackListener feedbackListener;

    public NativeView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (feedbackListener != null) {
                    feedbackListener.onAdDisliked();
                }
                return true;
            }
        });
    }

    public void setNativeAd(NativeAd nativeAd) {
        removeAllViews();
        if (nativeAd != null) {
            TextView text = new TextView(getContext());
            text.setText("Ad " + nativeAd.getAdId());
            text.setTextColor(Color.BLACK);
            addView(text, new LayoutParams(-2, -2, Gravity.CENTER));
        }
    }

    public void setAdFeedbackListener(AdFeedbackListener feedbackListener) {
        this.feedbackListener = feedbackListener;
    }

    /**
     * Only drops the feedback listener here; in HMS, destroy releases the view's resources.
     */
    public void destroy() {
        feedbackListener = null;
    }
}
