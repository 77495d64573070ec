/*
 * Contract for wrapping, unwrapping and escaping URLs, plus an optionally asynchronous URL check.
 */
package com.miui.zeus.mimo.sdk;

public interface UrlCodec {
    String wrapUrl(String url);

    String unwrapUrl(String url);

    String escapeUrl(String url);

    AsyncResult<Boolean> checkUrlSafe(String url, boolean async);
}
