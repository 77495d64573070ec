/*
 * Runs SDK start-up on a pool thread in a fixed order: it ensures the logging handler, loads the
 * API configuration, sets up the uploader, and then initializes EventStore with the given context.
 */
package com.xiaomi.onetrack.core;

import android.content.Context;

import com.xiaomi.onetrack.api.ApiManager;
import com.xiaomi.onetrack.cache.EventStore;
import com.xiaomi.onetrack.cache.LoggingWorker;

public class InitTask implements Runnable {
    public final Context context;
    public final Initializer2 initializer;

    public InitTask(Initializer2 initializer, Context context) {
        this.initializer = initializer;
        this.context = context;
    }

    @Override
    public void run() {
        LoggingWorker.ensureHandler();
        ApiManager.getInstance().initConfig();
        ApiManager.getInstance().initUploader();
        EventStore.init(context);
    }
}
