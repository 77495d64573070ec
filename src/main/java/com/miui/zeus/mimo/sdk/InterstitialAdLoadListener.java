/*
 * Extends the interstitial interaction callbacks with an error callback that carries an error and
 * a diagnosis result.
 */
package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

public interface InterstitialAdLoadListener extends InterstitialAd.InterstitialAdInteractionListener {
    void onAdError(MimoAdError error, DiagnosisResult diagnosisResult);
}
