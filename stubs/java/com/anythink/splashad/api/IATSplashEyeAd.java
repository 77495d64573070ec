/*
 * Stand-in for the TopOn SDK's IATSplashEyeAd: a splash-eye ad (the small view a splash shrinks
 * into), as a network that offers one hands it over in ATSplashAdExtraInfo.
 */
package com.anythink.splashad.api;

import android.content.Context;
import android.graphics.Rect;

public interface IATSplashEyeAd {
    /** Width and height the eye view should take, or null when the network suggests none. */
    int[] getSuggestedSize(Context context);

    void show(Context context, Rect rect, ATSplashEyeAdListener listener);

    /** Tells the ad that the app's zoom animation has ended. */
    void onFinished();

    void destroy();
}
