/*
 * Stand-in for the TopOn SDK's ATSplashEyeAdListener: the splash-eye ad's callbacks.
 */
package com.anythink.splashad.api;

import android.view.View;

public interface ATSplashEyeAdListener {
    void onAnimationStart(View splashView);

    void onAdDismiss(boolean isSupportEyeSplash, String errorMsg);
}
