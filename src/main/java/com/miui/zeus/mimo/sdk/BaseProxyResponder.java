/*
 * Fills a CacheStorage from a Source on one background thread while readers block in read until
 * enough bytes are cached. read starts the transfer thread if none is alive, waits up to one
 * second at a time on waitLock, and throws any error the thread has counted. The transfer thread
 * appends to the cache under syncLock, the lock shutdown also takes, so the cache cannot be closed
 * in the middle of an append. After each chunk the thread wakes the waiting readers. Progress is
 * reported as a percentage through onProgressChanged, which subclasses override.
 */
package com.miui.zeus.mimo.sdk;

import mimo_1011.text.codec.StringDecoder;
import com.xiaomi.ad.videocache.ProxyCacheException;

import java.util.concurrent.atomic.AtomicInteger;

public class BaseProxyResponder {
    private static final int THREAD_COUNT = 1;
    /**
     * Failures counted on the transfer thread; checkErrors reads and resets the count on the
     * reader's thread.
     */
    private final AtomicInteger errorCount;
    private volatile Thread cacheThread;
    private final Source source;
    private final CacheStorage cache;
    public volatile boolean stopped;
    public volatile boolean readFromSource;
    private final Object waitLock = new Object();
    private final Object syncLock = new Object();

    /**
     * -1 means no progress has been reported yet, so the first computed percentage always counts
     * as a change.
     */
    private volatile int percent = -1;

    public BaseProxyResponder(Source source, CacheStorage cache) {
        this.source = Preconditions.checkNotNull(source);
        this.cache = Preconditions.checkNotNull(cache);
        this.errorCount = new AtomicInteger();
    }

    private void closeSource() {
        try {
            if (source != null) {
                source.close();
            }
        } catch (Exception e) {
        }
    }

    private boolean isStopped() {
        return Thread.currentThread().isInterrupted() || stopped;

    }

    private void reportComplete() {
        percent = 100;
        onProgressChanged(percent);
    }

    public void onProgressChanged(int percent) {
    }


    private void transferLoop() {
        long sourcePosition = -1;
        long cachePosition = 0;
        try {
            cachePosition = cache.available();
            // The source is opened at the number of bytes already cached, so a restarted transfer
            // continues after them.
            source.open(cachePosition);
            // Despite its name, this holds the source's total length. It stays -1 if open or
            // length fails, and publishProgress then skips onProgressChanged.
            sourcePosition = source.length();
            byte[] buffer = new byte[8192];
            for (int readBytes; (readBytes = source.read(buffer)) != -1; ) {
                synchronized (syncLock) {
                    // The check sits inside the lock, so once shutdown has set stopped or
                    // interrupted this thread, no append reaches the closed cache.
                    if (isStopped()) {
                        return;
                    }
                    cache.append(buffer, readBytes);
                }
                cachePosition += readBytes;
                notifyProgress(cachePosition, sourcePosition);
            }
            completeCache();
            reportComplete();
        } catch (Throwable e) {
            errorCount.incrementAndGet();
        } finally {
            closeSource();
            // Runs on failure or stop too, so waiting readers wake at once and see the error or
            // the stop flag.
            notifyProgress(cachePosition, sourcePosition);
        }
    }

    private synchronized void startCaching() throws ProxyCacheException {
        // A new thread starts only when none is running, caching is not stopped, and the cache is
        // not yet complete.
        boolean alive = cacheThread != null && cacheThread.getState() != Thread.State.TERMINATED;
        if (!stopped && !cache.isCompleted() && !alive) {
            cacheThread = new Thread(new TransferTask(), StringDecoder.decode(new byte[]{}, "") + source);
            cacheThread.start();
        }
    }

    private void completeCache() throws ProxyCacheException {
        synchronized (syncLock) {
            // The cache is marked complete only if its size equals the source length; a short
            // transfer stays incomplete, and a later read starts another pass.
            if (!isStopped() && cache.available() == source.length()) {
                cache.complete();
            }
        }
    }

    private void waitForData() throws ProxyCacheException {
        synchronized (waitLock) {
            try {
                waitLock.wait(1000);
            } catch (InterruptedException e) {
                throw new ProxyCacheException(StringDecoder.decode(new byte[]{}, ""), e);
            }
        }
    }

    public void shutdown() {
        synchronized (syncLock) {
            try {
                stopped = true;
                if (cacheThread != null) {
                    cacheThread.interrupt();
                }
                cache.close();
            } catch (Exception e) {
            }
        }
    }

    public int read(byte[] buffer, long offset, int length) throws ProxyCacheException {
        TextUtil.checkRange(buffer, offset, length);
        // Example: offset 0 and length 8192 with 4096 bytes cached keeps looping until 8192 bytes
        // are cached, the cache completes, or stopped is set. Each pass may start the thread,
        // waits at most 1000 ms, then throws if errors were counted.
        while (!cache.isCompleted() && cache.available() < (length + offset) && !stopped) {
            startCaching();
            waitForData();
            checkErrors();
        }
        int readBytes = cache.read(buffer, offset, length);
        if (cache.isCompleted() && percent != 100) {
            percent = 100;
            onProgressChanged(percent);
        }
        return readBytes;
    }

    private void checkErrors() throws ProxyCacheException {
        int errorCount = this.errorCount.get();
        if (errorCount >= 1) {
            this.errorCount.set(0);
            throw new ProxyCacheException(StringDecoder.decode(new byte[]{}, "") + errorCount
                    + StringDecoder.decode(new byte[]{}, ""));
        }
    }

    public void publishProgress(long completeCacheSize, long totalSize) {
        // Example: 2048 of 8192 bytes gives 25; a total of 0 counts as 100 percent.
        int progress = totalSize == 0 ? 100 : (int) ((float) completeCacheSize / (float) totalSize * 100);
        boolean changed = progress != percent;
        if (totalSize >= 0 && changed) {
            onProgressChanged(progress);
        }
        percent = progress;
    }


    private void notifyProgress(long completeCacheSize, long totalSize) {
        publishProgress(completeCacheSize, totalSize);
        synchronized (waitLock) {
            waitLock.notifyAll();
        }
    }

    public class TransferTask implements Runnable {

        private TransferTask() {
        }

        @Override
        public void run() {
            transferLoop();
        }
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    public void setReadFromSource(boolean readFromSource) {
        this.readFromSource = readFromSource;
    }
}
