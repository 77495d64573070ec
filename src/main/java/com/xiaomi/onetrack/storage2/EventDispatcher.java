/*
 * Decides when account IDs are due for a sync, posts one request per batch with device and app
 * parameters plus one item per ID, and merges the JSON reply into EventCountStore records. The
 * usual path is uploadIfAllowed → shouldUpload → sendRequest → handleResponse → mergeItems →
 * saveRecord and its save variants → saveConfigsAsync. All state is static and shared. An atomic
 * flag lets only one request run at a time. suspendedUntil holds per-ID pause deadlines set after
 * a successful reply. refreshFlags marks IDs whose stored data must be replaced. A main-looper
 * handler passes clear messages to a background task.
 */
package com.xiaomi.onetrack.storage2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.xiaomi.onetrack.core.AppInfo2;
import com.xiaomi.onetrack.network.HttpClient;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.security.DigestUtils;
import com.xiaomi.onetrack.util.CacheStore;
import com.xiaomi.onetrack.util.ConfigManager;
import com.xiaomi.onetrack.util.DeviceInfoUtil;
import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.util.Logger;
import com.xiaomi.onetrack.util.StringUtil;
import com.xiaomi.onetrack.util.ThreadPool;
import com.xiaomi.onetrack.util.oaid.OaidManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import mimo_1011.strings.decode.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 事件分发和上报 **/
public class EventDispatcher {
    /**
     * Used as the log tag and also passed to DeviceInfoUtil.isRestricted in sendRequest.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{}, "");

    /**
     * 30 minutes in milliseconds; each ID in a successful reply is paused this long.
     */
    private static final long SUSPEND_DURATION_MS = 1800000;
    /**
     * 48 hours in milliseconds; a stored expiry further ahead than this is treated as invalid, and
     * shouldUpload then allows an upload.
     */
    private static final long MAX_EXPIRE_AHEAD_MS = 172800000;

    /**
     * saveRecord compares against the literals 0, 1 and 2, which match these three constants.
     */
    private static final int TYPE_FULL = 0;
    private static final int TYPE_FULL_REFRESH = 1;
    private static final int TYPE_INCREMENTAL = 2;

    /**
     * parseWeight falls back to this when the reply's weight is missing or outside 0..100.
     */
    private static final int DEFAULT_WEIGHT = 100;
    /**
     * Matches the literal 0 that ListenerHolder.handleMessage accepts as message.what.
     */
    private static final int MSG_CLEAR = 0;

    public static final String KEY_VERSION = StringDecoder.decode(new byte[]{}, "");
    public static final String KEY_ITEM_ID = StringDecoder.decode(new byte[]{}, "");
    public static final String KEY_ITEMS = StringDecoder.decode(new byte[]{}, "");
    public static final String KEY_DATA = StringDecoder.decode(new byte[]{}, "");
    public static final String KEY_WEIGHT = StringDecoder.decode(new byte[]{}, "");
    public static final String KEY_APP_ID = StringDecoder.decode(new byte[]{}, "");
    public static final String KEY_SDK_VERSION = StringDecoder.decode(new byte[]{}, "");
    private static final String KEY_EXTRA = StringDecoder.decode(new byte[]{}, "");
    private static final String KEY_ID = StringDecoder.decode(new byte[]{}, "");
    private static final String KEY_LIST = StringDecoder.decode(new byte[]{}, "");
    public static final String KEY_COUNT = StringDecoder.decode(new byte[]{}, "");
    private static final String KEY_TYPE = StringDecoder.decode(new byte[]{}, "");
    private static final String KEY_FLAG = StringDecoder.decode(new byte[]{}, "");
    private static final String VALUE_SKIP = StringDecoder.decode(new byte[]{}, "");
    private static final String SDK_VERSION_VALUE = StringDecoder.decode(new byte[]{}, "");

    /**
     * Set by compareAndSet at the start of sendRequest and cleared in its finally block, so a
     * second caller returns at once instead of waiting.
     */
    private static AtomicBoolean uploading;
    /**
     * Maps an ID to an epoch-millisecond deadline; read by isSuspensionExpired.
     */
    private static ConcurrentHashMap<String, Long> suspendedUntil;
    private static ListenerHolder handler;
    private static ConcurrentHashMap<String, Boolean> allowedIds;

