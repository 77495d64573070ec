/*
 * Stand-in for the MiMo SDK's public SplashAd: only the listener contracts the vendored
 * splash controller names.
 */
package com.miui.zeus.mimo.sdk;

public class SplashAd {
    public interface SplashAdInteractionListener {
    }

    public interface SplashDownloadListener {
    }
}
