/*
 * Stand-in for the MiMo SDK's "open the app you installed" popup entry, made from an ad when
 * its app is installed and queued as JSON until shown.
 */
package com.miui.zeus.mimo.sdk.activate;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.server.http.URLParser;

public class ActivatePopupInfo {
    private long id;
    private String adId;
    private String packageName;
    private String url;
    private String activityName;
    private String extraData;
    private URLParser.AdConfig adConfig;
    private long createTime;
    private long validDuration;
    private long showInterval;
    private long repeatDelay;
    private int showMode;
    private int style;
    private int priority;
    private boolean remoteInstall;

    public static ActivatePopupInfo from(BaseAdInfo adInfo, long createTime) {
        ActivatePopupInfo info = new ActivatePopupInfo();
        info.id = adInfo.getId();
        info.adId = String.valueOf(adInfo.getId());
        info.packageName = adInfo.getPackageName();
        info.url = adInfo.getLandingPageUrl();
        info.adConfig = adInfo.getAdConfig();
        info.createTime = createTime;
        return info;
    }

    public long getId() {
        return id;
    }

    public String getAdId() {
        return adId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getUrl() {
        return url;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getExtraData() {
        return extraData;
    }

    public URLParser.AdConfig getAdConfig() {
        return adConfig;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getValidDuration() {
        return validDuration;
    }

    public long getShowInterval() {
        return showInterval;
    }

    public long getRepeatDelay() {
        return repeatDelay;
    }

    public int getShowMode() {
        return showMode;
    }

    public int getStyle() {
        return style;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isRemoteInstall() {
        return remoteInstall;
    }
}
