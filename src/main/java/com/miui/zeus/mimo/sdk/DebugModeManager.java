/*
 * Keeps the SDK's debug setting in step with broadcasts sent to the app. init first copies the
 * DebugSettings value into MimoSdkInitHolder, then on a worker thread registers a receiver,
 * guarded by the static debugEnabled flag, which here marks that registration has already
 * happened. The receiver compares each incoming action against two "off" and two "on" actions. It
 * writes the result to both DebugSettings and MimoSdkInitHolder and logs under the shared tag.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.miui.zeus.jni.NativeUtils;
import com.miui.zeus.mimo.sdk.utils.MimoSdkInitHolder;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import mimo.strings.codec.StringDecoder;

public class DebugModeManager implements AppInitializer {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Written through setDebugEnabled; the worker task sets it before registering the receiver, so
     * it serves as a once-only guard for that registration rather than the live debug state.
     */
    private static boolean debugEnabled;

    private static final String logTag = StringDecoder.decode(new byte[]{}, "");

    private static final String spareValue = StringDecoder.decode(new byte[]{}, "");
    private static final String alternateValue = StringDecoder.decode(new byte[]{}, "");
    private static final String backupValue = StringDecoder.decode(new byte[]{}, "");
    private static final String extraValue = StringDecoder.decode(new byte[]{}, "");

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static String getLogTag() {
        return logTag;
    }

    /**
     * Returns the value it was given, so a caller can assign and test in one expression.
     */
    public static boolean setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
        return enabled;
    }

    @Override // com.miui.zeus.mimo.sdk.AppInitializer
    public void init(final Application application) {
        if (PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect, false, 2474, new Class[]{Application.class}, Void.TYPE).isSupported) {
            return;
        }
        // Runs synchronously before the background task is queued, so the holder already reflects
        // the setting even while receiver registration is still pending.
        MimoSdkInitHolder.setDebugOnSetting(DebugSettings.isDebugOn());
        ThreadPools.workerExecutor.execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // java.lang.Runnable
            public void run() {
                // Returns early if a patch handles the call or an earlier init has already
                // registered a receiver.
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2475, new Class[0], Void.TYPE).isSupported || DebugModeManager.isDebugEnabled()) {
                    return;
                }
                // Set before the filter is built, so any later task that reaches the check above
                // returns without registering a second receiver.
                DebugModeManager.setDebugEnabled(true);
                IntentFilter intentFilter = new IntentFilter();
                // onReceive repeats these NativeUtils.a calls to compare the incoming action; the
                // calls passing false feed the branch that turns debug off, and those passing true
                // feed the branch that turns it on.
                intentFilter.addAction(NativeUtils.a(StringDecoder.decode(new byte[]{}, ""), true));
                intentFilter.addAction(NativeUtils.a(StringDecoder.decode(new byte[]{}, ""), false));
                intentFilter.addAction(NativeUtils.a(StringDecoder.decode(new byte[]{}, ""), true));
                intentFilter.addAction(NativeUtils.a(StringDecoder.decode(new byte[]{}, ""), false));
                // From API 33, dynamically registered receivers must declare whether other apps
                // may reach them; RECEIVER_EXPORTED allows broadcasts from outside the app, and
                // older versions use the two-argument overload.
                if (Build.VERSION.SDK_INT >= 33) {
                    application.registerReceiver(new DebugModeReceiver(), intentFilter, Context.RECEIVER_EXPORTED);
                } else {
                    application.registerReceiver(new DebugModeReceiver(), intentFilter);
                }
            }
        });
    }

    public static final class DebugModeReceiver extends BroadcastReceiver {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Private, so instances come only from the registration task in the enclosing class.
         */
        private DebugModeReceiver() {
        }

        @Override // android.content.BroadcastReceiver
        public void onReceive(Context context, Intent intent) {
            // A null context or intent ends handling without touching either setting.
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 2476, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported || context == null || intent == null) {
                return;
            }
            String action = intent.getAction();
            // An action matching neither pair leaves both settings unchanged. Each branch updates
            // DebugSettings, the value init reads on its next call, and also the in-memory holder,
            // so the two agree.
            if (TextUtils.equals(action, NativeUtils.a(StringDecoder.decode(new byte[]{}, ""), false)) || TextUtils.equals(action, NativeUtils.a(StringDecoder.decode(new byte[]{}, ""), false))) {
                DebugSettings.setDebugOn(false);
                MimoSdkInitHolder.setDebugOnSetting(false);
                Log.i(DebugModeManager.getLogTag(), StringDecoder.decode(new byte[]{}, ""));
            } else if (TextUtils.equals(action, NativeUtils.a(StringDecoder.decode(new byte[]{}, ""), true)) || TextUtils.equals(action, NativeUtils.a(StringDecoder.decode(new byte[]{}, ""), true))) {
                DebugSettings.setDebugOn(true);
                MimoSdkInitHolder.setDebugOnSetting(true);
                Log.i(DebugModeManager.getLogTag(), StringDecoder.decode(new byte[]{}, ""));
            }
        }
    }
}
