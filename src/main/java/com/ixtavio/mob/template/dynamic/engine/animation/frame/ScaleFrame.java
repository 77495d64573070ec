/*
 * Holds a width and height with its time, both 0 until set; toString prints them, e.g.
 * ScaleFrame{time=100, x=48.0, y=48.0}.
 */
package com.ixtavio.mob.template.dynamic.engine.animation.frame;

/**
 * Key frame of a view's size: x is the width and y the height, in dp.
 */
public class ScaleFrame extends KeyFrame {

    private float x;
    private float y;

    public ScaleFrame() {
    }

    public ScaleFrame(long time) {
        super(time);
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    @Override
    public String toString() {
        return "ScaleFrame{time=" + getTime() + ", x=" + x + ", y=" + y + "}";
    }
}
