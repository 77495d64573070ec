/*
 * Static text and byte helpers: argument range checks, URL encoding and decoding with the checked
 * encoding exception wrapped, MIME type lookup by file extension, quiet closing, a message digest
 * rendered as a string, and a short printable preview of a byte buffer.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.Closeable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import mimo.strings.codec.StringDecoder;

public class TextUtil {
    public static final String TEXT = StringDecoder.decode(new byte[]{}, "");

    public static final int BUFFER_SIZE = 8 * 1024; // 8kb
    public static final int MAX_PREVIEW_BYTES = 16;

    /**
     * Rejects a null array, a negative offset, or a length outside 0 to data.length. offset plus
     * len is not compared with the array length.
     */
    public static void checkRange(byte[] data, long offset, int len) {
        Preconditions.checkNotNull(data, StringDecoder.decode(new byte[]{}, ""));
        Preconditions.checkArgument(offset >= 0, StringDecoder.decode(new byte[]{}, ""));
        Preconditions.checkArgument(len >= 0 && len <= data.length, StringDecoder.decode(new byte[]{}, ""));
    }

    public static String urlDecode(String decodedUrl) {
        try {
            return URLDecoder.decode(decodedUrl, StringDecoder.decode(new byte[]{}, ""));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, ""), e);
        }
    }

    public static String urlEncode(String text) {
        try {
            return URLEncoder.encode(text, StringDecoder.decode(new byte[]{}, ""));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, ""), e);
        }
    }

    /**
     * Returns null when the URL has no extension or the extension is unknown to the platform map.
     */
    public static String getMimeType(String url) {
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        String mimeType = null;
        if (!TextUtils.isEmpty(extension)) {
            mimeType = mimeTypeMap.getMimeTypeFromExtension(extension);
        }
        return mimeType;
    }

    /**
     * Close failures are swallowed, so this cannot throw; null is accepted and ignored.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Hashes the string's bytes in the platform default charset. A missing algorithm is rethrown
     * unchecked, since callers cannot recover from it.
     */
    public static String digestHex(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, ""));
            return formatBytes(md.digest(str.getBytes()));
        } catch (NoSuchAlgorithmException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static String formatBytes(byte[] src) {
        StringBuffer strbuf = new StringBuffer();
        for (byte aSrc : src) {
            Object[] objs = {aSrc};
            // Each byte is formatted with the same pattern and appended in order, so the output
            // length is proportional to the digest length.
            strbuf.append(String.format(StringDecoder.decode(new byte[]{}, ""), objs));
        }
        return strbuf.toString();
    }

    public static String preview(byte[] bytes, int bytesRead) {
        // Caps the preview at 16 elements and treats a negative count as 0. For bytesRead 20, the
        // first 16 bytes are printed, the closing bracket is dropped and a suffix is appended. For
        // bytesRead 5 the full "[...]" of 5 elements is returned, and for -1 the result is "[]".
        int previewSize = Math.min(MAX_PREVIEW_BYTES, Math.max(bytesRead, 0));
        String text = Arrays.toString(Arrays.copyOfRange(bytes, 0, previewSize));
        return previewSize < bytesRead ? text.substring(0, text.length() - 1) + StringDecoder.decode(new byte[]{}, "") : text;
    }
}
