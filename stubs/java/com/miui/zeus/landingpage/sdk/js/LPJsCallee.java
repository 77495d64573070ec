/*
 * Stand-in for the landing page SDK's JavaScript callee: the download and install callbacks
 * that a landing page's script reaches, which subclasses override. Nothing calls them here,
 * since the landing page SDK is not present.
 */
package com.miui.zeus.landingpage.sdk.js;

import android.content.Context;
import android.webkit.WebView;

public class LPJsCallee {
    protected final Context context;
    protected WebView webView;
    protected String downloadId;

    public LPJsCallee(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    public void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
    }

    public void onDestroy() {
        webView = null;
    }

    public void downloadStart(String packageName) {
    }

    public void downloadProgressUpdated(String packageName, int progress) {
    }

    public void downloadPaused(String packageName) {
    }

    public void downloadCancel(String packageName) {
    }

    public void downloadFailed(String packageName, int errorCode) {
    }

    public void downloadFinished(String packageName) {
    }

    public void installStart(String packageName) {
    }

    public void installFailed(String packageName, int errorCode) {
    }

    public void installSuccess(String packageName) {
    }
}
