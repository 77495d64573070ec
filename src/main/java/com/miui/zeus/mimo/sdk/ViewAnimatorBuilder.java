/*
 * Base for view animations built on one AnimatorSet. A subclass implements applyAnimation; prepare
 * resets the target view's transforms and then calls it, and start plays the set. Duration, repeat
 * count and repeat mode are only stored by their setters and reach the set in startAnimators, so
 * they affect the next start. Start delay, interpolator and listeners go straight onto the current
 * set. cloneAnimator swaps in a copy of the set and plays that copy.
 */
package com.miui.zeus.mimo.sdk;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.util.ArrayList;

public abstract class ViewAnimatorBuilder {
    /**
     * In milliseconds, the unit Animator durations use.
     */
    public static final long DEFAULT_DURATION = 1000L;

    public static ChangeQuickRedirect changeQuickRedirect;

    private long duration = DEFAULT_DURATION;
    /**
     * With 0 repeats, each ValueAnimator child plays once; children of other Animator types do not
     * receive this value.
     */
    private int repeatCount = 0;
    private int repeatMode = ValueAnimator.RESTART;

    /**
     * Replaced by cloneAnimator, so a reference obtained earlier from getAnimatorSet still points
     * to the old set afterwards.
     */
    private AnimatorSet animatorSet = new AnimatorSet();

    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1830, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        startAnimators();
    }

    /**
     * Restores the untransformed state: full opacity, scale 1, no translation and no rotation on
     * any axis. A null view is ignored.
     */
    public void resetView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1832, new Class[]{View.class}, Void.TYPE).isSupported || view == null) {
            return;
        }
        view.setAlpha(1);
        view.setScaleX(1);
        view.setScaleY(1);
        view.setTranslationX(0);
        view.setTranslationY(0);
        view.setRotation(0);
        view.setRotationY(0);
        view.setRotationX(0);
    }

    public ViewAnimatorBuilder prepare(View target) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{target}, this, changeQuickRedirect, false, 1829, new Class[]{View.class}, ViewAnimatorBuilder.class);
        if (proxy.isSupported) {
            return (ViewAnimatorBuilder) proxy.result;
        }
        // The reset comes first so applyAnimation starts from the untransformed view rather than
        // from wherever an earlier run left it.
        resetView(target);
        applyAnimation(target);
        return this;
    }

    public abstract void applyAnimation(View view);

    /**
     * Replaces the set with its clone and starts the copy; the previous set is not cancelled here.
     */
    public void cloneAnimator() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1831, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        animatorSet = this.animatorSet.clone();
        startAnimators();
    }

    /**
     * Does nothing when the set has no children, so calling start before any animators were added
     * is silent. Otherwise each ValueAnimator child gets the repeat count and mode, and
     * setDuration on the set overrides every child's own duration before starting. Example: after
     * setDuration(500) and setRepeatCount(2), each ValueAnimator child runs 500 ms three times.
     */
    public void startAnimators() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1833, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ArrayList<Animator> childAnimations = this.animatorSet.getChildAnimations();
        if (childAnimations == null || childAnimations.isEmpty()) {
            return;
        }
        for (Animator animator : childAnimations) {
            if (animator instanceof ValueAnimator) {
                ValueAnimator valueAnimator = (ValueAnimator) animator;
                valueAnimator.setRepeatCount(repeatCount);
                valueAnimator.setRepeatMode(repeatMode);
            }
        }
        animatorSet.setDuration(duration);
        animatorSet.start();
    }

    /**
     * Only stored; takes effect on the next start or cloneAnimator.
     */
    public ViewAnimatorBuilder setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public ViewAnimatorBuilder setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
        return this;
    }

    public ViewAnimatorBuilder setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        return this;
    }

    /**
     * Unlike setDuration, this is applied to the current set immediately rather than at start.
     */
    public ViewAnimatorBuilder setStartDelay2(long startDelay) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(startDelay)}, this, changeQuickRedirect, false, 1834, new Class[]{Long.TYPE}, ViewAnimatorBuilder.class);
        if (proxy.isSupported) {
            return (ViewAnimatorBuilder) proxy.result;
        }
        getAnimatorSet().setStartDelay(startDelay);
        return this;
    }

    public long getStartDelay() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1835, new Class[0], Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        AnimatorSet animatorSet = this.animatorSet;
        return animatorSet.getStartDelay();
    }

    public ViewAnimatorBuilder addListener(Animator.AnimatorListener listener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 1836, new Class[]{Animator.AnimatorListener.class}, ViewAnimatorBuilder.class);
        if (proxy.isSupported) {
            return (ViewAnimatorBuilder) proxy.result;
        }
        animatorSet.addListener(listener);
        return this;
    }

    public void cancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1837, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        animatorSet.cancel();
    }

    public boolean isRunning() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1838, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AnimatorSet animatorSet = this.animatorSet;
        return animatorSet.isRunning();
    }

    public boolean isStarted() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1839, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AnimatorSet animatorSet = this.animatorSet;
        return animatorSet.isStarted();
    }

    public void removeListener(Animator.AnimatorListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 1840, new Class[]{Animator.AnimatorListener.class}, Void.TYPE).isSupported) {
            return;
        }
        animatorSet.removeListener(listener);
    }

    public void removeAllListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1841, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        animatorSet.removeAllListeners();
    }

    public AnimatorSet getAnimatorSet() {
        return this.animatorSet;
    }

    public long getDuration() {
        return this.duration;
    }

    /**
     * Applied to the current set at once; AnimatorSet passes the interpolator on to its children.
     */
    public ViewAnimatorBuilder setInterpolator2(Interpolator interpolator) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{interpolator}, this, changeQuickRedirect, false, 1842, new Class[]{Interpolator.class}, ViewAnimatorBuilder.class);
        if (proxy.isSupported) {
            return (ViewAnimatorBuilder) proxy.result;
        }
        animatorSet.setInterpolator(interpolator);
        return this;
    }
}
