/*
 * The HMS stand-in's own shared part of its ad objects (not a class of the SDK): the bid of a
 * loaded ad and the win/loss reports on it. A report is answered on the main looper: it succeeds
 * for an ad that has a bid, and fails (AdParam.ErrorCode.INVALID_REQUEST) for one that has none.
 */
package com.huawei.hms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public abstract class BiddingAd {
    protected static final Handler MAIN = new Handler(Looper.getMainLooper());

    public BiddingInfo getBiddingInfo() {
        return null;
    }

    public void sendBiddingSuccess(Map<String, Object> info, ReportUrlListener listener) {
        report(listener);
    }

    public void sendBiddingFailed(Map<String, Object> info, ReportUrlListener listener) {
        report(listener);
    }

    private void report(final ReportUrlListener listener) {
        final boolean hasBid = getBiddingInfo() != null;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (hasBid) {
                    listener.reportSuccess();
                } else {
                    listener.reportFailed("the ad has no bid", AdParam.ErrorCode.INVALID_REQUEST);
                }
            }
        });
    }
}
