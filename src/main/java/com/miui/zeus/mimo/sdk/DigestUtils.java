package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;
import android.util.Base64;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import mimo.strings.codec.StringDecoder;

/**
 * Simple utility class for digest.
 *
 */
public final class DigestUtils {
    public static final int SEED_VALUE = 131;
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = StringDecoder.decode(new byte[]{}, "");

    private DigestUtils() {
    }

    // Lookup table indexed by a nibble value (0-15).
    private static final String[] HEX_DIGITS = {StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "")};

    public static final String digestHex(String src) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{src}, null, changeQuickRedirect, true, 2612, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (TextUtils.isEmpty(src)) {
            return null;
        }
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, ""));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
        messageDigest.update(src.getBytes());
        return toHex(messageDigest.digest());
    }

    public static String digestFormatted(byte[] data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 2608, new Class[]{byte[].class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        BigInteger value;
        try {
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, ""));
            digest.update(data);
            value = new BigInteger(1, digest.digest());
        } catch (Exception e) {
            return "";
        }
        String format = StringDecoder.decode(new byte[]{}, "");
        try {
            String x = String.format(format, value);
            return x.toLowerCase();
        } catch (Exception e) {
            return "";
        }
    }

    public static String fileDigestFormatted(File file) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 2610, new Class[]{File.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (!FileChecker.fileExists(file)) {
            return null;
        }

        InputStream fis = null;
        try {
            BigInteger value;
            try {
                fis = new FileInputStream(file);
                byte[] buffer = new byte[4096];
                MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, ""));
                int numRead;
                while ((numRead = fis.read(buffer)) >= 0) {
                    digest.update(buffer, 0, numRead);
                }
                value = new BigInteger(1, digest.digest());
            } catch (Exception e) {
                Logger.error(TAG, StringDecoder.decode(new byte[]{}, ""), e);
                return null;
            }
            String format = StringDecoder.decode(new byte[]{}, "");
            try {
                return String.format(format, value).toString();
            } catch (Exception e) {
                Logger.error(TAG, StringDecoder.decode(new byte[]{}, ""), e);
                return null;
            }
        } finally {
            IoUtils.closeQuietly(fis);
        }
    }

    /**
     * Digests the bytes of the given string; a null string counts as empty.
     *
     * @return the formatted digest, or an empty string on failure
     */
    public static String stringDigestFormatted(String data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 2609, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (null == data) {
            data = "";
        }
        return digestFormatted(data.getBytes());

    }

    /**
     * Produces a digest of the given file as a String encoded in hex.
     *
     * @return digest of the file as a String encoded in hex
     */
    public static final String fileDigestHex(File f) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{f}, null, changeQuickRedirect, true, 2613, new Class[]{File.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return digestFile(f, StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * Produces a digest of the given file as a String encoded in hex.
     *
     * @return digest of the file as a String encoded in hex
     */
    public static final String fileChecksumHex(File f) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{f}, null, changeQuickRedirect, true, 2611, new Class[]{File.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return digestFile(f, StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * Digests a file's content with the specified digest and returns the digest as a String encoded
     * in hex.
     *
     * @param f         The file to be digested.
     * @param algorithm The digest algorithm to be used.
     * @return The digest of the file as a String encoded in hex.
     */
    private static final String digestFile(File f, String algorithm) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{f, algorithm}, null, changeQuickRedirect, true, 2614, new Class[]{File.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        InputStream is = null;
        MessageDigest md;
        byte[] buf = new byte[1024];

        try {
            is = new FileInputStream(f);
        } catch (FileNotFoundException e2) {
            Logger.error(TAG, StringDecoder.decode(new byte[]{}, ""), e2);
            return null;
        }

        int len;

        try {
            md = MessageDigest.getInstance(algorithm);
            while ((len = is.read(buf)) > 0) {
                md.update(buf, 0, len);
            }
        } catch (NoSuchAlgorithmException e) {
            Logger.error(TAG, StringDecoder.decode(new byte[]{}, ""), e);
            return null;
        } catch (IOException e) {
            Logger.error(TAG, StringDecoder.decode(new byte[]{}, ""), e);
            return null;
        } finally {
            IoUtils.closeQuietly(is);
        }

        return toHex(md.digest());
    }

    public static String digestBase64(String content) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{content}, null, changeQuickRedirect, true, 2617, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, ""));
            messageDigest.update(content.getBytes(StringDecoder.decode(new byte[]{}, "")));
            return Base64.encodeToString(messageDigest.digest(), Base64.NO_PADDING | Base64.URL_SAFE);
        } catch (Exception e) {
            Logger.error(TAG, StringDecoder.decode(new byte[]{}, ""), e);
            return null;
        }
    }

    /**
     * Converts the given byte array to a String containing in hex.
     *
     * @param data The byte array to be converted to a hex string.
     * @return The hex string encoded from the data.
     */
    private static String toHex(byte[] data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 2615, new Class[]{byte[].class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < data.length; i++) {
            sb.append(byteToHex(data[i]));
        }
        return sb.toString();
    }

    /**
     * Converts an byte to a hex string.
     *
     * @param b The byte to be converted to a hex string.
     * @return The hex string encoded from the byte.
     */
    private static String byteToHex(byte b) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(b)}, null, changeQuickRedirect, true, 2616, new Class[]{byte.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        int n = b;
        if (n < 0) {
            n += 256;
        }
        int d1 = n / 16;
        int d2 = n % 16;
        return HEX_DIGITS[d1] + HEX_DIGITS[d2];
    }

    /**
     * MurmurHash3 (32-bit) of the first bytes of an array.
     *
     * @param data   bytes to hash.
     * @param length number of bytes to hash.
     * @param seed   initial hash value.
     * @return hash value masked to be non-negative
     */
    public static int murmurHash3(byte[] data, int length, int seed) {
        final int preRotateMultiplier = 0xcc9e2d51;
        final int postRotateMultiplier = 0x1b873593;
        final int r1 = 15;
        final int r2 = 13;
        final int m = 5;
        final int n = 0xe6546b64;

        int hash = seed;
        final int nblocks = length >> 2;

        // body
        for (int i = 0; i < nblocks; ++i) {
            int j = i << 2;
            int k = (data[j] & 0xff) |
                    ((data[j + 1] & 0xff) << 8) |
                    ((data[j + 2] & 0xff) << 16) |
                    (data[j + 3] << 24);

            k *= preRotateMultiplier;
            k = (k << r1) | (k >>> (32 - r1));
            k *= postRotateMultiplier;

            hash ^= k;
            hash = (hash << r2) | (hash >>> (32 - r2));
            hash = hash * m + n;
        }

        // tail
        int k1 = 0;
        int tailIndex = nblocks << 2;
        switch (length & 3) {
            case 3:
                k1 ^= (data[tailIndex + 2] & 0xff) << 16;
                k1 ^= (data[tailIndex + 1] & 0xff) << 8;
                k1 ^= (data[tailIndex] & 0xff);
                k1 *= preRotateMultiplier;
                k1 = (k1 << r1) | (k1 >>> (32 - r1));
                k1 *= postRotateMultiplier;
                hash ^= k1;
                break;
            case 2:
                k1 ^= (data[tailIndex + 1] & 0xff) << 8;
                k1 ^= (data[tailIndex] & 0xff);
                k1 *= preRotateMultiplier;
                k1 = (k1 << r1) | (k1 >>> (32 - r1));
                k1 *= postRotateMultiplier;
                hash ^= k1;
                break;
            case 1:
                k1 ^= (data[tailIndex] & 0xff);
                k1 *= preRotateMultiplier;
                k1 = (k1 << r1) | (k1 >>> (32 - r1));
                k1 *= postRotateMultiplier;
                hash ^= k1;
                break;
        }

        // finalizer
        int result;
        result = hash ^ length;
        result ^= result >>> 16;
        result *= 0x85ebca6b;
        result ^= result >>> 13;
        result *= 0xc2b2ae35;
        result ^= result >>> 16;
        result = result & 0x7FFFFFFF; // mask to be non-negative
        return result;
    }
}
