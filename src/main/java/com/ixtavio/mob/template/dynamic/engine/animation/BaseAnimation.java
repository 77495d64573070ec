package com.ixtavio.mob.template.dynamic.engine.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.ixtavio.mob.template.dynamic.engine.log.LogUtil;
import com.ixtavio.mob.template.dynamic.engine.node.ViewNode;
import com.ixtavio.mob.template.dynamic.engine.animation.frame.KeyFrame;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 基础动画抽象类
 */
public abstract class BaseAnimation<T extends KeyFrame> {

    protected List<T> frames;
    protected ViewNode node;
    protected ValueAnimator animator;

    //动画重复次数. -1表示无限循环.
    protected int repeatCount = -1;

    public BaseAnimation() {
        frames = new ArrayList<>();
    }

    /**
     * Constructor
     *
     * @param node  Widget node
     * @param frames Key frames
     */
    public BaseAnimation(ViewNode node, int repeatCount, List<T> frames) {
        // Copies into a new list so sorting never reorders the caller's list.
        this.frames = new ArrayList<>();
        this.node = node;
        this.repeatCount = repeatCount;
        this.frames.addAll(frames);
        // Frames must be ordered by time; findFrameIndex, lastFrameTime and the animator's value
        // array all rely on it.
        Collections.sort(this.frames);
        // Runs prepare from the constructor, so subclass prepare overrides run before subclass
        // constructor bodies finish.
        prepare(this.frames);
    }

    /**
     * @return duration of the frames.
     */
    private long lastFrameTime(List<T> frames) {
        // Throws on an empty list; at least one frame is required.
        return frames.get(frames.size() - 1).getTime();
    }

    /**
     * 找到时间点之前最后一帧的索引, 没有更晚的帧时返回倒数第二帧的索引
     */
    private int findFrameIndex(long duration) {
        // Returns the frame just before the first frame later than duration. At or past the last
        // frame time it returns the second-to-last frame; before the first frame it returns -1.
        int i;
        for (i = 0; i < frames.size(); i++) {
            if (frames.get(i).getTime() > duration) {
                return i - 1;
            }
        }
        return frames.size() - 2;
    }

    private float[] toFloatArray(List<T> frames) {
        float[] fs = new float[frames.size()];
        for (int i = 0; i < frames.size(); i++) {
            fs[i] = frames.get(i).getTime();
        }
        return fs;
    }

    /**
     * 执行帧间计算,为每一帧提供计算的callback
     */
    public void interpolateAt(long duration, FrameInterpolator<T> interpolator) {
        final int preIndex = findFrameIndex(duration);
        T preFrame, nextFrame;

        // A -1 before the first frame (or with a single frame) lands here, interpolating from a
        // default frame toward the first keyframe.
        if (preIndex < 0) {
            // No usable preceding frame: start from a new default frame.
            preFrame = createFrame();
            nextFrame = frames.get(0);
        } else {
            // Between frames
            preFrame = frames.get(preIndex);
            nextFrame = frames.get(preIndex + 1);
        }

        // Equal times for the two frames make this divide by zero; float division yields NaN or
        // infinity rather than throwing.
        float fraction = (float) (duration - preFrame.getTime()) /
                (nextFrame.getTime() - preFrame.getTime());
        interpolator.interpolate(preFrame, nextFrame, fraction);
    }


    /**
     * 对每一帧的计算的接口
     */
    public interface FrameInterpolator<T> {
        void interpolate(T preFrame, T nextFrame, float fraction);
    }

    /**
     * In different Animation, the apply will be different.
     * Applies the last key frame to the view.
     */
    public abstract void apply();

    public void prepare(List<T> frames) {
        // Animator values are the keyframe times themselves, so animatedValue walks the timeline
        // from first to last frame time.
        animator = ValueAnimator.ofFloat(toFloatArray(this.frames));
        animator.setRepeatCount(repeatCount);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // 非无限循环时, 结束后应用最后一帧
                if (repeatCount != -1) {
                    apply();
                }
            }
        });
        // Duration equals the last frame time, so the time values advance at real-time speed when
        // the first frame is at zero.
        animator.setDuration(lastFrameTime(this.frames));
    }

    /**
     * 开始动画
     */
    public void start() {
        animator.start();
    }

    /**
     * 暂停动画
     */
    public void pause() {
        animator.pause();
    }

    /**
     * 恢复动画
     */
    public void resume() {
        animator.resume();
    }

    /**
     * 取消动画
     */
    public void cancel() {
        animator.cancel();
    }

    @SuppressWarnings("unchecked")
    private T createFrame() {
        T t = null;
        // Works only when the runtime class directly extends BaseAnimation with a concrete type
        // argument; otherwise the cast fails.
        Class<T> clazz = (Class<T>)
                (((ParameterizedType) (getClass().getGenericSuperclass())).getActualTypeArguments()[0]);
        try {
            // Needs a public no-argument constructor; on failure the error is logged and null is
            // returned.
            t = clazz.newInstance();
        } catch (Exception e) {
            LogUtil.error("Animation", e);
        }

        return t;
    }
}
