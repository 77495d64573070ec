// Stand-in for the OneTrack SDK's internal worker pool (com.xiaomi.onetrack.util.ThreadPool):
// runs the internals' background tasks on one small pool.
package com.xiaomi.onetrack.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPool {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
