/*
 * Pairs a rotation value with the axis name held in type; type is null until set, and toString
 * shows time, type and value, e.g. RotationFrame{time=0, type=rotationY, value=90.0}.
 */
package com.ixtavio.mob.template.dynamic.engine.animation.frame;

/**
 * Key frame of a rotation in degrees about the axis its type names ("rotation", "rotationX",
 * "rotationY").
 */
public class RotationFrame extends KeyFrame {

    private float value;
    private String type;

    public RotationFrame() {
    }

    public RotationFrame(long time) {
        super(time);
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "RotationFrame{time=" + getTime() + ", type=" + type + ", value=" + value + "}";
    }
}
