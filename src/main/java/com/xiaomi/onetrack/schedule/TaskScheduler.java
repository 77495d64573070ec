/*
 * Runs uploads on one dedicated background thread. The singleton starts a HandlerThread, and every
 * message its UploadHandler receives, whatever its what value, triggers UploadWorker.uploadAll on
 * that thread. schedule keeps an already pending message with the same what, while enqueue and
 * scheduleDelayed replace it and restart the delay. Both public methods use what 0, so they share
 * one pending upload.
 */
package com.xiaomi.onetrack.schedule;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.xiaomi.onetrack.storage2.SwitchConfig;
import com.xiaomi.onetrack.util.Logger;

import mimo_1011.common.text.StringDecoder;

public class TaskScheduler {
    private static final String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Marked volatile so the double-checked locking in getInstance sees a fully built instance.
     */
    private static volatile TaskScheduler instance;
    private UploadHandler handler;

    public static final class UploadHandler extends Handler {
        public UploadHandler(Looper looper) {
            super(looper);
        }

        /**
         * 消息去重：已有同类消息时不再重复发送
         */
        public void schedule(int what) {
            if (!hasMessages(what)) {
                // The delay, in milliseconds, comes from SwitchConfig for each what value.
                long delay = SwitchConfig.getInterval(what);
                Logger.debug(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + what + StringDecoder.decode(new byte[]{}, "") + delay);
                enqueue(what, delay);
            } else {
                Logger.debug(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + what);
            }
        }

        public static void scheduleDelayed(UploadHandler handler, int what, long delay) {
            handler.enqueue(what, delay);
        }

        private void enqueue(int what, long delay) {
            // Removes the pending message first, so at most one message per what is queued and the
            // newest delay wins.
            removeMessages(what);
            Logger.debug(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + what + StringDecoder.decode(new byte[]{}, "") + delay);
            sendEmptyMessageDelayed(what, delay);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Logger.debug(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + msg.what);
            UploadWorker.uploadAll();
        }
    }

    private TaskScheduler() {
        HandlerThread uploadThread = new HandlerThread(StringDecoder.decode(new byte[]{}, ""));
        uploadThread.start();
        handler = new UploadHandler(uploadThread.getLooper());
    }

    public static TaskScheduler getInstance() {
        if (instance == null) {
            synchronized (TaskScheduler.class) {
                if (instance == null) {
                    instance = new TaskScheduler();
                }
            }
        }

        return instance;
    }

    /**
     * 按配置的间隔调度上传任务
     */
    public void scheduleNow() {
        // Despite the name, this waits the configured interval for what 0, and does nothing if an
        // upload is already pending.
        handler.schedule(0);
    }

    /**
     * isSchedule 为 true 时延迟 1 秒调度上传
     */
    public void scheduleIfEnabled(boolean isSchedule) {
        if (isSchedule) {
            if (handler != null){
                // Replaces any pending upload with one due in 1000 ms, whatever delay the earlier
                // one had.
                UploadHandler.scheduleDelayed(handler, 0, 1000L);
            }
        }
    }

}
