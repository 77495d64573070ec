/*
 * Stand-in for the HMS ads SDK's AdParam: the parameters of an ad request (the stand-in needs
 * none), and the error codes a load fails with.
 */
package com.huawei.hms.ads;

public class AdParam {
    public static final class ErrorCode {
        public static final int INVALID_REQUEST = 1;
        public static final int NO_AD = 3;
    }

    public static final class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}
