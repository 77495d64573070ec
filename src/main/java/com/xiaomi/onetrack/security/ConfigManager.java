/*
 * Supplies a pair of identifiers from a configuration that is looked up in memory first, then in
 * local storage, then over the network. getIds drives the path: loadConfig returns cachedConfig,
 * else readStoredConfig decrypts the CacheStore string through KeyStoreCipher, else fetchConfig
 * posts a freshly generated symmetric key, encrypted by RsaCipher, to the config URL. In a
 * successful reply, the protected field is decrypted with that same key. The result is kept in
 * cachedConfig and also written back to CacheStore, encrypted again with KeyStoreCipher, along
 * with the save time. The single instance comes from InstanceHolder.
 */
package com.xiaomi.onetrack.security;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.onetrack.core.AppInfo2;
import com.xiaomi.onetrack.network.HttpClient;
import com.xiaomi.onetrack.util.CacheStore;
import com.xiaomi.onetrack.util.DeviceInfoUtil;
import com.xiaomi.onetrack.util.Logger;

import java.util.HashMap;
import java.util.Map;

import mimo_1011.strings.codec.StringDecoder;

import org.json.JSONObject;

/**
 * 配置管理类
 */

@SuppressWarnings("ALL")
public class ConfigManager {
    private static final String logTag = StringDecoder.decode(new byte[]{}, "");
    private static final String payloadKey = StringDecoder.decode(new byte[]{}, "");
    private static final String plainFieldKey = StringDecoder.decode(new byte[]{}, "");
    private static final String encryptedFieldKey = StringDecoder.decode(new byte[]{}, "");
    public static final JSONObject emptyConfig = new JSONObject();
    /**
     * Holds the last config read from storage or fetched; only loadConfig and fetchConfig assign
     * it, and neither ever sets it back to null.
     */
    private JSONObject cachedConfig = null;
    /**
     * One array is reused by every getIds call, with index 0 taking the encryptedFieldKey value
     * and index 1 the plainFieldKey value; callers all receive this same array, so a later call
     * overwrites what an earlier caller holds.
     */
    private String[] cachedIds = new String[2];
    /**
     * Read once when the singleton is built, so whatever AppInfo2.getContext returns at that
     * moment is the context every later KeyStoreCipher call gets.
     */
    private Context context = AppInfo2.getContext();

    private ConfigManager() {

    }

    public static ConfigManager getInstance() {
        return ConfigManager.InstanceHolder.getInstance();
    }

    /**
     * Emits one of two debug messages depending on whether both ids are non-empty, and does
     * nothing when debug logging is off.
     */
    private void logCachedIds() {
        if (!Logger.debugEnabled) {
            return;
        }

        if (TextUtils.isEmpty(cachedIds[0]) || TextUtils.isEmpty(cachedIds[1])) {
            Logger.debug(logTag, StringDecoder.decode(new byte[]{}, ""));
        } else {
            Logger.debug(logTag, StringDecoder.decode(new byte[]{}, ""));
        }
    }

    /**
     * A stored config is cached here, but the network is tried only when both memory and storage
     * give null; fetchConfig sets cachedConfig itself on success.
     */
    private JSONObject loadConfig() {
        JSONObject config = this.cachedConfig;
        if (config == null) {
            config = this.readStoredConfig();
            if (config != null) {
                this.cachedConfig = config;
            }
        }

        return config == null ? this.fetchConfig() : config;
    }

