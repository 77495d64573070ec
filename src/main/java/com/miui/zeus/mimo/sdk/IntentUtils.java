/*
 * Pins an implicit intent that has a scheme to one package, chosen from the activities able to
 * handle it. setPackageForIntent asks resolveTargetActivity for a ResolveInfo and copies that
 * entry's package name into the intent. When several activities match, resolveTargetActivity ranks
 * them using two fixed package names and matchesAuthority, which compares the intent's data host
 * with each candidate's filter authorities. Each method first offers its call to PatchProxy and
 * returns the proxy's result when it claims the call.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import mimo_1011.common.strings.StringDecoder;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class IntentUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    private IntentUtils() {
    }

    public static void setPackageForIntent(Intent intent, Context context) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{intent, context}, null, changeQuickRedirect2, true, 2170, new Class[]{Intent.class, Context.class}, Void.TYPE).isSupported) {
            // Intents without a data scheme are left untouched, as are intents for which no
            // activity resolves.
            if (intent != null && intent.getScheme() != null) {
                ResolveInfo resolveInfo = resolveTargetActivity(intent, context);
                if (resolveInfo == null) {
                    return;
                }
                intent.setPackage(resolveInfo.activityInfo.packageName);
            }
        }
    }

    private static ResolveInfo resolveTargetActivity(Intent intent, Context context) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{intent, context}, null, changeQuickRedirect2, true, 2171, new Class[]{Intent.class, Context.class}, ResolveInfo.class);
        if (proxyResult.isSupported) {
            return (ResolveInfo) proxyResult.result;
        }
        ResolveInfo targetActivity = null;
        PackageManager packageManager = context.getPackageManager();
        // 64: PackageManager.GET_RESOLVED_FILTER, needed for the authority check below
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intent, 64);
        if (resolveInfoList == null) {
            return null;
        }
        // An empty list matches neither branch and returns null, so the intent gets no package.
        if (resolveInfoList.size() == 1) {
            targetActivity = resolveInfoList.get(0);
        } else if (resolveInfoList.size() > 1) {
            // Sorting by display label makes the final fallback, element 0, the alphabetically
            // first handler rather than the first in PackageManager's own order.
            Collections.sort(resolveInfoList, new ResolveInfo.DisplayNameComparator(packageManager));
            ResolveInfo preferredActivity = null;
            ResolveInfo fallbackActivity = null;
            Iterator<ResolveInfo> it = resolveInfoList.iterator();
            // Scans every candidate: the first decoded package name marks a fallback handler and
            // the second a preferred one. If a package appears more than once, the last match
            // wins.
            while (it.hasNext()) {
                ResolveInfo info = it.next();
                if (TextUtils.equals(info.activityInfo.packageName, StringDecoder.decode(new byte[]{}, ""))) {
                    fallbackActivity = info;
                } else if (TextUtils.equals(info.activityInfo.packageName, StringDecoder.decode(new byte[]{}, ""))) {
                    preferredActivity = info;
                }
            }
            // A preferred handler wins outright, before any host matching.
            if (preferredActivity != null) {
                return preferredActivity;
            }
            // Otherwise the first candidate in sorted order whose filter declares the intent's
            // host is taken. For example, with sorted handlers A, B, C where only B lists the
            // host, B is chosen.
            Iterator<ResolveInfo> it2 = resolveInfoList.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                ResolveInfo info2 = it2.next();
                if (matchesAuthority(intent, info2)) {
                    targetActivity = info2;
                    break;
                }
            }
            // With no host match, the fallback package is used, or else the first sorted entry;
            // for A, B, C with neither a host match nor a fallback, A is returned.
            if (targetActivity == null) {
                if (fallbackActivity != null) {
                    targetActivity = fallbackActivity;
                } else {
                    targetActivity = resolveInfoList.get(0);
                }
            }
        }
        return targetActivity;
    }

    /**
     * Relies on info.filter, which the query flag above requests. Returns true only when the
     * filter passes hasDataAuthority for the data URI and also lists an authority whose host
     * equals the URI host exactly.
     */
    private static boolean matchesAuthority(Intent intent, ResolveInfo info) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{intent, info}, null, changeQuickRedirect2, true, 2172, new Class[]{Intent.class, ResolveInfo.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        Uri data = intent.getData();
        if (data == null) {
            return false;
        }
        // hasDataAuthority also takes the port into account, while the loop below compares hosts
        // only, using a case-sensitive TextUtils.equals.
        if (!info.filter.hasDataAuthority(data)) {
            return false;
        }
        Iterator<IntentFilter.AuthorityEntry> it = info.filter.authoritiesIterator();
        // authoritiesIterator returns null when the filter declares no authorities, hence the null
        // check.
        while (it != null && it.hasNext()) {
            if (TextUtils.equals(it.next().getHost(), data.getHost())) {
                return true;
            }
        }
        return false;
    }
}
