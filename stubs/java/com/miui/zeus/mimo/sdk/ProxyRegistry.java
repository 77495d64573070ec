/*
 * Stand-in for the MiMo SDK's registry of local proxy ports by host.
 */
package com.miui.zeus.mimo.sdk;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class ProxyRegistry {
    private static final Map<String, Integer> PORTS = new ConcurrentHashMap<>();

    private ProxyRegistry() {
    }

    static void register(String host, int port) {
        PORTS.put(host, port);
    }
}
