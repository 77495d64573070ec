/*
 * Stand-in for the MiMo SDK's guide popup contract (shown over a reward video's card) and its
 * callback.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public interface AdView {
    interface GuideCallback {
        void onShow();

        void onDismiss();
    }

    void show(Activity activity, BaseAdInfo adInfo, AdRequestParams params, GuideCallback callback);

    void dismiss();
}
