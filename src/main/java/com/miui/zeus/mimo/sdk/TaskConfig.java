/*
 * Mutable holder for one task, with its listener payload, tag, package name and URL, retry count,
 * priority, cancel and finish flags, and error code and message. The STATE_ constants go from none
 * through pending and running to done.
 */
package com.miui.zeus.mimo.sdk;

public class TaskConfig {
    public static final int STATE_NONE = 0;
    public static final int STATE_PENDING = 1;
    public static final int STATE_RUNNING = 2;
    public static final int STATE_DONE = 3;

    public static final int PRIORITY_HIGH = 1;

    public static final int ERROR_UNKNOWN = -1;

    public static final int INVALID_VALUE = Integer.MIN_VALUE;

    public BinderParcel.PayloadInfo listener;
    public String tag;
    public String packageName;
    public String url;
    /**
     * Defaults: zero retries, PRIORITY_HIGH, and neither cancelled nor finished.
     */
    public int retryCount = 0;
    public int priority = PRIORITY_HIGH;
    public boolean cancelled = false;
    public boolean finished = false;
    public int errorCode;
    public String errorMessage;

    public TaskConfig(BinderParcel.PayloadInfo listener, String tag) {
        this.listener = listener;
        this.tag = tag;
    }

    /**
     * Leaves listener, tag, packageName, url and errorMessage null and errorCode zero.
     */
    public TaskConfig() {
    }
}
