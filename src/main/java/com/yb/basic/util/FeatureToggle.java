package com.yb.basic.util;

/**
 * The flag is a single static field shared by all callers. It starts as false.
 */
public final class FeatureToggle {
    public static final FeatureToggle INSTANCE = new FeatureToggle();
    public static boolean enabled;

    /**
     * This is static while the getter is an instance method. Both read and write the same field.
     */
    public static final void setEnabled(boolean enabled) {
        FeatureToggle.enabled = enabled;
    }

    public final boolean getEnabled() {
        return enabled;
    }
}
