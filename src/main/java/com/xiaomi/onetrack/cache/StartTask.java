/*
 * Marks the handler as started on its first run; each later run instead calls
 * ConfigFetcher.refreshIfNeeded.
 */
package com.xiaomi.onetrack.cache;

import com.xiaomi.onetrack.storage2.ConfigFetcher;

public class StartTask implements Runnable {
    public final RetryHandler handler;

    public StartTask(RetryHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if (handler.started.get()) {
            ConfigFetcher.refreshIfNeeded();
        }
        handler.started.set(true);
    }
}
