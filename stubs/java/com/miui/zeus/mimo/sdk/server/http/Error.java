/*
 * Stand-in for the MiMo ad SDK's HTTP error kinds: the ones the vendored code names, each
 * with its own numeric value.
 */
package com.miui.zeus.mimo.sdk.server.http;

public enum Error {
    CALLBACK(-100),
    NULL_RESPONSE(-101),
    TIMEOUT(-102);

    private final int value;

    Error(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
