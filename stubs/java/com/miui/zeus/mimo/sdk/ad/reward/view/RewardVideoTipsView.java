/*
 * Stand-in for the MiMo SDK's leave-confirmation panel: the plain RewardTipsView.
 */
package com.miui.zeus.mimo.sdk.ad.reward.view;

import android.content.Context;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.RewardTipsView;

public class RewardVideoTipsView extends RewardTipsView {
    public RewardVideoTipsView(Context context) {
        super(context);
    }

    public static RewardVideoTipsView newInstance(ViewGroup parent) {
        return new RewardVideoTipsView(parent.getContext());
    }
}
