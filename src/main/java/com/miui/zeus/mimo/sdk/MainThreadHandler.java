/*
 * Lazily creates a single Handler bound to the looper of a static background HandlerThread,
 * starting that thread on first use. Every later call returns the same Handler.
 */
package com.miui.zeus.mimo.sdk;

import android.os.Handler;
import android.os.HandlerThread;

import mimo_1011.strings.support.StringDecoder;

public final class MainThreadHandler {
    private static HandlerThread handlerThread = new HandlerThread(StringDecoder.decode(new byte[0], ""));
    private static Handler handler;

    /**
     * The method is already synchronized on the class, so the inner block takes the same lock
     * again. The thread must be started first, because getLooper returns null for a thread that
     * was never started.
     */
    public static synchronized Handler getHandler() {
        if (handler == null) {
            synchronized (MainThreadHandler.class) {
                if (handler == null) {
                    if (!handlerThread.isAlive()) {
                        handlerThread.start();
                    }
                    handler = new Handler(handlerThread.getLooper());
                }
            }
        }
        return handler;
    }
}
