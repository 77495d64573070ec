/*
 * Stand-in for the MiMo SDK's reward video view contract, as RewardVideoView fills it.
 */
package com.miui.zeus.mimo.sdk;

import android.content.res.Configuration;
import android.graphics.Bitmap;

import com.miui.zeus.mimo.sdk.base.BaseMimoDownloadListener;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/**
 * A contract only: each call's effect rests with the implementing reward view.
 */
public interface RewardView {
    void setAdInfo(BaseAdInfo adInfo, String adId);

    void setVideoBitmap(Bitmap bitmap);

    void setMute(boolean muted);

    void setDownloadListener(BaseMimoDownloadListener listener);

    void setRewardVideoAdViewListener(RewardVideoAdViewListener listener);

    void setRewardViewCreateListener(RewardVideoView.RewardViewCreateListener listener);

    void onConfigurationChanged(Configuration newConfig);

    void pause();

    void resume();

    boolean onBackPressed();

    void destroy();
}
