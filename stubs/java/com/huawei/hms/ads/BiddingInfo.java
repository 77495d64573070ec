/*
 * Stand-in for the HMS ads SDK's BiddingInfo: the bid that comes with a loaded ad.
 */
package com.huawei.hms.ads;

public class BiddingInfo {
    private final Float price;

    public BiddingInfo(Float price) {
        this.price = price;
    }

    public Float getPrice() {
        return price;
    }
}
