/*
 * Stand-in for the TopOn SDK's ATSplashAd (see BaseAdRequest for how a load is answered). The
 * shown splash is a plain view put in the container: the word "Ad" on a coloured ground; a tap
 * is a click and ends the splash, else it ends by itself after SHOW_MILLIS. The stand-in answers
 * at once, so no load times out, and it offers no splash-eye ad.
 */
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.BaseAdRequest;

public class ATSplashAd extends BaseAdRequest {
    public static final long SHOW_MILLIS = 5000;

    private ATSplashAdListener listener;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int fetchAdTimeout) {
        super(placementId);
        this.listener = listener;
    }

    public void setAdListener(ATSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        request();
    }

    @Override
    protected void onFilled() {
        if (listener != null) {
            listener.onAdLoaded(false);
        }
    }

    @Override
    protected void onNoFill(AdError error) {
        if (listener != null) {
            listener.onNoAdError(error);
        }
    }

    public void show(Activity activity, final ViewGroup container) {
        final ATAdInfo info = takeCached();
        if (info == null) {
            return;
        }
        final TextView view = new TextView(activity);
        view.setText("Ad");
        view.setTextSize(32);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x33, 0x66, 0x99));
        final Runnable dismiss = new Runnable() {
            private boolean done;

            @Override
            public void run() {
                if (done) {
                    return;
                }
                done = true;
                MAIN.removeCallbacks(this);
                container.removeView(view);
                if (listener != null) {
                    listener.onAdDismiss(info, new ATSplashAdExtraInfo(null));
                }
            }
        };
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClick(info);
                }
                dismiss.run();
            }
        });
        container.addView(view, new ViewGroup.LayoutParams(-1, -1));
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdShow(info);
                }
            }
        });
        MAIN.postDelayed(dismiss, SHOW_MILLIS);
    }
}
