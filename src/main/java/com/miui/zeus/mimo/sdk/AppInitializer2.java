/*
 * Registers the application with the ActivityTracker singleton when init runs; init first hands
 * its argument to PatchProxy and skips its own body when the proxy reports the call as supported.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Application;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class AppInitializer2 implements AppInitializer {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void init(Application application) {
        if (PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect, false, 2470,
                new Class[]{Application.class}, void.class).isSupported) {
            return;
        }
        ActivityTracker.getInstance().register(application);
    }

}
