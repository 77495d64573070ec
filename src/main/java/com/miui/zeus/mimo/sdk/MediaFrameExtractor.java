/*
 * Pulls a single Bitmap frame from a local file or a URL with MediaMetadataRetriever. It wraps the
 * outcome in an ExtractResult that carries the bitmap or the exception, the source type and the
 * start time. Callers chain create, setSourceType and setDataSource, then call extractFrame once:
 * the retriever is released in finally, so each instance serves one extraction.
 */
package com.miui.zeus.mimo.sdk;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import androidx.annotation.IntDef;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

import mimo.text.codec.StringDecoder;

public class MediaFrameExtractor {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Source-retention IntDef markers that let lint check int arguments against the constants
     * below; they add no runtime checks.
     */
    @IntDef(flag = false,
            value = {SOURCE_FILE, SOURCE_URL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceType{}

    public static final int SOURCE_FILE = 1;
    public static final int SOURCE_URL = 2;

    @IntDef(flag = false,
            value = {FRAME_FIRST, FRAME_AT_TIME})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FrameMode{}

    public static final int FRAME_FIRST = 1;
    public static final int FRAME_AT_TIME = 3;

    /**
     * Created in the constructor, then released and set to null by the first extractFrame; a later
     * call fails inside the try and comes back as a failure result.
     */
    private MediaMetadataRetriever retriever;
    private int sourceType;
    private String dataSource;

    private MediaFrameExtractor() {
        retriever = new MediaMetadataRetriever();
    }

    public MediaFrameExtractor setDataSource(String dataSource) {
        this.dataSource = dataSource;
        return this;
    }

    public static MediaFrameExtractor create() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1922, new Class[0],
                MediaFrameExtractor.class);
        if (result.isSupported) {
            return (MediaFrameExtractor) result.result;
        }
        return new MediaFrameExtractor();
    }

    public MediaFrameExtractor setSourceType(int sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    public ExtractResult<Bitmap> extractFrame(@FrameMode int frameMode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(frameMode)}, this, changeQuickRedirect,
                false, 1923, new Class[]{int.class}, ExtractResult.class);
        if (result.isSupported) {
            return (ExtractResult) result.result;
        }
        long now = System.currentTimeMillis();
        // A null or empty source returns a failure wrapping a NullPointerException before the
        // retriever is touched.
        if (TextUtils.isEmpty(dataSource)) {
            return ExtractResult.failure(new NullPointerException(StringDecoder.decode(new byte[]{}, "")), sourceType, now);
        }

        try {
            // Any other source type skips setting a data source.
            switch (sourceType) {
                case MediaFrameExtractor.SOURCE_FILE:
                    retriever.setDataSource(dataSource);
                    break;
                case MediaFrameExtractor.SOURCE_URL:
                    retriever.setDataSource(dataSource, new HashMap<String, String>());
                    break;
            }
            Bitmap frame = null;
            // An unknown frame mode leaves frame null; it still returns through success but
            // reports isSuccess false.
            switch (frameMode) {
                case MediaFrameExtractor.FRAME_FIRST:
                    // OPTION_CLOSEST takes the frame nearest the given time, not only a sync
                    // frame.
                    frame = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST);
                    break;
                case MediaFrameExtractor.FRAME_AT_TIME:
                    // The duration comes back as milliseconds in a string; half of it, times 1000,
                    // is the microsecond time that getFrameAtTime expects. For "10000", mid is
                    // 5000 and the frame is taken near 5,000,000 us. A missing or non-numeric
                    // duration leaves mid at 0, which gives the first frame.
                    String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    long mid = 0;
                    try {
                        mid = Long.parseLong(duration) / 2;
                    } catch (Exception ignore) {}

                    frame = retriever.getFrameAtTime(1000 * mid, MediaMetadataRetriever.OPTION_CLOSEST);
                    break;
            }
            // A null bitmap from the retriever also ends up here, so callers must check isSuccess
            // rather than assume a value.
            return ExtractResult.success(frame, sourceType, now);
        } catch (Exception e) {
            return ExtractResult.failure(e, sourceType, now);
        } finally {
            try {
                if (retriever != null) {
                    retriever.release();
                    retriever = null;
                }
            } catch (Exception ignore) {}
        }
    }

    /**
     * Holds either a value or an error from one extraction, plus the source type and the time the
     * extraction began.
     */
    public static class ExtractResult<T> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private T value;
        private int sourceType;
        /**
         * Milliseconds since the epoch, taken at the start of extractFrame rather than when the
         * frame was produced.
         */
        private final long timestamp;
        private Exception error;

        private ExtractResult(T value, int sourceType, long timestamp) {
            this.value = value;
            this.sourceType = sourceType;
            this.timestamp = timestamp;
        }

        private ExtractResult(Exception error, int sourceType, long timestamp) {
            this.error = error;
            this.sourceType = sourceType;
            this.timestamp = timestamp;
        }

        public static <T> ExtractResult<T> success(T value, int sourceType, long now) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{value, new Integer(sourceType), new Long(now)}, null,
                    changeQuickRedirect, true, 1924, new Class[]{Object.class, int.class, long.class},
                    ExtractResult.class);
            if (result.isSupported) {
                return (ExtractResult) result.result;
            }
            return new ExtractResult<T>(value, sourceType, now);
        }

        public static <T> ExtractResult<T> failure(Exception error, int sourceType, long now) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{error, new Integer(sourceType), new Long(now)}, null,
                    changeQuickRedirect, true, 1925, new Class[]{Exception.class, int.class, long.class},
                    ExtractResult.class);
            if (result.isSupported) {
                return (ExtractResult) result.result;
            }
            return new ExtractResult<T>(error, sourceType, now);
        }

        public T getValue() {
            return value;
        }

        public String getErrorMessage() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1926,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // Null for a success, and also null when the stored error carries no message.
            return error != null ? error.getMessage() : null;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public int getSourceType() {
            return sourceType;
        }

        /**
         * True only when a value exists and no error was stored, so a success wrapping a null
         * bitmap reports false.
         */
        public boolean isSuccess() {
            return value != null && error == null;
        }
    }
}
