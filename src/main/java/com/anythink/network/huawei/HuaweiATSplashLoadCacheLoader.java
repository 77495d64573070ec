/*
 * Loads a Huawei splash ad into a SplashAd object ahead of time and, when show is called, places
 * that object's view in the caller's container and starts display. loadCustomNetworkAd checks the
 * "ad_id" value and requires an Activity context. It then waits for HuaweiATInitManager to finish
 * SDK setup before loadSplashAd resolves orientation, builds request parameters and starts the
 * load. Load results go back through the manager, with bidding info when bidding. Dismiss and
 * show-failure reports go through one-shot flags, so each reaches the splash listener at most once
 * per loader instance.
 */
package com.anythink.network.huawei;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATCustomLoadListener;
import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.ErrorCode;
import com.anythink.core.api.MediationInitCallback;
import com.anythink.splashad.unitgroup.api.CustomSplashEventListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BiddingInfo;
import com.huawei.hms.ads.splash.SplashAd;
import com.huawei.hms.ads.splash.SplashAdDisplayListener;
import com.huawei.hms.ads.splash.SplashView;
import com.huawei.hms.ads.splash.listener.SplashListener;
import com.huawei.hms.ads.splash.listener.SplashLoadListener;

import java.util.Map;

/**
 * 华为开屏广告加载
 */
public class HuaweiATSplashLoadCacheLoader extends HuaweiATSplashBaseLoader {

    private static final String TAG = "HuaweiATSplashLoadCacheLoader";

    public HuaweiATSplashLoadCacheLoader(ATCustomLoadListener loadListener) {
        super(loadListener);
    }

    /**
     * Read from the server "ad_id" entry; it is also the ad slot id passed to setAdParam.
     */
    private String placementId;
    /**
     * Created in loadSplashAd; isAdReady and show both depend on it being set.
     */
    private SplashAd splashAd;
    /**
     * Taken from splashAd only at show time and set to null again once the view detaches from its
     * window.
     */
    private SplashView splashView;
    private SplashLoadListener loadListener2;

    private SplashAdDisplayListener displayListener;
    /**
     * Neither flag is ever reset, so a loader instance reports at most one dismiss and one show
     * failure.
     */
    private boolean dismissNotified = false;
    private boolean showFailNotified = false;

    @Override
    public void destory() {
        loadListener2 = null;
        displayListener = null;
        splashEventListener = null;
        loadListener = null;
        try {
            if (splashAd != null) {
                splashAd.setSplashListener(null);
                splashAd = null;
            }
        } catch (Throwable e) {
        }

        if (splashView != null) {
            try {
                splashView.setAdListener(null);
                splashView.setSplashLoadListener(null);
                splashView.setAdDisplayListener(null);
            } catch (Throwable e) {
                if (ATSDK.isNetworkLogDebug()) {
                    Log.e(getClass().getSimpleName(), "destroy() >>> splashView error: " + e.getMessage());
                }
            }

        }
    }

    @Override
    public String getNetworkPlacementId() {
        return placementId;
    }

    @Override
    public boolean isAdReady() {
        // Stays false until loadSplashAd has run and the SDK reports the ad loaded, for example
        // while SDK init is still pending.
        return (splashAd != null && splashAd.isLoaded());
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras) {
        placementId = ATInitMediation.getStringFromMap(serverExtras, "ad_id");
        // If the context is null and the id is also empty, the else branch reports "context is
        // null.", because the context test is evaluated first in the message.
        if (!TextUtils.isEmpty(placementId) && context != null) {

            if (!(context instanceof Activity)) {
                notifyLoadFailed("", "context must be activity.");
                return;
            }
            // The ad is requested only after init succeeds; an init failure forwards its message
            // with an empty code.
            HuaweiATInitManager.getInstance().initSDK(context, serverExtras, new MediationInitCallback() {
                @Override
                public void onSuccess() {
                    loadSplashAd(context, serverExtras, localExtras);
                }

                @Override
                public void onFail(String msg) {
                    notifyLoadFailed("", msg);
                }
            });
        } else {
            notifyLoadFailed("", (context == null ? "context is null." : "AdId is empty."));
        }
    }

