/*
 * Carries the outcome of a download request: status code, message, declared length and body
 * stream, all set once in the constructor and read back only through getters.
 */
package com.miui.zeus.mimo.sdk;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;

import java.io.InputStream;

public class DownloadResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    private InputStream content;
    private long contentLength;
    private String message;
    private int statusCode;

    public DownloadResponse(int statusCode, String message, long contentLength, InputStream content) {
        this.statusCode = statusCode;
        this.message = message;
        this.content = content;
        this.contentLength = contentLength;
    }

    public long getContentLength() {
        return this.contentLength;
    }

    public InputStream getContent() {
        return this.content;
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    public String getMessage() {
        return this.message;
    }

    /**
     * Only an exact 200 counts as success, so other 2xx codes such as 206 make this return false.
     */
    public boolean isSuccess() {
        return this.statusCode == 200;
    }
}
