/*
 * The TopOn stand-in's own shared part of ATSplashAd, ATRewardVideoAd and ATInterstitial (not a
 * class of the SDK): one placement's request. A load is answered later on the main looper: a
 * placement registered through ATSDK.registerPlacement fills (one cached ad, described by an
 * ATAdInfo made from the request), any other fails with ErrorCode.NO_FILL. Showing takes the
 * cached ad. The overlay is the plain full-screen ad that the rewarded and interstitial ads show
 * over an activity: the word "Ad" (tap: click) and a "Close" button.
 */
package com.anythink.core.api;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseAdRequest {
    protected static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final String placementId;
    private Map<String, Object> localExtra = new HashMap<>();
    private ATAdInfo cached;

    protected BaseAdRequest(String placementId) {
        this.placementId = placementId;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra == null ? new HashMap<>() : new HashMap<>(localExtra);
    }

    public boolean isAdReady() {
        return cached != null;
    }

    public List<ATAdInfo> checkValidAdCaches() {
        List<ATAdInfo> caches = new ArrayList<>();
        if (cached != null) {
            caches.add(cached);
        }
        return caches;
    }

    /** Answers the request on the main looper: onFilled() or onNoFill(error). */
    protected void request() {
        // A load here never reaches a network, unlike in TopOn: the fill depends only on whether
        // ATSDK lists the placement when the posted task runs, and the extras are those set before
        // the load.
        final Map<String, Object> extra = localExtra;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                Double ecpm = ATSDK.placementEcpm(placementId);
                if (ecpm == null) {
                    cached = null;
                    onNoFill(ErrorCode.getErrorCode(ErrorCode.NO_FILL, "",
                            "no ad for placement " + placementId));
                } else {
                    cached = new ATAdInfo(placementId, ecpm, extra);
                    onFilled();
                }
            }
        });
    }

    /** Takes the cached ad for a show, or null when there is none. */
    protected ATAdInfo takeCached() {
        ATAdInfo info = cached;
        cached = null;
        if (info != null) {
            info.markShown();
        }
        return info;
    }

    protected abstract void onFilled();

    protected abstract void onNoFill(AdError error);

    protected static void showOverlay(Activity activity, final Runnable onClick, final Runnable onClose) {
        final ViewGroup root = activity.findViewById(android.R.id.content);
        final FrameLayout overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(Color.DKGRAY);
        overlay.setClickable(true);
        TextView ad = new TextView(activity);
        ad.setText("Ad");
        ad.setTextColor(Color.WHITE);
        ad.setTextSize(32);
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.run();
            }
        });
        overlay.addView(ad, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        TextView close = new TextView(activity);
        close.setText("Close");
        close.setTextColor(Color.BLACK);
        close.setBackgroundColor(Color.LTGRAY);
        close.setPadding(24, 12, 24, 12);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                root.removeView(overlay);
                onClose.run();
            }
        });
        overlay.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        root.addView(overlay, new ViewGroup.LayoutParams(-1, -1));
    }
}
