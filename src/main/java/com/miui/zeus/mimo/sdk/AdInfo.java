/*
 * Holds the fields of one ad and is filled by one of two factories: create sets adId, title and
 * url, and createDetailed sets type, code, label and source. Every field that the chosen factory
 * does not set stays null.
 */
package com.miui.zeus.mimo.sdk;

public final class AdInfo {
    /**
     * 广告的id
     */
    public String adId;
    /**
     * 广告标题
     */
    public String title;
    /**
     * 广告点击跳转链接
     */
    public String url;

    public String type;

    public String code;

    public String label;


    public String source;

    /**
     * The fields are public, so callers can also set or read them directly; the getters only
     * return them.
     */
    public static AdInfo create(String adId, String title, String url) {
        AdInfo adInfo = new AdInfo();
        adInfo.adId = adId;
        adInfo.title = title;
        adInfo.url = url;
        return adInfo;
    }

    public String getType() {
        return type;
    }

    public String getAdId() {
        return adId;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getLabel() {
        return label;
    }

    public String getUrl() {
        return url;
    }

    /**
     * None of the fields that create sets are filled here, so adId, title and url stay null unless
     * a caller assigns them afterwards.
     */
    public static AdInfo createDetailed(String type, String code, String label, String source) {
        AdInfo adInfo = new AdInfo();
        adInfo.type = type;
        adInfo.code = code;
        adInfo.label = label;
        adInfo.source = source;
        return adInfo;
    }

    public String getSource() {
        return source;
    }

}
