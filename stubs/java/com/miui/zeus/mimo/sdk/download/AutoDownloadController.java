/*
 * Stand-in for the MiMo SDK's automatic app download on a click. Downloads go through the app
 * store, which is not on this device: no click starts one (false), so callers take the
 * click as a plain one.
 */
package com.miui.zeus.mimo.sdk.download;

import android.content.Context;
import android.view.View;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class AutoDownloadController {
    private boolean started;

    public AutoDownloadController(Context context) {
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public void release() {
        stop();
    }

    public boolean tryAutoDownload(View view, BaseAdInfo adInfo, boolean fromButton, Object extra) {
        return false;
    }

    public boolean handleAutoDownload(View view, BaseAdInfo adInfo, boolean fromButton, Object extra) {
        return tryAutoDownload(view, adInfo, fromButton, extra);
    }
}
