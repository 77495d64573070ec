/*
 * Holds integer resource IDs for the library's enter and exit animations: fade, scale, and
 * translate from the bottom, left and right. View code passes these IDs to Android to load the
 * animations.
 */
package com.yb.basic;

/**
 * anims
 */
public final class R$anim {
    public static final int anim_fade_in = 2130771982;
    public static final int anim_fade_out = 2130771983;
    public static final int anim_scale_in = 2130771984;
    public static final int anim_scale_out = 2130771985;
    public static final int anim_translate_bottom_in = 2130771986;
    public static final int anim_translate_bottom_out = 2130771987;
    public static final int anim_translate_left_in = 2130771988;
    public static final int anim_translate_left_out = 2130771989;
    public static final int anim_translate_right_in = 2130771990;
    public static final int anim_translate_right_out = 2130771991;
}
