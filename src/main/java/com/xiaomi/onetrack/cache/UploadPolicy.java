/*
 * Uploads stored events in batches from one background worker thread. A lazily created singleton
 * starts a HandlerThread and binds a RetryHandler to its looper; scheduleUpload and setEnabled
 * pass their requests to that handler. flushQueue repeatedly reads a batch from EventStore and
 * sends it through uploadEvents, which gzips it, encrypts it with the first configured key and
 * posts it over HTTP. The batch is deleted only after handleResponse accepts the server reply, so
 * a failed upload leaves the events stored for a later attempt.
 */
package com.xiaomi.onetrack.cache;

import android.os.HandlerThread;
import android.text.TextUtils;

import com.xiaomi.onetrack.network.HttpClient;
import com.xiaomi.onetrack.security.Base64Codec;
import com.xiaomi.onetrack.security.SymmetricCipher;
import com.xiaomi.onetrack.storage2.EventDispatcher;
import com.xiaomi.onetrack.util.IoUtil;
import com.xiaomi.onetrack.util.Logger;
import com.xiaomi.onetrack.util.UploadConfig;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.zip.GZIPOutputStream;

import mimo_1011.strings.decode.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 上传策略
 */
public class UploadPolicy {
    private static final String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Bound to the worker thread's looper by startWorkerThread during construction; the methods
     * that schedule or reschedule uploads log an error instead when it is null.
     */
    private RetryHandler handler;

    // 供 InstanceHolder 创建单例
    public UploadPolicy(ConstructorMarker marker) {
        // The marker argument is ignored; it only gives InstanceHolder a public route to the
        // private constructor that starts the worker thread.
        this();
    }

    public static UploadPolicy getInstance() {
        return InstanceHolder.getInstance();
    }

    private void startWorkerThread() {
        HandlerThread workThread = new HandlerThread(StringDecoder.decode(new byte[]{}, ""));
        workThread.start();
        handler = new RetryHandler(workThread.getLooper());
    }

    private UploadPolicy() {
        startWorkerThread();
    }

    /**
     * Synchronized so that concurrent callers hand their delay and roaming flag to the handler one
     * at a time.
     */
    public synchronized void scheduleUpload(int delay, boolean uploadIfRoaming) {
        if (handler != null) {
            handler.scheduleMessage(delay, uploadIfRoaming);
        } else {
            Logger.error(TAG, StringDecoder.decode(new byte[]{}, ""));
        }
    }


    /**
     * A reply code of 0 passes the whole parsed reply to EventDispatcher and counts as success.
     * Code -3 triggers a fresh config fetch, presumably because the key is out of date. Any other
     * code, or a body that is not JSON, returns false, so flushQueue keeps the batch.
     */
    private boolean handleResponse(String response) {
        try {
            JSONObject res = new JSONObject(response);
            int code = res.optInt(CODE_KEY);
            if (code == 0) {
                Logger.debug(TAG, StringDecoder.decode(new byte[]{}, ""));
                EventDispatcher.getInstance().uploadJson(res);
                return true;
            }
            if (code == -3) {
                Logger.error(TAG, StringDecoder.decode(new byte[]{}, ""));
                com.xiaomi.onetrack.security.ConfigManager.getInstance().fetchConfig();
            } else {
                Logger.error(TAG, StringDecoder.decode(new byte[]{}, "") + code);
            }
        } catch (Exception e) {
            Logger.error(TAG, StringDecoder.decode(new byte[]{}, ""), e);
        }
        return false;
    }

    
    public void setEnabled(boolean enabled) {
        if (handler != null) {
            handler.reschedule(enabled);
        } else {
            Logger.error(TAG, StringDecoder.decode(new byte[]{}, ""));
        }
    }

