/*
 * Stand-in for the video cache library's ProxyCacheException: a failure while proxying or
 * caching a media source.
 */
package com.xiaomi.ad.videocache;

public class ProxyCacheException extends Exception {
    public ProxyCacheException(String message) {
        super(message);
    }

    public ProxyCacheException(String message, Throwable cause) {
        super(message, cause);
    }
}
