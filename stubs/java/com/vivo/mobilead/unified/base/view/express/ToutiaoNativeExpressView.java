/*
 * Stand-in for the vivo ad SDK's express view around a bytedance express ad: holds the ad's
 * rendered view.
 */
package com.vivo.mobilead.unified.base.view.express;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.vivo.mobilead.unified.nativead.BaseNativeExpressAd;

public class ToutiaoNativeExpressView extends FrameLayout {
    public ToutiaoNativeExpressView(Context context, TTNativeExpressAd ad, int mode, String positionId,
                                    String requestId, BaseNativeExpressAd owner) {
        super(context);
        View adView = ad == null ? null : ad.getExpressAdView();
        if (adView != null) {
            addView(adView);
        }
    }
}