    /**
     * A true value makes buildItemsJson send an empty extra and makes saveRecord store a full
     * record. mergeItems and markSynced set it to false, and onAccountChanged sets every existing
     * entry to true.
     */
    private static ConcurrentHashMap<String, Boolean> refreshFlags;
    private static String cachedAccountId;

    static {
        uploading = new AtomicBoolean(false);
        suspendedUntil = new ConcurrentHashMap<>();
        handler = new ListenerHolder(Looper.getMainLooper());
        allowedIds = new ConcurrentHashMap<>();
        refreshFlags = new ConcurrentHashMap<>();
        cachedAccountId = "";
    }

    /**
     * Runs once through InstanceHolder. It prefers the cached account ID; if that is empty, it
     * takes the device value and also writes it to CacheStore. If both are empty, cachedAccountId
     * stays "".
     */
    private EventDispatcher() {
        String cachedValue = CacheStore.getAccountId();
        if (!TextUtils.isEmpty(cachedValue)) {
            cachedAccountId = cachedValue;
            return;
        }
        String deviceAccountId = DeviceInfoUtil.getAccountId();
        if (TextUtils.isEmpty(deviceAccountId)) {
            return;
        }
        cachedAccountId = deviceAccountId;
        CacheStore.setAccountId(deviceAccountId);
    }

    /**
     * The holder class is initialised on first use, so the JVM's class-initialisation lock makes
     * creating the single instance thread-safe.
     */
    public static EventDispatcher getInstance() {
        return InstanceHolder.getInstance();
    }

    public void uploadInBackground(String accountId) {
        ThreadPool.execute(new StringDispatchTask(this, accountId));
    }

    /**
     * Goes straight to sendRequest, so neither the network check nor the expiry check in
     * shouldUpload is applied.
     */
    public static void upload(List list) {
        sendRequest(list);
    }

    public static ConcurrentHashMap<String, Boolean> getAllowedIds() {
        return allowedIds;
    }

    public static ListenerHolder getHandler() {
        return handler;
    }

