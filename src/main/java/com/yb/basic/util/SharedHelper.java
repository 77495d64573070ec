package com.yb.basic.util;

/**
 * A singleton holder. The shown code declares only the instance.
 */
public final class SharedHelper {
    public static final SharedHelper INSTANCE = new SharedHelper();
}
