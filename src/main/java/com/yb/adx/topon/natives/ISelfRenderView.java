/*
 * Supplies the views a self-rendered native ad is drawn into: a close view, text views, an
 * ATNativeImageView logo and FrameLayout containers. @Keep stops code shrinking from removing or
 * renaming it.
 */
package com.yb.adx.topon.natives;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.anythink.nativead.api.ATNativeImageView;

@Keep
public interface ISelfRenderView {
    View getCloseView();
    FrameLayout getContentArea();
    FrameLayout getIconArea();
    TextView getTitleView();
    TextView getDescView();
    ATNativeImageView getLogoView();
    TextView getAdFromView();
    TextView getCtaView();
    FrameLayout getAdLogoContainer();
    FrameLayout getShakeViewContainer();
}
