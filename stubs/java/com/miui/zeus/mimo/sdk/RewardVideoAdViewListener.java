/*
 * Stand-in for the MiMo SDK's reward video listener contract, with the events the reward
 * video view reports.
 */
package com.miui.zeus.mimo.sdk;

public interface RewardVideoAdViewListener {
    void onAdPresent();

    void onAdClick();

    void onAdDismissed();

    void onVideoStart();

    void onVideoPause();

    void onVideoComplete();

    void onVideoSkip();

    void onPicAdEnd();

    void onReward();
}
