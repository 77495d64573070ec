/*
 * Stand-in for the MiMo ad SDK's HttpRequest: a URL with method, headers, form params (name/value pairs) and a
 * download flag, as the vendored HttpConnector and FileDownloader use it.
 */
package com.miui.zeus.mimo.sdk.server.http;

import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.AdError2;
import com.miui.zeus.mimo.sdk.Result2;
import com.miui.zeus.mimo.sdk.StringPair;

import java.util.ArrayList;
import java.util.List;

public class HttpRequest {
    public enum Method {
        GET, POST
    }

    private final String url;
    private final Method method;
    private final boolean download;
    private final List<StringPair> headers = new ArrayList<>();
    private final List<StringPair> params = new ArrayList<>();

    public HttpRequest(String url, Method method, boolean download) {
        this.url = url;
        this.method = method;
        this.download = download;
    }

    public static Result2<HttpRequest> create(String url, String upId, boolean download) {
        if (TextUtils.isEmpty(url)) {
            return Result2.failure(new AdError2(Error.NULL_RESPONSE), null);
        }
        return Result2.success(new HttpRequest(url, Method.GET, download));
    }

    public String getUrl() {
        return url;
    }

    public Method getMethod() {
        return method;
    }

    public boolean isDownload() {
        return download;
    }

    public List<StringPair> getHeaders() {
        return headers;
    }

    public List<StringPair> getParams() {
        return params;
    }
}
