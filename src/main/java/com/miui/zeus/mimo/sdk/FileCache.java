/*
 * Maps input strings, such as URLs, to entries of a size-bounded DiskLruCache keyed by a hex
 * digest. unwrapUrl reads an entry. Writing takes two steps: wrapUrl opens an editor, parks it in
 * a concurrent map and returns its value 0, then checkUrlSafe, given the same string, takes the
 * editor back and calls b on success or a otherwise. Each method first asks PatchProxy and returns
 * its result when that result is supported.
 */
package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.diagnosis.DiagnosisStep;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import mimo_1011.strings.codec.StringDecoder;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

public class FileCache implements UrlCodec {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = StringDecoder.decode(new byte[]{}, "");
    private String cachePath;
    private DiskLruCache diskCache;
    /**
     * Editors opened by wrapUrl wait here for checkUrlSafe, keyed by the raw input string rather
     * than its digest.
     */
    private ConcurrentHashMap<String, DiskLruCache.Editor> editors = new ConcurrentHashMap<>();

    private FileCache() {
    }

    /**
     * Returns null instead of throwing if the cache cannot be created, so callers must check for
     * null.
     */
    public static FileCache open(String path, long maxSize) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path, new Long(maxSize)}, null, changeQuickRedirect, true, 2395, new Class[]{String.class, long.class}, FileCache.class);
        if (result.isSupported) {
            return (FileCache) result.result;
        }
        try {
            FileCache cache = new FileCache();
            cache.cachePath = path;
            cache.diskCache = DiskLruCache.a(new File(path), 1, 1, maxSize);
            return cache;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Every cache lookup and edit goes through this digest, so the disk cache never receives the
     * raw input.
     */
    private String toKey(String origin) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{origin}, this, changeQuickRedirect, false, 2401, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return DigestUtils.digestHex(origin);
    }

    /**
     * Returns null if the cache is absent, if diskCache.b yields nothing, or if any step throws,
     * which is logged and not rethrown. On a hit, value 0 is read before the snapshot is closed.
     */
    @Override
    public String unwrapUrl(String normal) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{normal}, this, changeQuickRedirect, false, 2398, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String url = null;
        try {
            if (diskCache == null) {
                return null;
            }
            DiskLruCache.Snapshot snapshot = diskCache.b(toKey(normal));
            if (snapshot != null) {
                url = snapshot.a(0);
                snapshot.close();
                diskCache.e();
            }
        } catch (Exception e) {
            Logger.error(TAG, StringDecoder.decode(new byte[]{}, ""), e);
        }
        return url;
    }

    @Override
    public String escapeUrl(String normal) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{normal}, this, changeQuickRedirect, false, 2399, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return toKey(normal) + StringDecoder.decode(new byte[]{}, "");
    }

    /**
     * No separator is inserted, so cachePath must already end with one for the result to point
     * inside the cache directory.
     */
    public String getFullPath(String normal) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{normal}, this, changeQuickRedirect, false, 2400, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return cachePath + escapeUrl(normal);
    }

    /**
     * Only the first registration for a string gets editor.a(0); a second call for the same string
     * before checkUrlSafe returns null. A caller that receives a non-null result must call
     * checkUrlSafe with the identical string.
     */
    @Override
    public String wrapUrl(String normal) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{normal}, this, changeQuickRedirect, false, 2396, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            if (diskCache == null) {
                return null;
            }
            DiskLruCache.Editor editor = diskCache.a(toKey(normal));
            if (editor != null) {
                if (editors.putIfAbsent(normal, editor) == null) {
                    return editor.a(0);
                }
                return null;
            }
        } catch (Exception e) {
            Logger.error(TAG, StringDecoder.decode(new byte[]{}, ""), e);
        }
        return null;
    }

    /**
     * A string with no registered editor reports success. Exceptions and an absent cache give a
     * failure tagged KEY_FAIL_WHEN_DOWNLOAD_COMMIT_FILE_CACHE.
     */
    @Override
    public AsyncResult<Boolean> checkUrlSafe(String normal, boolean success) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{normal, new Byte(success ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2397, new Class[]{String.class, boolean.class}, AsyncResult.class);
        if (result.isSupported) {
            return (AsyncResult) result.result;
        }
        DiskLruCache.Editor editor = editors.get(normal);
        editors.remove(normal);
        if (editor != null) {
            try {
                if (success) {
                    editor.b();
                } else {
                    editor.a();
                }
                if (diskCache == null) {
                    return AsyncResult.failure(DiagnosisStep.KEY_FAIL_WHEN_DOWNLOAD_COMMIT_FILE_CACHE, StringDecoder.decode(new byte[]{}, ""));
                }
                diskCache.e();
            } catch (Exception e) {
                return AsyncResult.failure(DiagnosisStep.KEY_FAIL_WHEN_DOWNLOAD_COMMIT_FILE_CACHE, StringDecoder.decode(new byte[]{}, "") + e.getMessage());
            }
        }
        return AsyncResult.success(Boolean.TRUE);
    }
}
