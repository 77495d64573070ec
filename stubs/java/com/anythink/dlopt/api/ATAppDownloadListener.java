/*
 * Stand-in for the TopOn SDK's ATAppDownloadListener: the progress of an app download that an ad
 * starts (the stand-in's ads start none).
 */
package com.anythink.dlopt.api;

import com.anythink.core.api.ATAdInfo;

public interface ATAppDownloadListener {
    void onDownloadStart(ATAdInfo atAdInfo, long totalBytes, long curBytes, String fileName, String appName);

    void onDownloadUpdate(ATAdInfo atAdInfo, long totalBytes, long curBytes, String fileName, String appName);

    void onDownloadPause(ATAdInfo atAdInfo, long totalBytes, long curBytes, String fileName, String appName);

    void onDownloadFail(ATAdInfo atAdInfo, long totalBytes, long curBytes, String fileName, String appName);

    void onDownloadFinish(ATAdInfo atAdInfo, long totalBytes, String fileName, String appName);

    void onInstalled(ATAdInfo atAdInfo, String fileName, String appName);
}
