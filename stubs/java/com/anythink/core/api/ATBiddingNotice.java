/*
 * Stand-in for the TopOn SDK's ATBiddingNotice: what the SDK calls on a bidder after the auction
 * (won, lost, shown), so the bidder can report the outcome to its network.
 */
package com.anythink.core.api;

import java.util.Map;

public interface ATBiddingNotice {
    void notifyBidWin(double winPrice, double secondPrice, Map<String, Object> extra);

    void notifyBidLoss(String lossCode, double winPrice, Map<String, Object> extra);

    void notifyBidDisplay(boolean isWinOfRealTimeBid, double realPrice);

    ATAdConst.CURRENCY getNoticePriceCurrency();
}
