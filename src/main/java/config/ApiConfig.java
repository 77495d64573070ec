package config;

import android.content.Context;

import appinit.AppContextHolder;

/**
 * The app's settings as the modules read them: the debug flag of the build and the application
 * context.
 */
public final class ApiConfig {
    private static final ApiConfig INSTANCE = new ApiConfig();

    private ApiConfig() {
    }

    public static ApiConfig getInstance() {
        return INSTANCE;
    }

    public boolean isDebug() {
        return DebugConfig.isDebug();
    }

    public Context getAppContext() {
        return AppContextHolder.get();
    }
}
