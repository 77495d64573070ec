/*
 * Stand-in for the MiMo SDK's per-URL proxy client: it serves each request for one media URL
 * through a ProxyResponder over the URL and its cache file, and tells its listeners how far
 * the cache has got.
 */
package com.miui.zeus.mimo.sdk;

import com.xiaomi.ad.videocache.ProxyCacheException;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * handle makes the responder on first use and shares it; clientCount counts requests in progress,
 * and whoever ends the last one shuts it down, so the next request starts afresh. Errors reach
 * every listener before being rethrown. getCachedSize returns that count, not bytes; invalidate
 * ignores its url argument.
 */
class SourceProxy {
    private final String url;
    private final ProxyConfig config;
    private final String cacheDir;
    private final AtomicInteger clientCount = new AtomicInteger(0);
    private final List<ProxyListener> listeners = new CopyOnWriteArrayList<>();
    private final ProxyListener dispatcher = new ProxyListener() {
        @Override
        public void onDownloadComplete(File file, String url, int percent) {
            for (ProxyListener listener : listeners) {
                listener.onDownloadComplete(file, url, percent);
            }
        }

        @Override
        public void onDownloadError(Throwable error) {
            for (ProxyListener listener : listeners) {
                listener.onDownloadError(error);
            }
        }
    };
    private volatile ProxyResponder responder;

    SourceProxy(String url, ProxyConfig config) {
        this(url, config, null);
    }

    SourceProxy(String url, ProxyConfig config, String cacheDir) {
        this.url = url;
        this.config = config;
        this.cacheDir = cacheDir;
    }

    private synchronized ProxyResponder startResponder() throws ProxyCacheException {
        if (responder == null) {
            File dir = cacheDir == null ? config.cacheDir : new File(cacheDir);
            SourceInfo cache = new SourceInfo(new File(dir, config.nameGenerator.resolveName(url)), config.cacheStrategy);
            responder = new ProxyResponder(new ProxyStream(url), cache);
            responder.setListener(dispatcher);
        }
        return responder;
    }

    private synchronized void finishResponder() {
        if (clientCount.decrementAndGet() <= 0 && responder != null) {
            responder.shutdown();
            responder = null;
        }
    }

    void handle(ParsedValue request, Socket socket) throws IOException, ProxyCacheException {
        ProxyResponder current = startResponder();
        clientCount.incrementAndGet();
        try {
            current.processRequest(request, socket);
        } catch (IOException | ProxyCacheException | RuntimeException e) {
            dispatcher.onDownloadError(e);
            throw e;
        } finally {
            finishResponder();
        }
    }

    void addListener(ProxyListener listener) {
        listeners.add(listener);
    }

    void removeListener(ProxyListener listener) {
        listeners.remove(listener);
    }

    int getCachedSize() {
        return clientCount.get();
    }

    synchronized void invalidate(String url) {
        if (responder != null) {
            responder.shutdown();
            responder = null;
        }
    }

    synchronized void clear() {
        listeners.clear();
        invalidate(url);
        clientCount.set(0);
    }
}
