/*
 * Builds two process-wide executors once, in the static initializer: a bounded worker pool sized
 * from the CPU count, and a single-thread scheduled executor. Worker threads get numbered names
 * and priority 7, and the scheduler thread gets priority 1. Once the queue and the maximum threads
 * are full, further tasks are dropped without any error.
 */
package com.miui.zeus.mimo.sdk;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import mimo_1011.strings.codec.StringDecoder;

public class ThreadPools {
    private static final int CPU_COUNT;
    private static final int CORE_POOL_SIZE;
    private static final int MAX_POOL_SIZE;
    public static final ExecutorService workerExecutor;
    public static final ScheduledExecutorService scheduledExecutor;
    private static final int WORKER_PRIORITY = 7;
    private static final int SCHEDULER_PRIORITY = 1;

    static {
        CPU_COUNT = Runtime.getRuntime().availableProcessors();
        // The processor count is raised to at least 4. On a 2-core device that gives a core size
        // of 5 and a maximum of 9; with 8 cores it gives 9 and 17.
        int val = CPU_COUNT < 4 ? 4 : CPU_COUNT;
        CORE_POOL_SIZE = val + 1;
        MAX_POOL_SIZE = val * 2 + 1;
        ThreadFactory workerThreadFactory = new ThreadFactory() {
            public static ChangeQuickRedirect changeQuickRedirect;
            // The counter starts at 1, so the first worker's name ends in 1.
            private final AtomicInteger counter = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable r) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{r}, this, changeQuickRedirect, false,
                        2598, new Class[]{Runnable.class}, Thread.class);
                if (result.isSupported) {
                    return (Thread) result.result;
                }
                StringBuilder nameBuilder = new StringBuilder();
                nameBuilder.append(StringDecoder.decode(new byte[]{}, ""));
                nameBuilder.append(this.counter.getAndIncrement());
                Thread t = new Thread(r, nameBuilder.toString());
                t.setPriority(7);
                return t;
            }
        };
        TimeUnit unit = TimeUnit.SECONDS;
        // ThreadPoolExecutor adds threads above the core size only after this 256-slot queue
        // fills. With 4 cores, 5 threads run, the next 256 tasks wait, up to 4 more threads start,
        // and any task after that is rejected.
        LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>(256);
        // DiscardPolicy drops rejected tasks silently, so execute never throws
        // RejectedExecutionException and callers get no signal.
        RejectedExecutionHandler handler = new ThreadPoolExecutor.DiscardPolicy();
        // Threads above the core size end after 1 second idle, while core threads stay.
        workerExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, 1L, unit, queue, workerThreadFactory, handler);
        ThreadFactory schedulerThreadFactory = new ThreadFactory() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Thread newThread(Runnable r) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{r}, this, changeQuickRedirect, false,
                        2599, new Class[]{Runnable.class}, Thread.class);
                if (result.isSupported) {
                    return (Thread) result.result;
                }
                Thread t = new Thread(r, StringDecoder.decode(new byte[]{}, ""));
                t.setPriority(1);
                return t;
            }
        };
        // A single thread runs this executor's tasks in order, at the lowest priority.
        // LibraryLoader's preload work runs here.
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor(schedulerThreadFactory);
    }

    private ThreadPools() {
    }
}
