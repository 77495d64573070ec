/*
 * Holds a process-wide registry mapping string keys to download listeners, so one part of the code
 * can register a callback and another can look it up or drop it by the same key. A single lazily
 * created instance backs every call. The map is a ConcurrentHashMap, so threads may register, read
 * and remove at the same time. Null or empty keys are ignored by every operation.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.base.BaseMimoDownloadListener;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadListenerManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * volatile lets the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile DownloadListenerManager instance;
    private Map<String, BaseMimoDownloadListener> listeners = new ConcurrentHashMap<>();

    private DownloadListenerManager() {
    }

    public static DownloadListenerManager getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1935, new Class[0], DownloadListenerManager.class);
        if (proxy.isSupported) {
            return (DownloadListenerManager) proxy.result;
        }
        // The first check avoids locking once the instance exists; the second, under the class
        // lock, stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (DownloadListenerManager.class) {
                if (instance == null) {
                    instance = new DownloadListenerManager();
                }
            }
        }
        return instance;
    }

    public void registerListener(String key, BaseMimoDownloadListener listener) {
        if (PatchProxy.proxy(new Object[]{key, listener}, this, changeQuickRedirect, false, 1936, new Class[]{String.class, BaseMimoDownloadListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // ConcurrentHashMap rejects null keys, so this check also keeps a null key from throwing,
        // though a null listener would still throw NullPointerException. Registering an existing
        // key replaces the earlier listener.
        if (!TextUtils.isEmpty(key)) {
            listeners.put(key, listener);
        }
    }

    public BaseMimoDownloadListener getListener(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 1937, new Class[]{String.class}, BaseMimoDownloadListener.class);
        if (proxy.isSupported) {
            return (BaseMimoDownloadListener) proxy.result;
        }
        // An empty key returns null, the same as a key with no listener, so callers cannot tell
        // these two cases apart.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return listeners.get(key);
    }

    public void unregisterListener(String key) {
        if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 1938, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Removing a key that is not present does nothing.
        if (!TextUtils.isEmpty(key)) {
            listeners.remove(key);
        }
    }
}
