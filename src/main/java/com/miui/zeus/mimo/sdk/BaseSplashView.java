/*
 * Abstract splash layout that has subclasses build their views once inflation finishes and then
 * clips the content-info view to rounded corners. It also offers helpers that scale child views by
 * a factor and that size the media views to the measured height of the content area. The views it
 * works on come from getContentInfoView, getImageView and getImageContainer, each of which may
 * return null and is then skipped.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.miui.zeus.mimo.sdk.ad.splash.SplashResType;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public abstract class BaseSplashView extends EventRecordRelativeLayout implements SplashMediaLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BaseSplashView(Context context) {
        super(context);
    }

    public abstract void initViews();

    /**
     * Multiplies top margin, width, height and text size by f10, truncating each layout value
     * toward zero; for example a factor of 0.5 turns width 101 into 50. The cast requires the
     * view's layout params to be LinearLayout params. getTextSize returns pixels, so setTextSize
     * is called with unit 0 (pixels) to keep the scale exact.
     */
    public void scaleTextView(TextView textView, float f10) {
        if (PatchProxy.proxy(new Object[]{textView, new Float(f10)}, this, changeQuickRedirect, false, 1542, new Class[]{TextView.class, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (textView != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
            layoutParams.topMargin = (int) (layoutParams.topMargin * f10);
            layoutParams.width = (int) (layoutParams.width * f10);
            layoutParams.height = (int) (layoutParams.height * f10);
            textView.setLayoutParams(layoutParams);
            textView.setTextSize(0, textView.getTextSize() * f10);
        }
    }

    /**
     * Outline clipping needs API 21. With clipToOutline set, the content-info view draws only
     * inside the rounded outline built from getContentInfoRoundingRadius.
     */
    @RequiresApi(api = 21)
    public void applyContentRounding() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1540, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View contentInfoView = getContentInfoView();
        if (contentInfoView != null) {
            contentInfoView.setOutlineProvider(new CornerOutlineProvider(getContentInfoRoundingRadius()));
            contentInfoView.setClipToOutline(true);
        }
    }

    /**
     * initViews runs before applyContentRounding, so any views that subclasses set up there are in
     * place when the content-info view is looked up for rounding.
     */
    @Override
    public void onFinishInflate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1539, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onFinishInflate();
        initViews();
        applyContentRounding();
    }

    public BaseSplashView(Context context, AttributeSet attributeSet, int i10) {
        super(context, attributeSet, i10);
    }

    /**
     * Same scaling as scaleTextView but without a text size; the params must again be LinearLayout
     * params.
     */
    public void scaleImageView(ImageView imageView, float f10) {
        if (PatchProxy.proxy(new Object[]{imageView, new Float(f10)}, this, changeQuickRedirect, false, 1543, new Class[]{ImageView.class, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (imageView != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.topMargin = (int) (layoutParams.topMargin * f10);
            layoutParams.width = (int) (layoutParams.width * f10);
            layoutParams.height = (int) (layoutParams.height * f10);
            imageView.setLayoutParams(layoutParams);
        }
    }

    public BaseSplashView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * The two int arguments are not used; the size comes only from the content-info view's
     * measured height.
     */
    @Override
    public void resizeMediaByHeight(int i10, int i11, SplashResType splashResType) {
        if (PatchProxy.proxy(new Object[]{new Integer(i10), new Integer(i11), splashResType}, this, changeQuickRedirect, false, 1541, new Class[]{Integer.TYPE, Integer.TYPE, SplashResType.class}, Void.TYPE).isSupported) {
            return;
        }
        View contentInfoView = getContentInfoView();
        if (contentInfoView == null) {
            return;
        }
        // A height of 0 means the view has not been measured yet, so nothing is resized until a
        // later call.
        int measuredHeight = contentInfoView.getMeasuredHeight();
        if (measuredHeight <= 0) {
            return;
        }
        View imageView = getImageView();
        if (imageView != null) {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // TYPE_3X2 gets a 3:2 width and every other type gets 16:9, both with integer
            // division; a height of 300 gives 450 or 533.
            if (splashResType == SplashResType.TYPE_3X2) {
                layoutParams.width = (measuredHeight * 3) / 2;
            } else {
                layoutParams.width = (measuredHeight * 16) / 9;
            }
            layoutParams.height = measuredHeight;
            imageView.setLayoutParams(layoutParams);
        }
        // The container gets the same size as the image, so the two stay matched.
        View imageContainer = getImageContainer();
        if (imageContainer != null) {
            ViewGroup.LayoutParams layoutParams2 = imageContainer.getLayoutParams();
            if (splashResType == SplashResType.TYPE_3X2) {
                layoutParams2.width = (measuredHeight * 3) / 2;
            } else {
                layoutParams2.width = (measuredHeight * 16) / 9;
            }
            layoutParams2.height = measuredHeight;
            imageContainer.setLayoutParams(layoutParams2);
        }
    }
}
