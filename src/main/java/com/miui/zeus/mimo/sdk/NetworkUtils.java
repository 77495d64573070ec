/*
 * Reports network facts about the device. getLocalIpAddress walks the network interfaces for the
 * first non-loopback IPv4 address, and a Base64 wrapper encodes it. The connection state comes
 * from the ConnectivityManager: getNetworkType reduces the active network to one integer,
 * netStateFromType maps that integer to a NetState value, and the isWifi, isMobile4G and
 * getNetStateName queries all build on that mapping. Each method first asks PatchProxy and returns
 * its result when that result is supported.
 */
package com.miui.zeus.mimo.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Base64;

import com.miui.zeus.mimo.sdk.utils.network.NetState;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import mimo_1011.strings.codec.StringDecoder;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Iterator;

@SuppressLint({"HardwareIds, MissingPermission"})
public final class NetworkUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    // getNetworkType returns -1 for an unmetered connection, matching this value; 0 is its answer
    // for anything else that is not a metered mobile subtype.
    public static final int TYPE_WIFI = -1;
    public static final int TYPE_MOBILE = 0;

    private NetworkUtils() {
    }

    // Returns null when no address is found, and an empty string if encoding throws. Flag 2 is
    // Base64.NO_WRAP, so the output has no line breaks. getBytes uses the platform default
    // charset.
    public static String getLocalIpAddressBase64() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2909, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String ipAddr = getLocalIpAddress();
        if (TextUtils.isEmpty(ipAddr)) {
            return null;
        }
        String base64 = "";
        try {
            base64 = Base64.encodeToString(ipAddr.getBytes(), 2);
        } catch (Exception e) {
        }
        return base64;
    }

    // Only the first match is returned, in the order the interfaces and their addresses are
    // enumerated; IPv6 and loopback addresses are passed over. A null interface enumeration makes
    // Collections.list throw, which is caught, so the result is null.
    public static String getLocalIpAddress() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2910, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            Iterator it = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator();
            while (it.hasNext()) {
                NetworkInterface networkInterface = (NetworkInterface) it.next();
                for (InetAddress inetAddress : Collections.list(networkInterface.getInetAddresses())) {
                    if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    public static boolean isWifi(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2911, new Class[]{Context.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Because getNetworkType returns -1 for any unmetered active network, any such network
        // counts as WIFI here, whatever its transport.
        return NetState.WIFI.equals(getNetState(context));
    }

    public static boolean isMobile4G(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2912, new Class[]{Context.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return NetState.MN4G.equals(getNetState(context));
    }

    // A failure while querying, such as a missing service, is treated as connected, so this
    // returns false only when the active network is absent or neither connected nor connecting.
    public static boolean isNetworkConnected(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2913, new Class[]{Context.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            NetworkInfo info = ((ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, ""))).getActiveNetworkInfo();
            if (info == null || !info.isConnectedOrConnecting()) {
                return false;
            }
            return true;
        } catch (Exception e) {
            return true;
        }
    }

    public static String getNetStateName(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2914, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The result is the enum constant's name, so renaming a NetState constant changes what
        // callers receive.
        return getNetState(context).name();
    }

    private static NetState getNetState(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2915, new Class[]{Context.class}, NetState.class);
        if (result.isSupported) {
            return (NetState) result.result;
        }
        int type = getNetworkType(context);
        return netStateFromType(type);
    }

    // The cases group Android TelephonyManager network-type codes; for example 13 (LTE) maps to
    // MN4G, 10 (HSPA) to MN3G and 1 (GPRS) to MN2G. -1 falls to the default inside the switch and
    // is turned into WIFI by the check after it. 0 and any code not listed give NONE.
    private static NetState netStateFromType(int type) {
        NetState state;
        switch (type) {
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
                state = NetState.MN2G;
                break;
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
                state = NetState.MN3G;
                break;
            case 13:
            case 20:
                state = NetState.MN4G;
                break;
            default:
                state = NetState.NONE;
                break;
        }
        if (type == -1) {
            return NetState.WIFI;
        }
        return state;
    }

    // -1 for an unmetered network, the subtype for a metered mobile network, 0 otherwise.
    public static int getNetworkType(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2916, new Class[]{Context.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, ""));
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            // No active network, or one that is neither connected nor connecting, returns 0, which
            // netStateFromType turns into NONE.
            if (info == null || !info.isConnectedOrConnecting()) {
                return 0;
            }
            // Meteredness is checked before the transport type, so an unmetered network returns -1
            // even if it is mobile, and a metered non-mobile network falls through to 0.
            if (!connectivityManager.isActiveNetworkMetered()) {
                return -1;
            }
            // Type 0 is ConnectivityManager.TYPE_MOBILE; only a metered mobile network reaches
            // getSubtype, and an unknown subtype of 0 also ends up as NONE.
            if (info.getType() != 0) {
                return 0;
            }
            return info.getSubtype();
        } catch (Exception e) {
            return 0;
        }
    }
}
