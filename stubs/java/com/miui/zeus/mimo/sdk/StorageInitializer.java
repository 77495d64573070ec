/*
 * Stand-in for the MiMo SDK's storage module initializer, which ModuleLoader names: that module of
 * the SDK is not part of this code, so there is nothing for it to start.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Application;

public class StorageInitializer implements AppInitializer {
    @Override
    public void init(Application application) {
    }
}
