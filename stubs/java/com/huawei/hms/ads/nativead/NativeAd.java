/*
 * Stand-in for the HMS ads SDK's NativeAd: one native ad of an ad unit, a still picture with no
 * video and no app to download; its bid is the ad unit's registered price (see HwAds), none when
 * the ad unit has no ad.
 */
package com.huawei.hms.ads.nativead;

import com.huawei.hms.ads.AppInfo;
import com.huawei.hms.ads.BiddingAd;
import com.huawei.hms.ads.BiddingInfo;
import com.huawei.hms.ads.HwAds;
import com.huawei.hms.ads.VideoConfiguration;
import com.huawei.hms.ads.VideoOperator;

public class NativeAd extends BiddingAd {
    /** The ad opens a page when clicked. */
    public static final int INTERACTION_TYPE_OPEN_PAGE = 1;

    private final String adId;
    private final Float price;
    private final VideoOperator videoOperator = new VideoOperator();
    private VideoConfiguration videoConfiguration;

    public NativeAd(String adId) {
        this.adId = adId;
        this.price = HwAds.adUnitPrice(adId);
    }

    public String getAdId() {
        return adId;
    }

    public String getPrice() {
        return price == null ? null : String.valueOf(price);
    }

    @Override
    public BiddingInfo getBiddingInfo() {
        return price == null ? null : new BiddingInfo(price);
    }

    public VideoOperator getVideoOperator() {
        return videoOperator;
    }

    public void setVideoConfiguration(VideoConfiguration videoConfiguration) {
        this.videoConfiguration = videoConfiguration;
    }

    public int getInteractionType() {
        return INTERACTION_TYPE_OPEN_PAGE;
    }

    public String getAbilityDetailInfo() {
        return null;
    }

    public String getPromoteInfo() {
        return null;
    }

    public AppInfo getAppInfo() {
        return null;
    }

    /**
     * Does nothing here; in HMS, destroy frees the ad's resources.
     */
    public void destroy() {
    }
}
