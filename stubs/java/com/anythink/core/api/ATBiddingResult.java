/*
 * Stand-in for the TopOn SDK's ATBiddingResult: a custom adapter's bid (price, currency and the
 * notice the SDK calls with the auction's outcome) or its failure message.
 */
package com.anythink.core.api;

public class ATBiddingResult {
    public final boolean isSuccess;
    public final double price;
    public final ATAdConst.CURRENCY currency;
    public final ATBiddingNotice biddingNotice;
    public final String errorMsg;

    private ATBiddingResult(boolean isSuccess, double price, ATAdConst.CURRENCY currency,
                            ATBiddingNotice biddingNotice, String errorMsg) {
        this.isSuccess = isSuccess;
        this.price = price;
        this.currency = currency;
        this.biddingNotice = biddingNotice;
        this.errorMsg = errorMsg;
    }

    public static ATBiddingResult success(double price, ATBiddingNotice biddingNotice, ATAdConst.CURRENCY currency) {
        return new ATBiddingResult(true, price, currency, biddingNotice, null);
    }

    public static ATBiddingResult fail(String errorMsg) {
        return new ATBiddingResult(false, 0, null, null, errorMsg);
    }
}
