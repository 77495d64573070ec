/*
 * Stand-in for the HMS ads SDK's SplashView. load() is answered later on the main looper: an ad
 * unit registered through HwAds fills (a plain view: "Ad" on a coloured ground, with the unit's
 * price as its bid), any other gets AdParam.ErrorCode.NO_AD. A loaded view shows its ad once it
 * is in a window (or SplashAd.showAd is called): onAdShowed, then a dismiss after SHOW_MILLIS;
 * a tap on a shown ad is a click.
 */
package com.huawei.hms.ads.splash;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BiddingInfo;
import com.huawei.hms.ads.HwAds;
import com.huawei.hms.ads.splash.listener.SplashLoadListener;

public class SplashView extends FrameLayout {
    public static final long SHOW_MILLIS = 5000;

    public abstract static class SplashAdLoadListener {
        public void onAdLoaded() {
        }

        public void onAdFailedToLoad(int errorCode) {
        }

        public void onAdDismissed() {
        }
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private SplashAdLoadListener adListener;
    private SplashLoadListener splashLoadListener;
    private SplashAdDisplayListener displayListener;
    private BiddingInfo biddingInfo;
    private boolean loaded;
    private boolean shown;
    private final Runnable dismiss = new Runnable() {
        @Override
        public void run() {
            if (adListener != null) {
                adListener.onAdDismissed();
            }
        }
    };

    public SplashView(Context context) {
        super(context);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shown && displayListener != null) {
                    displayListener.onAdClick();
                }
            }
        });
    }

    public void setAdListener(SplashAdLoadListener adListener) {
        this.adListener = adListener;
    }

    public void setSplashLoadListener(SplashLoadListener splashLoadListener) {
        this.splashLoadListener = splashLoadListener;
    }

    public void setAdDisplayListener(SplashAdDisplayListener displayListener) {
        this.displayListener = displayListener;
    }

    /**
     * The type is ignored here; HMS uses it to set how the ad's video takes audio focus.
     */
    public void setAudioFocusType(int audioFocusType) {
    }

    public void load(final String adId, int orientation, AdParam adParam, SplashAdLoadListener listener) {
        this.adListener = listener;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                Float price = HwAds.adUnitPrice(adId);
                if (price == null) {
                    if (adListener != null) {
                        adListener.onAdFailedToLoad(AdParam.ErrorCode.NO_AD);
                    }
                    if (splashLoadListener != null) {
                        splashLoadListener.onAdFailed(AdParam.ErrorCode.NO_AD);
                    }
                    return;
                }
                biddingInfo = new BiddingInfo(price);
                loaded = true;
                TextView ad = new TextView(getContext());
                ad.setText("Ad");
                ad.setTextSize(32);
                ad.setTextColor(Color.WHITE);
                ad.setGravity(Gravity.CENTER);
                setBackgroundColor(Color.rgb(0xC0, 0x39, 0x2B));
                addView(ad, new LayoutParams(-1, -1));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (splashLoadListener != null) {
                    splashLoadListener.onAdLoaded();
                }
                if (isAttachedToWindow()) {
                    display();
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        display();
    }

    /** Shows the loaded ad, once. */
    void display() {
        if (!loaded || shown) {
            return;
        }
        shown = true;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (displayListener != null) {
                    displayListener.onAdShowed();
                }
            }
        });
        MAIN.postDelayed(dismiss, SHOW_MILLIS);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public BiddingInfo getBiddingInfo() {
        return biddingInfo;
    }

    public void destroyView() {
        MAIN.removeCallbacks(dismiss);
        loaded = false;
    }
}
