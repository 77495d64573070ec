/*
 * Stand-in for the TopOn SDK's ATBiddingListener: how a custom adapter answers a client-side
 * bidding request, with its bid (the ad already cached) or a failure. The second argument is the
 * cached ad object when the adapter hands one over.
 */
package com.anythink.core.api;

public interface ATBiddingListener {
    void onC2SBiddingResultWithCache(ATBiddingResult result, Object cachedAd);
}
