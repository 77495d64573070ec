/*
 * Process-wide registry that maps a URL string to a MimoRetrieverFrameBitmapControl. Callers
 * register a control with addControl and drop it with removeControl. getBitmap returns whatever
 * that control's b() gives. The single instance is created lazily with double-checked locking, and
 * the map is a ConcurrentHashMap so calls may come from different threads. Each method first
 * offers its arguments to PatchProxy and returns early when that reports support.
 */
package com.miui.zeus.mimo.sdk;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.common.MimoRetrieverFrameBitmapControl;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FrameBitmapCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * volatile, so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    private static volatile FrameBitmapCache instance;

    /**
     * Keyed by URL; registering the same URL again replaces the earlier control.
     */
    private Map<String, MimoRetrieverFrameBitmapControl> controls = new ConcurrentHashMap<>();

    private FrameBitmapCache() {
    }

    public static FrameBitmapCache getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 406,
                new Class[0], FrameBitmapCache.class);
        if (proxyResult.isSupported) {
            return (FrameBitmapCache) proxyResult.result;
        }
        if (instance == null) {
            synchronized (FrameBitmapCache.class) {
                if (instance == null) {
                    instance = new FrameBitmapCache();
                }
            }
        }
        return instance;
    }

    public void removeControl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 407,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        controls.remove(url);
    }

    public void addControl(String url, MimoRetrieverFrameBitmapControl control) {
        if (PatchProxy.proxy(new Object[]{url, control}, this, changeQuickRedirect, false, 408,
                new Class[]{String.class, MimoRetrieverFrameBitmapControl.class}, Void.TYPE).isSupported) {
            return;
        }
        // Empty URLs and null controls are ignored, which also keeps nulls out of the
        // ConcurrentHashMap, since it rejects null keys and values.
        if (TextUtils.isEmpty(url) || control == null) {
            return;
        }
        controls.put(url, control);
    }

    public Bitmap getBitmap(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 409,
                new Class[]{String.class}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        // An empty or unregistered URL returns null.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        MimoRetrieverFrameBitmapControl control = controls.get(url);
        if (control == null) {
            return null;
        }
        return control.b();
    }
}
