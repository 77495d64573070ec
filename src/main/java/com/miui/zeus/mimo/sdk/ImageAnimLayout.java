/*
 * Lays out four images in a bubble layout and moves them as an animation runs. createImageViews
 * adds the views as children and fills the given list in the order top-left, left, bottom-right,
 * top-right. It also adds a thin line centred vertically, which anchors the left image below it.
 * onAnimationProgress reads all four fields, so createImageViews must run first.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.util.List;

public class ImageAnimLayout extends AnimatedBubbleLayout {
    public ImageAnimLayout(@NonNull Context context) {
        super(context, 1);
    }

    @Override
    public void createImageViews(List<ImageView> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 3294, new Class[]{List.class}, Void.TYPE).isSupported) {
            this.topLeftImage = new ImageView(this.getContext());
            // A 56 dp square pinned near the top-left corner by small margins.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AndroidUtils.dp(56.0F), AndroidUtils.dp(56.0F));
            params.topMargin = AndroidUtils.dp(1.0F);
            params.leftMargin = AndroidUtils.dp(6.0F);
            this.addView(this.topLeftImage, params);
            View middleLine = new ImageView(this.getContext());
            // Full width (-1 is MATCH_PARENT) and 5 raw pixels tall; rule 15 is CENTER_VERTICAL,
            // which puts the line across the middle.
            params = new RelativeLayout.LayoutParams(-1, 5);
            params.addRule(15);
            // The id is needed so the BELOW rule on the next image can refer to this view.
            middleLine.setId(Res.mimo_middle_line);
            this.addView(middleLine, params);
            this.leftImage = new ImageView(this.getContext());
            params = new RelativeLayout.LayoutParams(AndroidUtils.dp(72.0F), AndroidUtils.dp(72.0F));
            params.leftMargin = AndroidUtils.dp(3.0F);
            params.topMargin = AndroidUtils.dp(12.5F);
            // Rule 3 is BELOW, which places this 72 dp image in the lower half, under the middle
            // line.
            params.addRule(3, middleLine.getId());
            this.addView(this.leftImage, params);
            this.bottomRightImage = new ImageView(this.getContext());
            params = new RelativeLayout.LayoutParams(AndroidUtils.dp(72.0F), AndroidUtils.dp(72.0F));
            params.rightMargin = AndroidUtils.dp(13.0F);
            params.bottomMargin = AndroidUtils.dp(5.0F);
            // Rules 12 and 11 are ALIGN_PARENT_BOTTOM and ALIGN_PARENT_RIGHT, which put the image
            // in the bottom-right corner.
            params.addRule(12);
            params.addRule(11);
            this.addView(this.bottomRightImage, params);
            this.topRightImage = new ImageView(this.getContext());
            params = new RelativeLayout.LayoutParams(AndroidUtils.dp(56.0F), AndroidUtils.dp(56.0F));
            params.topMargin = AndroidUtils.dp(12.0F);
            params.rightMargin = AndroidUtils.dp(13.0F);
            // Only ALIGN_PARENT_RIGHT, so this image stays at the top, 12 dp down from the top
            // edge.
            params.addRule(11);
            this.addView(this.topRightImage, params);
            list.add(this.topLeftImage);
            list.add(this.leftImage);
            list.add(this.bottomRightImage);
            list.add(this.topRightImage);
        }
    }

    @Override
    public void onAnimationProgress(float progress) {
        if (!PatchProxy.proxy(new Object[]{progress}, this, changeQuickRedirect, false, 3295, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            // Offsets are raw pixels scaled by progress. At 0.5 the top-left and left images move
            // down 50, the left one also moves right 10, bottom-right moves down 10 and top-right
            // moves down 20.
            this.topLeftImage.setTranslationY(progress * 100.0F);
            this.leftImage.setTranslationY(progress * 100.0F);
            this.leftImage.setTranslationX(progress * 20.0F);
            this.bottomRightImage.setTranslationY(progress * 20.0F);
            this.topRightImage.setTranslationY(progress * 40.0F);
        }
    }

    private ImageView topLeftImage;
    private ImageView leftImage;
    private ImageView bottomRightImage;
    private ImageView topRightImage;

    public static ChangeQuickRedirect changeQuickRedirect;
}
