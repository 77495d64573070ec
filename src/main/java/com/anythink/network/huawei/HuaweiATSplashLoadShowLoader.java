/*
 * Loads and shows a Huawei splash ad through a single SplashView that is created and loaded at
 * load time, then added to the caller's container when show is called. loadCustomNetworkAd checks
 * the "ad_id" value and requires an Activity context, then waits for HuaweiATInitManager's SDK
 * init before loadSplashAd. The SDK's own show callback does nothing here. Instead, the impression
 * is reported from a pre-draw hook the first time the attached view is drawn while loaded. Dismiss
 * can come from the SDK or from a timer started 500 ms after a click, and the shared dismissed
 * flag lets only the first one through.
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
import android.view.ViewTreeObserver;

import com.anythink.core.api.ATCustomLoadListener;
import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.MediationInitCallback;
import com.anythink.splashad.unitgroup.api.CustomSplashEventListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BiddingInfo;
import com.huawei.hms.ads.splash.SplashAdDisplayListener;
import com.huawei.hms.ads.splash.SplashView;

import java.util.Map;

public class HuaweiATSplashLoadShowLoader extends HuaweiATSplashBaseLoader {

    private static final String TAG = "HuaweiATSplashLoadShowLoader";

    public HuaweiATSplashLoadShowLoader(ATCustomLoadListener loadListener) {
        super(loadListener);
    }


    /**
     * The same view is the load target and the displayed view; it is cleared when it detaches from
     * its window.
     */
    private SplashView splashView;
    private SplashView.SplashAdLoadListener loadListener3;
    private SplashAdDisplayListener displayListener;
    private String placementId;
    /**
     * Shared by the SDK dismiss callback and the post-click timer so only one dismiss is reported.
     */
    private boolean dismissed;
    /**
     * Set once the impression has been reported, so the pre-draw hook can remove itself on a later
     * frame.
     */
    private boolean displayStarted = false;

    @Override
    public void destory() {
        loadListener3 = null;
        displayListener = null;
        splashEventListener = null;
        loadListener = null;
        if (splashView != null) {
            try {
                splashView.setAdListener(null);
                splashView.setSplashLoadListener(null);
                splashView.setAdDisplayListener(null);
            } catch (Throwable e) {
                if (ATSDK.isNetworkLogDebug()) {
                    Log.e(getClass().getSimpleName(), "destroy() >>> error: " + e.getMessage());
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
        // False until loadSplashAd has created the view and the SDK reports it loaded.
        return (splashView != null && splashView.isLoaded());
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras) {
        placementId = ATInitMediation.getStringFromMap(serverExtras, "ad_id");
        // A null context takes priority in the failure message over an empty id.
        if (!TextUtils.isEmpty(placementId) && context != null) {

            if (!(context instanceof Activity)) {
                reportLoadFailure("", "context must be activity.");
                return;
            }
            // The view is created and loaded only after init succeeds; an init failure forwards
            // its message with an empty code.
            HuaweiATInitManager.getInstance().initSDK(context, serverExtras, new MediationInitCallback() {
                @Override
                public void onSuccess() {
                    loadSplashAd(context, serverExtras, localExtras);
                }

                @Override
                public void onFail(String msg) {
                    reportLoadFailure("", msg);
                }
            });
        } else {
            reportLoadFailure("", (context == null ? "context is null." : "AdId is empty."));
        }
    }

    @Override
    public void show(Activity activity, ViewGroup container, CustomSplashEventListener splashEventListener) {
        this.splashEventListener = splashEventListener;
        // Returns without any callback when nothing was loaded or no container is given, unlike
        // the other loader, which reports a show failure.
        if (splashView == null || container == null) {
            return;
        }

        //添加Attach/Detach 的监听
        splashView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                try {
                    if (splashView != null) {
                        //清理资源
                        splashView.removeOnAttachStateChangeListener(this);
                        splashView.destroyView();
                        splashView.removeAllViews();
                        splashView = null;
                    }
                } catch (Throwable e) {

                }

            }
        });

        if (splashView != null) {
            // Runs before each frame. If the view is not yet loaded, nothing is reported and the
            // check repeats on the next frame. Returning true never cancels a draw.
            splashView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // After the impression has been reported, the hook detaches itself.
                    if (displayStarted) {
                        splashView.getViewTreeObserver().removeOnPreDrawListener(this);
                        return true;
                    }

                    // Example: the first frame is drawn before loading completes, so it is
                    // skipped. The next frame sees isLoaded true, reports onSplashAdShow, sets
                    // displayStarted, and removes the hook.
                    if (splashView != null && splashView.isLoaded()) {
                        CustomSplashEventListener listener = HuaweiATSplashLoadShowLoader.this.splashEventListener;
                        if (listener != null) {
                            listener.onSplashAdShow();
                        }
                        displayStarted = true;
                        splashView.getViewTreeObserver().removeOnPreDrawListener(this);
                    }
                    return true;
                }
            });

        }

        container.setVisibility(View.VISIBLE);
        container.addView(splashView);
    }

    /**
     * 加载广告
     */
    private void loadSplashAd(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras) {
        // The callbacks read splashEventListener and splashView at call time, so they use whatever
        // show and the detach hook have set by then.
        loadListener3 = new SplashView.SplashAdLoadListener() {

            @Override
            public void onAdDismissed() {
                if (!dismissed) {
                    dismissed = true;
                    if (splashEventListener != null) {
                        splashEventListener.onSplashAdDismiss();
                    }
                }

            }

            @Override
            public void onAdLoaded() {
                BiddingInfo biddingInfo = null;
                // Bidding info is read only for bidding requests whose view reports loaded;
                // otherwise null is passed on.
                if (isBidding && splashView != null && splashView.isLoaded()) {
                    biddingInfo = splashView.getBiddingInfo();
                }
                HuaweiATInitManager.getInstance().notifyLoadSucceed(splashView, isBidding, biddingInfo, loadListener, biddingListener);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // Sends the SDK failure code with an empty message.
                reportLoadFailure(String.valueOf(i), "");
            }
        };
        // onAdShowed is left empty because the pre-draw hook in show reports the impression.
        displayListener = new SplashAdDisplayListener() {
            @Override
            public void onAdShowed() {
            }

            @Override
            public void onAdClick() {
                //点击广告响应
                if (splashEventListener != null) {
                    splashEventListener.onSplashAdClicked();
                }

                // Dismiss is reported 500 ms after the click unless the SDK's onAdDismissed has
                // already set dismissed.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!dismissed) {
                            dismissed = true;
                            if (splashEventListener != null) {
                                splashEventListener.onSplashAdDismiss();
                            }
                        }
                    }
                }, 500);
            }
        };

        // Created only after both listeners exist, so they can be attached before the load begins.
        splashView = new SplashView(context);

        //设置开屏广告的展示方向：1 竖屏，0 横屏，14 锁定当前方向
        int orientation = 0;
        // Orientation comes from the first source present: local "huawei_splash_orientation", then
        // local "ad_orientation", then server "orientation", then the device. Each source maps 1
        // to 1, 2 to 0, and anything else to 14. For example, server "orientation" = 3 with no
        // local keys gives 14.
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
            orientation = getOrientation(context);
        }

        //广告广告位id
        String adId = placementId;
        //音频焦点类型
        splashView.setAudioFocusType(1);
        // The display listener is attached before load, so click handling is in place from the
        // start.
        splashView.setAdDisplayListener(displayListener);
        AdParam adParam = HuaweiATInitManager.getInstance().createAdParam(isBidding, placementId, localExtras, serverExtras);
        // The request uses placementId as the slot id, and its outcome arrives through
        // loadListener3.
        splashView.load(adId, orientation, adParam, loadListener3);

    }

    /**
     * A thin wrapper; every load failure in this class goes through notifyLoadFailed.
     */
    private void reportLoadFailure(String code, String msg) {
        notifyLoadFailed(code, msg);
    }

    /**
     * Landscape gives 0. Portrait and any other configuration value give 1.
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
