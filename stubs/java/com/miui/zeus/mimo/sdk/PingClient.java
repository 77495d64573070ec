/*
 * Stand-in for the MiMo SDK's proxy pinger: asks the local proxy for a ping URL and checks the
 * answer; the proxy side answers such a request.
 */
package com.miui.zeus.mimo.sdk;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * ping tries up to attempts times, sending a GET for the ping path and reading to end of stream;
 * it succeeds when the answer ends with what respond writes.
 */
final class PingClient {
    private static final String PING_REQUEST = "ping";
    private static final String PING_RESPONSE = "ping ok";
    private final String host;
    private final int port;

    PingClient(String host, int port) {
        this.host = host;
        this.port = port;
    }

    boolean ping(int attempts, int timeoutMillis) {
        for (int i = 0; i < attempts; i++) {
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(host, port), timeoutMillis);
                socket.setSoTimeout(timeoutMillis);
                OutputStream out = socket.getOutputStream();
                out.write(("GET /" + PING_REQUEST + " HTTP/1.1\r\n\r\n").getBytes("UTF-8"));
                out.flush();
                InputStream in = socket.getInputStream();
                ByteArrayOutputStream answer = new ByteArrayOutputStream();
                byte[] buffer = new byte[256];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    answer.write(buffer, 0, n);
                }
                if (answer.toString("UTF-8").endsWith(PING_RESPONSE)) {
                    return true;
                }
            } catch (IOException e) {
                // try again
            }
        }
        return false;
    }

    boolean isPingRequest(String url) {
        return PING_REQUEST.equals(url);
    }

    void respond(Socket socket) throws IOException {
        OutputStream out = socket.getOutputStream();
        out.write(("HTTP/1.1 200 OK\r\n\r\n" + PING_RESPONSE).getBytes("UTF-8"));
        out.flush();
    }
}
