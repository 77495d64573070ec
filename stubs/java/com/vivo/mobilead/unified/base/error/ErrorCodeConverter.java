/*
 * Stand-in for the vivo ad SDK's ErrorCodeConverter. Its table of codes is not known here, so a
 * network's code is passed on as it is.
 */
package com.vivo.mobilead.unified.base.error;

public final class ErrorCodeConverter {
    private ErrorCodeConverter() {
    }

    public static int fromToutiaoCode(int code) {
        return code;
    }
}