    // 读取本地保存的配置并解密
    private JSONObject readStoredConfig() {
        // Stays null when storage is empty and when decryption or JSON parsing throws, which makes
        // loadConfig fall through to the network.
        JSONObject jsonConfig = null;

        try {
            String data = CacheStore.getStoredConfig();
            if (TextUtils.isEmpty(data)) {
                return jsonConfig;
            }

            String decryptedData = KeyStoreCipher.decrypt(this.context, data);
            jsonConfig = new JSONObject(decryptedData);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonConfig;
    }

    /**
     * Synchronized so two callers don't write cachedIds at once. A null config gives both slots
     * empty defaults; with emptyConfig, optString also yields empty strings because the keys are
     * absent.
     */
    public synchronized String[] getIds() {
        JSONObject config = this.loadConfig();
        String firstDefault = "";
        String secondDefault = "";
        this.cachedIds[0] = config != null ? config.optString(ConfigManager.encryptedFieldKey) : firstDefault;
        this.cachedIds[1] = config != null ? config.optString(ConfigManager.plainFieldKey) : secondDefault;
        this.logCachedIds();
        return this.cachedIds;
    }

    /**
     * Returns emptyConfig when restricted, otherwise cachedConfig, which is still null if neither
     * a fetch nor a stored read has ever succeeded. Unlike getIds, this method is not
     * synchronized.
     */
    public JSONObject fetchConfig() {
        try {

            if (DeviceInfoUtil.isRestricted(logTag)) {
                return ConfigManager.emptyConfig;
            }

            // The key is generated per request and must stay in memory, because the same bytes
            // decrypt the reply further down.
            byte[] aesKey = SymmetricCipher.generateKey();
            byte[] encryptWithPublicKey = RsaCipher.encryptWithPublicKey(aesKey);
            String payloadContent = Base64Codec.encode(encryptWithPublicKey);
            Map<String, String> postParams = new HashMap<>();
            postParams.put(payloadKey, payloadContent);
            String configUrl = com.xiaomi.onetrack.util.ConfigManager.getInstance().getConfigUrl();
            String configString = HttpClient.post(configUrl, postParams, true);
            if (!TextUtils.isEmpty(configString)) {
                JSONObject newConfigJSONObject = new JSONObject(configString);
                // optInt gives 0 when the field is missing, so a reply without a status field
                // still passes the statusCode check.
                int statusCode = newConfigJSONObject.optInt(StringDecoder.decode(new byte[]{}, ""));
                JSONObject resultJSONObject = newConfigJSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, ""));
                if (statusCode == 0 && resultJSONObject != null) {
                    String encryptedData = resultJSONObject.optString(ConfigManager.encryptedFieldKey);
                    String rawValue = resultJSONObject.optString(ConfigManager.plainFieldKey);
                    // Nothing is cached or stored unless both fields are non-empty; otherwise the
                    // previous cachedConfig is returned unchanged.
                    if (!TextUtils.isEmpty(encryptedData) && !TextUtils.isEmpty(rawValue)) {
                        byte[] encryptedBytes = Base64Codec.decode(encryptedData);
                        // The decrypted bytes are re-encoded with Base64Codec so they can be held
                        // as a JSON string value.
                        String decryptedData = Base64Codec.encode(SymmetricCipher.decrypt(encryptedBytes, aesKey));
                        JSONObject config = new JSONObject();
                        config.put(ConfigManager.encryptedFieldKey, decryptedData);
                        config.put(ConfigManager.plainFieldKey, rawValue);
                        this.cachedConfig = config;
                        // Encrypted with the device key pair so that readStoredConfig can decrypt
                        // exactly this form later.
                        String encryptedConfig = KeyStoreCipher.encrypt(this.context, config.toString());
                        CacheStore.setStoredConfig(encryptedConfig);
                        CacheStore.setConfigSaveTime(System.currentTimeMillis());
                    }
                }

            }
        } catch (Exception e) {
            String error = StringDecoder.decode(new byte[]{}, "");
            Logger.error(logTag, error + e.toString());
        }

        return this.cachedConfig;
    }

    /**
     * The instance is created when this holder class is first initialized, on the first
     * getInstance call, and JVM class initialization guarantees that happens once across threads.
     */
    public static final class InstanceHolder {
        private static final ConfigManager instance = new ConfigManager();

        private InstanceHolder() {
        }

        public static ConfigManager getInstance() {
            return instance;
        }
    }
}
