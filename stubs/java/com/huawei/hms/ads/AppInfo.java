/*
 * Stand-in for the HMS ads SDK's AppInfo: the app an ad offers to download.
 */
package com.huawei.hms.ads;

public class AppInfo {
    private final String appName;
    private final String developerName;
    private final String versionName;

    public AppInfo(String appName, String developerName, String versionName) {
        this.appName = appName;
        this.developerName = developerName;
        this.versionName = versionName;
    }

    public String getAppName() {
        return appName;
    }

    public String getDeveloperName() {
        return developerName;
    }

    public String getVersionName() {
        return versionName;
    }
}
