/*
 * Tracks ad resource downloads and answers whether a key's file is on disk. recordDownload hands
 * each new key to the loader, whose callback, registered in the constructor, drops the key from
 * the in-flight list, checks the disk cache, and then reports success or failure to the event
 * reporters and to the registered CacheListeners. getCachedFile and hasCache read through
 * diskCache, and with deep set getCachedFile may first restore a missing entry through the MSA
 * disk cache service. deleteAsync removes that service's copy on a worker thread.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.miui.zeus.mimo.sdk.diagnosis.DiagnosisStep;
import com.miui.zeus.mimo.sdk.server.cache.MsaDiskLruCacheProxyService;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import mimo.text.codec.StringDecoder;

public class AdCacheManager {
    /**
     * When PatchProxy reports a call as supported through this redirect, each method here returns
     * the proxy's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String logTag;
    /**
     * Copy-on-write set: duplicates are ignored and the notify loops iterate a snapshot, so
     * listeners added or removed during a callback do not disturb the loop.
     */
    private final CopyOnWriteArraySet<CacheListener> listeners = new CopyOnWriteArraySet();
    /**
     * Keys handed to the loader and not yet answered; recordDownload skips any key present here,
     * and both callbacks remove it so the same key can be requested again.
     */
    private final List<String> cachedKeys = new CopyOnWriteArrayList();
    private UrlCodec diskCache;
    private EventDispatcher loader;
    /**
     * Registered on the loader in the constructor; it is the only caller of handleSuccess and
     * handleFailure.
     */
    private DownloadCallback cacheCallback = new DownloadCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onSuccess(String key, @NonNull AdRequestConfig requestConfig, long requestBegin) {
            if (PatchProxy.proxy(new Object[]{key, requestConfig, requestBegin}, this, changeQuickRedirect, false, 2415, new Class[]{String.class, AdRequestConfig.class, Long.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // For configs that use the MSA disk LRU cache, the copy held there is deleted in the
            // background once the loader reports success.
            if (requestConfig.isUseMsaDiskLruCache()) {
                AdCacheManager.this.deleteAsync(key);
            }
            if (!AdCacheManager.this.cachedKeys.isEmpty()) {
                AdCacheManager.this.cachedKeys.remove(key);
            }
            // A reported success is still confirmed with a deep cache check; if that check fails,
            // its error and message are wrapped into a DiagnosisResult2 and the key is handled as
            // a failure.
            AsyncResult<Boolean> result = AdCacheManager.this.queryCache(key, true);
            if (!result.isSuccess()) {
                AdCacheManager.this.handleFailure(key, requestConfig, requestBegin, new DiagnosisResult2(result.getError(), null, new Throwable(result.getMessage())));
            } else {
                AdCacheManager.this.handleSuccess(key, requestConfig, requestBegin);
            }
        }

        @Override
        public void onFailure(String key, @NonNull AdRequestConfig requestConfig, long requestBegin, @NonNull DiagnosisResult2 result) {
            if (PatchProxy.proxy(new Object[]{key, requestConfig, requestBegin, result}, this, changeQuickRedirect, false, 2416, new Class[]{String.class, AdRequestConfig.class, Long.TYPE, DiagnosisResult2.class}, Void.TYPE).isSupported) {
                return;
            }
            if (!AdCacheManager.this.cachedKeys.isEmpty()) {
                AdCacheManager.this.cachedKeys.remove(key);
            }
            // The cache is queried shallowly here and its answer is discarded before the failure
            // is reported.
            AdCacheManager.this.hasCache(key, false);
            AdCacheManager.this.handleFailure(key, requestConfig, requestBegin, result);
        }
    };

    public AdCacheManager(UrlCodec diskCache, EventDispatcher loader) {
        this.diskCache = diskCache;
        this.loader = loader;
        // A null loader is accepted, but then recordDownload starts no load and no callback ever
        // arrives.
        if (loader != null) {
            loader.setListener(this.cacheCallback);
        }

    }

    /**
     * Returns the local path for key, or null when the key is empty or there is no diskCache. A
     * non-null unwrapUrl result is returned at once; otherwise, only when deep is true, the MSA
     * service is asked to load the escaped key, and the second unwrapUrl call returns whatever is
     * present afterwards, which may still be null.
     */
    public String getCachedFile(String key, boolean deep) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, new Byte((byte) (deep ? 1 : 0))}, this, changeQuickRedirect, false, 2405, new Class[]{String.class, Boolean.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (!TextUtils.isEmpty(key) && this.diskCache != null) {
            String localPath = this.diskCache.unwrapUrl(key);
            if (localPath != null) {
                Logger.info(logTag, StringDecoder.decode(new byte[]{}, ""));
                return localPath;
            } else {
                if (deep) {
                    // Not cached locally: try to restore the entry from the MSA disk cache
                    try {
                        int ret = (new MsaDiskLruCacheProxyService(AppContext.getContext())).load(this.diskCache.escapeUrl(key));
                        // A return of 0 counts as loaded, after which getFilePath and
                        // hasCache(key, true) are called and their results discarded; any other
                        // code is logged with its value.
                        if (ret == 0) {
                            Logger.info(logTag, StringDecoder.decode(new byte[]{}, ""));
                            this.getFilePath(key);
                            this.hasCache(key, true);
                        } else {
                            Logger.info(logTag, StringDecoder.decode(new byte[]{}, "") + ret);
                        }
                    } catch (Throwable e) {
                        // Load errors are logged and swallowed, so the method still falls through
                        // to the second lookup.
                        Logger.info(logTag, StringDecoder.decode(new byte[]{}, "") + e.getMessage());
                    }
                }

                return this.diskCache.unwrapUrl(key);
            }
        } else {
            return null;
        }
    }

    /**
     * Starts a load for key unless it is empty or already in flight. The key is marked in
     * cachedKeys before handleEvent is called, and the loader receives the key together with
     * diskCache's wrapped URL; with a null loader the key is still marked but nothing is loaded.
     */
    public void recordDownload(String key, @NonNull AdRequestConfig requestConfig) {
        if (PatchProxy.proxy(new Object[]{key, requestConfig}, this, changeQuickRedirect, false, 2404, new Class[]{String.class, AdRequestConfig.class}, Void.TYPE).isSupported) {
            return;
        } else if (!TextUtils.isEmpty(key)) {
            if (!this.cachedKeys.contains(key)) {
                Logger.debug(logTag, StringDecoder.decode(new byte[]{}, "") + key + StringDecoder.decode(new byte[]{}, "") + requestConfig.getUpId());
                this.cachedKeys.add(key);
                if (this.loader != null) {
                    this.loader.handleEvent(key, this.diskCache.wrapUrl(key), requestConfig);
                }

            }
        }
    }

    public String getFilePath(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 2406, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // Returns diskCache's wrapped URL for key, or null when there is no diskCache.
            return this.diskCache != null ? this.diskCache.wrapUrl(key) : null;
        }
    }

    /**
     * Returns true only when the cache query succeeds and its data is true; a failed query,
     * including one with no diskCache, yields false.
     */
    public boolean hasCache(String key, boolean deep) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, new Byte((byte) (deep ? 1 : 0))}, this, changeQuickRedirect, false, 2407, new Class[]{String.class, Boolean.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            AsyncResult<Boolean> result = this.queryCache(key, deep);
            if (!result.isSuccess()) {
                return false;
            } else {
                Boolean data = (Boolean) result.getData();
                return data.booleanValue();
            }
        }
    }

    private AsyncResult<Boolean> queryCache(String key, boolean deep) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, new Byte((byte) (deep ? 1 : 0))}, this, changeQuickRedirect, false, 2408, new Class[]{String.class, Boolean.TYPE}, AsyncResult.class);
        if (result.isSupported) {
            return (AsyncResult) result.result;
        } else {
            // Without a diskCache the query fails with the commit-file-cache step, so callers get
            // a failure result rather than an exception; otherwise diskCache.checkUrlSafe decides,
            // with deep passed through.
            return this.diskCache == null ? AsyncResult.failure(DiagnosisStep.KEY_FAIL_WHEN_DOWNLOAD_COMMIT_FILE_CACHE, StringDecoder.decode(new byte[]{}, "")) : this.diskCache.checkUrlSafe(key, deep);
        }
    }

    /**
     * Returns immediately; the delete of the escaped key from the MSA service runs later on
     * ThreadPools.workerExecutor.
     */
    public void deleteAsync(final String key) {
        if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 2409, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        } else {
            ThreadPools.workerExecutor.execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2417, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    try {
                        int ret = (new MsaDiskLruCacheProxyService(AppContext.getContext())).delete(AdCacheManager.this.diskCache.escapeUrl(key));
                        // A return of 0 is logged as one case and other codes are logged with
                        // their value; thrown errors are caught and logged, so no outcome reaches
                        // the caller.
                        if (ret == 0) {
                            Logger.info(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                        } else {
                            Logger.info(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + ret);
                        }
                    } catch (Throwable e) {
                        Logger.info(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + e.getMessage());
                    }

                }
            });
        }
    }

    /**
     * Null listeners are ignored, and adding one already present has no effect because the set
     * keeps a single copy.
     */
    public synchronized void addListener(CacheListener cacheListener) {
        if (PatchProxy.proxy(new Object[]{cacheListener}, this, changeQuickRedirect, false, 2402, new Class[]{CacheListener.class}, Void.TYPE).isSupported) {
            return;
        } else {
            if (cacheListener != null) {
                this.listeners.add(cacheListener);
            }

        }
    }

    public synchronized void removeListener(CacheListener cacheListener) {
        if (PatchProxy.proxy(new Object[]{cacheListener}, this, changeQuickRedirect, false, 2403, new Class[]{CacheListener.class}, Void.TYPE).isSupported) {
            return;
        } else {
            if (cacheListener != null) {
                this.listeners.remove(cacheListener);
            }

        }
    }

    /**
     * Runs under this manager's lock, so listener callbacks execute while it is held. The elapsed
     * time is the current time minus requestBegin, e.g. begin 1000 and now 1450 gives 450 ms, and
     * it is used only in the log.
     */
    private synchronized void handleSuccess(String key, @NonNull AdRequestConfig requestConfig, long requestBegin) {
        if (PatchProxy.proxy(new Object[]{key, requestConfig, new Long(requestBegin)}, this, changeQuickRedirect, false, 2410, new Class[]{String.class, AdRequestConfig.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        } else {
            long duration = System.currentTimeMillis() - requestBegin;
            Logger.debug(logTag, StringDecoder.decode(new byte[]{}, "") + key + StringDecoder.decode(new byte[]{}, "") + requestConfig.getUpId() + StringDecoder.decode(new byte[]{}, "") + duration + StringDecoder.decode(new byte[]{}, ""));
            AdEventUtils.reportAdConfigEventDetail(requestConfig.getUpId(), requestConfig.getAdConfig(), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), requestBegin, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            for (CacheListener listener : this.listeners) {
                if (listener != null) {
                    listener.onSuccess(key);
                }
            }
        }
    }

    /**
     * Reports to EventReporter in a form chosen by resultType: 0 sends only the step, 1 adds the
     * error message, 2 adds the detail code and message, and any other value registers nothing.
     * The full event report and listener notifications happen for every type.
     */
    private synchronized void handleFailure(String key, @NonNull AdRequestConfig requestConfig, long requestBegin, @NonNull DiagnosisResult2 result) {
        if (PatchProxy.proxy(new Object[]{key, requestConfig, new Long(requestBegin), result}, this, changeQuickRedirect, false, 2411, new Class[]{String.class, AdRequestConfig.class, Long.TYPE, DiagnosisResult2.class}, Void.TYPE).isSupported) {
            return;
        } else {
            Logger.error(logTag, StringDecoder.decode(new byte[]{}, "") + key + StringDecoder.decode(new byte[]{}, "") + requestConfig.getUpId() + StringDecoder.decode(new byte[]{}, "") + result.getFullMessage());
            if (result.getResultType() == 0) {
                EventReporter.registerCallback(requestConfig.getUpId(), DiagnosisResult.createWithStep(result.getStep()));
            } else if (result.getResultType() == 1) {
                EventReporter.registerCallback(requestConfig.getUpId(), DiagnosisResult.createWithMessage(result.getStep(), result.getErrorMessage()));
            } else if (result.getResultType() == 2) {
                EventReporter.registerCallback(requestConfig.getUpId(), DiagnosisResult.createWithCode(result.getStep(), result.getDetailCode(), result.getDetailMessage()));
            }

            AdEventUtils.reportAdConfigEventFull(requestConfig.getUpId(), requestConfig.getAdConfig(), StringDecoder.decode(new byte[]{}, ""), result.getStep().name(), key, requestBegin, Result2.codeOf(result), Result2.messageOf(result));
            for (CacheListener listener : this.listeners) {
                if (listener != null) {
                    listener.onFailure(key);
                }
            }
        }
    }

    static {
        logTag = StringDecoder.decode(new byte[]{}, "");
    }

    /**
     * Receives the outcome per key; both methods are called from handleSuccess or handleFailure
     * while the manager's lock is held.
     */
    public interface CacheListener {
        void onSuccess(String key);

        void onFailure(String key);
    }
}
