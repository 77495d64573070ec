/*
 * Publishes one boolean fixed during class initialization from AppConfig; the instance getter and
 * isLogEnabled both return that same value.
 */
package com.yb.adx.util;

public final class FeatureFlags {
    public static final FeatureFlags instance = new FeatureFlags();

    public final boolean getEnabled() {
        return enabled;
    }

    // Read once when the class is loaded.
    public static final boolean enabled = config.AppConfig.getInstance().isFeatureEnabled();

    public static boolean isLogEnabled() {
        return enabled;
    }

}
