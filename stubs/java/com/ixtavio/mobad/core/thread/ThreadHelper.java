/*
 * Stand-in for the ixtavio ad core's ThreadHelper: runs work on the main thread or on one
 * background thread.
 */
package com.ixtavio.mobad.core.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadHelper {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    private ThreadHelper() {
    }

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void runInBackground(Runnable runnable) {
        WORKER.execute(runnable);
    }
}
