/*
 * Stand-in for the MiMo SDK's reward video end page template kinds. Their layouts are the
 * SDK's and are not here: newTemplateView makes none (null).
 */
package com.miui.zeus.mimo.sdk.ad.reward;

import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.AdTemplateView;

public enum RewardTemplateEType {
    TEMPLATE_E1(false), TEMPLATE_E2(true);

    private final boolean blurVideoFrameBitmap;

    RewardTemplateEType(boolean blurVideoFrameBitmap) {
        this.blurVideoFrameBitmap = blurVideoFrameBitmap;
    }

    public boolean isBlurVideoFrameBitmap() {
        return blurVideoFrameBitmap;
    }

    public AdTemplateView newTemplateView(ViewGroup parent) {
        return null;
    }
}
