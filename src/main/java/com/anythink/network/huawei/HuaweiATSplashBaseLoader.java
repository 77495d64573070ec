/*
 * Base for Huawei splash loaders: subclasses supply placement lookup, loading, readiness, showing
 * and teardown. The base holds the load, bidding and splash listeners and the bidding flag, and
 * sends load failures to each listener that is set.
 */
package com.anythink.network.huawei;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATCustomLoadListener;
import com.anythink.splashad.unitgroup.api.CustomSplashEventListener;

import java.util.Map;

public abstract class HuaweiATSplashBaseLoader {

    protected boolean isBidding;
    protected ATCustomLoadListener loadListener;
    protected ATBiddingListener biddingListener;
    protected CustomSplashEventListener splashEventListener;

    public abstract String getNetworkPlacementId();

    public abstract void loadCustomNetworkAd(Context context, Map<String, Object> localExtras, Map<String, Object> serverExtras);

    public abstract boolean isAdReady();

    public abstract void show(Activity activity, ViewGroup container, CustomSplashEventListener listener);

    public abstract void destory();

    public HuaweiATSplashBaseLoader(ATCustomLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * Both listeners can be told. The bidding listener gets "code|msg", e.g. "E1" and "no fill"
     * give "E1|no fill", or just msg when the code is empty.
     */
    public final void notifyLoadFailed(String code, String msg) {
        if (biddingListener != null) {
            String errorMsg = TextUtils.isEmpty(code) ? msg : code + "|" + msg;
            biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(errorMsg), null);
        }
        if (loadListener != null) {
            loadListener.onAdLoadError(code, msg);
        }
    }

    /**
     * The bidding listener and flag are set before the load starts, so failures during the load
     * reach the bidding listener. The method always returns true.
     */
    public boolean startBiddingRequest(Context context, Map<String, Object> localExtras, Map<String, Object> serverExtras, ATBiddingListener biddingListener) {
        this.biddingListener = biddingListener;
        isBidding = true;
        loadCustomNetworkAd(context, localExtras, serverExtras);
        return true;
    }
}
