/*
 * Stand-in for the TopOn SDK's ATNativeNetworkListener: how an ATNative load ends.
 */
package com.anythink.nativead.api;

import com.anythink.core.api.AdError;

public interface ATNativeNetworkListener {
    void onNativeAdLoaded();

    void onNativeAdLoadFail(AdError error);
}
