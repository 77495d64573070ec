/*
 * Moves a view node along keyframed x/y positions. Each animator update turns the animated time
 * into an interpolated PositionFrame. Its coordinates go through DensityUtil.dpToPx and are set as
 * the view's X and Y. When a run with a finite repeat count ends, apply places the view at the
 * last keyframe.
 */
package com.ixtavio.mob.template.dynamic.engine.animation;

import android.animation.ValueAnimator;
import android.content.Context;

import androidx.annotation.NonNull;

import com.ixtavio.mob.template.dynamic.engine.EngineContext;
import com.ixtavio.mob.template.dynamic.engine.util.DensityUtil;
import com.ixtavio.mob.template.dynamic.engine.node.ViewNode;
import com.ixtavio.mob.template.dynamic.engine.animation.frame.PositionFrame;

import java.util.List;

public class PositionAnimation extends BaseAnimation<PositionFrame> {

    public PositionAnimation(ViewNode node, int repeatCount, List<PositionFrame> frames) {
        super(node, repeatCount, frames);
    }

    /**
     * Advise new value for new frame.
     *
     * @param progress value from animator
     *  获取指定时间的插值帧
     * @return new frame
     */
    public PositionFrame computeFrame(long progress) {
        final PositionFrame frame = new PositionFrame(progress);
        interpolateAt(progress, new FrameInterpolator<PositionFrame>() {
            @Override
            public void interpolate(PositionFrame preFrame, PositionFrame nextFrame, float fraction) {
                // Coordinates are truncated to int after the linear blend, so pre x 10 and next x
                // 25 at fraction 0.5 give 17.5, stored as 17.
                int x =  (int)(preFrame.getX() + (nextFrame.getX() - preFrame.getX()) * fraction);
                int y =  (int)(preFrame.getY() + (nextFrame.getY() - preFrame.getY()) * fraction);
                frame.setX(x);
                frame.setY(y);
            }
        });

        return frame;
    }

    /**
     * Apply change for View. Such as set value by {@link android.view.View#setX(float)}
     * in android view.
     */
    @Override
    public void apply() {
        // Takes the last keyframe in time order, since the base constructor sorts the frames.
        PositionFrame currentFrame = frames.get(frames.size() - 1);;
        Context context = EngineContext.getInstance().getContext();
        node.getView().setX(DensityUtil.dpToPx(context,currentFrame.getX()));
        node.getView().setY(DensityUtil.dpToPx(context,currentFrame.getY()));
    }

    @Override
    public void prepare(List<PositionFrame> frames) {
        // The base call creates the animator, so it has to run before the listener is attached.
        super.prepare(frames);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                // The animated value is a keyframe time, cast to long and used as the time to
                // interpolate at.
                float progress = (float) animation.getAnimatedValue();
                PositionFrame frame = computeFrame((long) progress);
                Context context = EngineContext.getInstance().getContext();
                node.getView().setX(DensityUtil.dpToPx(context,frame.getX()));
                node.getView().setY(DensityUtil.dpToPx(context,frame.getY()));
            }
        });
    }
}
