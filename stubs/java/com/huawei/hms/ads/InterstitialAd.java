/*
 * Stand-in for the HMS ads SDK's InterstitialAd: only its bidding reports (see BiddingAd); the
 * code here loads no interstitial through HMS, so it never has a bid.
 */
package com.huawei.hms.ads;

import android.content.Context;

public class InterstitialAd extends BiddingAd {
    public InterstitialAd(Context context) {
    }
}
