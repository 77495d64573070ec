/*
 * Answers whether a URI or package can be opened by actually starting an activity for it, so a
 * true result means something was launched. isPackageInstalled passes a null package to
 * isActivityAvailable. isActivityAvailable builds an Intent from the URI or from the package's
 * launch intent, sets launch flags, and hands it to canHandleIntent. canHandleIntent tries a
 * package-filled copy first and then the intent as given. Each public method first offers the call
 * to PatchProxy and returns the proxy's result when it reports isSupported.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.net.URISyntaxException;

import mimo_1011.strings.codec.StringDecoder;

public class ActivityLauncher implements AppChecker {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = StringDecoder.decode(new byte[]{}, "");

    @Override 
    public boolean isPackageInstalled(Context context, String uri) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, uri}, this, changeQuickRedirect, false, 2174, new Class[]{Context.class, String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // With a null package only the URI can produce an intent, so an empty or unparsable URI
        // makes this return false.
        return isActivityAvailable(context, uri, (String) null);
    }

    @Override 
    public boolean isActivityAvailable(Context context, String uri, String packageName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, uri, packageName}, this, changeQuickRedirect, false, 2175, new Class[]{Context.class, String.class, String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        Intent intent = null;
        // An empty URI, or one that fails to parse, leaves intent null, so only the package branch
        // below can supply one.
        if (!TextUtils.isEmpty(uri)) {
            try {
                intent = Intent.parseUri(uri, 0);
                // A parsed URI may name an explicit component or selector and carry URI-grant
                // flags; these are cleared so it resolves only through normal intent matching.
                restrictParsedIntent(intent);
            } catch (URISyntaxException e) {
                Logger.error(TAG, StringDecoder.decode(new byte[]{}, ""), e);
            }
        }
        // The package is applied only if it is installed. It narrows a URI intent; without one,
        // the package's launch intent is used, and that may itself be null.
        if (!TextUtils.isEmpty(packageName) && AndroidUtils.isAppInstalled(context, packageName)) {
            if (intent == null) {
                intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            } else {
                intent.setPackage(packageName);
            }
        }
        if (intent == null) {
            return false;
        }
        // A URI with the matching prefix has all its flags replaced, including any carried in the
        // URI; other intents keep theirs and gain one more. A null URI takes the add branch.
        if (uri != null && uri.startsWith(StringDecoder.decode(new byte[]{}, ""))) {
            intent.setFlags(805339136);
        } else {
            intent.addFlags(268435456);
        }
        return canHandleIntent(context, intent);
    }

    @Override 
    public boolean canHandleIntent(Context context, Intent intent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 2176, new Class[]{Context.class, Intent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        boolean started = false;
        if (context == null || intent == null) {
            Logger.error(TAG, StringDecoder.decode(new byte[]{}, ""));
            return false;
        }
        // With no package set, a copy gets its package from IntentUtils and is tried first. The
        // original is left untouched, so the fallback start uses it exactly as given.
        if (TextUtils.isEmpty(intent.getPackage())) {
            Intent packageIntent = new Intent(intent);
            IntentUtils.setPackageForIntent(packageIntent, context);
            started = startActivitySafely(packageIntent, context);
        }
        if (!started) {
            return startActivitySafely(intent, context);
        }
        return started;
    }

    private static void restrictParsedIntent(Intent intent) {
        intent.setComponent(null);
        intent.setSelector(null);
        intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
    }

    /**
     * Any exception from startActivity, such as no matching activity, becomes false rather than
     * propagating.
     */
    private boolean startActivitySafely(Intent intent, Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{intent, context}, this, changeQuickRedirect, false, 2177, new Class[]{Intent.class, Context.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
