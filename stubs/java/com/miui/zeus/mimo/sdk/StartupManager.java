/*
 * Stand-in for the MiMo SDK's startup manager: the SDK part it starts is not in this code, so
 * start only marks it started.
 */
package com.miui.zeus.mimo.sdk;

final class StartupManager {
    private static final StartupManager INSTANCE = new StartupManager();
    private volatile boolean started;

    static StartupManager getInstance() {
        return INSTANCE;
    }

    void start() {
        started = true;
    }
}
