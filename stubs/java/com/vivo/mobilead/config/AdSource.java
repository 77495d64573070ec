/*
 * Stand-in for the vivo ad SDK's AdSource: the ad networks it loads from.
 */
package com.vivo.mobilead.config;

public class AdSource {
    public enum Type {
        TOUTIAO(2);

        private final int value;

        Type(int value) {
            this.value = value;
        }

        public int intValue() {
            return value;
        }
    }
}
