/*
 * Application start hook that hands all startup work to the StartupManager singleton.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Application;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class ApplicationInitializer2 implements AppInitializer {
    public ApplicationInitializer2() {
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void init(Application app) {
        if (PatchProxy.proxy(new Object[]{app}, this, changeQuickRedirect, false, 2473, new Class[]{Application.class}, Void.TYPE).isSupported) {
            return;
        }
        StartupManager.getInstance().start();
    }
}
