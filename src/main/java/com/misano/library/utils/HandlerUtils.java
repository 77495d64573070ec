/*
 * Holds two shared Handlers: one posts to the main looper, and one posts to a background
 * HandlerThread that is started when the class is first loaded.
 */
package com.misano.library.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public abstract class HandlerUtils {
    public static final HandlerThread backgroundThread = new HandlerThread("HandlerThread");
    public static final Handler mainHandler;
    public static final Handler backgroundHandler;

    public static Handler getMainHandler() {
        return mainHandler;
    }

    static {
        // The thread must be started first, because getLooper returns null for a thread that has
        // not been started.
        backgroundThread.start();
        mainHandler = new Handler(Looper.getMainLooper());
        backgroundHandler = new Handler(backgroundThread.getLooper());
    }
}
