/*
 * Stand-in for the vivo ad SDK's ReportUtil. The report server cannot be had, so each report is
 * written to the log.
 */
package com.vivo.mobilead.util;

import android.util.Log;

import com.vivo.ad.model.AdItemData;
import com.vivo.mobilead.model.ReportEvent;

public final class ReportUtil {
    private static final String TAG = "ReportUtil";

    private ReportUtil() {
    }

    public static void reportRequest(String requestId, String positionId, String adType, int count, int reqType,
                                     int loadType, int sourceType, int renderType, boolean bidding) {
        Log.i(TAG, "request " + requestId + " position " + positionId + " type " + adType + " source " + sourceType + " bidding " + bidding);
    }

    public static void reportLoadResult(String requestId, String positionId, String adType, int mode, int reqType,
                                        int loadType, int result, int code, String message, int sourceType, boolean bidding) {
        Log.i(TAG, "load result " + result + " (" + code + " " + message + ") request " + requestId + " position " + positionId + " source " + sourceType + " bidding " + bidding);
    }

    public static void reportShow(String adType, String source, int mode, String positionId, String requestId,
                                  long showTime, int renderType, boolean bidding) {
        Log.i(TAG, "show after " + showTime + " ms, request " + requestId + " position " + positionId + " source " + source);
    }

    public static void reportClick(String adType, String source, int mode, String positionId, String requestId,
                                   int clickArea, boolean auto, boolean bidding) {
        Log.i(TAG, "click request " + requestId + " position " + positionId + " source " + source);
    }

    public static void reportThirdPartyEvent(AdItemData adItemData, ReportEvent.Type type, String x, String y) {
        Log.i(TAG, "third-party " + type + " for " + adItemData);
    }
}
