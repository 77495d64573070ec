/*
 * Looks up Android resource ids by name within the app's own package, whose name comes from
 * AppContext. Three shortcuts each fix the resource type to a decoded constant and take only the
 * name. The lookup uses Resources.getIdentifier, which returns 0 when no matching resource exists,
 * so callers must treat 0 as not found.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import mimo.support.strings.StringDecoder;

public class ResourceIdResolver {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The first argument is the resource type and the second the name, which is the reverse of
     * getIdentifier's name-then-type order; for example ("id", "close") looks up "close" as an id.
     */
    public static int getResourceId(String str, String str2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, str2}, null, changeQuickRedirect, true, 2682, new Class[]{String.class, String.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        Context context = AppContext.getContext();
        return context.getResources().getIdentifier(str2, str, context.getPackageName());
    }

    public static int getResourceIdByTag(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 2683, new Class[]{String.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return getResourceId(StringDecoder.decode(new byte[]{}, ""), str);
    }

    public static int getResourceIdByName(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 2684, new Class[]{String.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return getResourceId(StringDecoder.decode(new byte[]{}, ""), str);
    }

    public static int getResourceIdByLabel(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 2685, new Class[]{String.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return getResourceId(StringDecoder.decode(new byte[]{}, ""), str);
    }
}
