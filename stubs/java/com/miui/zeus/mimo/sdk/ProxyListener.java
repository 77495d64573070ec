/*
 * Stand-in for the MiMo SDK's cache listener contract: how far a URL's cache file has got,
 * or that caching it failed.
 */
package com.miui.zeus.mimo.sdk;

import java.io.File;

interface ProxyListener {
    void onDownloadComplete(File file, String url, int percent);

    void onDownloadError(Throwable error);
}
