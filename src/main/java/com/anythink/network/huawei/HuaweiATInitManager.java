/*
 * A lazily created singleton that starts the HMS ads SDK for the mediation layer and gives Huawei
 * loaders two shared steps: building the AdParam for a request and reporting a filled ad. A loader
 * calls initSDK first, then createAdParam for its request, and notifyLoadSucceed when the ad
 * arrives, taking the bidding or plain path. The init flag is the only shared state and is guarded
 * by the instance lock.
 */
package com.anythink.network.huawei;

import android.content.Context;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATCustomLoadListener;
import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.MediationInitCallback;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BiddingInfo;
import com.huawei.hms.ads.HwAds;

import java.util.Map;

/**
 * 华为广告SDK初始化，以及各加载器共用的请求参数与加载结果上报
 */
public class HuaweiATInitManager extends ATInitMediation {

    private static HuaweiATInitManager sInstance;

    private boolean mIsInit;

    private HuaweiATInitManager() {
    }

    /**
     * Synchronized so two threads racing on first use still get the same instance.
     */
    public synchronized static HuaweiATInitManager getInstance() {
        if (sInstance == null) {
            sInstance = new HuaweiATInitManager();
        }
        return sInstance;
    }

    /**
     * Starts the HMS ads SDK once, with the application context; later calls succeed at once.
     */
    @Override
    public synchronized void initSDK(Context context, Map<String, Object> serverExtras, MediationInitCallback callback) {
        try {
            if (!mIsInit) {
                HwAds.init(context.getApplicationContext());
                // Set only after HwAds.init returns, so a throwing init leaves it false and the
                // next call tries again.
                mIsInit = true;
            }
        } catch (Throwable e) {
            if (callback != null) {
                callback.onFail(e.getMessage());
            }
            return;
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public AdParam createAdParam(boolean isBidding, String placementId, Map<String, Object> localExtras, Map<String, Object> serverExtras) {
        return new AdParam.Builder().build();
    }

    /**
     * A bidding load answers the bidding listener with the ad's bid and a notice for the auction's
     * outcome (a missing bid fails the bidding); a plain load tells the load listener that the ad
     * is cached.
     */
    public void notifyLoadSucceed(Object ad, boolean isBidding, BiddingInfo biddingInfo, ATCustomLoadListener loadListener, ATBiddingListener biddingListener) {
        if (isBidding) {
            if (biddingListener == null) {
                // Without a bidding listener nothing is reported, and the load listener is not
                // used in its place.
                return;
            }
            // Fails the bidding when there is no price to bid; e.g. a null biddingInfo reports
            // "bidding info is null." rather than a zero bid.
            if (biddingInfo == null || biddingInfo.getPrice() == null) {
                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("bidding info is null."), null);
                return;
            }
            // Bids the price in RMB with a notice wrapping the ad, so the auction's outcome can
            // reach it; no base ad is passed with the result.
            biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(biddingInfo.getPrice(), new HuaweiATBiddingNotice(ad), ATAdConst.CURRENCY.RMB), null);
            return;
        }
        if (loadListener != null) {
            // A plain load only signals the cache and carries no price.
            loadListener.onAdCacheLoaded();
        }
    }
}