    /**
     * Loops batch by batch, each of at most count events, until EventStore marks a batch as the
     * last. It returns true when nothing is left to send and false as soon as one upload fails.
     */
    public boolean flushQueue(int count) {
        Logger.debug(TAG, StringDecoder.decode(new byte[]{}, ""));

        QueryResult query;
        do {
            query = EventStore.getInstance().queryEvents(count);
            if (query == null) {
                Logger.debug(TAG, StringDecoder.decode(new byte[]{}, "") + count);
                return true;
            }

            ArrayList<Long> selectedIds = query.eventIds;
            boolean success = uploadEvents(query.events);
            Logger.debug(TAG, StringDecoder.decode(new byte[]{}, "") + success);
            if (!success) {
                return false;
            }

            // If no rows were deleted, the loop stops instead of querying again, so the same batch
            // is not sent over and over.
            if (EventStore.getInstance().deleteEvents(selectedIds) == 0) {
                Throwable e = new Throwable();
                Logger.error(TAG, StringDecoder.decode(new byte[]{}, ""), e);
                return true;
            }
        } while (!query.isLastBatch);

        Logger.debug(TAG, StringDecoder.decode(new byte[]{}, "") + count);
        return true;
    }

    /**
     * 上传事件
     *
     * @param events 事件列表
     * @return true 成功
     */
    private boolean uploadEvents(JSONArray events) {
        // Any exception on the way, including a null result from compression or encryption, is
        // caught here and reported as false.
        try {
            String url = UploadConfig.getInstance().getUrl();
            String jsonStr = events.toString();
            Logger.debug(TAG, StringDecoder.decode(new byte[]{}, "") + jsonStr);

            // 1.对json字符串进行压缩
            byte[] zipData = gzip(jsonStr);

            // 2.拿密钥进行加密
            byte[] encryptBytes = encryptPayload(zipData);
            Logger.debug(TAG, StringDecoder.decode(new byte[]{}, "") + jsonStr.length() + StringDecoder.decode(new byte[]{}, "") + encryptBytes.length);

            // 3.网络传输
            String response = HttpClient.post(url, encryptBytes);
            Logger.debug(TAG, StringDecoder.decode(new byte[]{}, "") + response);
            if (TextUtils.isEmpty(response)) {
                return false;
            }
            return handleResponse(response);
        } catch (Exception e) {
            Logger.error(TAG, StringDecoder.decode(new byte[]{}, ""), e);
            return false;
        }
    }

    /**
     * Returns null if encoding or compression throws, and encryptPayload passes that null on.
     */
    private static byte[] gzip(String originContent) {
        GZIPOutputStream stream = null;
        byte[] bytes = null;
        ByteArrayOutputStream content = null;
        try {
            // The buffer is presized to the length of the uncompressed encoded text, which is
            // enough for typical JSON once it is compressed.
            content = new ByteArrayOutputStream(originContent.getBytes(CHARSET).length);
            stream = new GZIPOutputStream(content);
            stream.write(originContent.getBytes(CHARSET));
            // finish() writes the gzip trailer into the buffer; toByteArray before it would return
            // an incomplete stream.
            stream.finish();
            bytes = content.toByteArray();
        } catch (Exception e) {
            Logger.error(TAG, StringDecoder.decode(new byte[]{}, "") + e.toString());
        } finally {
            IoUtil.closeQuietly(content);
            IoUtil.closeQuietly(stream);
        }
        return bytes;
    }


    /**
     * 采用第一个密钥对上传数据进行加密
     *
     * @param data 原始数据
     */
    private byte[] encryptPayload(byte[] data) {
        if (data == null) {
            Logger.error(TAG, StringDecoder.decode(new byte[]{}, ""));
            return null;
        }

        // The key is the first entry of the configured id list, Base64-decoded into raw bytes for
        // SymmetricCipher.encrypt.
        byte[] keyBytes = Base64Codec.decode(com.xiaomi.onetrack.security.ConfigManager.getInstance().getIds()[0]);
        byte[] encryptBytes = SymmetricCipher.encrypt(data, keyBytes);
        return encryptBytes;
    }

    private static final String CODE_KEY = StringDecoder.decode(new byte[]{}, "");

    public static final String PREF_KEY_A = StringDecoder.decode(new byte[]{}, "");
    public static final String PREF_KEY_B = StringDecoder.decode(new byte[]{}, "");
    public static final String PREF_KEY_C = StringDecoder.decode(new byte[]{}, "");

    private static final String CHARSET = StringDecoder.decode(new byte[]{}, "");

    /**
     * The holder class is loaded on the first getInstance call, so the singleton and its worker
     * thread are created lazily and only once.
     */
    public static class InstanceHolder {
        private static final UploadPolicy INSTANCE = new UploadPolicy(null);

        private InstanceHolder() {
        }

        public static UploadPolicy getInstance() {
            return INSTANCE;
        }
    }
}
