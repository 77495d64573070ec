/*
 * Builds the ad server client, choosing one of two preset endpoints by whether the SDK's staging
 * switch is on at the moment of the call.
 */
package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.server.MimoAdServer;
import com.miui.zeus.mimo.sdk.utils.MimoSdkInitHolder;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import mimo.strings.codec.StringDecoder;

public class AdServerFactory {
    public static final double VERSION = 2.3;
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String reservedString = StringDecoder.decode(new byte[]{}, "");
    private static final String auxiliaryString = StringDecoder.decode(new byte[]{}, "");

    private static final String stagingServerUrl = StringDecoder.decode(new byte[]{}, "");
    private static final String serverUrl = StringDecoder.decode(new byte[]{}, "");

    public static MimoAdServer createAdServer() {
        // When a patch is registered for this method, the proxy reports isSupported and its result
        // is returned instead of building a server here.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2216, new Class[0], MimoAdServer.class);
        if (proxy.isSupported) {
            return (MimoAdServer) proxy.result;
        }
        // The staging flag is read on every call and nothing is cached, so changing it later
        // affects only servers created afterwards.
        return MimoSdkInitHolder.isStagingOn() ? new MimoAdServer(stagingServerUrl) : new MimoAdServer(serverUrl);
    }
}
