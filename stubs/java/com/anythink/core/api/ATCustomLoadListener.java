/*
 * Stand-in for the TopOn SDK's ATCustomLoadListener: how a custom network adapter tells its host
 * (the SDK) that its ad is loaded and cached, or that the load failed.
 */
package com.anythink.core.api;

public interface ATCustomLoadListener {
    void onAdCacheLoaded();

    void onAdLoadError(String errorCode, String errorMsg);
}
