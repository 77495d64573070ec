/*
 * Builds a decorative layout of six image views around a full-width center line and moves them in
 * proportion to an animation progress value. createImageViews must run first, since it creates the
 * views that onAnimationProgress translates, and it also hands them to the caller's list in a
 * fixed order. A position of 1 selects a second set of margins. Each method first asks
 * PatchProxy.proxy, and when that result reports isSupported the rest of the body is skipped.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.util.List;

public class ImageDecorLayout extends AnimatedBubbleLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView topImage;
    private ImageView leftImage;
    private ImageView rightImage;
    private ImageView bottomRightImage;
    private ImageView bottomImage;
    private ImageView topRightImage;

    public ImageDecorLayout(@NonNull Context context, int position) {
        super(context, position);
    }

    @Override
    public void onAnimationProgress(float progress) {
        Class[] paramTypes = new Class[]{Float.TYPE};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{progress}, this, changeQuickRedirect, false, 3296, paramTypes, Void.TYPE);
        if (!result.isSupported) {
            // Offsets are raw pixels scaled by progress, with paired views moving in opposite
            // directions: at progress 0.5 the top image drops 50 px, the left image drops 50 px
            // and shifts 10 px right, and the right image rises 50 px and shifts 10 px left. At
            // progress 0 every view sits at its laid-out place.
            this.topImage.setTranslationY(progress * 100.0F);
            this.leftImage.setTranslationY(progress * 100.0F);
            this.leftImage.setTranslationX(progress * 20.0F);
            this.rightImage.setTranslationY(progress * -100.0F);
            this.rightImage.setTranslationX(progress * -20.0F);
            this.bottomRightImage.setTranslationY(progress * 20.0F);
            this.bottomImage.setTranslationY(progress * -40.0F);
            this.topRightImage.setTranslationY(progress * 40.0F);
        }
    }

    @Override
    public void createImageViews(List<ImageView> imageViewReceiver) {
        Class[] paramTypes = new Class[]{List.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{imageViewReceiver}, this, changeQuickRedirect, false, 3297, paramTypes, Void.TYPE);
        if (!result.isSupported) {
            // The top image is 72 dp square and offset from the top-left corner; position 1 pulls
            // it up to 38 dp from the top.
            this.topImage = new ImageView(this.getContext());
            RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(AndroidUtils.dp2px(72.0F), AndroidUtils.dp2px(72.0F));
            topParams.topMargin = AndroidUtils.dp2px(60.0F);
            if (this.position == 1) {
                topParams.topMargin = AndroidUtils.dp2px(38.0F);
            }

            topParams.leftMargin = AndroidUtils.dp2px(20.0F);
            this.addView(this.topImage, topParams);
            // The 5 px high, full-width line is centered vertically (rule 15) and gets a fixed id,
            // so the left and right images can be placed below and above it.
            ImageView middleLine = new ImageView(this.getContext());
            RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(-1, 5);
            lineParams.addRule(15);
            middleLine.setId(Res.mimo_middle_line);
            this.addView(middleLine, lineParams);
            this.leftImage = new ImageView(this.getContext());
            RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(AndroidUtils.dp2px(96.0F), AndroidUtils.dp2px(96.0F));
            lParams.leftMargin = AndroidUtils.dp2px(3.0F);
            lParams.topMargin = AndroidUtils.dp2px(12.5F);
            // Rule 3 places the left image below the center line.
            lParams.addRule(3, middleLine.getId());
            this.addView(this.leftImage, lParams);
            this.rightImage = new ImageView(this.getContext());
            RelativeLayout.LayoutParams centerParams = new RelativeLayout.LayoutParams(AndroidUtils.dp2px(72.0F), AndroidUtils.dp2px(72.0F));
            if (this.position == 1) {
                centerParams.rightMargin = AndroidUtils.dp2px(3.0F);
                // lParams is the object already attached to leftImage, so setting its bottom
                // margin here still affects leftImage on its next layout.
                lParams.bottomMargin = AndroidUtils.dp2px(12.5F);
            } else {
                centerParams.rightMargin = AndroidUtils.dp2px(16.0F);
            }

            // Rules 11 and 2 align the right image to the parent's right edge, just above the
            // center line.
            centerParams.addRule(11);
            centerParams.addRule(2, middleLine.getId());
            this.addView(this.rightImage, centerParams);
            this.bottomRightImage = new ImageView(this.getContext());
            RelativeLayout.LayoutParams brParams = new RelativeLayout.LayoutParams(AndroidUtils.dp2px(96.0F), AndroidUtils.dp2px(96.0F));
            if (this.position == 1) {
                brParams.rightMargin = AndroidUtils.dp2px(20.0F);
                brParams.bottomMargin = AndroidUtils.dp2px(140.0F);
            } else {
                brParams.rightMargin = AndroidUtils.dp2px(4.0F);
                brParams.bottomMargin = AndroidUtils.dp2px(20.0F);
            }

            // Rules 12 and 11 pin this image to the bottom-right corner; position 1 lifts it 140
            // dp from the bottom.
            brParams.addRule(12);
            brParams.addRule(11);
            this.addView(this.bottomRightImage, brParams);
            this.bottomImage = new ImageView(this.getContext());
            RelativeLayout.LayoutParams bParams = new RelativeLayout.LayoutParams(AndroidUtils.dp2px(56.0F), AndroidUtils.dp2px(56.0F));
            bParams.topMargin = AndroidUtils.dp2px(40.0F);
            if (this.position == 1) {
                bParams.topMargin = AndroidUtils.dp2px(60.0F);
            }

            // Rule 14 centers the bottom image horizontally; only its top margin differs between
            // positions.
            bParams.addRule(14);
            this.addView(this.bottomImage, bParams);
            this.topRightImage = new ImageView(this.getContext());
            RelativeLayout.LayoutParams trParams = new RelativeLayout.LayoutParams(AndroidUtils.dp2px(56.0F), AndroidUtils.dp2px(56.0F));
            if (this.position == 1) {
                trParams.topMargin = AndroidUtils.dp2px(53.0F);
                trParams.rightMargin = AndroidUtils.dp2px(32.0F);
            } else {
                trParams.topMargin = AndroidUtils.dp2px(30.0F);
                trParams.rightMargin = AndroidUtils.dp2px(90.0F);
            }

            trParams.addRule(11);
            this.addView(this.topRightImage, trParams);
            // The six views are appended to the receiver in the order top, left, right,
            // bottom-right, bottom, top-right, after all of them are attached to this layout.
            imageViewReceiver.add(this.topImage);
            imageViewReceiver.add(this.leftImage);
            imageViewReceiver.add(this.rightImage);
            imageViewReceiver.add(this.bottomRightImage);
            imageViewReceiver.add(this.bottomImage);
            imageViewReceiver.add(this.topRightImage);
        }
    }
}
