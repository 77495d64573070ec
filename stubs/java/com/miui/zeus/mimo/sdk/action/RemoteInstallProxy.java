/*
 * Stand-in for the MiMo SDK's installer through the system ad service, which is not on this
 * device: nothing is installed (false).
 */
package com.miui.zeus.mimo.sdk.action;

import android.content.Context;

public class RemoteInstallProxy {
    public RemoteInstallProxy(Context context) {
    }

    public boolean install(String extraData, String url, String packageName) {
        return false;
    }
}
