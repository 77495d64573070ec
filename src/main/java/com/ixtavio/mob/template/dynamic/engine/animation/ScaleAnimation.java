/*
 * Scales a view node so that its drawn size follows keyframed target sizes. Each animator update
 * interpolates a ScaleFrame for the current time. Its x and y go through DensityUtil.dpToPx and
 * are divided by the view's laid-out width and height to give scale factors, with the pivot
 * optionally set from the node first. When a finite run ends, apply does the same for the last
 * keyframe. Nothing changes while the view has no size yet.
 */
package com.ixtavio.mob.template.dynamic.engine.animation;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixtavio.mob.template.dynamic.engine.EngineContext;
import com.ixtavio.mob.template.dynamic.engine.log.LogUtil;
import com.ixtavio.mob.template.dynamic.engine.util.DensityUtil;
import com.ixtavio.mob.template.dynamic.engine.node.ViewNode;
import com.ixtavio.mob.template.dynamic.engine.animation.frame.ScaleFrame;

import java.util.List;

public class ScaleAnimation extends BaseAnimation<ScaleFrame> {

    public ScaleAnimation(ViewNode node, int repeatCount, List<ScaleFrame> frames) {
        super(node, repeatCount, frames);
    }

    /**
     * Advise new value for new frame, which need to zoom.
     *
     * @param progress value from animator
     * 获取新动画的帧，需要缩放值
     * @return new frame
     */
    public ScaleFrame computeFrame(long progress) {
        final ScaleFrame frame = new ScaleFrame(progress);
        interpolateAt(progress, new FrameInterpolator<ScaleFrame>() {
            @Override
            public void interpolate(ScaleFrame preFrame, ScaleFrame nextFrame, float fraction) {
                LogUtil.debug("ScaleAnimation","onCalculate fraction = " + fraction);
                // Sizes are blended linearly and truncated to int, so 100 to 150 at fraction 0.5
                // gives 125.
                int x =  (int)(preFrame.getX() + (nextFrame.getX() - preFrame.getX()) * fraction);
                int y =  (int)(preFrame.getY() + (nextFrame.getY() - preFrame.getY()) * fraction);
                frame.setX(x);
                frame.setY(y);
            }
        });

        return frame;
    }

    /**
     * Apply change for View. Such as set value by {@link View#setScaleX(float)}
     * in android view.
     */
    @Override
    public void apply() {
        ScaleFrame currentFrame = frames.get(frames.size() - 1);
        LogUtil.debug("ScaleAnimation","currentFrame = " + currentFrame);
        View srcView =  node.getView();
        // getWidth and getHeight give the laid-out size, which scaling does not change, so the
        // factor is always relative to the unscaled view.
        float currentWidth = srcView.getWidth();
        float currentHeight = srcView.getHeight();
        LogUtil.debug("ScaleAnimation","currentWidth = " + currentWidth + " currentHeight = " + currentHeight);
        // A zero width or height, as before layout, would divide by zero, so the scale is left as
        // it is.
        if(currentHeight > 0 && currentWidth > 0){
            Context context = EngineContext.getInstance().getContext();
            // The pivot comes from the node and goes through the same conversion as the sizes, so
            // scaling grows from that point rather than from the default pivot.
            if(node.mHasPivot){
                node.getView().setPivotX(DensityUtil.dpToPx(context,node.getPivotX()));
                node.getView().setPivotY(DensityUtil.dpToPx(context, node.getPivotY()));
            }
            // Target size over current size: a frame x converting to 300 px on a 200 px wide view
            // gives scaleX 1.5.
            node.getView().setScaleX( DensityUtil.dpToPx(context,currentFrame.getX())/currentWidth);
            node.getView().setScaleY( DensityUtil.dpToPx(context,currentFrame.getY())/currentHeight);
        }
    }

    @Override
    public void prepare(List<ScaleFrame> frames) {
        // Creates the animator first, because the listener below is attached to it.
        super.prepare(frames);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                LogUtil.debug("ScaleAnimation", "animation.getAnimatedValue() = " + animation.getAnimatedValue());
                float progress = (float) animation.getAnimatedValue();
                ScaleFrame currentFrame = computeFrame((long) progress);
                LogUtil.debug("ScaleAnimation","currentFrame = " + currentFrame);
                View srcView =  node.getView();
                float currentWidth = srcView.getWidth();
                float currentHeight = srcView.getHeight();
                LogUtil.debug("ScaleAnimation","currentWidth = " + currentWidth + " currentHeight = " + currentHeight);
                // Same zero-size guard as apply: frames computed before layout are skipped rather
                // than applied.
                if(currentHeight > 0 && currentWidth > 0){
                    Context context = EngineContext.getInstance().getContext();
                    if(node.mHasPivot) {
                        node.getView().setPivotX(DensityUtil.dpToPx(context, node.getPivotX()));
                        node.getView().setPivotY(DensityUtil.dpToPx(context, node.getPivotY()));
                    }
                    node.getView().setScaleX( DensityUtil.dpToPx(context,currentFrame.getX())/currentWidth);
                    node.getView().setScaleY( DensityUtil.dpToPx(context,currentFrame.getY())/currentHeight);
                }
            }
        });
    }
}
