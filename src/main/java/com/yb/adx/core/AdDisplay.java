/*
 * Display contract for ads; the default methods send preload to show and the keyed show to showAd,
 * so implementers write only three methods.
 */
package com.yb.adx.core;

import android.app.Activity;

public interface AdDisplay {

    void show(Activity activity);

    void showAd(Activity activity, String placementId);

    void destroyAd();

    default void preload(Activity activity) {
        show(activity);
    }

    default void show(Activity activity, String adKey) {
        showAd(activity, adKey);
    }
}
