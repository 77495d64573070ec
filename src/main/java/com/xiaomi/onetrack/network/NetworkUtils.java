/*
 * Reports whether the device has network access and what kind of connection it is using. If
 * OneTrack.isRestrictGetNetworkInfo() is true, both public checks skip the system service and
 * answer from SwitchConfig.getEnabled(). Otherwise they read the active NetworkInfo from
 * ConnectivityManager. isNetworkConnected passes unrestricted calls to isActiveNetworkConnected,
 * which gets its context from AppInfo2. getNetworkType takes its context from the caller and maps
 * the transport type and mobile subtype to a OneTrack.NetType value.
 */
package com.xiaomi.onetrack.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.xiaomi.onetrack.OneTrack;
import com.xiaomi.onetrack.core.AppInfo2;
import com.xiaomi.onetrack.storage2.SwitchConfig;
import com.xiaomi.onetrack.util.Logger;

import mimo_1011.security.strings.StringDecoder;

public class NetworkUtils {
    private static final String TAG = StringDecoder.decode(new byte[] {}, "");

    /**
     * Subtype codes that getNetworkType's switch matches by number: 18 and 19 map to MOBILE_4G, 16
     * to MOBILE_2G, 17 to MOBILE_3G and 20 to MOBILE_5G.
     */
    private static final int SUBTYPE_16 = 16;
    private static final int SUBTYPE_17 = 17;
    private static final int SUBTYPE_18 = 18;
    private static final int SUBTYPE_19 = 19;
    private static final int SUBTYPE_20 = 20;

    @SuppressLint("MissingPermission")
    public static boolean isNetworkConnected() {
        // In restricted mode no system call is made, and connectivity is taken from SwitchConfig's
        // enabled flag.
        if (OneTrack.isRestrictGetNetworkInfo()) {
            return SwitchConfig.getEnabled();
        } else {
            return isActiveNetworkConnected();
        }
    }

    /**
     * Returns false if there is no app context, no active network, or the lookup throws. A network
     * that is still connecting counts as connected because isConnectedOrConnecting is used,
     * whereas getNetworkType requires isConnected.
     */
    public static boolean isActiveNetworkConnected() {
        boolean isConnected = false;
        Context context = AppInfo2.getAppContext();
        if (context != null) {
            try {
                // 基于ConnectivityManager进行判断
                ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[] {}, ""));
                NetworkInfo netInfo = connManager.getActiveNetworkInfo();
                Logger.debug(TAG, StringDecoder.decode(new byte[] {}, ""));
                if (netInfo != null) {
                    isConnected = netInfo.isConnectedOrConnecting();
                }
            } catch (Exception e) {
                // A failure here, such as a null manager from getSystemService, is logged with the
                // exception message and leaves isConnected false.
                String message = StringDecoder.decode(new byte[] {}, "") + e.getMessage();
                Logger.error(TAG, message);
            }
        }
        return isConnected;
    }

    /**
     * 获得当前网络状态
     *
     * @param context 上下文
     * @return 当前网络连接状态（wifi，移动网络。。。）
     */
    public static OneTrack.NetType getNetworkType(Context context) {
        // Restricted mode gives no transport detail: an enabled switch yields CONNECTED, a
        // disabled one NOT_CONNECTED.
        if (OneTrack.isRestrictGetNetworkInfo()) {
            if (SwitchConfig.getEnabled()) {
                return OneTrack.NetType.CONNECTED;
            } else {
                return OneTrack.NetType.NOT_CONNECTED;
            }
        }
        try {
            // 基于ConnectivityManager进行判断
            ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[] {}, ""));
            NetworkInfo netInfo = connManager.getActiveNetworkInfo();
            Logger.debug(TAG, StringDecoder.decode(new byte[] {}, ""));
            // A null network, or one that is not fully connected, yields NOT_CONNECTED; a
            // connected network is classified by its transport type below.
            if (netInfo != null && netInfo.isConnected()) {
                if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    return OneTrack.NetType.WIFI;
                } else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // Example: a connected mobile network with subtype 20 returns MOBILE_5G and
                    // subtype 19 returns MOBILE_4G; any subtype not listed falls to default and
                    // returns UNKNOWN.
                    switch (netInfo.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_LTE: // 4g类型LTE
                        case SUBTYPE_18:
                        case SUBTYPE_19:
                            return OneTrack.NetType.MOBILE_4G;
                        case TelephonyManager.NETWORK_TYPE_GPRS:    // 2g类型GPRS
                        case TelephonyManager.NETWORK_TYPE_EDGE:    // 2g类型EDGE
                        case TelephonyManager.NETWORK_TYPE_CDMA:    // 2g类型CDMA
                        case TelephonyManager.NETWORK_TYPE_1xRTT:   // 2g类型CDMA2000
                        case TelephonyManager.NETWORK_TYPE_IDEN:    // 2g类型iDEN
                        case SUBTYPE_16:            // 2g类型GSM
                            return OneTrack.NetType.MOBILE_2G;
                        case TelephonyManager.NETWORK_TYPE_UMTS:    // 3g类型UMTS
                        case TelephonyManager.NETWORK_TYPE_HSDPA:   // 3g类型HSDPA比UMTS更快
                        case TelephonyManager.NETWORK_TYPE_HSPA:    // 3g类型HSPA
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:  // 3g类型EVDO Rev.0
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:  // 3g类型EVDO Rev.A
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:  // 3g类型CDMA EVDO Rev.B
                        case TelephonyManager.NETWORK_TYPE_EHRPD:   // 3g类型CDMA2000 eHRPD
                        case TelephonyManager.NETWORK_TYPE_HSUPA:   // 3g类型HSUPA
                        case TelephonyManager.NETWORK_TYPE_HSPAP:   // 3g类型HSPAP(HSPA+)
                        case SUBTYPE_17:          // 3g类型TD-SCDMA
                            return OneTrack.NetType.MOBILE_3G;
                        case SUBTYPE_20:            // 5G（NR）
                            return OneTrack.NetType.MOBILE_5G;
                        case TelephonyManager.NETWORK_TYPE_UNKNOWN: // 连接状态未知
                        default:
                            return OneTrack.NetType.UNKNOWN;
                    }
                } else if (netInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
                    return OneTrack.NetType.ETHERNET;
                } else {
                    return OneTrack.NetType.UNKNOWN;
                }
            } else {
                return OneTrack.NetType.NOT_CONNECTED;
            }
        } catch (Exception e) {
            // Exceptions, for example from a null context or manager, are logged and fall through
            // to UNKNOWN rather than NOT_CONNECTED.
            Logger.error(TAG, StringDecoder.decode(new byte[] {}, ""), e);
        }
        return OneTrack.NetType.UNKNOWN;
    }

}
