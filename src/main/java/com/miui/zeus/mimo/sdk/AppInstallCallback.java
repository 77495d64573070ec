/*
 * Listener for an app's download and install lifecycle; download events carry the
 * DownloadController, while install and package events carry only a code or package name.
 */
package com.miui.zeus.mimo.sdk;

public interface AppInstallCallback {
    void onDownloadStart(DownloadController downloadController);

    void onDownloadProgress(DownloadController downloadController, int progress);

    void onDownloadFailed(DownloadController downloadController, String message);

    void onDownloadSuccess(DownloadController downloadController);

    void onDownloadUpdate(DownloadController downloadController, int progress);

    void onInstallCancel();

    void onInstallFailed(int errorCode);

    void onInstallStart();

    void onInstallSuccess();

    void onPackageChanged(String packageName);
}
