/*
 * Stand-in for the MiMo ad SDK's time units in milliseconds.
 */
package com.miui.zeus.mimo.sdk;

final class TimeUtils {
    static final int second = 1000;
    static final int minute = 60 * second;
    static final int hour = 60 * minute;

    private TimeUtils() {
    }
}