    @Override
    public void show(Activity activity, ViewGroup container, CustomSplashEventListener splashEventListener) {
        // Stored before the checks so that notifyShowFailed below can reach the new listener.
        this.splashEventListener = splashEventListener;
        if (splashAd == null || container == null) {
            notifyShowFailed("splashAd or container is null.");
            return;
        }
        splashView = splashAd.getSplashView();
        if (splashView == null) {
            notifyShowFailed("splashView is null.");
            return;
        }

        // On detach, the SDK view is destroyed and emptied, this listener removes itself, and the
        // field is cleared. The null check makes a second detach a no-op.
        splashView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (splashView != null) {
                    //清理资源
                    splashView.removeOnAttachStateChangeListener(this);
                    splashView.destroyView();
                    splashView.removeAllViews();
                    splashView = null;
                }
            }
        });

        // onAdShowed reports the impression. onAdClick reports the click and, 500 ms later on the
        // main thread, a dismiss through notifyAdDismissed. If the SDK's own onAdDismissed comes
        // first, the delayed call is ignored.
        displayListener = new SplashAdDisplayListener() {
            @Override
            public void onAdShowed() {
                //展示上报
                CustomSplashEventListener listener = HuaweiATSplashLoadCacheLoader.this.splashEventListener;
                if (listener != null) {
                    listener.onSplashAdShow();
                }
            }

            @Override
            public void onAdClick() {
                //点击广告响应
                CustomSplashEventListener listener = HuaweiATSplashLoadCacheLoader.this.splashEventListener;
                if (listener != null) {
                    listener.onSplashAdClicked();
                }

                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        notifyAdDismissed();
                    }
                }, 500);
            }
        };

        // The display listener is attached and the view added to the made-visible container before
        // showAd is called.
        splashView.setAdDisplayListener(displayListener);
        container.setVisibility(View.VISIBLE);
        container.addView(splashView);

        //展示开屏广告实例
        splashAd.showAd(false);
    }

    /**
     * 加载广告
     */
    private void loadSplashAd(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras) {
        splashAd = new SplashAd(context);

        //设置开屏广告的展示方向：1 竖屏，0 横屏，14 锁定当前方向
        int orientation = 0;
        // Orientation comes from the first source present: local "huawei_splash_orientation", then
        // local "ad_orientation", then server "orientation", then the device configuration. Each
        // source maps 1 to 1, 2 to 0, and any other value to 14. For example, local
        // "ad_orientation" = 2 with server "orientation" = 1 gives 0, because the local key wins.
        if (localExtras.containsKey("huawei_splash_orientation")) {
            int huaweiOrientation = ATInitMediation.getIntFromMap(localExtras, "huawei_splash_orientation");
            switch (huaweiOrientation) {
                case 1:
                    orientation = 1;
                    break;
                case 2:
                    orientation = 0;
                    break;
                default:
                    orientation = 14;
                    break;
            }

        } else if (localExtras.containsKey("ad_orientation")) {
            int commonOrientation = ATInitMediation.getIntFromMap(localExtras, "ad_orientation");
            switch (commonOrientation) {
                case 1:
                    orientation = 1;
                    break;
                case 2:
                    orientation = 0;
                    break;
                default:
                    orientation = 14;
                    break;
            }
        } else if (serverExtras.containsKey("orientation")) {
            int orientationFlag = ATInitMediation.getIntFromMap(serverExtras, "orientation");
            switch (orientationFlag) {
                case 1:
                    orientation = 1;
                    break;
                case 2:
                    orientation = 0;
                    break;
                default:
                    orientation = 14;
                    break;
            }
        } else {
            // Used only when none of the three keys is present.
            orientation = getOrientation(context);
        }

        //广告广告位id
        String adId = placementId;
        //音频焦点类型
        splashAd.setAudioFocusType(1);
        //广告请求参数对象
        AdParam adParam = HuaweiATInitManager.getInstance().createAdParam(isBidding, placementId, localExtras, serverExtras);
        //设置广告参数
        splashAd.setAdParam(adId, orientation, adParam);
        // onAdDismissed goes through the one-shot guard. onAdError sends the SDK error code
        // straight to the splash listener and does not touch showFailNotified.
        splashAd.setSplashListener(new SplashListener() {
            @Override
            public void onAdShowStart() {

            }

            @Override
            public void onAdDismissed() {
                notifyAdDismissed();
            }

            @Override
            public void onAdError(int i) {
                if (splashEventListener != null) {
                    splashEventListener.onSplashAdShowFail(ErrorCode.getErrorCode("4006", String.valueOf(i), "splash ad show error"));
                }
            }
        });
        // On load, bidding info is fetched only when this is a bidding request and the ad reports
        // loaded. The ad, that info, and both mediation listeners are then handed to the manager.
        // A load failure passes the SDK code with an empty message.
        loadListener2 = new SplashLoadListener() {
            @Override
            public void onAdLoaded() {
                BiddingInfo biddingInfo = null;
                if (isBidding && splashAd != null && splashAd.isLoaded()) {
                    biddingInfo = splashAd.getBiddingInfo();
                }
                HuaweiATInitManager.getInstance().notifyLoadSucceed(splashAd, isBidding, biddingInfo, loadListener, biddingListener);
            }

            @Override
            public void onAdFailed(int i) {
                notifyLoadFailed(String.valueOf(i), "");
            }
        };
        // The outcome arrives asynchronously through loadListener2.
        splashAd.loadAd(loadListener2);
    }

    /**
     * The flag is set even when no listener is registered, so a dismiss raised before show
     * supplies a listener is never delivered later.
     */
    private void notifyAdDismissed() {
        if (dismissNotified) {
            return;
        }
        dismissNotified = true;
        if (splashEventListener != null) {
            splashEventListener.onSplashAdDismiss();
        }
    }

    /**
     * Same one-shot rule as notifyAdDismissed, applied to show failures raised by show() itself.
     */
    private void notifyShowFailed(String msg) {
        if (showFailNotified) {
            return;
        }
        showFailNotified = true;
        if (splashEventListener != null) {
            splashEventListener.onSplashAdShowFail(ErrorCode.getErrorCode("4006", "", msg));
        }
    }

    /**
     * Maps landscape to 0. Portrait and any other configuration value, such as undefined, map to
     * 1.
     */
    private static int getOrientation(Context context) {
        int orientation = context.getResources().getConfiguration().orientation;
        switch (orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                return 0; // 横屏
            case Configuration.ORIENTATION_PORTRAIT:
                return 1; // 竖屏
            default:
                return 1; // 竖屏
        }
    }
}
