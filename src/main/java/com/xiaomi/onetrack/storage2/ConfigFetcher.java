/*
 * Fetches a remote configuration over HTTP, stores it through CacheStore and builds a per-event-id
 * interval map from it. init puts ConfigRefreshTask on the thread pool, which calls refresh and so
 * fetches every time. refreshIfNeeded fetches only when the network is connected and either no
 * config is stored or the stored next-fetch time has passed or lies too far ahead. fetchConfig
 * posts device parameters, and parseConfig saves the response data and sets the next fetch one to
 * two days later. getIntervalMap reads the stored config into a shared cache the first time and
 * falls back to built-in defaults.
 */
package com.xiaomi.onetrack.storage2;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.onetrack.core.AppInfo2;
import com.xiaomi.onetrack.security.DigestUtils;
import com.xiaomi.onetrack.network.HttpClient;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.util.CacheStore;
import com.xiaomi.onetrack.util.DeviceInfoUtil;
import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.util.ConfigManager;
import com.xiaomi.onetrack.util.Logger;
import com.xiaomi.onetrack.util.StringUtil;
import com.xiaomi.onetrack.util.ThreadPool;
import com.xiaomi.onetrack.util.oaid.OaidManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import mimo_1011.strings.decoder.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配置拉去类
 *
 */
public class ConfigFetcher {

    private static final String TAG = StringDecoder.decode(new byte[]{}, "");
    public static final String KEY_EVENT_ID = StringDecoder.decode(new byte[]{}, "");
    private static final String KEY_INTERVAL = StringDecoder.decode(new byte[]{}, "");
    private static final String KEY_LIST = StringDecoder.decode(new byte[]{}, "");
    private static final String PLATFORM_TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * 60 × 60 × 1000 × 48 = 172,800,000, which is 48 hours in milliseconds; a stored next-fetch
     * time further ahead than this forces a refresh.
     */
    private static final long CACHE_TTL_MS = 60L * 60L * 1000L * 48L;

    public static void init() {
        ThreadPool.execute(new ConfigRefreshTask());
    }

    public static void refreshIfNeeded() {
        if (needsRefresh()) {
            fetchConfig();
        } else {
            Logger.debug(TAG, StringDecoder.decode(new byte[]{}, ""));
        }
    }

    /**
     * Filled once from the stored config and then returned as it is; nothing in this class clears
     * it, so a later parseConfig does not change intervals that are already cached.
     */
    private static ConcurrentHashMap<Integer, Integer> intervalCache = new ConcurrentHashMap<>();


    public static Map<Integer, Integer> getIntervalMap() {
        try {
            if (!intervalCache.isEmpty()) {
                return intervalCache;
            }
            String configString = CacheStore.getConfig();
            if (!TextUtils.isEmpty(configString)) {
                JSONObject config = new JSONObject(configString);
                JSONArray eventArray = config.optJSONArray(KEY_LIST);
                // optJSONArray returns null when the list is absent, so length() throws; the catch
                // below logs it, the cache stays empty and the defaults are returned.
                for (int i = 0; i < eventArray.length(); i++) {
                    JSONObject eventObject = eventArray.getJSONObject(i);
                    int eventId = eventObject.optInt(KEY_EVENT_ID);
                    int interval = eventObject.optInt(KEY_INTERVAL);
                    // optInt gives 0 for a missing key, so entries without a positive id and a
                    // positive interval are skipped; for a duplicate id the later entry wins.
                    if (eventId > 0 && interval > 0) {
                        intervalCache.put(eventId, interval);
                    }
                }
            }
        } catch (Exception e) {
            Logger.debug(TAG, StringDecoder.decode(new byte[]{}, "") + e.toString());
        }

        // Each call returns a new default map, so a caller's edits never reach intervalCache, and
        // while the cache is empty the next call reads storage again.
        if (intervalCache.isEmpty()) {
            return getDefaultIntervalMap();
        }
        return intervalCache;
    }

    public static void refresh() {
        fetchConfig();
    }

    private static boolean needsRefresh() {
        if (!NetworkUtils.isNetworkConnected()) {
            Logger.warn(TAG, StringDecoder.decode(new byte[]{}, ""));
            return false;
        }

        String cfg = CacheStore.getConfig();
        if (TextUtils.isEmpty(cfg)) {
            return true;
        }

        // Despite its name, this holds the next-fetch time that parseConfig stores.
        long lastFetch = CacheStore.getNextFetchTime();
        // parseConfig sets this time at most 86,400,000 + 86,399,999 = 172,799,999 ms ahead, so a
        // fresh value never passes the 172,800,000 limit; only a time already past or one too far
        // ahead triggers a fetch.
        return lastFetch < System.currentTimeMillis() ||
                lastFetch - System.currentTimeMillis() > CACHE_TTL_MS;
    }

