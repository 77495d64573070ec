/*
 * Stand-in for the vivo ad SDK's AdItemData: a bidding answer, its price and bid token.
 */
package com.vivo.ad.model;

public class AdItemData {
    public static class BidInfo {
        private final String bidToken;

        public BidInfo(String bidToken) {
            this.bidToken = bidToken;
        }

        public String getBidToken() {
            return bidToken;
        }
    }

    private final int price;
    private final BidInfo bidInfo;

    public AdItemData(int price, BidInfo bidInfo) {
        this.price = price;
        this.bidInfo = bidInfo;
    }

    public int getPrice() {
        return price;
    }

    public BidInfo getBidInfo() {
        return bidInfo;
    }
}
