/*
 * Stand-in for the HMS ads SDK's ReportUrlListener: how a bidding win or loss report went.
 */
package com.huawei.hms.ads;

public interface ReportUrlListener {
    void reportSuccess();

    void reportFailed(String msg, int code);
}
