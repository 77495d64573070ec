/*
 * Runs runnables on one lazily created background HandlerThread, so posted tasks execute one at a
 * time in order of their due time.
 */
package com.xiaomi.onetrack.thread;

import android.os.Handler;
import android.os.HandlerThread;

import com.xiaomi.onetrack.util.Logger;

import mimo_1011.common.text.StringDecoder;

public class HandlerExecutor {
    private static final String TAG = StringDecoder.decode(new byte[]{}, "");
    private static String threadName = StringDecoder.decode(new byte[]{}, "");
    private static Handler handler;

    /**
     * Double-checked locking creates the thread and handler once, on the first post.
     */
    private static void ensureHandler() {
        if (handler == null) {
            synchronized (HandlerExecutor.class) {
                if (handler == null) {
                    HandlerThread handlerThread = new HandlerThread(threadName);
                    handlerThread.start();
                    handler = new Handler(handlerThread.getLooper());
                }
            }
        }
    }

    public static void post(Runnable runnable) {
        ensureHandler();
        handler.post(runnable);
    }

    /**
     * Unlike post, this logs failures instead of throwing them to the caller.
     */
    public static void postDelayed(Runnable runnable, long delayMillis) {
        try {
            ensureHandler();
            handler.postDelayed(runnable, delayMillis);
        } catch (Throwable t) {
            Logger.error(TAG, t.getMessage());
        }
    }
}
