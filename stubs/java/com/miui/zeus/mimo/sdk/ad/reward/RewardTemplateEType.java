/*
 * Stand-in for the MiMo SDK's reward video end page template kinds.
 */
package com.miui.zeus.mimo.sdk.ad.reward;

public enum RewardTemplateEType {
    TEMPLATE_E1(false), TEMPLATE_E2(true);

    private final boolean blurVideoFrameBitmap;

    RewardTemplateEType(boolean blurVideoFrameBitmap) {
        this.blurVideoFrameBitmap = blurVideoFrameBitmap;
    }

    public boolean isBlurVideoFrameBitmap() {
        return blurVideoFrameBitmap;
    }
}
