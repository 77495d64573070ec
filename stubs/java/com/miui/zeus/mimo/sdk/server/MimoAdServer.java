/*
 * Stand-in for the MiMo ad SDK's ad server client. The ad service cannot be had here (its
 * address is a hidden string), so every load answers a failure naming that no response came.
 */
package com.miui.zeus.mimo.sdk.server;

import android.content.Context;

import com.miui.zeus.mimo.sdk.AdError2;
import com.miui.zeus.mimo.sdk.Result2;
import com.miui.zeus.mimo.sdk.server.api.AdRequest;
import com.miui.zeus.mimo.sdk.server.api.AdResponse;
import com.miui.zeus.mimo.sdk.server.http.Error;

public class MimoAdServer {
    private final String serverUrl;

    public MimoAdServer(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public Result2<AdResponse> loadAd(Context context, AdRequest adRequest) {
        return Result2.failure(new AdError2(Error.NULL_RESPONSE), null);
    }
}
