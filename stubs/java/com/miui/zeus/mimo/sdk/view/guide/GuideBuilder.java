/*
 * Stand-in for the MiMo SDK's guide builder: collects the target view, the mask's look, the
 * components and a listener, and builds the GuideView (shown without animation).
 */
package com.miui.zeus.mimo.sdk.view.guide;

import android.view.View;

import com.miui.zeus.mimo.sdk.AdViewProvider;
import com.miui.zeus.mimo.sdk.GuideView;
import com.miui.zeus.mimo.sdk.ParcelableViewConfig;

import java.util.ArrayList;
import java.util.List;

public class GuideBuilder {
    public interface GuideListener {
        void onShow();

        void onDismiss();
    }

    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }

    private final ParcelableViewConfig options = new ParcelableViewConfig();
    private final List<AdViewProvider> components = new ArrayList<>();
    private GuideListener listener;

    public GuideBuilder() {
        options.mode = -1;
        options.type = -1;
        options.alpha = 150;
        options.defaultColor = android.R.color.black;
    }

    public GuideBuilder setTargetView(View view) {
        options.anchorView = view;
        return this;
    }

    public GuideBuilder setTarget(View view) {
        return setTargetView(view);
    }

    public GuideBuilder setAlpha(int alpha) {
        options.alpha = alpha;
        return this;
    }

    public GuideBuilder setHighlightPadding(int padding) {
        options.marginStart = padding;
        return this;
    }

    public GuideBuilder setHighlightMargins(int left, int top, int right, int bottom) {
        options.marginTop = left;
        options.marginEnd = top;
        options.marginBottom = right;
        options.paddingValue = bottom;
        return this;
    }

    public GuideBuilder setOverlayTarget(boolean overlayTarget) {
        options.clickable = overlayTarget;
        return this;
    }

    public GuideBuilder setCornerRadius(int radius) {
        options.radius = radius;
        return this;
    }

    public GuideBuilder setRadius(int radius) {
        return setCornerRadius(radius);
    }

    public GuideBuilder setGravity(int gravity) {
        options.gravity = gravity;
        return this;
    }

    public GuideBuilder setDismissOnTouch(boolean dismissOnTouch) {
        options.visible = dismissOnTouch;
        return this;
    }

    public GuideBuilder setClipToTarget(boolean clipToTarget) {
        options.hidden = clipToTarget;
        return this;
    }

    public GuideBuilder setOffsetY(int offsetY) {
        return this;
    }

    public GuideBuilder setListener(GuideListener listener) {
        this.listener = listener;
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(final OnVisibilityChangedListener visibilityListener) {
        return setListener(new GuideListener() {
            @Override
            public void onShow() {
                visibilityListener.onShown();
            }

            @Override
            public void onDismiss() {
                visibilityListener.onDismiss();
            }
        });
    }

    public GuideBuilder addComponent(AdViewProvider component) {
        components.add(component);
        return this;
    }

    public GuideBuilder setViewProvider(AdViewProvider component) {
        return addComponent(component);
    }

    public GuideView build() {
        GuideView guideView = new GuideView();
        guideView.setOptions(options);
        guideView.setHighlights(components.toArray(new AdViewProvider[0]));
        guideView.setListener(listener);
        return guideView;
    }
}
