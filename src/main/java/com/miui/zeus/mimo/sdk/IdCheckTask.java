/*
 * Wraps a context, an id and a check listener into a Runnable, so that the synchronous
 * IdCheckHelper.checkIdSync call can be handed to an executor or another thread and run later.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;

import com.miui.zeus.auth.aidl.ICheckListener;

final class IdCheckTask implements Runnable {
    private final Context context;
    private final String id;
    private final ICheckListener listener;

    private IdCheckTask(Context context, String id, ICheckListener listener) {
        this.context = context;
        this.id = id;
        this.listener = listener;
    }

    public static Runnable create(Context context, String id, ICheckListener listener) {
        return new IdCheckTask(context, id, listener);
    }

    @Override
    public void run() {
        IdCheckHelper.checkIdSync(context, id, listener);
    }
}
