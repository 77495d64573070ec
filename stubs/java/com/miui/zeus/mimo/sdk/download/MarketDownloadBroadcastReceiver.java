/*
 * Stand-in for the MiMo SDK's receiver of the app store's download broadcasts for one package.
 * The app store is not on this device, so no such broadcast comes: it keeps its callback and
 * takes no action on what it receives.
 */
package com.miui.zeus.mimo.sdk.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.miui.zeus.mimo.sdk.AppInstallCallback;

public class MarketDownloadBroadcastReceiver extends BroadcastReceiver {
    private final String packageName;
    private AppInstallCallback installCallback;

    public MarketDownloadBroadcastReceiver(String packageName) {
        this.packageName = packageName;
    }

    public void setInstallCallback(AppInstallCallback callback) {
        this.installCallback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void release() {
        installCallback = null;
    }
}
