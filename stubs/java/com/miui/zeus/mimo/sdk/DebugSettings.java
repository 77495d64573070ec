/*
 * Stand-in for the MiMo ad SDK's stored debug switch.
 */
package com.miui.zeus.mimo.sdk;

final class DebugSettings {
    private static volatile boolean debugOn;

    private DebugSettings() {
    }

    static boolean isDebugOn() {
        return debugOn;
    }

    static void setDebugOn(boolean on) {
        debugOn = on;
    }
}
