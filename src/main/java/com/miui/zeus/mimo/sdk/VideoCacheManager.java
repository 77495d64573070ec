/*
 * Caches ad videos on disk through a singleton ProxyCacheServer capped at 200 MiB, naming each
 * file by the URL's hex digest. preload streams a video through its proxy URL on a worker thread
 * so the cache stores it, while fetchCachePath hands out the proxy URL and registers a
 * CacheCallback. The two share loadingFlags, keyed by the URL digest: preload sets true, a later
 * fetchCachePath sets false, which stops a running preload. Finished files from either path go to
 * processDownloadedFile.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.server.http.URLParser;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import mimo.text.codec.StringDecoder;

public final class VideoCacheManager {
    private static final String logTag = StringDecoder.decode(new byte[]{}, "");
    private static final String tempSuffix = StringDecoder.decode(new byte[]{}, "");
    private static final String partialSuffix = StringDecoder.decode(new byte[]{}, "");
    /**
     * Written by the caller thread in fetchCachePath and by worker threads in preload, hence the
     * ConcurrentHashMap built in the constructor.
     */
    private Map<String, Boolean> loadingFlags;
    private ProxyCacheServer diskCache;
    private AdCacheManager downloader;

    public static class InstanceHolder {
        private static final VideoCacheManager INSTANCE = new VideoCacheManager();

        private InstanceHolder() {
        }
    }

    /**
     * Names cache files by the hex digest of the URL plus a fixed suffix, so one URL always maps
     * to one file name.
     */
    public static class CacheKeyGenerator implements FileNameResolver {
        private CacheKeyGenerator() {
        }

        @Override
        public String resolveName(String url) {
            return DigestUtils.digestHex(url) + StringDecoder.decode(new byte[]{}, "");
        }
    }

    /**
     * Listens for the one URL registered by fetchCachePath; needsVerify carries the
     * useMsaDiskLruCache flag through to processDownloadedFile.
     */
    public class CacheCallback implements ProxyListener {
        private boolean needsVerify;
        private String cacheKey;

        public CacheCallback(boolean needsVerify, String cacheKey) {
            this.needsVerify = needsVerify;
            this.cacheKey = cacheKey;
        }

        @Override
        public void onDownloadComplete(File file, String cacheKey, int percent) {
            // Temporary or partial files only log progress; the callback stays registered until a
            // complete file arrives.
            if (isPartialFile(file)) {
                Logger.debug(getTag(), StringDecoder.decode(new byte[]{}, "") + percent + StringDecoder.decode(new byte[]{}, ""));
                return;
            }
            Logger.debug(getTag(), StringDecoder.decode(new byte[]{}, "") + file.getAbsolutePath() + StringDecoder.decode(new byte[]{}, "") + cacheKey);
            // The parameter cacheKey shadows the field: the file is processed under the key the
            // cache reports, while unregistering uses the URL this callback was registered for.
            VideoCacheManager.this.processDownloadedFile(file, cacheKey, needsVerify);
            VideoCacheManager.this.diskCache.unregisterListener(this, this.cacheKey);
        }

        @Override
        public void onDownloadError(Throwable error) {
            Logger.debug(getTag(), StringDecoder.decode(new byte[]{}, "") + error.getMessage());
            // An error only detaches the callback; nothing is retried or processed.
            VideoCacheManager.this.diskCache.unregisterListener(this, this.cacheKey);
        }
    }

    public static VideoCacheManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static String getTag() {
        return logTag;
    }

    private VideoCacheManager() {
        this.loadingFlags = new ConcurrentHashMap();
        // 209715200 bytes is 200 × 1024 × 1024, a 200 MiB cap on the disk cache.
        this.diskCache = new ProxyCacheServer.Builder(AppContext.getContext())
                .setMaxCacheSize(209715200L)
                .setNameGenerator((FileNameResolver) new CacheKeyGenerator())
                .build();
        this.downloader = AppCache.getInstance();
    }

    public boolean isAvailable() {
        return this.diskCache.isAlive();
    }

    /**
     * Setting the flag to false makes a preload of this URL stop after its next buffer; the
     * registered CacheCallback then processes the file once the cache reports it complete.
     */
    public String fetchCachePath(String videoUrl, boolean useMsaDiskLruCache) {
        String cacheKey = DigestUtils.digestHex(videoUrl);
        this.loadingFlags.put(cacheKey, false);
        this.diskCache.registerListener(new CacheCallback(useMsaDiskLruCache, videoUrl), videoUrl);
        return this.diskCache.getProxyUrl(videoUrl);
    }

    /**
     * Returns null unless the cache reports the URL as fully cached.
     */
    public File getCachedFile(String videoUrl) {
        if (this.diskCache.isCached(videoUrl)) {
            return this.diskCache.cacheFileFor(videoUrl);
        }
        return null;
    }

    /**
     * The bytes read are discarded; only the cache keeps them. The ad config event is reported
     * right away on the calling thread, whatever the download's outcome.
     */
    public void preload(final BaseAdInfo baseAdInfo) {
        final String videoUrl = baseAdInfo.getVideoUrl();
        final boolean useMsaDiskLruCache = baseAdInfo.isUseMsaDiskLruCache();
        ThreadPools.workerExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String cacheKey = DigestUtils.digestHex(videoUrl);
                loadingFlags.put(cacheKey, true);
                String videoPath = diskCache.getProxyUrl(videoUrl);
                HttpURLConnection connection = null;
                try {
                    URL url = new URL(videoPath);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setConnectTimeout(10 * 1000);
                    connection.setReadTimeout(10 * 1000);
                    InputStream inputStream = new BufferedInputStream(connection.getInputStream());
                    byte[] buffer = new byte[8192];
                    // Stays -1 when nothing was read at all
                    int totalBytesRead = -1;
                    int bytesRead;
                    // Reading through the proxy fills the cache; stop once the flag has been set to false
                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        // Example: reads of 8192 and 100 bytes take the total from -1 to 8191 and
                        // then 8291, so any read at all makes it non-negative.
                        totalBytesRead += bytesRead;
                        Boolean loading = loadingFlags.get(cacheKey);
                        if (loading != null && !loading) {
                            break;
                        }
                    }
                    // After an empty stream any leftover file for the URL is deleted and nothing
                    // is processed.
                    File file = diskCache.cacheFileFor(videoUrl);
                    if (totalBytesRead == -1) {
                        if (file.exists()) {
                            file.delete();
                        }
                        return;
                    }
                    // Processing happens here only when the cache reports the URL complete and its
                    // file exists; otherwise it is left to a CacheCallback from fetchCachePath.
                    if (diskCache.isCached(videoUrl) && file.exists()) {
                        Logger.debug(getTag(), StringDecoder.decode(new byte[]{}, "") + file.getAbsolutePath());
                        processDownloadedFile(file, videoUrl, useMsaDiskLruCache);
                     }
                } catch (Exception ignored) {
                } finally {
                    // Every failure above is swallowed silently; the connection is still closed
                    // here.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
        String appId = baseAdInfo.getUpId();
        URLParser.AdConfig adConfig = baseAdInfo.getAdConfig();
        String expId = StringDecoder.decode(new byte[]{}, "");
        long millis = System.currentTimeMillis();
        AdEventUtils.reportAdConfigEvent(appId, adConfig, StringDecoder.decode(new byte[]{}, ""), expId, millis, null);
    }

    /**
     * Either suffix makes onDownloadComplete treat the file as a progress report.
     */
    private boolean isPartialFile(File file) {
        return file.getName().endsWith(tempSuffix) || file.getName().endsWith(partialSuffix);
    }

    /**
     * On a worker thread, copies the file into an app files subdirectory under its name plus a
     * suffix, logs whether the AppCache holds the key, and, with useMsaDiskLruCache set and a
     * cached path present, deletes that entry asynchronously; any Throwable is swallowed.
     */
    private void processDownloadedFile(final File file, final String cacheKey, final boolean useMsaDiskLruCache) {
        ThreadPools.workerExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (FileChecker.copyFile(file.getAbsolutePath(), FileDirs.getFilesSubdir(AppContext.getContext(), StringDecoder.decode(new byte[]{}, "")), file.getName() + StringDecoder.decode(new byte[]{}, ""))) {
                        downloader.getFilePath(cacheKey);
                        if (downloader.hasCache(cacheKey, true)) {
                            Logger.debug(getTag(), StringDecoder.decode(new byte[]{}, ""));
                        } else {
                            Logger.debug(getTag(), StringDecoder.decode(new byte[]{}, ""));
                     }
                    }
                    if (useMsaDiskLruCache && (!TextUtils.isEmpty(downloader.getCachedFile(cacheKey, false)))) {
                        downloader.deleteAsync(cacheKey);
                    }
                } catch (Throwable ignored) {
                }
            }
        });
    }
}
