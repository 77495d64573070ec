/*
 * Stand-in for the MiMo SDK's leave-confirmation panel (new style): the plain RewardTipsView.
 */
package com.miui.zeus.mimo.sdk.ad.reward.view;

import android.content.Context;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.RewardTipsView;

public class RewardVideoTipsNewView extends RewardTipsView {
    public RewardVideoTipsNewView(Context context) {
        super(context);
    }

    public static RewardVideoTipsNewView newInstance(ViewGroup parent) {
        return new RewardVideoTipsNewView(parent.getContext());
    }
}
