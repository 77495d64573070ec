/*
 * Registers at most one MarketDownloadBroadcastReceiver for a package, wired to an install
 * callback, on one action, and later releases and unregisters it.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.miui.zeus.mimo.sdk.download.MarketDownloadBroadcastReceiver;

import mimo.text.codec.StringDecoder;

public class ReceiverRegistrar {
    private static final String logTag = StringDecoder.decode(new byte[]{}, "");
    private MarketDownloadBroadcastReceiver receiver;
    private Context context;


    public ReceiverRegistrar(Context context) {
        this.context = context;
    }

    /**
     * A call while a receiver is registered returns early, so the first package name and callback
     * stay in effect.
     */
    public void register(String packageName, AppInstallCallback callback) {
        Logger.debug(logTag, StringDecoder.decode(new byte[]{}, ""));
        if (receiver != null) {
            return;
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(new byte[]{}, ""));
        receiver = new MarketDownloadBroadcastReceiver(packageName);
        receiver.setInstallCallback(callback);
        // From API 33 the export flag must be given; RECEIVER_EXPORTED lets broadcasts from other
        // apps reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public void unregister() {
        Logger.debug(logTag, StringDecoder.decode(new byte[]{}, ""));
        // The receiver is released before it is unregistered and cleared only after both succeed;
        // if either throws, the error is logged and the field stays set.
        try {
            if (receiver != null) {
                receiver.release();
                context.unregisterReceiver(receiver);
                receiver = null;
            }
        } catch (Exception e) {
            Logger.error(logTag, StringDecoder.decode(new byte[]{}, ""), e);
        }
    }
}