    /**
     * Every ID gets a deadline of the current time plus 30 minutes; a repeated ID just overwrites
     * its earlier deadline.
     */
    private static void suspendIds(List<String> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            long until = System.currentTimeMillis() + SUSPEND_DURATION_MS;
            suspendedUntil.put(list.get(i), until);
        }
    }

    public static boolean canUpload(String accountId) {
        return isSuspensionExpired(accountId);
    }

    private static boolean isRefreshFlagged(String accountId) {
        // Returns false for IDs with no entry, so only an explicit true counts.
        return refreshFlags != null && refreshFlags.containsKey(accountId) && refreshFlags.get(accountId).booleanValue();
    }

    /**
     * Stored sequenceId acts as the record's expiry time. With no network it returns false. With
     * no record, or when the expiry is in the past, it returns true. For example, an expiry at now
     * + 49 h is more than 48 h ahead and also returns true. Otherwise only a refresh flag allows
     * the upload.
     */
    private boolean shouldUpload(String accountId) {
        if (!NetworkUtils.isNetworkConnected()) {
            Logger.debug(TAG, StringDecoder.decode(new byte[]{}, ""));
            return false;
        }
        EventRecord entry = EventCountStore.getInstance().getEntry(accountId);
        if (entry == null) {
            return true;
        }
        long sequenceId = entry.sequenceId;
        if (sequenceId < System.currentTimeMillis()) {
            return true;
        }
        if (sequenceId - System.currentTimeMillis() > MAX_EXPIRE_AHEAD_MS) {
            return true;
        }
        return isRefreshFlagged(accountId);
    }

    /**
     * Returns true when there is no deadline or the deadline has passed. It also returns true when
     * the deadline lies more than 30 minutes ahead, as after the clock moves backwards. A deadline
     * at now + 10 min gives false.
     */
    private static boolean isSuspensionExpired(String accountId) {
        Long until = suspendedUntil.get(accountId);
        if (until == null) {
            return true;
        }
        if (until.longValue() - System.currentTimeMillis() < 0) {
            return true;
        }
        return until.longValue() - System.currentTimeMillis() > SUSPEND_DURATION_MS;
    }

    /**
     * Wraps the single ID in a one-element list. The suspension check in canUpload is left to
     * callers.
     */
    public void uploadIfAllowed(String accountId) {
        if (!shouldUpload(accountId)) {
            Logger.debug(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        ArrayList resultArray = new ArrayList();
        resultArray.add(accountId);
        sendRequest(resultArray);
    }

    /**
     * Returns silently when restricted or when another request is in flight, so concurrent calls
     * drop their IDs rather than queue them. Exceptions are only logged, and the in-flight flag is
     * always cleared.
     */
    private static void sendRequest(List<String> list) {
        Logger.debug(TAG, StringDecoder.decode(new byte[]{}, "") + list.toString());
        if (DeviceInfoUtil.isRestricted(TAG)) {
            return;
        }
        if (!uploading.compareAndSet(false, true)) {
            return;
        }
        String accountId = null;
        HashMap params = new HashMap();
        try {
            // Refreshes the account ID on every request; the cache is updated only when a
            // non-empty value comes back.
            accountId = DeviceInfoUtil.getAccountId();
            if (!TextUtils.isEmpty(accountId)) {
                cachedAccountId = accountId;
                CacheStore.setAccountId(accountId);
            }
            Context context = AppInfo2.getAppContext();
            String oaidDigest = OaidManager.getInstance().getOaid(context);
            // The OAID is sent only as a hex digest; an empty or null value is put in unchanged.
            if (StringUtil.isNotEmpty(oaidDigest)) {
                oaidDigest = DigestUtils.digestStringHex(oaidDigest);
            }
            params.put(StringDecoder.decode(new byte[]{}, ""), oaidDigest);
            params.put(StringDecoder.decode(new byte[]{}, ""), DeviceInfoUtil.getHashedAndroidId());
            params.put(StringDecoder.decode(new byte[]{}, ""), DeviceInfoUtil.getHashedImei());
            String trackingEnabled = DeviceInfoUtil.isTrackingEnabled()
                    ? StringDecoder.decode(new byte[]{}, "")
                    : StringDecoder.decode(new byte[]{}, "");
            params.put(StringDecoder.decode(new byte[]{}, ""), trackingEnabled);
            params.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            params.put(StringDecoder.decode(new byte[]{}, ""), AppInfo2.getVersionName());
            params.put(StringDecoder.decode(new byte[]{}, ""), DeviceInfoUtil.getTimezone());
            params.put(StringDecoder.decode(new byte[]{}, ""), DeviceUtil.getLanguage());
            params.put(StringDecoder.decode(new byte[]{}, ""), accountId);
            // Serialised with the refresh flags as they stand now, before the reply can clear
            // them.
            params.put(StringDecoder.decode(new byte[]{}, ""), buildItemsJson(list));
            params.put(StringDecoder.decode(new byte[]{}, ""), AppInfo2.getPackageName());
            params.put(StringDecoder.decode(new byte[]{}, ""), SDK_VERSION_VALUE);
            params.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            String sb = ConfigManager.getInstance().getRequestUrl();
            Logger.debug(TAG, StringDecoder.decode(new byte[]{}, "") + sb);
            String response = HttpClient.post(sb, params, true);
            Logger.debug(TAG, StringDecoder.decode(new byte[]{}, "") + response);
            // Runs on this thread while the in-flight flag is still held, so two replies are never
            // merged at the same time.
            handleResponse(response, list);
        } catch (Exception e) {
            Logger.error(TAG, StringDecoder.decode(new byte[]{}, "") + e.getMessage());
        } finally {
            uploading.set(false);
        }
    }

    public void markSynced(String accountId) {
        refreshFlags.put(accountId, false);
    }

    /**
     * An empty response or a non-zero status changes nothing, and a missing status reads as 0. On
     * status 0 the IDs are suspended before merging, so they stay paused even if the merge throws.
     * Any exception is logged at debug level only.
     */
    public static void handleResponse(String response, List<String> ids) {
        if (TextUtils.isEmpty(response)) {
            return;
        }
        try {
            JSONObject jsonObj = new JSONObject(response);
            int status = jsonObj.optInt(StringDecoder.decode(new byte[]{}, ""));
            if (status != 0) {
                return;
            }
            suspendIds(ids);
            JSONObject data = jsonObj.optJSONObject(StringDecoder.decode(new byte[]{}, ""));
            JSONArray list = data.optJSONArray(KEY_LIST);
            mergeItems(list, ids);
        } catch (Exception e) {
            Logger.debug(TAG, StringDecoder.decode(new byte[]{}, "") + e.toString());
        }
    }

    /**
     * Does nothing unless both IDs are non-empty and different. It then flags every ID already in
     * refreshFlags; IDs with no entry stay unflagged. cachedAccountId is not updated here.
     */
    public void onAccountChanged(String currentId) {
        if (TextUtils.isEmpty(cachedAccountId) || TextUtils.isEmpty(currentId)) {
            return;
        }
        if (TextUtils.equals(cachedAccountId, currentId)) {
            return;
        }
        for (Map.Entry<String, Boolean> entry : refreshFlags.entrySet()) {
            entry.setValue(true);
        }
    }

    /**
     * Builds one object per ID with KEY_ID and KEY_EXTRA. A flagged ID sends an empty extra
     * instead of its stored value. An exception stops the loop, and the items built so far are
     * returned.
     */
    private static String buildItemsJson(List<String> ids) {
        JSONArray items = new JSONArray();
        try {
            for (int i = 0; i < ids.size(); i++) {
                JSONObject item = new JSONObject();
                String item_id = ids.get(i);
                item.put(KEY_ID, item_id);
                if (isRefreshFlagged(item_id)) {
                    item.put(KEY_EXTRA, "");
                } else {
                    item.put(KEY_EXTRA, EventCountStore.getInstance().getValue(item_id));
                }
                items.put(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items.toString();
    }

    /**
     * The value named now is really the expiry given to every record saved in this pass. If the
     * reply has no list, every sent ID gets a default record. Otherwise each item with a non-empty
     * ID is saved, and sent IDs missing from the reply get default records.
     */
    private static void mergeItems(JSONArray items, List<String> ids) throws JSONException {
        Logger.debug(TAG, StringDecoder.decode(new byte[]{}, ""));
        // Records expire between one and two days from now
        long now = System.currentTimeMillis() + 86400000 + ((long) new Random().nextInt(86400000));
        if (items == null || items.length() <= 0) {
            saveRecords(ids, now);
            return;
        }
        List<String> idList = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            // A null item maps to an empty ID and is skipped.
            String id = item == null ? "" : item.optString(KEY_ID);
            Logger.debug(TAG, StringDecoder.decode(new byte[]{}, "") + id);
            if (!TextUtils.isEmpty(id)) {
                idList.add(id);
                saveRecord(id, item, now);
            }
        }
        // This call may remove the returned IDs from ids in place, which changes what the loop
        // below iterates over.
        refreshRecordsIfChanged(ids, now, idList);
        for (String id2 : ids) {
            refreshFlags.put(id2, false);
        }
    }

    /**
     * A null item gives count 0 and type -1. Example: stored threshold 5, reply count 3, not
     * flagged → a basic record only. With threshold 0, or a flag set, the type decides: 0 or 1 (or
     * a flag) → full record, 2 → merged record. Any other type is logged and nothing is saved.
     */
    private static void saveRecord(String accountId, JSONObject item, long now) throws JSONException {
        int count = item == null ? 0 : item.optInt(KEY_COUNT);
        int threshold = EventCountStore.getInstance().getIntValue(accountId);
        Logger.debug(TAG, StringDecoder.decode(new byte[]{}, "") + threshold
                + StringDecoder.decode(new byte[]{}, "") + count);
        if (threshold > 0 && count < threshold) {
            if (!isRefreshFlagged(accountId)) {
                saveBasicRecord(item, now);
                return;
            }
        }
        int type = item != null ? item.optInt(KEY_TYPE) : -1;
        Logger.debug(TAG, StringDecoder.decode(new byte[]{}, "") + type);
        if (type == 0 || type == 1 || isRefreshFlagged(accountId)) {
            saveFullRecord(item, now, count);
        } else if (type == 2) {
            saveCachedRecord(item, now);
        } else {
            Logger.debug(TAG, StringDecoder.decode(new byte[]{}, ""));
        }
    }

    /**
     * Needs KEY_ITEMS in the reply; otherwise nothing is saved. The stored items are merged with
     * the reply's items. If that merge throws, attachCachedItems returns null and params is null.
     */
    private static void saveCachedRecord(JSONObject item, long now) {
        List<EventRecord> commonConfigList = new ArrayList<>();
        if (item == null || !item.has(KEY_ITEMS)) {
            Logger.debug(TAG, StringDecoder.decode(new byte[]{}, ""));
        } else {
            EventRecord commonConfig = new EventRecord();
            commonConfig.category = item.optString(KEY_EXTRA);
            commonConfig.name = item.optString(KEY_ID);
            commonConfig.timestamp = parseWeight(item);
            commonConfig.sequenceId = now;
            commonConfig.params = attachCachedItems(commonConfig.name, item);
            commonConfigList.add(commonConfig);
        }
        if (commonConfigList.isEmpty()) {
            Logger.debug(TAG, StringDecoder.decode(new byte[]{}, ""));
        } else {
            EventCountStore.getInstance().saveConfigsAsync(commonConfigList);
        }
    }

    /**
     * Stores only the name and expiry; category, weight and params keep their default values.
     */
    private static void saveBasicRecord(JSONObject item, long now) {
        List<EventRecord> commonConfigList = new ArrayList<>();
        if (item != null) {
            EventRecord commonConfig = new EventRecord();
            commonConfig.name = item.optString(KEY_ID);
            commonConfig.sequenceId = now;
            commonConfigList.add(commonConfig);
        }
        if (commonConfigList.isEmpty()) {
            Logger.debug(TAG, StringDecoder.decode(new byte[]{}, ""));
        } else {
            EventCountStore.getInstance().saveConfigsAsync(commonConfigList);
        }
    }

    /**
     * The reply object itself becomes params. If it lacks KEY_ITEMS, the previously stored items
     * are copied into it, so a reply without items keeps the old ones. This mutates the caller's
     * JSONObject.
     */
    private static void saveFullRecord(JSONObject item, long now, int count) throws JSONException {
        List<EventRecord> commonConfigList = new ArrayList<>();
        if (item != null) {
            EventRecord commonConfig = new EventRecord();
            commonConfig.category = item.optString(KEY_EXTRA);
            commonConfig.name = item.optString(KEY_ID);
            commonConfig.timestamp = parseWeight(item);
            commonConfig.sequenceId = now;
            if (!item.has(KEY_ITEMS)) {
                EventRecord old = EventCountStore.getInstance().getEntry(commonConfig.name);
                if (old != null && old.params != null && old.params.optJSONArray(KEY_ITEMS) != null) {
                    item.put(KEY_ITEMS, old.params.optJSONArray(KEY_ITEMS));
                }
            }
            commonConfig.params = item;
            commonConfigList.add(commonConfig);
        }
        if (commonConfigList.isEmpty()) {
            Logger.debug(TAG, StringDecoder.decode(new byte[]{}, ""));
        } else {
            EventCountStore.getInstance().saveConfigsAsync(commonConfigList);
        }
    }

    /**
     * A missing value defaults to 100 through optInt. An out-of-range value is replaced: 150 or -1
     * both become 100, while 40 stays 40. The result is stored in the record's timestamp field.
     */
    private static int parseWeight(JSONObject item) {
        int weight = DEFAULT_WEIGHT;
        try {
            weight = item.optInt(KEY_WEIGHT, 100);
            if (weight < 0 || weight > 100) {
                return DEFAULT_WEIGHT;
            }
            return weight;
        } catch (Exception e) {
            Logger.debug(TAG, StringDecoder.decode(new byte[]{}, "") + e.getMessage());
            return weight;
        }
    }

    /**
     * Writes the merged array back into item, which is both changed and returned; on failure it
     * returns null.
     */
    private static JSONObject attachCachedItems(String id, JSONObject item) {
        try {
            JSONArray newItems = null;
            EventRecord old = EventCountStore.getInstance().getEntry(id);
            if (old != null && old.params != null) {
                newItems = old.params.optJSONArray(KEY_ITEMS);
            }
            item.put(KEY_ITEMS, mergeItems2(newItems, item.optJSONArray(KEY_ITEMS)));
            return item;
        } catch (Exception e) {
            Logger.error(TAG, StringDecoder.decode(new byte[]{}, "") + e.toString());
            return null;
        }
    }

    /**
     * For each new item, the first old item with the same item ID is removed. The new item is then
     * appended unless its flag equals VALUE_SKIP, so a skip flag simply deletes the old entry.
     * Example: old [a, b], new [b′, c(skip)] → [a, b′]. oldItems is changed in place. If it starts
     * null and every new item is skipped, null is returned.
     */
    private static JSONArray mergeItems2(JSONArray oldItems, JSONArray newItems) {
        try {
            for (int i = 0; newItems != null && i < newItems.length(); i++) {
                boolean added = false;
                JSONObject item = newItems.optJSONObject(i);
                String itemId = item.optString(KEY_ITEM_ID);
                for (int j = 0; oldItems != null && j < oldItems.length(); j++) {
                    JSONObject oldItem = oldItems.optJSONObject(j);
                    if (TextUtils.equals(itemId, oldItem.optString(KEY_ITEM_ID))) {
                        oldItems.remove(j);
                        break;
                    }
                }
                // Reduces to "no flag, or a flag other than VALUE_SKIP"; the second has() check is
                // redundant.
                if (!item.has(KEY_FLAG) || (item.has(KEY_FLAG) && !TextUtils.equals(item.optString(KEY_FLAG), VALUE_SKIP))) {
                    added = true;
                }
                if (added) {
                    if (oldItems == null) {
                        oldItems = new JSONArray();
                    }
                    oldItems.put(item);
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, StringDecoder.decode(new byte[]{}, "") + e.toString());
        }
        return oldItems;
    }

    /**
     * Acts only when the counts differ. For example, sent [A, B, C] with reply [A] leaves [B, C]
     * in allIds and saves default records for them. Equal counts with different IDs save nothing.
     * removeAll modifies the caller's list.
     */
    private static void refreshRecordsIfChanged(List<String> allIds, long now, List<String> updateIds) {
        try {
            if (allIds.size() != updateIds.size()) {
                allIds.removeAll(updateIds);
                saveRecords(allIds, now);
            }
        } catch (Exception e) {
            Logger.error(TAG, StringDecoder.decode(new byte[]{}, "") + e.toString());
        }
    }

    /**
     * Each default record has weight 100 and the shared expiry and no params. An empty list still
     * reaches saveConfigsAsync.
     */
    private static void saveRecords(List<String> ids, long now) {
        try {
            List<EventRecord> configList = new ArrayList<>();
            for (int j = 0; j < ids.size(); j++) {
                EventRecord config = new EventRecord();
                config.name = ids.get(j);
                config.timestamp = 100;
                config.sequenceId = now;
                configList.add(config);
            }
            EventCountStore.getInstance().saveConfigsAsync(configList);
        } catch (Exception e) {
            Logger.error(TAG, StringDecoder.decode(new byte[]{}, "") + e.toString());
        }
    }

    /**
     * Hands the event to a PendingEventScheduler on ThreadPool and returns at once.
     */
    public void uploadJson(JSONObject event) {
        ThreadPool.execute(new PendingEventScheduler(this, event));
    }

    public static class InstanceHolder {
        private static final EventDispatcher INSTANCE = new EventDispatcher();

        private InstanceHolder() {
        }

        public static EventDispatcher getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Created in the static initialiser on the main looper. Only message.what 0 with a non-null
     * obj is handled; the package name goes to CacheClearTask on ThreadPool, so the main thread
     * does no clearing itself.
     */
    public static class ListenerHolder extends Handler {
        private ListenerHolder(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            Logger.debug(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + message.what);
            if (message.what != 0) {
                return;
            }
            if (message.obj == null) {
                Logger.debug(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                return;
            }
            try {
                // An obj that is not a String throws ClassCastException, which the catch below
                // only logs.
                String pkgName = (String) message.obj;
                Logger.debug(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + pkgName);
                ThreadPool.execute(new CacheClearTask(this, pkgName));
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + e.getMessage());
            }
        }
    }
}
