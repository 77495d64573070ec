/*
 * Runs at most one repeating task at a time. schedule cancels any earlier task and then drives a
 * single-thread ScheduledThreadPoolExecutor. Each tick only posts the caller's Runnable to the
 * main handler from AppContext, so the work itself runs on the main thread. stop shuts the
 * executor down and drops it, so the next schedule builds a fresh one.
 */
package com.miui.zeus.mimo.sdk;

import androidx.annotation.NonNull;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DelayedTaskScheduler {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null while stopped; created in schedule and cleared by stop.
     */
    private ScheduledThreadPoolExecutor executor;

    public void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1990, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = this.executor;
        if (scheduledThreadPoolExecutor != null) {
            // shutdownNow cancels future ticks, but a Runnable already posted to the main handler
            // stays queued and can still run once.
            scheduledThreadPoolExecutor.shutdownNow();
            this.executor = null;
        }
    }

    /**
     * With a fixed delay, each wait begins when a tick returns, which is right after the post and
     * not after the main thread has run the task.
     */
    public void schedule(long initialDelay, long delay, @NonNull final Runnable runnable) {
        Object[] objArr = {new Long(initialDelay), new Long(delay), runnable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class cls = Long.TYPE;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 1989, new Class[]{cls, cls, Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stopping first makes each call replace the previous schedule instead of adding a second
        // repeating task.
        stop();
        if (this.executor == null) {
            this.executor = new ScheduledThreadPoolExecutor(1);
        }
        // Runs the task on the main thread at a fixed delay (milliseconds)
        this.executor.scheduleWithFixedDelay(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1991, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                AppContext.getMainHandler().post(runnable);
            }
        }, initialDelay, delay, TimeUnit.MILLISECONDS);
    }
}
