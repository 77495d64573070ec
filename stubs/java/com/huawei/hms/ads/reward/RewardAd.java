/*
 * Stand-in for the HMS ads SDK's RewardAd: only its bidding reports (see BiddingAd); the code
 * here loads no rewarded ad through HMS, so it never has a bid.
 */
package com.huawei.hms.ads.reward;

import android.content.Context;

import com.huawei.hms.ads.BiddingAd;

public class RewardAd extends BiddingAd {
    public RewardAd(Context context, String adId) {
    }
}
