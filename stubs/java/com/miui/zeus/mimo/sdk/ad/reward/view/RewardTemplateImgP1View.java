/*
 * Stand-in for the MiMo SDK's portrait picture reward template. Its layout is the SDK's and is
 * not here, so no such template is ever made (RewardTemplatePType makes none); this keeps
 * the members the reward video view calls on one.
 */
package com.miui.zeus.mimo.sdk.ad.reward.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.miui.zeus.mimo.sdk.ImageCarousel;
import com.miui.zeus.mimo.sdk.TemplateCardView;

public abstract class RewardTemplateImgP1View extends TemplateCardView {
    public RewardTemplateImgP1View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract View getClickMaskedView();

    public abstract ImageCarousel getTemplateImageView();

    public abstract void setBackgroundImage(String path);

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
