/*
 * Stand-in for the MiMo SDK's (obfuscated) disk LRU cache, handing the work on to Glide's
 * DiskLruCache: a(dir, appVersion, valueCount, maxSize) opens, a(key) edits, b(key) reads,
 * e() flushes; an editor's a(index) is the path to write, b() commits, a() aborts; a
 * snapshot's a(index) is the path to read.
 */
package com.miui.zeus.mimo.sdk;

import java.io.File;
import java.io.IOException;

final class DiskLruCache {
    private final com.bumptech.glide.disklrucache.DiskLruCache cache;

    private DiskLruCache(com.bumptech.glide.disklrucache.DiskLruCache cache) {
        this.cache = cache;
    }

    static DiskLruCache a(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        return new DiskLruCache(com.bumptech.glide.disklrucache.DiskLruCache.open(directory, appVersion, valueCount, maxSize));
    }

    Editor a(String key) throws IOException {
        com.bumptech.glide.disklrucache.DiskLruCache.Editor editor = cache.edit(key);
        return editor == null ? null : new Editor(editor);
    }

    Snapshot b(String key) throws IOException {
        com.bumptech.glide.disklrucache.DiskLruCache.Value value = cache.get(key);
        return value == null ? null : new Snapshot(value);
    }

    void e() throws IOException {
        cache.flush();
    }

    static final class Editor {
        private final com.bumptech.glide.disklrucache.DiskLruCache.Editor editor;

        private Editor(com.bumptech.glide.disklrucache.DiskLruCache.Editor editor) {
            this.editor = editor;
        }

        String a(int index) throws IOException {
            return editor.getFile(index).getAbsolutePath();
        }

        void b() throws IOException {
            editor.commit();
        }

        void a() throws IOException {
            editor.abort();
        }
    }

    static final class Snapshot {
        private final com.bumptech.glide.disklrucache.DiskLruCache.Value value;

        private Snapshot(com.bumptech.glide.disklrucache.DiskLruCache.Value value) {
            this.value = value;
        }

        String a(int index) {
            return value.getFile(index).getAbsolutePath();
        }

        void close() {
        }
    }
}
