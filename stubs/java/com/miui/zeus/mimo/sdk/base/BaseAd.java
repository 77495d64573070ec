/*
 * Stand-in for the MiMo ad SDK's BaseAd: only its loss reasons (bidding), as the vendored
 * EventReporter reads them.
 */
package com.miui.zeus.mimo.sdk.base;

public class BaseAd {
    public enum LossReason {
        TYPE_OTHER(10001, "other");

        private final int value;
        private final String message;

        LossReason(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }
}
