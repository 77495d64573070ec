/*
 * Builds a filled overlay over an activity or a given container, marks a target rectangle around
 * an anchor view, adds extra child views, and later removes the overlay. Callers set the options,
 * highlight providers and listener, then call show or showIn, which builds an AdLayoutParamsHolder
 * from the options and attaches it, optionally playing an enter animation before onShow. dismiss
 * removes the overlay quietly, while dismissWithAnimation can play an exit animation and reports
 * onDismiss. Both then call clearState, which nulls every field, so the instance must be
 * configured again before reuse. Each method first offers its call to PatchProxy and returns early
 * when the proxy reports it handled the call.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.miui.zeus.mimo.sdk.view.guide.GuideBuilder;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

public class GuideView {
    /**
     * While this constant is true, the AssertionError checks below are skipped.
     */
    private static final boolean assertionsOff = true;

    /**
     * Read by createGuideView, showIn and dismissWithAnimation, so it must be set before show; it
     * is null again after clearState.
     */
    private ParcelableViewConfig options;
    /**
     * Providers inflated as extra children of the overlay; the array is iterated directly when the
     * overlay is built, so it must be non-null by then.
     */
    private AdViewProvider[] highlights;
    private GuideBuilder.GuideListener listener;
    /**
     * The overlay currently built; showIn sets it, and it is null before the first show and after
     * clearState.
     */
    private AdLayoutParamsHolder guideView;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Dereferences guideView, so it is reached only from paths that have already checked guideView
     * is non-null; the parent removal happens before this call.
     */
    private void clearState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3326, new Class[0], Void.TYPE).isSupported) return;
        this.options = null;
        this.highlights = null;
        this.listener = null;
        this.guideView.removeAllViews();
        this.guideView = null;
    }

    public void setOptions(ParcelableViewConfig options) {
        this.options = options;
    }

    /**
     * Needs options and highlights set first. The overlay is built before the anchor check, so
     * when options.anchorView is null the built view stays in guideView but is never attached and
     * no onShow is sent.
     */
    public void showIn(Activity activity, final ViewGroup root) {
        if (PatchProxy.proxy(new Object[]{activity,root}, this, changeQuickRedirect, false, 3322, new Class[]{Activity.class,ViewGroup.class}, Void.TYPE).isSupported) return;
        this.guideView = this.createGuideView(activity, root);
        ViewGroup contentView = root != null ? root : (ViewGroup)activity.getWindow().getDecorView();
        // An overlay that already has a parent is not added twice; a null anchorView stops here
        // even though createGuideView has a fallback lookup for the anchor.
        if(this.guideView.getParent() != null || this.options.anchorView == null)
            return;

        contentView.addView(this.guideView);
        // mode holds an enter-animation resource id, with -1 meaning none; in that case onShow
        // fires at once instead of after the animation.
        if(this.options.mode != -1) {
            Animation animation = AnimationUtils.loadAnimation(activity, this.options.mode);
            if (!assertionsOff && animation == null) {
                throw new AssertionError();
            }
            animation.setAnimationListener(new Animation.AnimationListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onAnimationStart(Animation animation) {
                }

                // onShow is delayed until the enter animation has finished running.
                public void onAnimationEnd(Animation animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 3328, new Class[]{Animation.class}, Void.TYPE).isSupported) return;
                    if(GuideView.this.listener != null) {
                        GuideView.this.listener.onShow();
                    }

                }

                public void onAnimationRepeat(Animation animation) {
                }
            });
            this.guideView.startAnimation(animation);
        } else if(this.listener != null) {
            this.listener.onShow();
        }
    }

    public void setHighlights(AdViewProvider[] highlights) {
        this.highlights = highlights;
    }

    public void setListener(GuideBuilder.GuideListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 3321, new Class[]{Activity.class}, Void.TYPE).isSupported) return;
        this.showIn(activity, null);
    }

    /**
     * Removes the overlay without animation and without calling onDismiss. Nothing happens when no
     * overlay was built or it was never attached, and in those cases the state is not cleared.
     */
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3323, new Class[0], Void.TYPE).isSupported) return;
        if(this.guideView == null) {
            return;
        }

        ViewGroup root = (ViewGroup)this.guideView.getParent();
        if(root == null) {
            return;
        }

        root.removeView(this.guideView);
        this.clearState();
    }

    /**
     * Copies the option values into a new AdLayoutParamsHolder, computes the target rectangle from
     * the anchor, and inflates one child per highlight provider. The container's window position
     * is passed as the offset to AdViewFactory.getViewBoundsInWindow; for a root that starts 200
     * px down the window, offsetX is 0 and offsetY is 200.
     */
    private AdLayoutParamsHolder createGuideView(Activity activity, ViewGroup root) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity,root}, this, changeQuickRedirect, false, 3325, new Class[]{Activity.class,ViewGroup.class}, AdLayoutParamsHolder.class);
        if (result.isSupported) return (AdLayoutParamsHolder) result.result;
        ViewGroup contentView = root != null ? root : (ViewGroup)activity.getWindow().getDecorView();
        AdLayoutParamsHolder adLayoutParamsHolder = new AdLayoutParamsHolder(activity);
        // defaultColor is a color resource id, resolved to a color through the activity's
        // resources.
        adLayoutParamsHolder.setFullingColor(activity.getResources().getColor(this.options.defaultColor));
        adLayoutParamsHolder.setFullingAlpha(this.options.alpha);
        adLayoutParamsHolder.setHighTargetBorderBlurMask(this.options.hidden);
        adLayoutParamsHolder.setLayout(this.options.width, this.options.height, this.options.radius, this.options.strokeWidth);
        adLayoutParamsHolder.setPadding(this.options.marginStart);
        adLayoutParamsHolder.setPaddingLeft(this.options.marginTop);
        adLayoutParamsHolder.setPaddingTop(this.options.marginEnd);
        adLayoutParamsHolder.setPaddingRight(this.options.marginBottom);
        adLayoutParamsHolder.setPaddingBottom(this.options.paddingValue);
        adLayoutParamsHolder.setHighTargetGraphStyle(this.options.gravity);
        adLayoutParamsHolder.setOverlayTarget(this.options.clickable);
        adLayoutParamsHolder.setInterceptClickEvent(this.options.visible);
        int offsetX = 0;
        int offsetY = 0;
        if (contentView != null) {
            int[] location = new int[2];
            contentView.getLocationInWindow(location);
            offsetX = location[0];
            offsetY = location[1];
        }

        // An explicit anchorView is used first. Otherwise options.backgroundColor is used as a
        // view id in the activity, and if no view matches, no target rectangle is set.
        if(this.options.anchorView != null) {
            adLayoutParamsHolder.setTargetRect(AdViewFactory.getViewBoundsInWindow(this.options.anchorView, offsetX, offsetY));
        } else {
            View anchor = activity.findViewById(this.options.backgroundColor);
            if(anchor != null) {
                adLayoutParamsHolder.setTargetRect(AdViewFactory.getViewBoundsInWindow(anchor, offsetX, offsetY));
            }
        }

        // An empty array adds no children.
        for (AdViewProvider provider : this.highlights) {
            adLayoutParamsHolder.addView(AdViewFactory.inflateView(adLayoutParamsHolder, provider));
        }

        return adLayoutParamsHolder;
    }

    /**
     * Unlike dismiss, this reports onDismiss. type holds an exit-animation resource id, with -1
     * meaning remove at once.
     */
    public void dismissWithAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3324, new Class[0], Void.TYPE).isSupported) return;
        if(this.guideView == null) {
            return;
        }

        // Held in a final local so the animation callback can still remove the overlay from it
        // later.
        final ViewGroup parent = (ViewGroup)this.guideView.getParent();
        if(parent == null) {
            return;
        }

        if(this.options.type != -1) {
            Context context = this.guideView.getContext();
            if (!assertionsOff && context == null) {
                throw new AssertionError();
            }
            Animation animation = AnimationUtils.loadAnimation(context, this.options.type);
            if (!assertionsOff && animation == null) {
                throw new AssertionError();
            }
            animation.setAnimationListener(new Animation.AnimationListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onAnimationStart(Animation animation) {
                }

                // Removal, onDismiss and clearState wait for the exit animation to end. clearState
                // comes last because it nulls listener and guideView, which the earlier steps
                // still read.
                public void onAnimationEnd(Animation animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 3329, new Class[]{Animation.class}, Void.TYPE).isSupported) return;
                    parent.removeView(GuideView.this.guideView);
                    if(GuideView.this.listener != null) {
                        GuideView.this.listener.onDismiss();
                    }

                    GuideView.this.clearState();
                }

                public void onAnimationRepeat(Animation animation) {
                }
            });
            this.guideView.startAnimation(animation);
        } else {
            // Same order as the animated path: detach, notify, then clear.
            parent.removeView(this.guideView);
            if(this.listener != null) {
                this.listener.onDismiss();
            }

            this.clearState();
        }
    }
}
