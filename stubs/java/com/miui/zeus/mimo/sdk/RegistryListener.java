/*
 * Stand-in for the MiMo SDK's app foreground/background listener contract.
 */
package com.miui.zeus.mimo.sdk;

interface RegistryListener {
    void onStateChanged(boolean state);
}
