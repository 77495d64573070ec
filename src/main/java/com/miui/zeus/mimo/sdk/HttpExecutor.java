/*
 * Contract for running an HttpRequest and returning its outcome wrapped as a Result2 of
 * DownloadResponse.
 */
package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

public interface HttpExecutor {
    Result2<DownloadResponse> execute(HttpRequest request);
}
