/*
 * Registers a broadcast receiver on a worker thread when the app initializer runs, and stops event
 * reporting on another worker task when a matching broadcast arrives. The static initialized flag
 * is the shared state that stops later runs from registering again. Most methods first offer their
 * call to PatchProxy and return early when it reports the call as supported.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.miui.zeus.jni.NativeUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import mimo.strings.codec.StringCodec;

public class BroadcastInitializer implements AppInitializer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String PRIMARY_KEY = StringCodec.decode(new byte[]{}, "");
    private static final String SECONDARY_KEY = StringCodec.decode(new byte[]{}, "");
    /**
     * Set to true the first time the worker task runs. Any later run that sees true skips
     * registration.
     */
    private static boolean initialized = false;

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Returns the value just assigned, not the previous one.
     */
    public static boolean setInitialized(boolean flag) {
        return initialized = flag;
    }

    @Override
    public void init(final Application application) {
        if (PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect, false, 2477, new Class[]{Application.class}, Void.TYPE).isSupported) {
            return;
        }
        // Registration happens off the calling thread, so init returns before the receiver is
        // registered.
        ThreadPools.workerExecutor.execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2478, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The flag is set before registerReceiver is called, so it stays true even if
                // registration throws, and no later run tries again.
                if (!isInitialized()) {
                    setInitialized(true);
                    IntentFilter filter = new IntentFilter();
                    filter.addAction(NativeUtils.a(StringCodec.decode(new byte[]{}, ""), false));
                    // From API 33, registerReceiver takes an export flag. RECEIVER_EXPORTED lets
                    // broadcasts sent by other apps reach this receiver.
                    if (Build.VERSION.SDK_INT >= 33) {
                        application.registerReceiver(new ActionReceiver(), filter, Context.RECEIVER_EXPORTED);
                    } else {
                        application.registerReceiver(new ActionReceiver(), filter);
                    }
                }
            }
        });
    }

    public static class ActionReceiver extends BroadcastReceiver {
        public static ChangeQuickRedirect changeQuickRedirect;
        private ActionReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 2479, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                return;
            }
            if (context == null || intent == null) {
                return;
            }
            String action = intent.getAction();
            // TextUtils.equals accepts a null action without throwing, and only the one action it
            // matches is acted on.
            if (TextUtils.equals(action, NativeUtils.a(StringCodec.decode(new byte[]{}, ""), true))) {
                // onReceive runs on the main thread, so stopping reports is handed to the worker
                // executor. Any exception from it is swallowed, so the broadcast has no further
                // effect.
                ThreadPools.workerExecutor.execute(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2480, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        try {
                            EventReporter.stopReports();
                        } catch (Exception ignored) {
                        }

                    }
                });
            }
        }
    }
}
