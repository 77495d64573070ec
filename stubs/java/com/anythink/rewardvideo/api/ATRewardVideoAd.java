/*
 * Stand-in for the TopOn SDK's ATRewardVideoAd (see BaseAdRequest for how a load is answered and
 * what the overlay is). A show plays a "video" of PLAY_MILLIS: play start at once, then play end
 * and the reward; closing the overlay before the end gives no reward. A show without a loaded ad
 * fails with ErrorCode.SHOW_FAILED. The stand-in's ads download no app, so the download listener
 * is kept but never called.
 */
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.BaseAdRequest;
import com.anythink.core.api.ErrorCode;
import com.anythink.dlopt.api.ATAppDownloadListener;

public class ATRewardVideoAd extends BaseAdRequest {
    public static final long PLAY_MILLIS = 5000;

    private ATRewardVideoListener listener;
    private ATAppDownloadListener downloadListener;

    public ATRewardVideoAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void setAdDownloadListener(ATAppDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public void load() {
        request();
    }

    @Override
    protected void onFilled() {
        if (listener != null) {
            listener.onRewardedVideoAdLoaded();
        }
    }

    @Override
    protected void onNoFill(AdError error) {
        if (listener != null) {
            listener.onRewardedVideoAdFailed(error);
        }
    }

    public void show(Activity activity) {
        final ATAdInfo info = takeCached();
        if (info == null) {
            if (listener != null) {
                listener.onRewardedVideoAdPlayFailed(ErrorCode.getErrorCode(ErrorCode.SHOW_FAILED, "",
                        "no ad loaded for placement " + placementId), new ATAdInfo(placementId, 0, null));
            }
            return;
        }
        final Runnable end = new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRewardedVideoAdPlayEnd(info);
                    listener.onReward(info);
                }
            }
        };
        showOverlay(activity, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRewardedVideoAdPlayClicked(info);
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                MAIN.removeCallbacks(end);
                if (listener != null) {
                    listener.onRewardedVideoAdClosed(info);
                }
            }
        });
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRewardedVideoAdPlayStart(info);
                }
            }
        });
        MAIN.postDelayed(end, PLAY_MILLIS);
    }
}
