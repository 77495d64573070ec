/*
 * Adds x and y to KeyFrame's time, both 0 until set; toString prints all three, e.g.
 * PositionFrame{time=200, x=10.0, y=5.0}.
 */
package com.ixtavio.mob.template.dynamic.engine.animation.frame;

/**
 * Key frame of a view's x and y position, in dp.
 */
public class PositionFrame extends KeyFrame {

    private float x;
    private float y;

    public PositionFrame() {
    }

    public PositionFrame(long time) {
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
        return "PositionFrame{time=" + getTime() + ", x=" + x + ", y=" + y + "}";
    }
}
