/*
 * Stand-in for the MiMo SDK's package change listener contract.
 */
package com.miui.zeus.mimo.sdk;

interface StateListener {
    void onPackageChanged(String packageName);
}
