/*
 * Reads a whole stream into a byte array in 8 KB chunks, and closes streams by logging any close
 * error instead of throwing it. readStreamToBytes closes the input stream on every path, whether
 * the read succeeds or fails.
 */
package com.miui.zeus.mimo.sdk;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.InputStream;

import mimo.text.codec.StringDecoder;

public final class IoUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String logTag = StringDecoder.decode(new byte[]{}, "");

    private IoUtils() {
    }

    public static byte[] readStreamToBytes(InputStream inputStream) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inputStream}, null, changeQuickRedirect, true, 2897, new Class[]{InputStream.class}, byte[].class);
        if (result.isSupported) {
            return (byte[]) result.result;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] bArr = new byte[8192];
        try {
            try {
                // A read of -1 at end of stream, or of 0, ends the loop. An empty stream therefore
                // yields a zero-length array.
                while (true) {
                    int read = inputStream.read(bArr, 0, 8192);
                    if (read <= 0) {
                        return byteArrayOutputStream.toByteArray();
                    }
                    byteArrayOutputStream.write(bArr, 0, read);
                }
            } catch (Exception e10) {
                Logger.error(logTag, StringDecoder.decode(new byte[]{}, ""), e10);
                return null;
            }
        } finally {
            closeQuietly(inputStream);
            // Closing a ByteArrayOutputStream has no effect; the bytes were already copied by
            // toByteArray.
            closeQuietly(byteArrayOutputStream);
        }
    }

    /**
     * A null argument is ignored, and any exception from close is logged and swallowed.
     */
    public static void closeQuietly(Closeable closeable) {
        if (PatchProxy.proxy(new Object[]{closeable}, null, changeQuickRedirect, true, 2898, new Class[]{Closeable.class}, Void.TYPE).isSupported) {
            return;
        }
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e10) {
                Logger.error(logTag, StringDecoder.decode(new byte[]{}, ""), e10);
            }
        }
    }
}
