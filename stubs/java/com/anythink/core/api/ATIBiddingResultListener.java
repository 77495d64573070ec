/*
 * Stand-in for the TopOn SDK's ATIBiddingResultListener: handed to a bidder with a loss notice
 * (under "adn_bid_listener_object"); the bidder tells it to wait, then how its report went.
 */
package com.anythink.core.api;

import java.util.Map;

public interface ATIBiddingResultListener {
    void setNeedWait(boolean needWait);

    void reportSuccess(Map<String, Object> extra);

    void reportFailed(int code, String msg, Map<String, Object> extra);
}
