/*
 * Stand-in for the TopOn SDK's CustomSplashEventListener: how a custom splash adapter tells its
 * host (the SDK) what happens to a shown splash.
 */
package com.anythink.splashad.unitgroup.api;

import com.anythink.core.api.AdError;

public interface CustomSplashEventListener {
    void onSplashAdShow();

    void onSplashAdClicked();

    void onSplashAdDismiss();

    void onSplashAdShowFail(AdError error);
}
