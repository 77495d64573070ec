/*
 * Runnable base that calls execute and catches any Throwable it raises, logging the error with the
 * task name instead of rethrowing it. A null tag or task name is stored as an empty string.
 */
package com.miui.zeus.mimo.sdk;

import android.util.Log;

import mimo_1011.strings.codec.StringDecoder;

public abstract class SafeRunnable implements Runnable {

    private String tag;
    private String taskName;
    public boolean silent;

    public SafeRunnable(String tag, String taskName) {
        this(tag, taskName, false);
    }

    public SafeRunnable(String tag, String taskName, boolean silent) {
        this.tag = tag == null ? "" : tag;
        this.taskName = taskName == null ? "" : taskName;
        this.silent = silent;
    }

    @Override
    public final void run() {
        try {
            execute();
        } catch (Throwable e) {
            String message = String.format(StringDecoder.decode(new byte[]{}, ""), taskName);
            Log.e(MimoLog2.buildTag(tag), message, e);
        }
    }

    public abstract void execute() throws Exception;
}
