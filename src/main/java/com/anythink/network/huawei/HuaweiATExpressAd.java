/*
 * Wraps a Huawei NativeAd as a template-rendered CustomNativeAd. Construction copies the ad's
 * price, media type, network info and app info into the base class. getAdMediaView then builds,
 * once, a Huawei NativeView bound to the ad and returns it for display. Video start and end
 * events, and dislike feedback, are forwarded to the base notify methods. destroy detaches and
 * releases the view and the ad. prepare and clear do nothing, because the NativeView renders the
 * ad itself.
 */
package com.anythink.network.huawei;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.huawei.hms.ads.AdFeedbackListener;
import com.huawei.hms.ads.AppInfo;
import com.huawei.hms.ads.VideoConfiguration;
import com.huawei.hms.ads.VideoOperator;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeView;

import java.util.HashMap;
import java.util.Map;

/**
 * 华为 模板渲染原生广告
 */
public class HuaweiATExpressAd extends CustomNativeAd {

    Context b;
    NativeAd a;
    /**
     * Created on the first getAdMediaView call and reset to null by destroy.
     */
    NativeView c;
    AppInfo d;

    public HuaweiATExpressAd(Context context, NativeAd nativeAd) {
        this.b = context.getApplicationContext();

        a(nativeAd);

    }

    private void a(NativeAd ad) {
        this.a = ad;
        try {
            // If the price string is null or not a number, the exception is swallowed and no app
            // price is set.
            setAppPrice(Double.parseDouble(ad.getPrice()));
        } catch (Exception e) {

        }
        //获取视频控制器
        VideoOperator mVideoOperator = ad.getVideoOperator();
        //判断是否是视频广告，若有视频，设置视频进度的回调
        if (mVideoOperator.hasVideo()) {
            // 设置视频广告的播放配置
            VideoConfiguration videoConfiguration = new VideoConfiguration.Builder()
                    .setAutoPlayNetwork(1)
                    .build();
            a.setVideoConfiguration(videoConfiguration);

            // Video ads are marked "1", and all others "2".
            mAdSourceType = "1";

            mVideoOperator.setVideoLifecycleListener(new VideoOperator.VideoLifecycleListener() {
                @Override
                public void onVideoPlay() {
                }

                @Override
                public void onVideoEnd() {
                    notifyAdVideoEnd();
                }

                @Override
                public void onVideoStart() {
                    notifyAdVideoStart();
                }

                @Override
                public void onVideoPause() {
                }

                @Override
                public void onVideoMute(boolean isMuted) {
                }
            });
        } else {
            mAdSourceType = "2";
        }

        // Exposes the raw Huawei interaction type, ability detail, promote info and AppInfo under
        // fixed keys.
        Map<String, Object> networkInfoMap = new HashMap<>();
        networkInfoMap.put("interactionType", a.getInteractionType());
        networkInfoMap.put("abilityDetailInfo", a.getAbilityDetailInfo());
        networkInfoMap.put("promoteInfo", a.getPromoteInfo());
        d = a.getAppInfo();
        networkInfoMap.put("appInfo", d);

        setNetworkInfoMap(networkInfoMap);

        // Download app info is attached only when at least one of app name, developer name or
        // version name is non-empty.
        if (d != null && (!TextUtils.isEmpty(d.getAppName()) || !TextUtils.isEmpty(d.getDeveloperName()) || !TextUtils.isEmpty(d.getVersionName()))) {
            setAdAppInfo(new HuaweiATDownloadAppInfo(d));
        }
    }

    @Override
    public void prepare(View view, ATNativePrepareInfo nativePrepareInfo) {
        //模板渲染无需处理
    }

    @Override
    public void destroy() {
        // The view is removed from its parent before it is destroyed, so the host layout no longer
        // references it.
        if (null != c) {
            ViewParent parent = c.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(c);
            }
            c.destroy();
            c.removeAllViews();
            c = null;
        }

        if (null != a) {
            a.destroy();
            a = null;
        }

        b = null;

    }


    @Override
    public boolean isNativeExpress() {
        return true;
    }



    @Override
    public View getAdMediaView(Object... object) {

        // Built only once; later calls return the same view until destroy clears it.
        if (null == c) {
            c = new com.huawei.hms.ads.nativead.NativeView(b);
            c.setNativeAd(a);
            c.setAdFeedbackListener(new AdFeedbackListener() {
                @Override
                public void onAdDisliked() {
                    notifyAdDislikeClick();
                }

                @Override
                public void onAdLiked() {

                }

                // A failure to show the feedback UI is reported as a dislike click, just like an
                // actual dislike.
                @Override
                public void onAdFeedbackShowFailed() {
                    notifyAdDislikeClick();
                }
            });
        }

        //返回华为的nativeView
        return c;
    }

    @Override
    public void clear(View view) {

    }
}
