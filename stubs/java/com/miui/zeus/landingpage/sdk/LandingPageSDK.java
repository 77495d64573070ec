/*
 * Stand-in for the landing page SDK's entry point: that SDK is not here, so init only notes
 * the application it was given.
 */
package com.miui.zeus.landingpage.sdk;

import android.app.Application;

public final class LandingPageSDK {
    private static volatile Application application;

    private LandingPageSDK() {
    }

    public static void init(Application app) {
        application = app;
    }
}
