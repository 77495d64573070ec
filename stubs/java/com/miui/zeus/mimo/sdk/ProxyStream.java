/*
 * Stand-in for the MiMo SDK's HTTP media source: reads a URL from an offset with a Range
 * request and keeps its length and MIME type.
 */
package com.miui.zeus.mimo.sdk;

import com.xiaomi.ad.videocache.ProxyCacheException;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Integer.MIN_VALUE marks an unknown length, which length() learns by one open and close. A 206
 * answer adds the offset: offset 100 with 900 bytes left gives 1000; codes besides 200 and 206
 * leave length unchanged.
 */
class ProxyStream implements Source {
    private final String url;
    private volatile long length = Integer.MIN_VALUE;
    private volatile String mime;
    private HttpURLConnection connection;
    private InputStream inputStream;

    ProxyStream(String url) {
        this.url = url;
    }

    ProxyStream(ProxyStream source) {
        this.url = source.url;
        this.length = source.length;
        this.mime = source.mime;
    }

    @Override
    public void open(long offset) throws ProxyCacheException {
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (offset > 0) {
                connection.setRequestProperty("Range", "bytes=" + offset + "-");
            }
            mime = connection.getContentType();
            long contentLength = connection.getContentLengthLong();
            int code = connection.getResponseCode();
            length = code == HttpURLConnection.HTTP_OK ? contentLength
                    : code == HttpURLConnection.HTTP_PARTIAL && contentLength >= 0 ? contentLength + offset : length;
            inputStream = new BufferedInputStream(connection.getInputStream());
        } catch (IOException e) {
            throw new ProxyCacheException("Error opening " + url, e);
        }
    }

    @Override
    public synchronized long length() throws ProxyCacheException {
        if (length == Integer.MIN_VALUE) {
            open(0);
            close();
        }
        return length;
    }

    @Override
    public int read(byte[] buffer) throws ProxyCacheException {
        if (inputStream == null) {
            throw new ProxyCacheException("Not opened: " + url);
        }
        try {
            return inputStream.read(buffer, 0, buffer.length);
        } catch (IOException e) {
            throw new ProxyCacheException("Error reading " + url, e);
        }
    }

    @Override
    public void close() throws ProxyCacheException {
        if (connection != null) {
            connection.disconnect();
            connection = null;
        }
        inputStream = null;
    }

    public String getMime() throws ProxyCacheException {
        if (mime == null) {
            length();
        }
        return mime;
    }

    public String getUrl() {
        return url;
    }
}
