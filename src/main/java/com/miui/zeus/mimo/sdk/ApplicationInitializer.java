/*
 * Starts the ActivatePopupManager singleton when the application runs its initializers.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Application;

public class ApplicationInitializer implements AppInitializer {
    @Override
    public void init(Application application) {
        ActivatePopupManager.getInstance().start();
    }
}
