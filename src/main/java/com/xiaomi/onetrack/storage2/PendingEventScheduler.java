/*
 * For each subscribed event listed in the payload, checks that enough events are cached, that
 * uploading is allowed and that no upload is already pending, then posts a delayed message
 * carrying the event name to the dispatcher's handler. The shared allowed-ids map marks an event
 * as pending, so later runs skip it until the flag is set back to false, as CacheClearTask does
 * after uploading.
 */
package com.xiaomi.onetrack.storage2;

import android.os.Message;
import android.text.TextUtils;

import com.xiaomi.onetrack.util.Logger;

import mimo_1011.strings.decoder.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 待处理事件调度器: 轮询订阅事件列表 → 检查缓存事件条数 →
 * 条数达标 → 发送Handler消息(延迟随机时间)
 *
 */
public class PendingEventScheduler implements Runnable {

    public final EventDispatcher dispatcher;
    public final JSONObject payload;

    public PendingEventScheduler(EventDispatcher dispatcher, JSONObject payload) {
        this.dispatcher = dispatcher;
        this.payload = payload;
    }

    @Override
    public void run() {
        Logger.debug(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""));
        JSONArray registeredList = payload.optJSONArray(StringDecoder.decode(new byte[]{}, ""));
        if (registeredList == null) return;

        for (int i = 0; i < registeredList.length(); i++) {
            JSONObject subData = registeredList.optJSONObject(i);
            // An entry that is not an object, or that has no name, gives an empty name and is
            // skipped below.
            String registeredEvent = subData == null ? "" : subData.optString(StringDecoder.decode(new byte[]{}, ""));
            Logger.debug(StringDecoder.decode(new byte[]{}, ""),
                    StringDecoder.decode(new byte[]{}, "") + registeredEvent);
            if (TextUtils.isEmpty(registeredEvent)) continue;

            // optInt gives 0 when the threshold is missing, and the check below treats 0 as never
            // ready.
            int minCount = subData == null ? 0 : subData.optInt(StringDecoder.decode(new byte[]{}, ""));
            int cachedCount = EventCountStore.getInstance().getIntValue(registeredEvent);
            boolean isInWifi = EventDispatcher.canUpload(registeredEvent);
            // True only when the name maps to true; checking containsKey first avoids unboxing the
            // null that get returns for an absent name.
            boolean alreadyLogged = EventDispatcher.getAllowedIds().containsKey(registeredEvent) &&
                    EventDispatcher.getAllowedIds().get(registeredEvent);
            Logger.debug(StringDecoder.decode(new byte[]{}, ""),
                    StringDecoder.decode(new byte[]{}, "") + cachedCount +
                    StringDecoder.decode(new byte[]{}, "") + minCount +
                    StringDecoder.decode(new byte[]{}, "") + isInWifi +
                    StringDecoder.decode(new byte[]{}, "") + alreadyLogged);

            // Example: with minCount 50, 49 cached events are skipped; 50 cached, uploading
            // allowed and not already pending go on to schedule.
            if (minCount <= 0 || cachedCount < minCount || !isInWifi || alreadyLogged) continue;

            Message msg = Message.obtain();
            msg.what = 0;
            msg.obj = registeredEvent;
            // 随机延迟最多 30 分钟
            long delayMs = (long) (Math.random() * 1.8E06);
            Logger.debug(StringDecoder.decode(new byte[]{}, ""),
                    StringDecoder.decode(new byte[]{}, "") + delayMs + StringDecoder.decode(new byte[]{}, ""));
            EventDispatcher.getHandler().sendMessageDelayed(msg, delayMs);
            // Set after sending so the same event is not queued twice before its flag is cleared.
            EventDispatcher.getAllowedIds().put(registeredEvent, true);
        }
    }

}
