/*
 * Stand-in for the MiMo ad SDK's public error kinds: code and message of the one the
 * vendored code names.
 */
package com.miui.zeus.mimo.sdk.utils.error;

public enum MimoAdError {
    ERROR_3001(3001, "");

    public final int ERROR_CODE;
    public final String ERROR_MSG;

    MimoAdError(int code, String message) {
        this.ERROR_CODE = code;
        this.ERROR_MSG = message;
    }
}
