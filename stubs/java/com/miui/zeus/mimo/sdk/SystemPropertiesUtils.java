/*
 * Stand-in for the MiMo ad SDK's SystemPropertiesUtils: reads a system property through
 * android.os.SystemProperties, answering the default when it can't.
 */
package com.miui.zeus.mimo.sdk;

final class SystemPropertiesUtils {
    private SystemPropertiesUtils() {
    }

    static String get(String key) {
        return get(key, "");
    }

    static String get(String key, String defaultValue) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Object value = clazz.getMethod("get", String.class, String.class).invoke(null, key, defaultValue);
            return value == null ? defaultValue : (String) value;
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
