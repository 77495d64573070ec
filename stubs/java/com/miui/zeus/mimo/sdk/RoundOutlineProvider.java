/*
 * Stand-in for the MiMo SDK's round outline: a rounded rectangle over the view.
 */
package com.miui.zeus.mimo.sdk;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

class RoundOutlineProvider extends ViewOutlineProvider {
    private final float radius;

    RoundOutlineProvider(float radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
