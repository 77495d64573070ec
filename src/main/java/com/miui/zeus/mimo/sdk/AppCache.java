/*
 * Keeps one process-wide AppCache, built on the first init call from a file cache in a
 * subdirectory of the app's files directory, capped at 524288000 bytes (500 MiB), and a
 * FileDownloader. Call init before getInstance, which returns null until then.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import mimo.text.codec.StringDecoder;

public class AppCache extends AdCacheManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static volatile AppCache instance = null;

    private AppCache(UrlCodec urlCodec, EventDispatcher eventDispatcher) {
        super(urlCodec, eventDispatcher);
    }

    public static void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2324, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Double-checked locking: the volatile field makes the unlocked check see only a fully
        // built cache, and later init calls do nothing.
        if (instance == null) {
            synchronized (AppCache.class) {
                if (instance == null) {
                    instance = new AppCache(FileCache.open(FileDirs.getFilesSubdir(context, StringDecoder.decode(new byte[0], "")), 524288000L), new FileDownloader());
                }
            }
        }
    }

    public static AppCache getInstance() {
        return instance;
    }
}
