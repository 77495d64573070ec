/*
 * Stand-in for the MiMo SDK's own resource class: its ids point at the placeholders in the
 * app's resources (res/values/mimo.xml).
 */
package com.miui.zeus.mimo.sdk;

import com.prinotro.dtxjk.R;

final class Res {
    static final int mimo_middle_line = R.id.mimo_middle_line;
    static final int mimo_floating_layer_tag = R.id.mimo_floating_layer_tag;
    static final int mimo_reward_video_press_back_msg = R.string.mimo_reward_video_press_back_msg;
    static final int MimoDialogStyle = R.style.MimoDialogStyle;

    private Res() {
    }
}
