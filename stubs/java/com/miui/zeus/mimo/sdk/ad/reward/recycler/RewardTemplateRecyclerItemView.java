/*
 * Stand-in for the MiMo SDK's screenshot card of the reward end page: an ImageView.
 */
package com.miui.zeus.mimo.sdk.ad.reward.recycler;

import android.content.Context;
import android.widget.ImageView;

public class RewardTemplateRecyclerItemView extends ImageView {
    public RewardTemplateRecyclerItemView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }
}
