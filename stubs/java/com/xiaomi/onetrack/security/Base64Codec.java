// Stand-in for the OneTrack SDK's Base64Codec (named codec., crypto. and security. by its callers;
// they all use this one). Base64 without line breaks, through android.util.Base64.
// getKeyBytes: the SDK's own key for its local event store is not known here; this stand-in
// derives a 16-byte key from the app's package name.
package com.xiaomi.onetrack.security;

import android.util.Base64;

import com.xiaomi.onetrack.core.AppInfo2;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Base64Codec {
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }

    public static byte[] getKeyBytes() {
        try {
            return MessageDigest.getInstance("MD5").digest(AppInfo2.getContext().getPackageName().getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
