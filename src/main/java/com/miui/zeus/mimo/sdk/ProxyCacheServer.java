/*
 * Runs a local socket server that stands between callers and remote URLs and caches content per
 * URL. The constructor binds a ServerSocket on an OS-chosen port, registers the port with
 * ProxyRegistry, and starts an accept thread. It waits on a latch until that thread runs, then
 * creates a PingClient for health checks. Each accepted socket goes to an eight-thread pool, where
 * processSocket answers ping requests itself and routes every other request to a SourceProxy kept
 * per URL in the sources map. resolveUrl and getProxyUrl return a cache file if one exists, else
 * the proxy address if a ping succeeds, else the original URL.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import mimo_1011.strings.codec.StringDecoder;

public class ProxyCacheServer {
    /**
     * First argument to the format string in buildProxyUrl.
     */
    private static final String host = StringDecoder.decode(new byte[]{}, "");

    private final ServerSocket serverSocket;
    private final Thread serverThread;
    /**
     * Makes lookup-and-create on sources atomic and guards the loops over it. Every put and clear
     * on the map happens under this lock. invalidate reads the ConcurrentHashMap without it.
     */
    private final Object lock = new Object();
    private final ExecutorService executor;
    private final Map<String, SourceProxy> sources = new ConcurrentHashMap();
    private final ProxyConfig config;
    private final PingClient pinger;
    private final int port;

    /**
     * Static bridges that let the inner Runnable classes reach the private processSocket and
     * acceptConnections.
     */
    public static void handleSocket(ProxyCacheServer proxyCacheServer, Socket socket) {
        proxyCacheServer.processSocket(socket);
    }

    public static void runAcceptLoop(ProxyCacheServer proxyCacheServer) {
        proxyCacheServer.acceptConnections();
    }

    /**
     * Acts only on a source that already exists for the URL; an unknown URL is ignored rather than
     * given a new source.
     */
    public void invalidate(String url) {
        SourceProxy sourceProxy = (SourceProxy) this.sources.get(url);
        if (sourceProxy != null) {
            sourceProxy.invalidate(url);
        }

    }

    /**
     * The file is cacheDir plus the name the configured nameGenerator derives from the url;
     * isCached and resolveUrl both rely on this mapping.
     */
    public File cacheFileFor(String url) {
        File cacheDir = this.config.cacheDir;
        String fileName = this.config.nameGenerator.resolveName(url);
        return new File(cacheDir, fileName);
    }

    /**
     * Holding the lock makes the lookup and the insert one step, so concurrent requests for the
     * same url share one SourceProxy.
     */
    public SourceProxy getOrCreateSource(String url) {
        SourceProxy source = null;
        synchronized (this.lock) {
            source = (SourceProxy) this.sources.get(url);
            if (source == null) {
                source = new SourceProxy(url, this.config);
                this.sources.put(url, source);
            }
        }

        return source;
    }

    public String getProxyUrl(String url) {
        return this.resolveUrl(url, true);
    }

    /**
     * Fails through Preconditions on a null url; otherwise true exactly when the mapped cache file
     * exists.
     */
    public boolean isCached(String url) {
        Preconditions.checkNotNullWithMessage(url, StringDecoder.decode(new byte[]{}, ""));
        return this.cacheFileFor(url).exists();
    }

    public ProxyCacheServer(Context context) {
        this(Builder.buildConfig(new Builder(context)));
    }

    private ProxyCacheServer(ProxyConfig config) {
        // The fixed pool processes at most 8 sockets at once; further connections wait in the
        // pool's queue.
        this.executor = Executors.newFixedThreadPool(8);
        this.config = (ProxyConfig) Preconditions.checkNotNull(config);
        String pingTarget;
        try {
            String hostName = StringDecoder.decode(new byte[]{}, "");
            InetAddress inetAddress = InetAddress.getByName(hostName);
            // Port 0 lets the OS pick a free port, read back on the next line; 8 is the backlog of
            // pending connections.
            this.serverSocket = new ServerSocket(0, 8, inetAddress);
            this.port = this.serverSocket.getLocalPort();
            pingTarget = StringDecoder.decode(new byte[]{}, "");
            ProxyRegistry.register(pingTarget, this.port);
            CountDownLatch startLatch = new CountDownLatch(1);
            ProxyCacheServer.AcceptTask acceptTask = new ProxyCacheServer.AcceptTask(startLatch);
            this.serverThread = new Thread(acceptTask);
            this.serverThread.start();
            // Blocks until AcceptTask has started, so the server thread is running before the
            // pinger is built and the constructor returns.
            startLatch.await();
            pingTarget = StringDecoder.decode(new byte[]{}, "");
            this.pinger = new PingClient(pingTarget, this.port);
        } catch (IOException | InterruptedException e) {
            // On a bind failure or an interrupted wait, the pool is shut down before the
            // IllegalStateException propagates.
            this.executor.shutdown();
            pingTarget = StringDecoder.decode(new byte[]{}, "");
            throw new IllegalStateException(pingTarget, e);
        }
    }

    /**
     * Loops until the thread is interrupted. Any exception from accept ends the loop silently,
     * including the one raised once shutdown closes the server socket.
     */
    private void acceptConnections() {
        try {
            while (!Thread.currentThread().isInterrupted()) {
                Socket socket = this.serverSocket.accept();
                this.executor.submit(new ProxyCacheServer.SocketTask(socket));
            }
        } catch (Exception e) {
            ;
        }

    }

    /**
     * Formats with Locale.US so the port digits do not depend on the device locale; the url is
     * URL-encoded so it fits inside the proxy address.
     */
    private String buildProxyUrl(String url) {
        Locale locale = Locale.US;
        Object[] args = new Object[]{host, this.port, TextUtil.urlEncode(url)};
        String format = StringDecoder.decode(new byte[]{}, "");
        return String.format(locale, format, args);
    }

    /**
     * False until the pinger exists; otherwise returns the answer of PingClient.ping called with 3
     * and 70.
     */
    public boolean isAlive() {
        return this.pinger == null ? false : this.pinger.ping(3, 70);
    }

    /**
     * Close errors are swallowed so cleanup never throws out of processSocket's finally block.
     */
    private void closeSocket(Socket socket) {
        try {
            if (!socket.isClosed()) {
                socket.close();
            }
        } catch (Exception e) {
            ;
        }

    }

    private void releaseSocket(Socket socket) {
        this.closeSocket(socket);
    }

    /**
     * The request text is URL-decoded, reversing the encoding in buildProxyUrl, to recover the URL
     * that keys sources. Any failure while reading or serving is swallowed. The finally block
     * closes the socket whatever the outcome.
     */
    private void processSocket(Socket socket) {
        try {
            ParsedValue request = ParsedValue.read(socket.getInputStream());
            String remoteUrl = TextUtil.urlDecode(request.text);
            if (this.pinger.isPingRequest(remoteUrl)) {
                this.pinger.respond(socket);
            } else {
                SourceProxy source = this.getOrCreateSource(remoteUrl);
                source.handle(request, socket);
            }
        } catch (Exception e) {
            ;
        } finally {
            this.releaseSocket(socket);
        }

    }

    /**
     * Sources are cleared and storage released before the accept thread is interrupted and the
     * server socket closed. The close is what unblocks an accept call in progress.
     */
    public void shutdown() {
        this.clearSources();
        this.config.storage.release();
        this.serverThread.interrupt();

        try {
            if (!this.serverSocket.isClosed()) {
                this.serverSocket.close();
            }
        } catch (Exception e) {
           
        }

    }

    /**
     * Sums getCachedSize over all sources while holding the lock, so no source is added or removed
     * mid-sum.
     */
    private int getCachedSize() {
        synchronized (this.lock) {
            int total = 0;

            SourceProxy source;
            for (Iterator<SourceProxy> iterator = this.sources.values().iterator(); iterator.hasNext(); total += source.getCachedSize()) {
                source = iterator.next();
            }

            return total;
        }
    }

    /**
     * Each source has clear() called before the map is emptied, so no source is dropped without
     * being cleared.
     */
    private void clearSources() {
        synchronized (this.lock) {
            Iterator<SourceProxy> iterator = this.sources.values().iterator();

            while (iterator.hasNext()) {
                SourceProxy source = iterator.next();
                source.clear();
            }

            this.sources.clear();
        }
    }

    /**
     * Preconditions rejects a missing listener or url. The source is then created if needed and
     * the listener attached to it.
     */
    public void registerListener(ProxyListener listener, String url) {
        Preconditions.checkNotEmpty(new Object[]{listener, url});
        synchronized (this.lock) {
            this.getOrCreateSource(url).addListener(listener);
        }
    }

    /**
     * Creates a source for url if none exists, even though it only removes a listener.
     */
    public void unregisterListener(ProxyListener listener, String url) {
        Preconditions.checkNotEmpty(new Object[]{listener, url});
        synchronized (this.lock) {
            this.getOrCreateSource(url).removeListener(listener);
        }
    }

    /**
     * Errors from the cache strategy are swallowed so resolveUrl still returns the file URI.
     */
    private void evictFile(File file) {
        try {
            this.config.cacheStrategy.evict(file);
        } catch (Exception e) {
            ;
        }

    }

    /**
     * With local true and a cache file present, the file is passed to cacheStrategy.evict and its
     * file URI is returned. Otherwise the proxy address is returned if the ping succeeds, else the
     * original url, so callers fetch directly while the server is not answering.
     */
    public String resolveUrl(String url, boolean local) {
        if (local && this.isCached(url)) {
            File cacheFile = this.cacheFileFor(url);
            this.evictFile(cacheFile);
            return Uri.fromFile(cacheFile).toString();
        } else {
            return this.isAlive() ? this.buildProxyUrl(url) : url;
        }
    }

    /**
     * cacheDir takes effect only when no source exists yet for mediaUrl.
     */
    public void registerListenerFor(ProxyListener listener, String mediaUrl, String cacheDir) {
        Preconditions.checkNotEmpty(new Object[]{listener, mediaUrl});
        synchronized (this.lock) {
            this.getOrCreateSourceWithPath(mediaUrl, cacheDir).addListener(listener);
        }
    }

    /**
     * Removes the listener from every current source without creating or discarding any source.
     */
    public void unregisterAll(ProxyListener listener) {
        Preconditions.checkNotNull(listener);
        synchronized (this.lock) {
            Iterator<SourceProxy> iterator = this.sources.values().iterator();

            while (iterator.hasNext()) {
                SourceProxy source = iterator.next();
                source.removeListener(listener);
            }
        }
    }

    /**
     * If a source already exists for mediaUrl it is returned unchanged and cacheDir is not
     * applied.
     */
    private SourceProxy getOrCreateSourceWithPath(String mediaUrl, String cacheDir) {
        SourceProxy source = null;
        synchronized (this.lock) {
            source = (SourceProxy) this.sources.get(mediaUrl);
            if (source == null) {
                source = new SourceProxy(mediaUrl, this.config, cacheDir);
                this.sources.put(mediaUrl, source);
            }
        }

        return source;
    }

    public static final class Builder {
        /**
         * 536870912 bytes is 512 MiB; the constructor passes the same literal to
         * FileSizeLimitRule.
         */
        private static final long DEFAULT_CACHE_SIZE = 536870912L;
        private File cacheDir;
        private CacheStrategy cacheStrategy;
        private FileNameResolver nameGenerator;
        private SourceInfoStorage sourceStorage;
        private EntryStore storage;

        /**
         * Defaults: storage and cache directory from the context, a size-limited cache strategy, a
         * URL-based file name resolver and DefaultSourceInfoStorage.
         */
        public Builder(Context context) {
            this.storage = StorageFactory.create(context);
            this.cacheDir = CacheDirs.getDefaultDir(context);
            this.cacheStrategy = new FileSizeLimitRule(536870912L);
            this.nameGenerator = new UrlFileNameResolver();
            this.sourceStorage = new DefaultSourceInfoStorage();
        }

        /**
         * Lets the public ProxyCacheServer(Context) constructor build a default config from a
         * fresh Builder.
         */
        public static ProxyConfig buildConfig(Builder builder) {
            return builder.createConfig();
        }

        private ProxyConfig createConfig() {
            return new ProxyConfig(this.cacheDir, this.nameGenerator, this.cacheStrategy, this.storage, this.sourceStorage);
        }

        public ProxyCacheServer build() {
            ProxyConfig config = this.createConfig();
            return new ProxyCacheServer(config);
        }

        public ProxyCacheServer.Builder setCacheDir(File cacheDir) {
            this.cacheDir = (File) Preconditions.checkNotNull(cacheDir);
            return this;
        }

        public ProxyCacheServer.Builder setCacheStrategy(CacheStrategy strategy) {
            this.cacheStrategy = (CacheStrategy) Preconditions.checkNotNull(strategy);
            return this;
        }

        public ProxyCacheServer.Builder setNameGenerator(FileNameResolver nameGenerator) {
            this.nameGenerator = (FileNameResolver) Preconditions.checkNotNull(nameGenerator);
            return this;
        }

        public ProxyCacheServer.Builder setSourceStorage(SourceInfoStorage sourceStorage) {
            this.sourceStorage = (SourceInfoStorage) Preconditions.checkNotNull(sourceStorage);
            return this;
        }

        /**
         * setMaxFileCount, setMaxCacheSize and setCacheStrategy all overwrite the same field, so
         * the last of these calls wins.
         */
        public ProxyCacheServer.Builder setMaxFileCount(int cacheLimit) {
            this.cacheStrategy = new MaxCountPolicy(cacheLimit);
            return this;
        }

        public ProxyCacheServer.Builder setMaxCacheSize(long maxSize) {
            this.cacheStrategy = new FileSizeLimitRule(maxSize);
            return this;
        }
    }

    /**
     * Counts the latch down before entering the blocking accept loop, which releases the
     * constructor's await.
     */
    public final class AcceptTask implements Runnable {
        private final CountDownLatch latch;

        public AcceptTask(CountDownLatch latch) {
            this.latch = latch;
        }

        public void run() {
            this.latch.countDown();
            ProxyCacheServer.runAcceptLoop(ProxyCacheServer.this);
        }
    }

    /**
     * Runs processSocket for one accepted socket on a pool thread.
     */
    public final class SocketTask implements Runnable {
        private final Socket socket;

        public SocketTask(Socket socket) {
            this.socket = socket;
        }

        public void run() {
            ProxyCacheServer.handleSocket(ProxyCacheServer.this, this.socket);
        }
    }
}
