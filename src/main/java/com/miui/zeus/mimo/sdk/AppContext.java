/*
 * Process-wide holder for the application context, a per-process random UUID, a main-thread
 * handler and a lazily started background handler. init() must run before getWorkHandler(),
 * because the worker thread name reads the package name from the stored context.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.UUID;

import mimo.strings.codec.StringDecoder;

/**
 * The app context of this module.
 *
 */
public final class AppContext {

    private static Context context;
    private static Handler workHandler;
    /**
     * Bound to the main looper when the class loads, so anything posted here runs on the UI
     * thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private static String uuid;

    private AppContext() {
    }

    public static void init(@NonNull Context context) {
        // Only the first call stores a context; later calls keep the original, and the UUID is
        // also generated once per process.
        if (AppContext.context == null) {
            AppContext.context = context.getApplicationContext();
        }

        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
        }

        // The cast requires the application context to be an Application instance; anything else
        // throws ClassCastException.
        ModuleLoader.initModules((Application) AppContext.context);
    }

    public static Handler getWorkHandler() {
        // Double-checked locking creates at most one worker thread; the thread is started before
        // getLooper(), which waits until the thread's looper is ready.
        if (workHandler == null) {
            synchronized (AppContext.class) {
                if (workHandler == null) {
                    HandlerThread workThread = new HandlerThread(StringDecoder.decode(new byte[]{}, "") + context.getPackageName());
                    if (!workThread.isAlive()) {
                        workThread.start();
                    }
                    workHandler = new Handler(workThread.getLooper());
                }
            }
        }
        return workHandler;
    }

    public static String getUuid() {
        return uuid;
    }


    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static Context getContext() {
        return context;
    }
}
