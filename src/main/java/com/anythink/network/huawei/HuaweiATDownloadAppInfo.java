/*
 * Adapts an HMS AppInfo to the mediation SDK's ATAdAppInfo by forwarding name, version and
 * developer, with the developer name serving as the publisher.
 */
package com.anythink.network.huawei;

import com.anythink.core.api.ATAdAppInfo;
import com.huawei.hms.ads.AppInfo;

/**
 * 华为广告中下载类应用的信息
 */
public class HuaweiATDownloadAppInfo extends ATAdAppInfo {

    /**
     * Must not be null, since every getter dereferences it.
     */
    private final AppInfo mAppInfo;

    public HuaweiATDownloadAppInfo(AppInfo appInfo) {
        this.mAppInfo = appInfo;
    }

    @Override
    public String getAppName() {
        return mAppInfo.getAppName();
    }

    @Override
    public String getPublisher() {
        return mAppInfo.getDeveloperName();
    }

    @Override
    public String getAppVersion() {
        return mAppInfo.getVersionName();
    }
}
