/*
 * Binds to a remote ad-view service identified by an action and package decoded at runtime, hands
 * it one callback to show an ad, and unbinds again. showAdView holds lock while it binds if needed
 * and waits up to 100 ms. onServiceConnected sets adViewService under the same lock and calls
 * notifyAll to end that wait. A call that reaches a connected service ends by unbinding and
 * clearing adViewService, so the next call binds afresh. After release drops the context,
 * showAdView can no longer bind and returns false.
 */
package com.miui.zeus.mimo.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.IBinder;

import com.miui.zeus.mimo.msa.IBinderViewCallBack;
import com.miui.zeus.mimo.msa.IRemoteAdViewService;

import java.util.List;

import mimo_1011.strings.codec.StringDecoder;

/**
 * 连接服务端实例管理
 */
public final class RemoteAdViewConnector {

    public static final String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Maximum time, in milliseconds, that showAdView blocks waiting for the connection.
     */
    private static final long waitTimeoutMs = 100;
    private static final String serviceAction = StringDecoder.decode(new byte[]{}, "");
    private static final String servicePackage = StringDecoder.decode(new byte[]{}, "");

    private Context context;
    private IRemoteAdViewService adViewService;
    /**
     * Monitor that guards adViewService and pairs the connect wait with its notify.
     */
    private final Object lock = new Object();
    private final ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {

                Logger.debug(TAG, StringDecoder.decode(new byte[]{}, ""));
                synchronized (lock) {
                    // This block can run while showAdView is waiting, because lock.wait releases
                    // this monitor.
                    adViewService = IRemoteAdViewService.Stub.asInterface(service);
                    Logger.debug(TAG, StringDecoder.decode(new byte[]{}, ""));
                    lock.notifyAll();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            synchronized (lock) {
                // Clearing the reference makes isServiceConnected report false until a new
                // connection arrives.
                adViewService = null;
            }
        }
    };

    public RemoteAdViewConnector(Context ctx) {
        context = ctx;
    }

    private void bindRemoteService() {
        // Binding is attempted only when the package manager resolves a service for the intent;
        // otherwise the caller waits out its timeout and gets false.
        if (isServiceAvailable(context)) {
            try {
                Intent intent = createServiceIntent();
                // BIND_AUTO_CREATE starts the service if needed, but adViewService is only set
                // later, when onServiceConnected is called.
                context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            } catch (Exception e) {
                Logger.warn(TAG, StringDecoder.decode(new byte[]{}, ""), e);
            }
        } else {
            Logger.debug(TAG, StringDecoder.decode(new byte[]{}, ""));
        }
    }

    private Intent createServiceIntent() {
        Intent intent = new Intent();
        intent.setAction(serviceAction);
        intent.setPackage(servicePackage);
        return intent;
    }

    private boolean isServiceConnected() {
        return isServiceAvailable(context) && adViewService != null;
    }

    /**
     * Binds the service if needed and waits briefly for the connection.
     */
    private boolean waitForService() throws Exception {
        // Must run while holding lock, because lock.wait throws IllegalMonitorStateException
        // otherwise; showAdView, the only caller, holds it.
        ensureBound();
        if (!isServiceConnected()) {
            // A single timed wait that can also end early on notifyAll; the connection state is
            // checked just once afterward.
            lock.wait(waitTimeoutMs);
            return isServiceConnected();
        } else {
            return true;
        }
    }

    private void ensureBound() {
        // Skips binding while a service reference is already held.
        if (adViewService == null) {
            bindRemoteService();
        }
    }

    public boolean showAdView(IBinderViewCallBack callBack) {
        try {
            synchronized (lock) {
                if (waitForService()) {
                    Logger.debug(TAG, StringDecoder.decode(new byte[]{}, ""));
                    adViewService.showAdView(callBack);
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs on every exit path, including false returns and exceptions, and unbinds only
            // when connected, so the next showAdView starts a new bind.
            if (isServiceConnected()) {
                context.unbindService(serviceConnection);
                adViewService = null;
            }
        }
        // True means only that the remote showAdView call returned without throwing.
        return true;
    }

    private boolean isServiceAvailable(Context context) {
        try {
            Intent intent = createServiceIntent();
            // A null context, a null package manager or any exception counts as the service being
            // unavailable.
            if (context != null && context.getPackageManager() != null) {
                final List<ResolveInfo> list = context.getPackageManager()
                        .queryIntentServices(intent, 0);
                return !list.isEmpty();
            }
        } catch (Exception e) {
        }
        return false;
    }

    public void release() {
        try {
            if (isServiceConnected()) {
                context.unbindService(serviceConnection);
                adViewService = null;
            }
            // With the context null, isServiceAvailable always returns false, so no later bind is
            // attempted.
            context = null;
        } catch (Exception e) {
        }
    }

}
