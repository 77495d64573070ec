/*
 * Animates a view node's alpha between sorted keyframes. The base class builds a ValueAnimator
 * over the keyframe times. On each update, computeFrame turns the animated time into an
 * interpolated AlphaFrame, whose alpha is written to the view. When a run with a finite repeat
 * count ends, apply sets the last keyframe's alpha.
 */
package com.ixtavio.mob.template.dynamic.engine.animation;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.ixtavio.mob.template.dynamic.engine.node.ViewNode;
import com.ixtavio.mob.template.dynamic.engine.animation.frame.AlphaFrame;

import java.util.List;

public class AlphaAnimation extends BaseAnimation<AlphaFrame> {

    public AlphaAnimation(ViewNode node, int repeatCount, List<AlphaFrame> frames) {
        super(node, repeatCount, frames);
    }

    /**
     * Advise new value for new frame.
     *
     * @param progress value from animator
     * 获取指定时间的插值帧
     * @return new frame
     */
    public AlphaFrame computeFrame(long progress) {
        final AlphaFrame frame = new AlphaFrame(progress);
        // Linear blend between the surrounding keyframes: alpha 0 at 0 ms and 1 at 1000 ms gives
        // fraction 0.25 and alpha 0.25 at progress 250.
        interpolateAt(progress, new FrameInterpolator<AlphaFrame>() {
            @Override
            public void interpolate(AlphaFrame preFrame, AlphaFrame nextFrame, float fraction) {
                float value = preFrame.getAlpha() + (nextFrame.getAlpha() - preFrame.getAlpha()) * fraction;
                frame.setAlpha(value);
            }
        });

        return frame;
    }

    /**
     * Apply change for View. Such as set value by {@link android.view.View#setAlpha(float)}
     * in android view.
     */
    @Override
    public void apply() {
        AlphaFrame currentFrame = frames.get(frames.size() - 1);

        node.getView().setAlpha(currentFrame.getAlpha());
    }

    @Override
    public void prepare(List<AlphaFrame> frames) {
        // Passes the sorted copy held in this.frames. The base call creates the animator, so it
        // must run before the update listener is attached.
        super.prepare(this.frames);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                AlphaFrame frame = computeFrame((long) progress);

                node.getView().setAlpha(frame.getAlpha());
            }
        });
    }
}
