/*
 * Stand-in for the MiMo SDK's rounded corner outline: a rounded rectangle over the view.
 */
package com.miui.zeus.mimo.sdk;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

class CornerOutlineProvider extends ViewOutlineProvider {
    private final float radius;

    CornerOutlineProvider(float radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
