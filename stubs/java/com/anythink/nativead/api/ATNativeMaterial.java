/*
 * Stand-in for the TopOn SDK's ATNativeMaterial: what a self-rendered native ad offers to be
 * shown. A getter answers null (or 0) for what the ad does not have.
 */
package com.anythink.nativead.api;

import android.graphics.Bitmap;
import android.view.View;

public interface ATNativeMaterial {
    String getTitle();

    String getDescriptionText();

    View getAdIconView();

    String getIconImageUrl();

    String getCallToActionText();

    View getAdMediaView(Object... object);

    String getMainImageUrl();

    int getMainImageWidth();

    int getMainImageHeight();

    View getAdLogoView();

    String getAdChoiceIconUrl();

    Bitmap getAdLogo();

    String getAdFrom();
}
