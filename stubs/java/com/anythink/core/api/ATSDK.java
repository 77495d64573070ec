/*
 * Stand-in for the TopOn (anythink) SDK's ATSDK. TopOn is an ad service: it is not rebuilt here,
 * this stand-in only lets the app's code run. Which placements exist is a stand-in-only setting:
 * registerPlacement(placementId, ecpm) names a placement that fills, at that eCPM; any other
 * placement fails with ErrorCode.NO_FILL. Loads are answered later on the main looper (see
 * BaseAdRequest). The app id and key, and the custom (traffic group) maps, are the service's
 * business: the stand-in takes them and needs none of them.
 */
package com.anythink.core.api;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ATSDK {
    private static final Map<String, Double> placements = new ConcurrentHashMap<>();
    private static boolean networkLogDebug;

    /** Stand-in only: the placement fills from now on, at the given eCPM. */
    public static void registerPlacement(String placementId, double ecpm) {
        placements.put(placementId, ecpm);
    }

    /** Stand-in only: no placement fills any more. */
    public static void clearPlacements() {
        placements.clear();
    }

    /** Stand-in only: the registered eCPM of a placement, or null when it is unknown. */
    public static Double placementEcpm(String placementId) {
        return placementId == null ? null : placements.get(placementId);
    }

    /**
     * Empty here, unlike TopOn, whose init sets the SDK up for this app; loads work without it,
     * since request() reads only the registered placements.
     */
    public static void init(Context context, String appId, String appKey) {
    }

    public static void start() {
    }

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    public static boolean isNetworkLogDebug() {
        return networkLogDebug;
    }

    public static void initCustomMap(Map<String, String> map) {
    }

    public static void initPlacementCustomMap(String placementId, Map<String, String> map) {
    }
}
