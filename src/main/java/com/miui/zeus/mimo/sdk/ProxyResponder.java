/*
 * Answers one proxied media request on a socket. It writes a response header built from the known
 * length, the MIME type and the requested start offset, then streams the body either from the
 * local cache or from a fresh proxy stream. The choice depends on the stop flag and on how far the
 * requested offset lies past the cached data. Progress reports go to an optional listener, and
 * both body paths close the output, which ends the response.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;

import com.xiaomi.ad.videocache.ProxyCacheException;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Locale;

public class ProxyResponder extends BaseProxyResponder {
    private static final int SLACK_BYTES = 2097152;
    private final SourceInfo source;
    private final ProxyStream proxy;
    private ProxyListener listener;
    /**
     * Set by stop. Once it is true, processRequest no longer picks the cache path, and a running
     * cache transfer ends after its current read.
     */
    private boolean stopped = false;

    public ProxyResponder(ProxyStream proxy, SourceInfo source) {
        super(proxy, source);
        this.source = source;
        this.proxy = proxy;
    }

    /**
     * Locale.US keeps numbers formatted with ASCII digits whatever the device locale is.
     */
    private String format(String pattern, Object... args) {
        return String.format(Locale.US, pattern, args);
    }

    private String buildResponseHeader(ParsedValue request) throws IOException, ProxyCacheException {
        long contentLength;
        String responseHeader = proxy.getMime();
        boolean mime = !TextUtils.isEmpty(responseHeader);
        // A completed cache gives the exact length on disk; otherwise the proxy's reported length
        // is used, and a negative value means the length is unknown.
        if (source.isCompleted()) {
            contentLength = source.available();
        } else {
            contentLength = proxy.length();
        }

        boolean lengthKnown = contentLength >= 0;
        // With a start offset the length covers only the rest: a 1000-byte source requested from
        // offset 200 gives 800, and the partial part is formatted with 200, 999 and 1000.
        long contentDRmLength = request.hasNumber ? contentLength - request.number : contentLength;
        boolean isPartial = request.hasNumber && lengthKnown;

        StringBuilder headerBuilder = new StringBuilder();

        headerBuilder.append(request.hasNumber ? mimo.strings.codec.StringDecoder.decode(new byte[]{}, "") : mimo.strings.codec.StringDecoder.decode(new byte[]{}, ""))
                .append(mimo.strings.codec.StringDecoder.decode(new byte[]{}, ""))
                .append(lengthKnown ? format(mimo.strings.codec.StringDecoder.decode(new byte[]{}, ""), contentDRmLength) : "")
                .append(isPartial ? format(mimo.strings.codec.StringDecoder.decode(new byte[]{}, ""), request.number, contentLength - 1, contentLength) : "")
                .append(mime ? format(mimo.strings.codec.StringDecoder.decode(new byte[]{}, ""), responseHeader) : "")
                .append("\n");

        return headerBuilder.toString();
    }

    public void stop() {
        stopped = true;
    }

    private boolean isRangeSatisfiable(ParsedValue request) throws ProxyCacheException {
        long sourceLength = proxy.length();
        boolean lengthKnown = sourceLength > 0;
        long cacheAvailable = source.available();
        long start = request.number;
        // Serve from the cache only if the requested offset is at most 2 MB past the cached data
        return !lengthKnown || !request.hasNumber || start <= cacheAvailable + 2097152;
    }

    @Override
    public void onProgressChanged(int percent) {
        if (listener != null) {
            // percent is passed through unchanged, together with the cache file and the source
            // URL.
            listener.onDownloadComplete(source.file, proxy.getUrl(), percent);
        }
    }

    public void processRequest(ParsedValue request, Socket socket) throws IOException, ProxyCacheException {
        OutputStream out = new BufferedOutputStream(socket.getOutputStream());
        String response = buildResponseHeader(request);
        // The header is written before the body source is chosen, so both paths send the same
        // header.
        out.write(response.getBytes(mimo.strings.codec.StringDecoder.decode(new byte[]{}, "")));
        long partialRequest = request.number;

        if (!stopped && isRangeSatisfiable(request)) {
            setReadFromSource(false);
            transferFromCache(out, partialRequest);
        } else {
            setReadFromSource(true);
            transferFromProxy(out, partialRequest);
        }
    }

    private void transferFromProxy(OutputStream out, long offset) throws ProxyCacheException {
        // A separate ProxyStream built from the shared one reads from the offset in 8 KB chunks
        // until it returns -1. Read errors are only printed, and both the output and the stream
        // are closed either way.
        ProxyStream proxyStream = new ProxyStream(proxy);
        int start = (int) offset;
        try {
            try {
                proxyStream.open(start);
                byte[] buffer = new byte[8192];
                int readBytes;
                while ((readBytes = proxyStream.read(buffer)) != -1) {
                    out.write(buffer, 0, readBytes);
                }
                out.flush();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } finally {
            proxyStream.close();
        }
    }

    public void setListener(ProxyListener listener) {
        this.listener = listener;
    }

    private void transferFromCache(OutputStream out, long offset) throws ProxyCacheException {
        byte[] buffer = new byte[8192];
        try {
            int readBytes;
            // read comes from the base class and is given the running offset. The stop flag is
            // checked after each read, so a chunk read at the moment of stopping is dropped, and
            // offset advances by exactly the bytes written.
            while ((readBytes = read(buffer, offset, buffer.length)) != -1 && !stopped) {
                out.write(buffer, 0, readBytes);
                offset += readBytes;
            }
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
