/*
 * Schedules the flushing of upload queues through messages. Messages 0, 1 and 2 ask UploadPolicy
 * to flush that queue. When a flush is refused, a single retry message, with what 1000, takes over
 * and flushes queue 2 with exponential backoff until it succeeds. retryDelay is the shared state:
 * it doubles on each failed retry and resets on success. scheduleMessage and reschedule put work
 * on the queue, and start runs StartTask on the thread pool.
 */
package com.xiaomi.onetrack.cache;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.atomic.AtomicBoolean;

import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.storage2.SwitchConfig;
import com.xiaomi.onetrack.util.Logger;
import com.xiaomi.onetrack.util.ThreadPool;
import mimo_1011.support.strings.StringDecoder;

public class RetryHandler extends Handler {
    private final static String logTag = StringDecoder.decode(new byte[]{}, "");
    /**
     * Kept apart from event ids 0 to 2, so pending retries and pending regular flushes can be
     * checked separately.
     */
    private final int retryWhat = 1000;
    private final int initialDelay = 10000;
    private static final int MEDIUM_DELAY = 15000;
    private static final int SHORT_DELAY = 5000;
    private static final int LONG_DELAY = 20*60*1000;
    private final int maxDelay = 20*60*1000;
    /**
     * Example: 10000, 20000, 40000 and so on up to 640000, then 1280000 is capped at 1200000,
     * which happens after seven failed retries.
     */
    private int retryDelay = 10000;
    /**
     * False until the first StartTask has run; StartTask both reads and sets it.
     */
    AtomicBoolean started = new AtomicBoolean(false);
    public RetryHandler(Looper looper) {
        super(looper);
    }

    private void retryWithBackoff() {
        if (!UploadPolicy.getInstance().flushQueue(2)) {
            // Clears any other pending retry, so only the new, longer one remains.
            removeMessages(retryWhat);
            retryDelay *= 2;
            if (retryDelay > maxDelay) {
                retryDelay = maxDelay;
            }
            Logger.d(logTag, StringDecoder.decode(new byte[]{}, "") +retryDelay);
            sendEmptyMessageDelayed(retryWhat, retryDelay);
        }else {
            retryDelay = initialDelay;
            Logger.d(logTag, StringDecoder.decode(new byte[]{}, ""));
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // When any check fails, the message is dropped and nothing is rescheduled, so a later
        // scheduleMessage or reschedule call must queue the work again.
        if (!SwitchConfig.checkIdentity()||!NetworkUtils.isNetworkConnected() || SwitchConfig.getStarted()) {
            Logger.d(logTag, StringDecoder.decode(new byte[]{}, "") + SwitchConfig.checkIdentity()+StringDecoder.decode(new byte[]{}, "") +NetworkUtils.isNetworkConnected()
                    +StringDecoder.decode(new byte[]{}, "")+SwitchConfig.getStarted());
            return;
        }
        int what = msg.what;
        if (what == retryWhat) {
            retryWithBackoff();
        } else {
            boolean isAllowed = UploadPolicy.getInstance().flushQueue(what);
            Logger.d(logTag, StringDecoder.decode(new byte[]{}, "") + isAllowed+StringDecoder.decode(new byte[]{}, "") +what);
            if (!isAllowed) {
                Logger.d(logTag, StringDecoder.decode(new byte[]{}, ""));
                // Only one retry is queued at a time, and it uses the current backoff delay.
                if (!hasMessages(retryWhat)) {
                    sendEmptyMessageDelayed(retryWhat, retryDelay);
                    Logger.d(logTag, StringDecoder.decode(new byte[]{}, "") + retryDelay);
                }
            }
        }
    }


    public void scheduleMessage(int eventId,boolean force) {
        // New requests for any id are ignored while a retry is pending.
        if (hasMessages(retryWhat)) {
            Logger.d(logTag, StringDecoder.decode(new byte[]{}, "") + eventId);
        } else {
            // A forced request replaces the pending message for this id and fires at once. A
            // normal request keeps any existing message and otherwise waits the configured
            // interval.
            if(force){
                removeMessages(eventId);
            }
            if (!hasMessages(eventId)) {
                long delayMillis = 0;
                if(!force){
                    delayMillis = SwitchConfig.getInterval(eventId);
                }
                Logger.d(logTag, StringDecoder.decode(new byte[]{}, "") + eventId + StringDecoder.decode(new byte[]{}, "") + delayMillis);
                if (force) {
                    scheduleMessageDelayed(eventId, 0);
                } else {
                    scheduleMessageDelayed(eventId, delayMillis);
                }

            }
        }
    }

    private void scheduleMessageDelayed(int eventId, long delayMillis) {
        // Removing first keeps at most one message per id in the queue.
        removeMessages(eventId);
        Logger.d(logTag, StringDecoder.decode(new byte[]{}, "") + eventId + StringDecoder.decode(new byte[]{}, "") + delayMillis);
        sendEmptyMessageDelayed(eventId, delayMillis);
    }

    public void reschedule(boolean withoutInterval) {
        LoggingWorker.post(new RescheduleTask(this, withoutInterval));
    }


    public void start() {
        ThreadPool.execute(new StartTask(this));
    }

}
