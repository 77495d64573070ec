/*
 * Stand-in for the MiMo SDK's download outcome contract.
 */
package com.miui.zeus.mimo.sdk;

interface DownloadCallback {
    void onSuccess(String key, AdRequestConfig requestConfig, long requestBegin);

    void onFailure(String key, AdRequestConfig requestConfig, long requestBegin, DiagnosisResult2 result);
}
