// Stand-in for the OneTrack analytics SDK's public entry class (not served by any registry).
// Only the members that the vendored MiMo code (EventReporter) and the vendored OneTrack
// internals call. The analytics server cannot be had here (its addresses are hidden strings),
// so an instance keeps its configuration and sends no event anywhere. The debug and network
// switches go to the internals' Logger and DeviceInfoUtil.
package com.xiaomi.onetrack;

import android.content.Context;

import com.xiaomi.onetrack.util.DeviceInfoUtil;
import com.xiaomi.onetrack.util.Logger;

import java.util.List;
import java.util.Map;

public class OneTrack {
    private static volatile boolean restrictGetNetworkInfo;

    private final Context context;
    private final Configuration configuration;
    private volatile boolean customPrivacyPolicyAccepted;

    private OneTrack(Context context, Configuration configuration) {
        this.context = context;
        this.configuration = configuration;
    }

    public static OneTrack createInstance(Context context, Configuration configuration) {
        return new OneTrack(context, configuration);
    }

    public static void setDebugMode(boolean debug) {
        Logger.setDebug(debug);
    }

    public static void setAccessNetworkEnable(Context context, boolean enable) {
        DeviceInfoUtil.setNetworkAccessEnabled(enable);
    }

    public static boolean isRestrictGetNetworkInfo() {
        return restrictGetNetworkInfo;
    }

    public void setCustomPrivacyPolicyAccepted(boolean accepted) {
        customPrivacyPolicyAccepted = accepted;
    }

    public void track(String eventName, Map<String, Object> params) {
    }

    public void adTrack(String eventName, Map<String, Object> params) {
    }

    public void adTrack(String eventName, Map<String, Object> params, List<String> monitorUrls) {
    }

    public enum Mode {
        APP("app"),
        SDK("sdk");

        private final String type;

        Mode(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    public enum NetType {
        NOT_CONNECTED, CONNECTED, WIFI, MOBILE_2G, MOBILE_3G, MOBILE_4G, MOBILE_5G, ETHERNET, UNKNOWN
    }

    public interface IEventHook {
        boolean isRecommendEvent(String eventName);
    }
}
