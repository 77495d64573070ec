/*
 * Holds one stored analytics event (sequence, id, category, type, priority, JSON payload and
 * timestamp), filled either through setters or through EventBuilder. It also assembles the common
 * JSON envelope for outgoing events. The buildJson overloads read app values cached by AppInfo2,
 * device values from DeviceUtil and DeviceInfoUtil, and settings from Configuration, writing them
 * under the names held in EventKeys. Outside test mode they also add region-dependent device
 * identifiers, the anonymous id, the plugin id, location and the config version. AppInfo2.init
 * should have run first, or the app values read from it are null.
 */
package com.xiaomi.onetrack.core;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.OneTrack;
import com.xiaomi.onetrack.api.EventInfo;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.storage2.EventDispatcher;
import com.xiaomi.onetrack.util.AnonymousIdManager;
import com.xiaomi.onetrack.util.CacheStore;
import com.xiaomi.onetrack.util.DeviceInfoUtil;
import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.util.Logger;
import com.xiaomi.onetrack.util.PrivacyStatus;
import com.xiaomi.onetrack.util.ScreenUtil;
import com.xiaomi.onetrack.util.StringUtil;
import com.xiaomi.onetrack.util.oaid.OaidManager;

import mimo_1011.strings.codec.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class EventData {
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_AD = 1;
    public static final int TYPE_DEBUG = 2;
    /**
     * Logging tag for the error that isValid reports.
     */
    private static final String tag = StringDecoder.decode(new byte[]{}, "");
    /**
     * Stays zero until setSequence is called or the builder supplies a value.
     */
    private long sequence;
    private String eventId;
    private String category;
    private String eventType;
    private int priority;
    private JSONObject data;
    private long timestamp;

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    public long getSequence() {
        return sequence;
    }

    public String getEventId() {
        return eventId;
    }

    public String getCategory() {
        return category;
    }

    public String getEventType() {
        return eventType;
    }

    public int getPriority() {
        return priority;
    }

    public JSONObject getData() {
        return data;
    }

    public long getTimestamp() {
        return timestamp;
    }


    public boolean isValid() {
        try {
            // Valid only when the payload exists and holds both required keys, and when the id and
            // category are non-empty; a null eventId or category also fails through
            // TextUtils.isEmpty.
            return data != null && data.has(StringDecoder.decode(new byte[]{}, ""))&& data.has(StringDecoder.decode(new byte[]{}, ""))
                    && !TextUtils.isEmpty(eventId)
                    && !TextUtils.isEmpty(category);

        } catch (Exception e) {
            // Any unexpected exception is logged and treated as invalid instead of propagating.
            Logger.error(tag,StringDecoder.decode(new byte[]{}, ""), e);
            return false;
        }

    }


    /**
     * Used by subclasses such as EventRecord, which fill the fields through the setters.
     */
    public EventData() {
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    /**
     * Copies each builder field. The data reference is shared with the builder, so later changes
     * to that JSONObject show in the event. Fields never set on the builder stay 0 or null.
     */
    private EventData(EventBuilder builder) {
        sequence = builder.sequence;
        eventId = builder.eventId;
        category = builder.category;
        eventType = builder.eventType;
        priority = builder.priority;
        data = builder.data;
        timestamp = builder.timestamp;

    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }




    /**
     * 构建事件的JSON格式
     * @param eventName 事件名称
     */

    public static JSONObject buildJson(String eventName,Configuration config,OneTrack.IEventHook eventHook,PrivacyStatus status, boolean isTestMode,boolean isAd) throws JSONException {
        // Passes an empty plugin id, so addPluginId falls back to the configured one.
        return buildJson(eventName,config,eventHook,"",status,isTestMode,isAd);
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }


    /**
     * 构建事件的JSON格式，可指定插件id
     *
     * @param pluginId 为空时使用配置中的插件id
     * @throws JSONException
     */
    public static JSONObject buildJson(String eventName, Configuration config, OneTrack.IEventHook eventHook,String pluginId,PrivacyStatus status, boolean isTestMode,boolean isAd) throws JSONException {
        JSONObject json = new JSONObject();
        Context ctx = AppInfo2.getAppContext();
        json.put(EventKeys.KEY_EVENT_NAME, eventName);
        // Test mode skips the OAID, serial, IMEI, anonymous id, plugin id, location and config
        // version; only the common fields after this block are written.
        if (!isTestMode) {
            // 国内和国际版使用OAID和IMEI策略
            boolean shouldUseInternationalLogic = DeviceInfoUtil.isRegionOverridden() ?
                    DeviceInfoUtil.isOverseasRegion() : config.isInternational();

            // A region override in DeviceInfoUtil decides through isOverseasRegion; without an
            // override, the configuration's international flag decides. For example, an override
            // that reports overseas takes the IMEI branch even when the configuration says
            // domestic.
            if (shouldUseInternationalLogic) {
                // The IMEI is sent only when a hook exists, the hook marks this event name as
                // recommended, and the IMEI read is non-empty.
                if (eventHook != null && eventHook.isRecommendEvent(eventName)) {
                    String imei = DeviceUtil.getImei(ctx);
                    if (!TextUtils.isEmpty(imei)) {
                        json.put(EventKeys.KEY_IMEI, imei);
                    }
                }
            } else {
                // 国内逻辑：优先使用OAID
                String oaid = OaidManager.getInstance().getOaid(ctx);
                // The OAID is written whatever its value; org.json's put removes the key when the
                // value is null, so a null OAID leaves no entry.
                json.put(EventKeys.KEY_OAID, oaid);
                // The serial is added alongside the OAID only when the OAID is non-empty.
                if (!StringUtil.isEmpty(oaid)) {
                    json.put(EventKeys.KEY_SERIAL, DeviceUtil.getSerial(ctx));
                }
            }
            json.put(EventKeys.KEY_ANONYMOUS_ID, AnonymousIdManager.getInstance().getAnonymousId());
            // addAppInfo, despite its name, adds the cached location.
            addPluginId(json,config, pluginId);
            addAppInfo(json,ctx);
            json.put(EventKeys.KEY_CONFIG_VERSION,DeviceInfoUtil.getConfigVersion());
        }
        json.put(EventKeys.KEY_DEVICE_MODEL, DeviceUtil.getDeviceModel());
        json.put(EventKeys.KEY_DEVICE_BRAND, DeviceUtil.getDeviceBrand());
        json.put(EventKeys.KEY_OS_NAME, StringDecoder.decode(new byte[]{}, ""));
        json.put(EventKeys.KEY_ROM_VERSION, DeviceInfoUtil.getRomVersion());
        json.put(EventKeys.KEY_REGION, DeviceInfoUtil.getRegion());
        json.put(EventKeys.KEY_LANGUAGE, DeviceInfoUtil.getLanguage());
        json.put(EventKeys.KEY_APP_VERSION_NAME, AppInfo2.getVersionName());
        // This is the build time, not the event's own time; the EventInfo overload uses
        // info.getTimestamp instead.
        json.put(EventKeys.KEY_TIMESTAMP, System.currentTimeMillis());
        json.put(EventKeys.KEY_TIMEZONE, DeviceInfoUtil.getTimezone());
        json.put(EventKeys.KEY_NETWORK, NetworkUtils.getNetworkType(ctx).toString());
        String sessionId = DeviceInfoUtil.getSessionId();
        // Each build reports the current session id to EventDispatcher before writing it; the
        // EventInfo overload makes no such call.
        EventDispatcher.getInstance().onAccountChanged(sessionId);
        json.put(EventKeys.KEY_SESSION_ID, sessionId);
        json.put(EventKeys.KEY_PROTOCOL,StringDecoder.decode(new byte[]{}, "") );

        // Ad events carry the configured ad app id and other events the regular app id; the isAd
        // flag itself is also written just below.
        if (isAd) {
            json.put(EventKeys.KEY_APP_ID, config.getAdEventAppId());
        } else {
            json.put(EventKeys.KEY_APP_ID, config.getAppId());
        }
        json.put(EventKeys.KEY_IS_AD, isAd);
        json.put(EventKeys.KEY_APP_VERSION_CODE, AppInfo2.getPackageName());
        // Falls back to a fixed default channel when the configuration has none.
        String channel = !TextUtils.isEmpty(config.getChannel()) ? config.getChannel() : StringDecoder.decode(new byte[]{}, "");
        json.put(EventKeys.KEY_CHANNEL, channel);
        // A null mode falls back to OneTrack.Mode.APP.
        String mode = config.getMode() != null ? config.getMode().getType() : OneTrack.Mode.APP.getType();
        json.put(EventKeys.KEY_MODE, mode);
        json.put(EventKeys.KEY_SCREEN_INFO, ScreenUtil.formatScreenInfo(CacheStore.getScreenInfo()));
        // The debug key is written only when Logger.DEBUG is set; otherwise it is absent rather
        // than false.
        if (Logger.DEBUG) {
            json.put(EventKeys.KEY_DEBUG,true);
        }
        // status must be non-null, since getStatus is called on it.
        json.put(EventKeys.KEY_PRIVACY_STATUS, status.getStatus());
        json.put(EventKeys.KEY_DEVICE_ID,DeviceUtil.getDeviceId());
        json.put(EventKeys.KEY_IS_TEST_MODE, isTestMode);
        return json;
    }

    /**
     * 构建从外部接收到的事件数据的json
     */
    public static JSONObject buildJson(EventInfo info,Configuration config,OneTrack.IEventHook eventHook,PrivacyStatus privacyStatus,boolean isTestMode,boolean isAd) throws JSONException {
        JSONObject json = new JSONObject();
        Context ctx = AppInfo2.getAppContext();
        // Same layout as the name-based overload, except that the event name, timestamp, app id,
        // channel and location come from the received EventInfo, the plugin id is always the
        // configured one, isAd only sets the flag, and an extra info key is added.
        json.put(EventKeys.KEY_EVENT_NAME, info.getEventName());
        if (!isTestMode) {
            // 国内和国际版使用OAID和IMEI策略
            boolean shouldUseInternationalLogic = DeviceInfoUtil.isRegionOverridden() ?
                    DeviceInfoUtil.isOverseasRegion() : config.isInternational();

            if (shouldUseInternationalLogic) {
                if (eventHook != null && eventHook.isRecommendEvent(info.getEventName())) {
                    String imei = DeviceUtil.getImei(ctx);
                    if (!TextUtils.isEmpty(imei)) {
                        json.put(EventKeys.KEY_IMEI, imei);
                    }
                }
            } else {
                // 国内逻辑：优先使用OAID
                String oaid = OaidManager.getInstance().getOaid(ctx);
                json.put(EventKeys.KEY_OAID, oaid);
                if (!StringUtil.isEmpty(oaid)) {
                    json.put(EventKeys.KEY_SERIAL, DeviceUtil.getSerial(ctx));
                }
            }

            json.put(EventKeys.KEY_ANONYMOUS_ID, AnonymousIdManager.getInstance().getAnonymousId());
            json.put(EventKeys.KEY_PLUGIN_ID, config.getPluginId());
            // Location comes from the EventInfo rather than CacheStore, and is written only when
            // both coordinates are non-empty.
            if(!TextUtils.isEmpty(info.getLatitude()) && !TextUtils.isEmpty( info.getLongitude())){
                json.put(EventKeys.KEY_LOCATION_LAT,info.getLatitude());
                json.put(EventKeys.KEY_LOCATION_LNG,info.getLongitude());
            }
            json.put(EventKeys.KEY_CONFIG_VERSION,DeviceInfoUtil.getConfigVersion());

        }
        json.put(EventKeys.KEY_IS_AD, isAd);
        json.put(EventKeys.KEY_DEVICE_MODEL, DeviceUtil.getDeviceModel());
        json.put(EventKeys.KEY_DEVICE_BRAND, DeviceUtil.getDeviceBrand());
        json.put(EventKeys.KEY_OS_NAME, StringDecoder.decode(new byte[]{}, ""));
        json.put(EventKeys.KEY_ROM_VERSION, DeviceInfoUtil.getRomVersion());
        json.put(EventKeys.KEY_REGION, DeviceInfoUtil.getRegion());
        json.put(EventKeys.KEY_LANGUAGE, DeviceInfoUtil.getLanguage());
        json.put(EventKeys.KEY_APP_VERSION_NAME, AppInfo2.getVersionName());
        json.put(EventKeys.KEY_TIMESTAMP, info.getTimestamp());
        json.put(EventKeys.KEY_TIMEZONE, DeviceInfoUtil.getTimezone());
        json.put(EventKeys.KEY_NETWORK, NetworkUtils.getNetworkType(ctx).toString());
        json.put(EventKeys.KEY_SESSION_ID, DeviceInfoUtil.getSessionId());
        json.put(EventKeys.KEY_PROTOCOL,StringDecoder.decode(new byte[]{}, "") );

        // The app id comes from the EventInfo whatever isAd is.
        json.put(EventKeys.KEY_APP_ID, info.getAppId());
        json.put(EventKeys.KEY_APP_VERSION_CODE, AppInfo2.getPackageName());
        // Falls back to the fixed default channel when the EventInfo has none; the configuration's
        // channel is not consulted.
        String channel = !TextUtils.isEmpty(info.getChannel()) ? info.getChannel() : StringDecoder.decode(new byte[]{}, "");
        json.put(EventKeys.KEY_CHANNEL, channel);
        String mode = config.getMode() != null ? config.getMode().getType() : OneTrack.Mode.APP.getType();
        json.put(EventKeys.KEY_MODE, mode);
        json.put(EventKeys.KEY_SCREEN_INFO, ScreenUtil.formatScreenInfo(CacheStore.getScreenInfo()));
        if (Logger.DEBUG) {
            json.put(EventKeys.KEY_DEBUG,true);
        }
        json.put(EventKeys.KEY_PRIVACY_STATUS, privacyStatus.getStatus());
        json.put(EventKeys.KEY_DEVICE_ID,DeviceUtil.getDeviceId());
        json.put(EventKeys.KEY_IS_TEST_MODE, isTestMode);
        json.put(EventKeys.KEY_EXTRA_INFO,StringDecoder.decode(new byte[]{}, ""));

        return json;
    }



    /**
     * 添加位置信息到对应的event事件
     * @param jsonObject 属性添加到的对象
     * @param context 上下文
     * @throws JSONException jsonObject属性添加异常
     */
    private static void addAppInfo(JSONObject jsonObject, Context context) throws JSONException {

        String lat = CacheStore.getLatitude();
        String lng = CacheStore.getLongitude();
        // Both coordinates are required: if one is empty, neither is written.
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            jsonObject.put(EventKeys.KEY_LOCATION_LAT, lat);
            jsonObject.put(EventKeys.KEY_LOCATION_LNG, lng);
        }
    }

    /**
     * 添加插件id，pluginId为空时使用配置中的插件id
     * @throws JSONException
     */
    private static void addPluginId(JSONObject jsonObject, Configuration config, String pluginId) throws JSONException {
        // Example: a pluginId of "p1" writes p1, while a null or empty pluginId writes
        // config.getPluginId().
        if (!TextUtils.isEmpty(pluginId)) {
            jsonObject.put(EventKeys.KEY_PLUGIN_ID, pluginId);
        } else {
            jsonObject.put(EventKeys.KEY_PLUGIN_ID, config.getPluginId());
        }
    }


    /**
     * Mutable builder with chained setters. build can be called repeatedly, and each call makes a
     * new EventData from the current values.
     */
    public static class EventBuilder {
        private long sequence;
        private String eventId;
        private String category;
        private String eventType;
        private int priority;
        private JSONObject data;
        private long timestamp;


        public EventBuilder setSequence(long sequence) {
            this.sequence = sequence;
            return this;
        }

        public EventBuilder setCategory(String category) {
            this.category = category;
            return this;
        }

        public EventBuilder setEventType(String eventType) {
            this.eventType = eventType;
            return this;
        }

        public EventBuilder setEventId(String eventId) {
            this.eventId = eventId;
            return this;
        }

        public EventBuilder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public EventBuilder setPriority(int priority) {
            this.priority = priority;
            return this;
        }
        public EventBuilder setData(JSONObject data) {
            this.data = data;
            return this;
        }

        public EventData build() {
            return new EventData(this);
        }

    }


    /**
     * Names of the JSON fields that buildJson writes, each resolved once when the class loads.
     */
    public static class EventKeys {
        public static String KEY_EVENT_NAME = StringDecoder.decode(new byte[]{}, "");
        public static String KEY_SDK_VERSION = StringDecoder.decode(new byte[]{}, "");
        public static String KEY_OAID = StringDecoder.decode(new byte[]{}, "");
        public static String KEY_ANDROID_ID = StringDecoder.decode(new byte[]{}, "");
        public static String KEY_IMEI = StringDecoder.decode(new byte[]{}, "");
        public static String KEY_SERIAL = StringDecoder.decode(new byte[]{}, "");
        public static String KEY_ANONYMOUS_ID = StringDecoder.decode(new byte[]{}, "");
        public static String KEY_DEVICE_MODEL = StringDecoder.decode(new byte[]{}, "");
        public static String KEY_DEVICE_BRAND = StringDecoder.decode(new byte[]{}, "");
        public static String KEY_OS_NAME = StringDecoder.decode(new byte[]{}, "");
        public static String KEY_ROM_VERSION = StringDecoder.decode(new byte[]{}, "");
        public static String KEY_REGION = StringDecoder.decode(new byte[]{}, "");
        public static String KEY_LANGUAGE = StringDecoder.decode(new byte[]{}, "");
        public static String KEY_APP_ID = StringDecoder.decode(new byte[]{}, "");
        public static String KEY_APP_VERSION_NAME = StringDecoder.decode(new byte[]{}, "");
        public static String KEY_APP_VERSION_CODE = StringDecoder.decode(new byte[]{}, "");
        public static String KEY_CHANNEL = StringDecoder.decode(new byte[]{}, "");
        public static String KEY_TIMESTAMP = StringDecoder.decode(new byte[]{}, "");
        public static String KEY_TIMEZONE = StringDecoder.decode(new byte[]{}, "");
        public static String KEY_NETWORK = StringDecoder.decode(new byte[]{}, "");
        public static String KEY_SESSION_ID = StringDecoder.decode(new byte[]{}, "");
        public static String KEY_PLUGIN_ID = StringDecoder.decode(new byte[]{}, "");
        public static String KEY_PROTOCOL = StringDecoder.decode(new byte[]{}, "");
        public static String KEY_LOCATION_LAT =StringDecoder.decode(new byte[]{}, "");
        public static String KEY_LOCATION_LNG =  StringDecoder.decode(new byte[]{}, "");
        public static String KEY_CONFIG_VERSION = StringDecoder.decode(new byte[]{}, "");
        public static String KEY_MODE = StringDecoder.decode(new byte[]{}, "");
        public static String KEY_SCREEN_INFO = StringDecoder.decode(new byte[]{}, "");
        public static String KEY_DEBUG = StringDecoder.decode(new byte[]{}, "");
        public static String KEY_PRIVACY_STATUS = StringDecoder.decode(new byte[]{}, "");
        public static String KEY_DEVICE_ID = StringDecoder.decode(new byte[]{},
                "");
        public static String KEY_IS_AD =StringDecoder.decode(new byte[]{}, "");
        public static String KEY_IS_TEST_MODE = StringDecoder.decode(new byte[]{}, "");
        public static String KEY_RESERVED = StringDecoder.decode(new byte[]{}, "");
        public static String KEY_EXTRA_INFO = StringDecoder.decode(new byte[]{}, "");
    }

}
