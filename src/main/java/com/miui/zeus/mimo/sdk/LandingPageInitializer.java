/*
 * Implements AppInitializer by passing the Application to LandingPageSDK.init, except when the
 * PatchProxy result reports isSupported, in which case it returns without initializing.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Application;

import com.miui.zeus.landingpage.sdk.LandingPageSDK;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class LandingPageInitializer implements AppInitializer {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void init(Application application) {
        if (PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect, false, 2485, new Class[]{Application.class}, Void.TYPE).isSupported) {
            return;
        }
        LandingPageSDK.init(application);
    }
}
