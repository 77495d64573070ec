/*
 * Frames order by time alone; other fields play no part, so frames with equal times compare as
 * equal.
 */
package com.ixtavio.mob.template.dynamic.engine.animation.frame;

/**
 * A key frame at a time on the animation's timeline; frames order by time.
 */
public class KeyFrame implements Comparable<KeyFrame> {

    private long time;

    public KeyFrame() {
    }

    public KeyFrame(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }

    @Override
    public int compareTo(KeyFrame other) {
        // Long.compare avoids the overflow that subtracting large times and casting to int could
        // cause.
        return Long.compare(time, other.time);
    }
}
