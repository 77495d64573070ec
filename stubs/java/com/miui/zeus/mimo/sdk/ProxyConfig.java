/*
 * Stand-in for the MiMo SDK's proxy settings: cache folder, file names, cache rule and stores.
 */
package com.miui.zeus.mimo.sdk;

import java.io.File;

final class ProxyConfig {
    public final File cacheDir;
    public final FileNameResolver nameGenerator;
    public final CacheStrategy cacheStrategy;
    public final EntryStore storage;
    public final SourceInfoStorage sourceStorage;

    ProxyConfig(File cacheDir, FileNameResolver nameGenerator, CacheStrategy cacheStrategy, EntryStore storage,
            SourceInfoStorage sourceStorage) {
        this.cacheDir = cacheDir;
        this.nameGenerator = nameGenerator;
        this.cacheStrategy = cacheStrategy;
        this.storage = storage;
        this.sourceStorage = sourceStorage;
    }
}
