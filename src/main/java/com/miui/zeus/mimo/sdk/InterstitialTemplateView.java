/*
 * Base for interstitial template views. Most view getters return null or zero, so subclasses
 * override only the parts their layout has. bindAdInfo sizes the image or video container to a
 * fixed aspect ratio from its measured width and copies that size onto the video background. It
 * then hands the ad to an InterstitialPromotionController and, if a subclass supplies both gold
 * image views, starts an endless bouncing animation on them. The animator is kept in goldAnimator;
 * it is cancelled before a new one starts on each bind, and it is cancelled and dropped when the
 * view leaves the window.
 */
package com.miui.zeus.mimo.sdk;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialPromotionController;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialResType;
import com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialSkipCountDownView;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;
import com.miui.zeus.mimo.sdk.view.MimoTemplateAppInfoView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

public abstract class InterstitialTemplateView extends BaseInterstitialView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The single running gold animation; it is replaced on each bindAdInfo and cleared in
     * onDetachedFromWindow.
     */
    private ValueAnimator goldAnimator;

    @Override
    public ViewFlipper getAppIconView() {
        return null;
    }

    @Override
    public MimoTemplateAppInfoView getAppInfoView() {
        return null;
    }

    @Override
    public ViewGroup getBottomContentView() {
        return null;
    }

    public ViewGroup getContentLayout() {
        return null;
    }

    /**
     * With these null defaults, bindAdInfo returns before building any animator.
     */
    public ImageView getGoldLeftView() {
        return null;
    }

    public ImageView getGoldRightView() {
        return null;
    }

    @Override
    public MimoTemplateMarkView getMarkView() {
        return null;
    }

    @Override
    public int getPortraitWidth(InterstitialResType interstitialResType) {
        return 0;
    }

    @Override
    public InterstitialSkipCountDownView getSkipCountDownView() {
        return null;
    }

    @Override
    public View getTopOtherView() {
        return null;
    }

    /**
     * Decides whether the right gold view moves against the left one; because the default is true,
     * the two views bounce out of phase.
     */
    public boolean isRightToLeft() {
        return true;
    }

    public InterstitialTemplateView(Context context) {
        super(context);
    }

    public InterstitialTemplateView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public InterstitialTemplateView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public int getLandscapeWidth(InterstitialResType interstitialResType) {
        return 0;
    }

    @Override
    public void applyScreenOrientation(int orientation, InterstitialResType interstitialResType) {
        // Only records the orientation in the inherited field; the res type argument is not used
        // here.
        screenOrientation = orientation;
    }

    @Override
    public void bindAdInfo(BaseAdInfo baseAdInfo) {
        if (PatchProxy.proxy(new Object[]{baseAdInfo}, this, changeQuickRedirect, false, 602, new Class[]{BaseAdInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        InterstitialResType typeOf = InterstitialResType.typeOf(baseAdInfo);
        View imageVideoContainer = getImageVideoContainer();
        int width;
        int height;
        if (imageVideoContainer != null) {
            // Uses the measured width, so an unmeasured container yields width zero and therefore
            // height zero.
            width = imageVideoContainer.getMeasuredWidth();
            // 3:2 for TYPE_3X2, 16:9 for every other type
            if (typeOf == InterstitialResType.TYPE_3X2) {
                // Integer division truncates: a 1000 px width gives 666 px at 3:2, and 562 px at
                // 16:9 on the other branch.
                height = width * 2 / 3;
            } else {
                height = width * 9 / 16;
            }
            ViewGroup.LayoutParams layoutParams = imageVideoContainer.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            imageVideoContainer.setLayoutParams(layoutParams);
        } else {
            height = 0;
            width = 0;
        }
        // The background is sized only when a container exists, so it always matches the
        // container's computed size.
        if (imageVideoContainer != null) {
            View videoBackgroundView = getVideoBackgroundView();
            if (videoBackgroundView != null) {
                ViewGroup.LayoutParams layoutParams2 = videoBackgroundView.getLayoutParams();
                layoutParams2.width = width;
                layoutParams2.height = height;
                videoBackgroundView.setLayoutParams(layoutParams2);
            }
        }
        // A new controller is created on each bind and wired to the inherited
        // promotionClickListener before a() is called.
        InterstitialPromotionController interstitialPromotionController = new InterstitialPromotionController(getContext(), this, baseAdInfo);
        interstitialPromotionController.a(this.promotionClickListener);
        interstitialPromotionController.a();
        final ImageView goldLeftView = getGoldLeftView();
        final ImageView goldRightView = getGoldRightView();
        if (goldLeftView == null || goldRightView == null) {
            return;
        }
        final int goldViewTranslationValue = getGoldViewTranslationValue();
        // A travel of zero or less would move nothing, so no animator is created.
        if (goldViewTranslationValue <= 0) {
            return;
        }
        // Cancelling an animator left from an earlier bind stops two animators from driving the
        // same views.
        ValueAnimator valueAnimator = this.goldAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        this.goldAnimator = ValueAnimator.ofInt(0, goldViewTranslationValue);
        this.goldAnimator.setDuration(1000L);
        // A repeat count of -1 is ValueAnimator.INFINITE and mode 2 is REVERSE, so the value runs
        // from 0 up to the travel and back each second until it is cancelled.
        this.goldAnimator.setRepeatCount(-1);
        this.goldAnimator.setRepeatMode(2);
        this.goldAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator2) {
                if (PatchProxy.proxy(new Object[]{valueAnimator2}, this, changeQuickRedirect, false, 605, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                int intValue = ((Integer) valueAnimator2.getAnimatedValue()).intValue();
                View view = goldLeftView;
                if (view != null) {
                    view.setTranslationY(intValue);
                }
                View view2 = goldRightView;
                if (view2 != null) {
                    // When isRightToLeft is true, the right view gets travel minus value: at value
                    // 10 of a 30 travel, the left view is 10 down and the right 20 down, so they
                    // move in opposite directions.
                    view2.setTranslationY(InterstitialTemplateView.this.isRightToLeft() ? goldViewTranslationValue - intValue : intValue);
                }
            }
        });
        this.goldAnimator.start();
    }

    /**
     * Travel distance for the gold views: 30 passed with the context through AndroidUtils.a. A
     * subclass can override it, and bindAdInfo skips the animation when the result is not
     * positive.
     */
    public int getGoldViewTranslationValue() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 604, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return AndroidUtils.a(getContext(), 30.0f);
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 603, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Stopping the infinite animator here keeps it from running on after the view is detached.
        super.onDetachedFromWindow();
        ValueAnimator valueAnimator = this.goldAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
            this.goldAnimator = null;
        }
    }
}
