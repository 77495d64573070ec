package com.miui.zeus.mimo.sdk;

import android.os.IBinder;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;

import com.miui.systemAdSolution.landingPageV2.listener.IDownloadListener;

import org.json.JSONException;
import org.json.JSONObject;

import mimo_1011.strings.codec.StringDecoder;

public class DownloadRequest extends BinderParcel<IDownloadListener> {
    /**
     * Status codes overlap: IDLE and NONE are 0, CANCELED, START and WAITING are 1, and COMPLETE
     * and RUNNING are 3. A stored value alone therefore does not tell which name set it.
     */
    public static final int STATUS_CANCELED = 1;
    public static final int STATUS_COMPLETE = 3;
    public static final int STATUS_FAILED = -1;
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_NONE = 0;
    public static final int STATUS_PAUSED = 2;
    public static final int STATUS_RUNNING = 3;
    public static final int STATUS_START = 1;
    public static final int STATUS_WAITING = 1;
    private static final String TAG = StringDecoder.decode(new byte[]{}, "");
    private boolean allowMobile;
    private boolean allowRoaming;
    private DownloadConfig config;
    private int count;
    private DownloadFlags flags;
    private String key;

    /**
     * Describes the file to fetch and its byte range. The offsets are public and are changed
     * directly by the enclosing request; the other fields are set only by constructors or
     * fromJson.
     */
    public static class DownloadConfig {
        private static final String KEY_END_OFFSET = StringDecoder.decode(new byte[]{}, "");
        private static final String KEY_EXTRA = StringDecoder.decode(new byte[]{}, "");
        private static final String KEY_FILE_NAME = StringDecoder.decode(new byte[]{}, "");
        private static final String KEY_MD5 = StringDecoder.decode(new byte[]{}, "");
        private static final String KEY_MIME_TYPE = StringDecoder.decode(new byte[]{}, "");
        private static final String KEY_START_OFFSET = StringDecoder.decode(new byte[]{}, "");
        private static final String KEY_TOTAL_SIZE = StringDecoder.decode(new byte[]{}, "");
        private static final String KEY_URL = StringDecoder.decode(new byte[]{}, "");
        public int endOffset;
        private String extra;
        private String fileName;
        private String md5;
        private String mimeType;
        public int startOffset;
        private long totalSize;
        private String url;

        /**
         * Both offsets are 0 and every other field is null or 0. This is the fallback when no
         * config is given or parsing fails.
         */
        public DownloadConfig() {
            this.startOffset = 0;
            this.endOffset = 0;
        }

        public DownloadConfig(String url, String fileName, String md5, String mimeType, int totalSize, String extra, int startOffset, int endOffset) {
            this.url = url;
            this.fileName = fileName;
            this.md5 = md5;
            this.mimeType = mimeType;
            this.totalSize = totalSize;
            this.extra = extra;
            this.startOffset = startOffset;
            this.endOffset = endOffset;
        }

