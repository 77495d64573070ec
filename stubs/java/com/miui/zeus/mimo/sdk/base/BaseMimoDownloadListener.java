/*
 * Stand-in for the MiMo SDK's public download listener contract.
 */
package com.miui.zeus.mimo.sdk.base;

public interface BaseMimoDownloadListener {
    void onDownloadProgressUpdated(int progress);

    void onDownloadPaused();

    void onDownloadCancel();

    void onDownloadFailed(int errorCode);

    void onDownloadFinished();

    void onInstallStart();

    void onInstallFailed(int errorCode);

    void onInstallSuccess();
}
