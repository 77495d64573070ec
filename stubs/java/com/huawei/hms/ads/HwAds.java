/*
 * Stand-in for the HMS ads SDK's HwAds. HMS ads is an ad network: it is not rebuilt here, this
 * stand-in only answers as one would. Which ad units fill is a stand-in-only setting:
 * registerAdUnit(adId, price) makes an ad unit fill with that bid price; any other ad unit gets
 * no ad (AdParam.ErrorCode.NO_AD). Loads are answered later on the main looper.
 */
package com.huawei.hms.ads;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HwAds {
    private static final Map<String, Float> adUnits = new ConcurrentHashMap<>();

    /** Stand-in only: the ad unit fills from now on, with this bid price. */
    public static void registerAdUnit(String adId, float price) {
        adUnits.put(adId, price);
    }

    /** Stand-in only: no ad unit fills any more. */
    public static void clearAdUnits() {
        adUnits.clear();
    }

    /** Stand-in only: the bid price of a registered ad unit, or null when it has no ad. */
    public static Float adUnitPrice(String adId) {
        return adId == null ? null : adUnits.get(adId);
    }

    /**
     * Does nothing here, unlike HMS, where init starts up the ads SDK before ads are requested.
     */
    public static void init(Context context) {
    }
}
