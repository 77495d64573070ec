/*
 * Plain mutable holder of six public ad settings, with no behavior of its own.
 */
package com.miui.zeus.mimo.sdk;

public final class AdConfig {
    public int flags;
    public int priority;
    public int retryCount;
    public int timeout;
    public String name;
    public String url;
}
