/*
 * Singleton that gathers the settings the modules read at run time: the debug flag, the
 * application context and application, the ad switch, the environment, the API base URL and dialog
 * defaults. Each getter asks its source on every call, so the answers follow later changes there.
 */
package config;

import android.content.Context;

import appinit.AppContextHolder;
import appkit.AppKit;
import com.yb.basic.util.ServiceLocator;

/**
 * The app's settings as the modules read them: the debug flag of the build and the application
 * context.
 */
public final class ApiConfig {
    /**
     * Created when the class loads, so getInstance always returns this one object.
     */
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

    /** The application, as the app's start stored it. */
    public android.app.Application getApplication() {
        // The cast holds only while the stored context's application context is an Application.
        return (android.app.Application) getAppContext().getApplicationContext();
    }

    /** Whether ads may be shown: the ad strategy's switch. */
    public boolean isAdAvailable() {
        return com.yb.adx.core.AdSdkCore.isAdSwitchOn();
    }

    /** Whether the app runs against the production environment (AppConfig's environment switch). */
    public boolean isProduction() {
        return api.AdConfigProvider.get().isProduction();
    }

    /**
     * Null until setBaseUrl is called, and setting null again brings back the app's URL.
     */
    private String baseUrl;

    /**
     * The app API's base URL: the app's (AppKit.getAppHttp(), by the environment setting) unless
     * one is set here, e.g. a server on this machine.
     */
    public String getBaseUrl() {
        return baseUrl != null ? baseUrl : ServiceLocator.INSTANCE.getService(AppKit.class).getAppHttp();
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /** The style of the app's dialogs: the base dialog style. */
    public int getDialogTheme() {
        return com.yb.basic.R.style.BaseDialogStyle;
    }

    /** Whether a dialog closes on a touch outside it (a cancelable dialog's default). */
    public boolean canCloseOnTouchOutside() {
        return true;
    }
}
