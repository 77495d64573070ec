/*
 * Stand-in for the TopOn SDK's ATNativeDislikeListener: the native ad's close view was tapped.
 */
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

public interface ATNativeDislikeListener {
    void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo atAdInfo);
}
