package com.yb.adx.core;

import android.app.Activity;

public interface AdDisplay {

    void show(Activity activity);

    void showAd(Activity activity, String placementId);

    void destroyAd();
}
