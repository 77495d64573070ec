/*
 * Adds an alpha value to KeyFrame's time; alpha is 0 until setAlpha is called.
 */
package com.ixtavio.mob.template.dynamic.engine.animation.frame;

/**
 * Key frame of a view's alpha.
 */
public class AlphaFrame extends KeyFrame {

    private float alpha;

    public AlphaFrame() {
    }

    public AlphaFrame(long time) {
        super(time);
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }
}
