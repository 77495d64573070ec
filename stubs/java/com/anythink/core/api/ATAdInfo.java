/*
 * Stand-in for the TopOn SDK's ATAdInfo: what the stand-in tells about a filled ad, taken from
 * the request (placement, local extras) and the placement's registered eCPM (see ATSDK). The
 * stand-in fills placements itself, so there is no network behind it: no network firm id (0),
 * name, ad source or network placement.
 */
package com.anythink.core.api;

import java.util.Map;
import java.util.UUID;

public class ATAdInfo {
    private final String placementId;
    private final double ecpm;
    private final Map<String, Object> localExtra;
    private String showId = "";

    public ATAdInfo(String placementId, double ecpm, Map<String, Object> localExtra) {
        this.placementId = placementId;
        this.ecpm = ecpm;
        this.localExtra = localExtra;
    }

    /** Stand-in only: gives the ad the id of its show. */
    public void markShown() {
        showId = UUID.randomUUID().toString();
    }

    public String getPlacementId() {
        return placementId;
    }

    public double getEcpm() {
        return ecpm;
    }

    public String getCurrency() {
        return "CNY";
    }

    public String getShowId() {
        return showId;
    }

    public int getSegmentId() {
        return 0;
    }

    public int getNetworkFirmId() {
        return 0;
    }

    public String getNetworkName() {
        return "";
    }

    public String getNetworkPlacementId() {
        return "";
    }

    public String getAdsourceId() {
        return "";
    }

    public Map<String, Object> getLocalExtra() {
        return localExtra;
    }

    @Override
    public String toString() {
        return "ATAdInfo{placementId=" + placementId + ", ecpm=" + ecpm + ", showId=" + showId + "}";
    }
}
