/*
 * Rotates a view node through keyframed angles. On each animator update, computeFrame interpolates
 * the angle for the current time, and the frame's type string picks setRotationX, setRotationY or
 * setRotation. When a finite run ends, apply writes the last keyframe the same way. Any other type
 * only logs a warning and leaves the view unchanged.
 */
package com.ixtavio.mob.template.dynamic.engine.animation;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixtavio.mob.template.dynamic.engine.log.LogUtil;
import com.ixtavio.mob.template.dynamic.engine.node.ViewNode;
import com.ixtavio.mob.template.dynamic.engine.animation.frame.RotationFrame;

import java.util.List;

public class RotationAnimation extends BaseAnimation<RotationFrame> {

    public RotationAnimation(ViewNode node, int repeatCount, List<RotationFrame> frames) {
        super(node, repeatCount, frames);
    }

    /**
     * Advise new value for new frame.
     *
     * @param progress value from animator
     * 获取指定时间的插值帧
     * @return new frame
     */
    public RotationFrame computeFrame(long progress) {
        final RotationFrame frame = new RotationFrame(progress);
        interpolateAt(progress, new FrameInterpolator<RotationFrame>() {
            @Override
            public void interpolate(RotationFrame preFrame, RotationFrame nextFrame, float fraction) {
                LogUtil.debug("RotationAnimation","onCalculate fraction = " + fraction);
                LogUtil.debug("RotationAnimation","preFrame  = " + preFrame  + " nextFrame = " + nextFrame );
                // The angle is blended linearly, then truncated: 0 to 100 at fraction 0.333 gives
                // 33.3, stored as 33.
                int value = (int) (preFrame.getValue() + (nextFrame.getValue() - preFrame.getValue()) * fraction);
                frame.setValue(value);
                // The type always comes from nextFrame, which is a real keyframe even when
                // preFrame is the default frame made before the first keyframe.
                frame.setType(nextFrame.getType());
            }
        });

        return frame;
    }

    @Override
    public void apply() {
        RotationFrame currentFrame = frames.get(frames.size() - 1);;

        float value = currentFrame.getValue();
        View srcView = node.getView();
        // The string match is exact and case-sensitive, so a type such as rotationx falls through
        // to the warning.
        if(currentFrame.getType().equals("rotationX")){
            srcView.setRotationX(value);
        }else if(currentFrame.getType().equals("rotationY")){
            srcView.setRotationY(value);
        }else if(currentFrame.getType().equals("rotation")){
            srcView.setRotation(value);
        }else{
            LogUtil.warn("RotationAnimation",currentFrame.getType() + "not support now.");
        }

    }

    @Override
    public void prepare(List<RotationFrame> frames) {
        super.prepare(frames);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                // The animated value is a time along the keyframes, truncated to long before
                // interpolation.
                float progress = (float) animation.getAnimatedValue();
                RotationFrame frame = computeFrame((long) progress);
                float value = frame.getValue();
                View srcView = node.getView();
                // Same dispatch as apply, but on the interpolated frame, whose type is that of the
                // next keyframe.
                if(frame.getType().equals("rotationX")){
                    srcView.setRotationX(value);
                }else if(frame.getType().equals("rotationY")){
                    srcView.setRotationY(value);
                }else if(frame.getType().equals("rotation")){
                    srcView.setRotation(value);
                }else{
                    LogUtil.warn("RotationAnimation",frame.getType() + "not support now.");
                }
            }
        });
    }
}
