/*
 * Stand-in for the MiMo SDK's interstitial promotion (coupon) overlay. Promotions come from
 * the ad server, which cannot be had here: none is enabled, so it adds nothing to the
 * template and only keeps the click listener.
 */
package com.miui.zeus.mimo.sdk.ad.interstitial;

import android.content.Context;
import android.view.View;

import com.miui.zeus.mimo.sdk.AdData;
import com.miui.zeus.mimo.sdk.InterstitialAdView2;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class InterstitialPromotionController {
    public interface OnPromotionViewClickListener {
        void onPromotionViewClick(View view, AdData adData);
    }

    private final BaseAdInfo adInfo;
    private OnPromotionViewClickListener listener;

    public InterstitialPromotionController(Context context, InterstitialAdView2 templateView, BaseAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public static boolean isPromotionEnabled(BaseAdInfo adInfo) {
        return false;
    }

    public void setOnPromotionViewClickListener(OnPromotionViewClickListener listener) {
        this.listener = listener;
    }

    public void a(OnPromotionViewClickListener listener) {
        setOnPromotionViewClickListener(listener);
    }

    public void init() {
    }

    public void a() {
        init();
    }
}
