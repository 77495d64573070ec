/*
 * Stand-in for the TopOn SDK's ATAdAppInfo: the app a native ad offers to download, as its
 * adapter describes it.
 */
package com.anythink.core.api;

public abstract class ATAdAppInfo {
    public abstract String getAppName();

    public abstract String getPublisher();

    public abstract String getAppVersion();
}