        /**
         * Missing keys fall back to optString's empty string and optInt's 0. Any parse failure is
         * logged and returns null.
         */
        public static DownloadConfig fromJson(String json) {
            try {
                JSONObject object = new JSONObject(json);
                return new DownloadConfig(object.optString(KEY_URL), object.optString(KEY_FILE_NAME), object.optString(KEY_MD5), object.optString(KEY_MIME_TYPE), object.optInt(KEY_TOTAL_SIZE), object.optString(KEY_EXTRA), object.optInt(KEY_START_OFFSET), object.optInt(KEY_END_OFFSET));
            } catch (Exception e) {
                Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), e);
                return null;
            }
        }

        /**
         * Android's JSONObject.put drops the key when the value is null. A null url therefore
         * round-trips through fromJson as an empty string, not null.
         */
        public String toJson() {
            JSONObject object = new JSONObject();
            try {
                object.put(KEY_URL, this.url);
                object.put(KEY_FILE_NAME, this.fileName);
                object.put(KEY_MD5, this.md5);
                object.put(KEY_MIME_TYPE, this.mimeType);
                object.put(KEY_TOTAL_SIZE, this.totalSize);
                object.put(KEY_EXTRA, this.extra);
                object.put(KEY_START_OFFSET, this.startOffset);
                object.put(KEY_END_OFFSET, this.endOffset);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return object.toString();
        }

        /**
         * Unlike the int-based constructor, this keeps totalSize as a long and fixes both offsets
         * at 0.
         */
        public DownloadConfig(String url, String fileName, String md5, String mimeType, long totalSize, String extra) {
            this.startOffset = 0;
            this.endOffset = 0;
            this.url = url;
            this.fileName = fileName;
            this.md5 = md5;
            this.mimeType = mimeType;
            this.totalSize = totalSize;
            this.extra = extra;
        }
    }

    public static class DownloadFlags {
        private static final String KEY_AUTO_INSTALL = StringDecoder.decode(new byte[]{}, "");
        private static final String KEY_WIFI_ONLY = StringDecoder.decode(new byte[]{}, "");
        private boolean autoInstall;
        private boolean wifiOnly;

        public DownloadFlags(boolean wifiOnly, boolean autoInstall) {
            this.wifiOnly = wifiOnly;
            this.autoInstall = autoInstall;
        }

        public boolean isAutoInstall() {
            return this.autoInstall;
        }

        public String toJson() {
            JSONObject object = new JSONObject();
            try {
                object.put(KEY_WIFI_ONLY, this.wifiOnly);
                object.put(KEY_AUTO_INSTALL, this.autoInstall);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return object.toString();
        }

        /**
         * Absent keys read as false through optBoolean. Unparsable input is logged and yields
         * null, which the parcel constructor stores as is.
         */
        public static DownloadFlags fromJson(String json) {
            try {
                JSONObject object = new JSONObject(json);
                return new DownloadFlags(object.optBoolean(KEY_WIFI_ONLY), object.optBoolean(KEY_AUTO_INSTALL));
            } catch (Exception e) {
                Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), e);
                return null;
            }
        }
    }


    @Override
    public int getType() {
        return 3;
    }

    @Override
    public IDownloadListener toInterface(IBinder binder) {
        return IDownloadListener.Stub.asInterface(binder);
    }

    /**
     * fromJson already catches its own failures, so both a bad string and a thrown error end up as
     * null here.
     */
    private final DownloadConfig parseConfig(String json) {
        try {
            return DownloadConfig.fromJson(json);
        } catch (Exception e) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""), e);
            return null;
        }
    }


    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Mapping: listener comes from getInfo(), retryCount from startOffset, priority from
     * endOffset, cancelled from allowRoaming, and finished from the flags' auto-install bit. Flags
     * and config must be non-null.
     */
    public DownloadState toDownloadState() {
        DownloadState downloadState = new DownloadState();
        downloadState.listener = getInfo();
        downloadState.retryCount = getStartOffset();
        downloadState.priority = getEndOffset();
        downloadState.cancelled = isAllowRoaming();
        downloadState.finished = getFlags().isAutoInstall();
        return downloadState;
    }


    public DownloadConfig getConfig() {
        return this.config;
    }

    public int getCount() {
        return this.count;
    }

    /**
     * config gets a default in both constructors when none is available. A null parcel, or a read
     * failure before that step, leaves it null.
     */
    public int getStartOffset() {
        return this.config.startOffset;
    }

    public int getEndOffset() {
        return this.config.endOffset;
    }

    public DownloadFlags getFlags() {
        return this.flags;
    }

    public String getKey() {
        return this.key;
    }

    public boolean isAllowRoaming() {
        return this.allowRoaming;
    }

    public boolean isAllowMobile() {
        return this.allowMobile;
    }


    /**
     * Fields are read in exactly the order writeToParcel writes them. Each boolean is read as an
     * int and passed through isPositive.
     */
    public DownloadRequest(Parcel parcel) {
        super(parcel);
        if (parcel != null) {
            try {
                this.key = parcel.readString();
                // A null or empty key is replaced, so the request carries a generated key from
                // here on.
                if (TextUtils.isEmpty(this.key)) {
                    this.key = generateKey();
                }
                this.count = parcel.readInt();
                this.allowMobile = isPositive(parcel.readInt());
                this.allowRoaming = isPositive(parcel.readInt());
                this.flags = DownloadFlags.fromJson(parcel.readString());
                this.config = parseConfig(parcel.readString());
                // A config that fails to parse becomes an empty DownloadConfig, but a flags parse
                // failure leaves flags null.
                if (this.config == null) {
                    this.config = new DownloadConfig();
                }
            } catch (Exception e) {
                Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), e);
            }
        }
    }

    /**
     * Calls toJson on both flags and config, so both must be non-null at this point. Booleans are
     * written as ints through toInt.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(this.key);
        parcel.writeInt(this.count);
        parcel.writeInt(toInt(this.allowMobile));
        parcel.writeInt(toInt(this.allowRoaming));
        parcel.writeString(this.flags.toJson());
        parcel.writeString(this.config.toJson());
    }

    /**
     * The key is a decoded prefix followed by the int hash of the current millisecond time's
     * decimal string, so two calls within the same millisecond produce the same key.
     */
    private static String generateKey() {
        String key = StringDecoder.decode(new byte[]{}, "") + String.valueOf(System.currentTimeMillis()).hashCode();
        String message = StringDecoder.decode(new byte[]{}, "") + key + StringDecoder.decode(new byte[]{}, "");
        Log.w(TAG, message);
        return key;
    }

    /**
     * Writes into the config object itself, so the change is visible to every holder of that
     * config and to the next writeToParcel.
     */
    public void setStartOffset(int startOffset) {
        this.config.startOffset = startOffset;
    }

    /**
     * A null flags or config is only logged: config then gets a default, while flags stays null.
     * The startOffset and endOffset arguments overwrite the fields of the passed config object, so
     * the caller's config changes too.
     */
    public DownloadRequest(PayloadInfo payloadInfo, IDownloadListener listener, boolean flag, String key, int count, boolean allowMobile, boolean allowRoaming, DownloadFlags flags, DownloadConfig config, int startOffset, int endOffset) {
        super(payloadInfo, listener, flag);
        if (flags == null || config == null) {
            Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        }
        this.key = key;
        this.count = count;
        this.allowMobile = allowMobile;
        this.allowRoaming = allowRoaming;
        this.flags = flags;
        this.config = config;
        if (this.config == null) {
            this.config = new DownloadConfig();
        }
        this.config.startOffset = startOffset;
        this.config.endOffset = endOffset;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
