/*
 * Contract for a splash ad controller: request an ad for a package, show a BaseAdInfo inside a
 * container, report download events and release resources with destroy.
 */
package com.miui.zeus.mimo.sdk;

import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

public interface SplashAdController  {

    /**
     * Extends the interaction callbacks with an error callback that also carries a
     * DiagnosisResult.
     */
    interface SplashAdErrorListener extends SplashAd.SplashAdInteractionListener {
        void onAdError(MimoAdError error,DiagnosisResult result);
    }

    void requestAd(final String packageName);

    void show(final BaseAdInfo info, final ViewGroup container, final SplashAdErrorListener l);

    void setDownloadListener(SplashAd.SplashDownloadListener l);

    void destroy();

}
