package com.yb.basic.util;

/**
 * The flag is a single static field shared by all callers. It starts as false.
 */
public final class FeatureToggle {
    public static final FeatureToggle INSTANCE = new FeatureToggle();
    public static boolean enabled;

    /**
     * The setter and the getters are static and read and write the same field.
     */
    public static final void setEnabled(boolean enabled) {
        FeatureToggle.enabled = enabled;
    }

    public static boolean getEnabled() {
        return enabled;
    }

    // The names other callers read the same flag by.
    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isLogEnabled() {
        return enabled;
    }

    public static boolean isDebug() {
        return enabled;
    }
}
