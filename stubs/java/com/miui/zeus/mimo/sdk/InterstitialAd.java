/*
 * Stand-in for the MiMo SDK's public InterstitialAd: only its interaction listener, with the
 * callbacks the vendored interstitial view makes.
 */
package com.miui.zeus.mimo.sdk;

public class InterstitialAd {
    public interface InterstitialAdInteractionListener {
        void onAdClick();

        void onAdClosed();

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoEnd();
    }
}
