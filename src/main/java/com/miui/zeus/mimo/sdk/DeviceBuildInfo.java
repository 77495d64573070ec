/*
 * Computes a set of device and build flags once, when the class loads, from
 * Build.VERSION.INCREMENTAL, Build.TYPE and system properties read through SystemPropertiesUtils,
 * and exposes them as static constants. Because it extends android.os.Build, callers can also
 * reach Build's own static fields through this class, and the throwing constructor keeps it from
 * being instantiated.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import mimo.strings.codec.StringDecoder;

public class DeviceBuildInfo extends android.os.Build {
    public static final boolean isDevelopmentBuild;
    public static final boolean isUserBuild;
    public static final boolean isMiuiRom;
    public static final boolean isMiuiBuildMatch;
    public static final boolean isBetaBuild;
    public static final boolean isVendorDevice;
    private static final String PROPERTY_NAME = StringDecoder.decode(new byte[]{}, "");
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        String version = android.os.Build.VERSION.INCREMENTAL;

        // An empty or null INCREMENTAL counts as not a development build, and isUserBuild below
        // also needs this flag to be false.
        isDevelopmentBuild = !TextUtils.isEmpty(version) && version.matches(StringDecoder.decode(new byte[]{}, ""));
        isUserBuild = StringDecoder.decode(new byte[]{}, "").equals(android.os.Build.TYPE) && !isDevelopmentBuild;
        // The ternary reduces to an OR: the flag is true when either of the two properties ends
        // with its suffix.
        isMiuiRom = !SystemPropertiesUtils.get(StringDecoder.decode(new byte[]{}, ""), "").endsWith(StringDecoder.decode(new byte[]{}, "")) && !SystemPropertiesUtils.get(StringDecoder.decode(new byte[]{}, ""), "").endsWith(StringDecoder.decode(new byte[]{}, "")) ? false : true;

        String buildInfo = SystemPropertiesUtils.get(StringDecoder.decode(new byte[]{}, ""));
        isMiuiBuildMatch = StringDecoder.decode(new byte[]{}, "").equals(buildInfo);

        isVendorDevice = SystemPropertiesUtils.get(StringDecoder.decode(new byte[]{}, ""), "").contains(StringDecoder.decode(new byte[]{}, ""));

        // Runs last in the block, after PROPERTY_NAME, which is declared above it and which
        // checkBuildProperty reads, has been set.
        isBetaBuild = checkBuildProperty();
    }

    private static boolean checkBuildProperty() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2575, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        String buildInfo = SystemPropertiesUtils.get(PROPERTY_NAME);
        return buildInfo.contains(StringDecoder.decode(new byte[]{}, ""));
    }

    public DeviceBuildInfo() throws InstantiationException {
        throw new InstantiationException(StringDecoder.decode(new byte[]{}, ""));
    }
}
