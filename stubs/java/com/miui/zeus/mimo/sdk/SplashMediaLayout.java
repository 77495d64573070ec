/*
 * Stand-in for the MiMo SDK's splash layout contract: its content, picture and picture
 * container views, and resizing the picture to the content's height.
 */
package com.miui.zeus.mimo.sdk;

import android.view.View;

import com.miui.zeus.mimo.sdk.ad.splash.SplashResType;

interface SplashMediaLayout {
    View getContentInfoView();

    int getContentInfoRoundingRadius();

    View getImageView();

    View getImageContainer();

    void resizeMediaByHeight(int width, int height, SplashResType resType);
}
