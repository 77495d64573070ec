/*
 * Stand-in for the MiMo SDK's file cache of one media source: data is appended to a partial
 * file, which is renamed to its final name once complete and then handed to the cache rule.
 */
package com.miui.zeus.mimo.sdk;

import com.xiaomi.ad.videocache.ProxyCacheException;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * An existing file opens read-only as complete; otherwise data goes to name plus .download,
 * appended at its end until complete closes it, renames it without the suffix and reopens it
 * read-only. close and complete each hand the file to the cache rule's evict; after close, reads
 * throw.
 */
class SourceInfo implements CacheStorage {
    private static final String PARTIAL_SUFFIX = ".download";
    private final CacheStrategy cacheStrategy;
    public File file;
    private RandomAccessFile dataFile;

    SourceInfo(File file, CacheStrategy cacheStrategy) throws ProxyCacheException {
        this.cacheStrategy = cacheStrategy;
        try {
            File directory = file.getParentFile();
            if (directory != null) {
                directory.mkdirs();
            }
            boolean completed = file.exists();
            this.file = completed ? file : new File(file.getParentFile(), file.getName() + PARTIAL_SUFFIX);
            this.dataFile = new RandomAccessFile(this.file, completed ? "r" : "rw");
        } catch (IOException e) {
            throw new ProxyCacheException("Error using file " + file, e);
        }
    }

    @Override
    public synchronized long available() throws ProxyCacheException {
        try {
            return dataFile.length();
        } catch (IOException e) {
            throw new ProxyCacheException("Error reading length of " + file, e);
        }
    }

    @Override
    public synchronized int read(byte[] buffer, long offset, int length) throws ProxyCacheException {
        try {
            dataFile.seek(offset);
            return dataFile.read(buffer, 0, length);
        } catch (IOException e) {
            throw new ProxyCacheException("Error reading " + file, e);
        }
    }

    @Override
    public synchronized void append(byte[] data, int length) throws ProxyCacheException {
        try {
            if (isCompleted()) {
                throw new ProxyCacheException("Cache is completed: " + file);
            }
            dataFile.seek(available());
            dataFile.write(data, 0, length);
        } catch (IOException e) {
            throw new ProxyCacheException("Error writing " + file, e);
        }
    }

    @Override
    public synchronized void close() throws ProxyCacheException {
        try {
            dataFile.close();
            cacheStrategy.evict(file);
        } catch (IOException e) {
            throw new ProxyCacheException("Error closing " + file, e);
        }
    }

    @Override
    public synchronized void complete() throws ProxyCacheException {
        if (isCompleted()) {
            return;
        }
        close();
        File completedFile = new File(file.getParentFile(), file.getName().substring(0, file.getName().length() - PARTIAL_SUFFIX.length()));
        if (!file.renameTo(completedFile)) {
            throw new ProxyCacheException("Error renaming " + file + " to " + completedFile);
        }
        file = completedFile;
        try {
            dataFile = new RandomAccessFile(file, "r");
            cacheStrategy.evict(file);
        } catch (IOException e) {
            throw new ProxyCacheException("Error opening " + file, e);
        }
    }

    @Override
    public synchronized boolean isCompleted() {
        return !file.getName().endsWith(PARTIAL_SUFFIX);
    }
}
