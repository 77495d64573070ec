/*
 * Abstract transparent floating layout that loops a progress value between 0 and 1 and passes each
 * value to a subclass, which supplies the bubble image views and animates them. The constructor
 * calls createImageViews and starts the animator, so that subclass override runs before the
 * subclass's own fields are initialised. Visibility changes pause and resume the animator, and
 * detaching cancels it. setImageList and setOnBubbleClickListener act on the views the subclass
 * put into the shared list.
 */
package com.miui.zeus.mimo.sdk;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public abstract class AnimatedBubbleLayout extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ValueAnimator animator;
    /**
     * Filled by the subclass in createImageViews. setImageList maps URL i to view i, so the order
     * of this list must match the order of the image URLs.
     */
    private final List<ImageView> imageViews;
    public int position;

    public abstract void createImageViews(List<ImageView> list);

    public abstract void onAnimationProgress(float f);

    public AnimatedBubbleLayout(@NonNull Context context, int i) {
        super(context);
        // The list has to exist before createImageViews fills it, and startAnimation runs last so
        // the views are in place when progress callbacks begin.
        this.imageViews = new ArrayList();
        this.position = i;
        setBackgroundColor(0);
        ViewUtils2.markAsFloatingLayer(this);
        createImageViews(this.imageViews);
        startAnimation();
    }

    private void startAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3285, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Runs from 0 to 1 over 1000 ms. Repeat mode 2 is REVERSE and repeat count -1 is INFINITE,
        // so progress goes 0 to 1 to 0 indefinitely until it is cancelled.
        this.animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        this.animator.setDuration(1000L);
        this.animator.setRepeatMode(2);
        this.animator.setRepeatCount(-1);
        this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator valueAnimator) {
                if (PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 3293, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The animated value is a Float in [0, 1], and it is forwarded to the subclass on
                // each frame.
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                AnimatedBubbleLayout.this.onAnimationProgress(floatValue);
            }
        });
        this.animator.start();
    }

    public void stopAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3290, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            // Removing the update listeners after cancelling ensures no further
            // onAnimationProgress calls reach the subclass. The animator field itself is kept.
            valueAnimator.cancel();
            this.animator.removeAllUpdateListeners();
        }
    }

    public void pauseAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3288, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ValueAnimator valueAnimator = this.animator;
        // Only a running animator is paused, and resumeAnimation only resumes a paused one, so
        // calls made before start or after cancel do nothing.
        if (valueAnimator != null && valueAnimator.isRunning()) {
            this.animator.pause();
        }
    }

    public void resumeAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3289, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null && valueAnimator.isPaused()) {
            this.animator.resume();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3286, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Ends the infinite loop once the view leaves the window, so no further progress callbacks
        // are made for the detached view.
        stopAnimation();
    }

    @Override
    public void onVisibilityChanged(@NonNull View view, int i) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(i)}, this, changeQuickRedirect, false, 3287, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onVisibilityChanged(view, i);
        // 0 is View.VISIBLE. INVISIBLE or GONE pause the loop, and becoming visible again resumes
        // it from the value where it stopped.
        if (i == 0) {
            resumeAnimation();
        } else {
            pauseAnimation();
        }
    }

    public void setImageList(List<String> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 3292, new Class[]{List.class}, Void.TYPE).isSupported || list == null || list.isEmpty()) {
            return;
        }
        // Only as many URLs as there are image views are used. Extra URLs are ignored, and views
        // beyond the list length keep their previous state.
        for (int i = 0; i < list.size(); i++) {
            if (i < this.imageViews.size()) {
                ImageView imageView = this.imageViews.get(i);
                String str = list.get(i);
                // A locally cached file is loaded in preference to the remote URL. A view is
                // hidden (8 is GONE) only when both the URL and the cached path are empty.
                String c = AppCache.getInstance().getCachedFile(str, false);
                if (!TextUtils.isEmpty(str) || !TextUtils.isEmpty(c)) {
                    imageView.setVisibility(0);
                    // Marks the image as a click area and clears any background resource before
                    // Glide loads the picture into it.
                    ViewUtils2.setClickArea(imageView, ClickAreaType.TYPE_MOD);
                    imageView.setBackgroundResource(0);
                    Glide.with(getContext()).load(StringUtils.isNotEmpty(c) ? c : str).into(imageView);
                } else {
                    imageView.setVisibility(8);
                }
            }
        }
    }

    public void setOnBubbleClickListener(View.OnClickListener onClickListener) {
        if (PatchProxy.proxy(new Object[]{onClickListener}, this, changeQuickRedirect, false, 3291, new Class[]{View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // One listener is set on every bubble view, so a single callback handles clicks on all
        // bubbles.
        for (ImageView imageView : this.imageViews) {
            imageView.setOnClickListener(onClickListener);
        }
    }
}
