/*
 * Stand-in for the MiMo SDK's module initializer contract: ModuleLoader creates each module
 * and hands it the application.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Application;

public interface AppInitializer {
    void init(Application application);
}
