/*
 * Holds one mutable boolean flag, enabled, and has no logic of its own.
 */
package com.miui.zeus.mimo.sdk;

public final class ConfigFlags {
    public boolean enabled;
}