    private static void fetchConfig() {
        // When DeviceInfoUtil.isRestricted reports true for this tag, no request is made.
        if (DeviceInfoUtil.isRestricted(TAG)) return;

        Map<String, String> params = new HashMap<>();
        try {
            Context context = AppInfo2.getAppContext();
            String oaid = OaidManager.getInstance().getOaid(context);
            // The OAID is replaced by its hex digest only when StringUtil.isValid accepts it;
            // otherwise it goes into the parameters unchanged.
            if (StringUtil.isValid(oaid)) {
                oaid = DigestUtils.digestStringHex(oaid);
            }

            params.put(StringDecoder.decode(new byte[]{}, ""), oaid);
            params.put(StringDecoder.decode(new byte[]{}, ""), DeviceInfoUtil.getSystemVersion());
            params.put(StringDecoder.decode(new byte[]{}, ""), DeviceInfoUtil.getRegion());
            String supportedAbis = DeviceInfoUtil.isX86()
                    ? StringDecoder.decode(new byte[]{}, "")
                    : StringDecoder.decode(new byte[]{}, "");
            params.put(StringDecoder.decode(new byte[]{}, ""), supportedAbis);
            params.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            params.put(StringDecoder.decode(new byte[]{}, ""), AppInfo2.getVersionName());
            params.put(StringDecoder.decode(new byte[]{}, ""), DeviceInfoUtil.getRamInfo());
            params.put(StringDecoder.decode(new byte[]{}, ""), DeviceUtil.getRomVersion());
            params.put(StringDecoder.decode(new byte[]{}, ""), DeviceInfoUtil.getDeviceModel());
            params.put(StringDecoder.decode(new byte[]{}, ""), PLATFORM_TAG);

            String baseUrl = ConfigManager.getInstance().getConfigUrl();
            // A blocking POST, so fetchConfig needs to run off the main thread, as it does when
            // started by init through ThreadPool.
            String response = HttpClient.post(baseUrl, params, true);
            Logger.debug(TAG, StringDecoder.decode(new byte[]{}, "") + baseUrl
                    + StringDecoder.decode(new byte[]{}, "") + response);
            parseConfig(response);
        } catch (IOException e) {
            Logger.debug(TAG, StringDecoder.decode(new byte[]{}, "") + e.toString());
        }
    }

    /**
     * Fallback intervals keyed by event id: 1000, 15000 and 900,000 (15 × 60 × 1000).
     */
    private static HashMap<Integer, Integer> getDefaultIntervalMap() {
        HashMap<Integer, Integer> defaultMap = new HashMap<>();
        defaultMap.put(1, 1000);
        defaultMap.put(2, 15000);
        defaultMap.put(3, 15 * 60 * 1000);
        return defaultMap;
    }

    private static void parseConfig(String cfg) {
        if (TextUtils.isEmpty(cfg)) return;
        try {
            JSONObject json = new JSONObject(cfg);
            // A nonzero status ends parsing before the next-fetch time is set, so needsRefresh
            // keeps asking for a fetch.
            if (json.optInt(StringDecoder.decode(new byte[]{}, "")) != 0) return;

            String ver = json.optString(StringDecoder.decode(new byte[]{}, ""));
            JSONObject data = json.optJSONObject(StringDecoder.decode(new byte[]{}, ""));

            // Without a data object the stored config and version stay as they were, but the
            // next-fetch time below is still moved forward.
            if (data != null) {
                JSONObject config = data.optJSONObject(StringDecoder.decode(new byte[]{}, ""));
                if (config != null) {
                    ConfigManager.getInstance().updateConfig(config);
                }
                // The whole data object is stored, and getIntervalMap later reads its list from
                // this text; the nested config object goes only to ConfigManager.
                CacheStore.setConfig(data.toString());
                CacheStore.setVersion(ver);
            }

            // 下次拉取时间: 一天后再加最多一天的随机偏移
            CacheStore.setNextFetchTime(System.currentTimeMillis() +
                    86400000L + new Random().nextInt(86400000));
        } catch (JSONException e) {
            Logger.debug(TAG, StringDecoder.decode(new byte[]{}, "") + e.toString());
        }
    }

}
