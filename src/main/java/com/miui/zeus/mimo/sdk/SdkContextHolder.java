/*
 * Keeps process-wide SDK state in statics: the application context from init, a main-looper
 * handler made at class load, and a lazily created background handler. Call init with a usable
 * context before getAppContext or getBackgroundHandler, which otherwise throw
 * IllegalStateException; getMainHandler needs no init.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import mimo_1011.strings.codec.StringDecoder;

/**
 * SDK 环境持有者
 */

public final class SdkContextHolder {
    private static Context appContext; // 上下文
    private static Handler backgroundHandler; // 后台work线程handler
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    private SdkContextHolder() {
    }

    /**
     * 初始化上下文
     */
    public static void init(Context context) {
        // A null context, or one without an application context, leaves any earlier value in
        // place; logging is enabled either way.
        if (context != null && context.getApplicationContext() != null) {
            appContext = context.getApplicationContext();
        }
        // 配置 SDK 内部日志开关。
        MimoLog2.setEnabled(true);
    }

    public static Context getAppContext() {
        ensureInitialized();
        return appContext;
    }

    public static Handler getBackgroundHandler() {
        ensureInitialized();
        // Double-checked creation under the class lock, so concurrent first callers share one
        // thread and handler.
        if (backgroundHandler == null) {
            synchronized (SdkContextHolder.class) {
                if (backgroundHandler == null) {
                    HandlerThread handlerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, "") + appContext.getPackageName());
                    if (!handlerThread.isAlive()) {
                        handlerThread.start();
                    }
                    backgroundHandler = new Handler(handlerThread.getLooper());
                }
            }
        }
        return backgroundHandler;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    private static void ensureInitialized() {
        if (appContext == null) {
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, ""));
        }
    }
}
