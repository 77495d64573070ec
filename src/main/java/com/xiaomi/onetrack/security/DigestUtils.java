/*
 * Hashing helpers that turn strings or bytes into digests and hex text. String input is first
 * converted to bytes in a named charset by getBytesOrNull, then hashed by one of several
 * MessageDigest instances obtained through getMessageDigest. toHexString then renders the digest
 * through encodeHex. Each call obtains a fresh MessageDigest, so no digest state is shared between
 * calls or threads. hashString and digestHexFormatted take a separate route that formats the
 * digest through BigInteger and String.format.
 */
package com.xiaomi.onetrack.security;

import android.text.TextUtils;

import com.xiaomi.onetrack.util.Logger;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import mimo_1011.strings.codec.StringDecoder;

@SuppressWarnings("ALL")
public class DigestUtils {
    private static final String logTag = StringDecoder.decode(new byte[]{}, "");

    private static final char[] hexLowerDigits = new char[]{
            '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b',
            'c', 'd', 'e', 'f'
    };
    private static final char[] hexUpperDigits = new char[]{
            '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'A', 'B',
            'C', 'D', 'E', 'F'
    };

    /**
     * Wraps NoSuchAlgorithmException in an unchecked RuntimeException carrying only the message,
     * so callers never handle a checked exception.
     */
    public static MessageDigest getMessageDigest(String algoritm) {
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance(algoritm);
            return messageDigest;
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    public static byte[] digestString(String text) {
        return digestBytesPrimary(getBytesOrNull(text, StringDecoder.decode(new byte[]{}, "")));
    }

    public static String digestStringHex(String text) {
        return toHexString(digestString(text), true);
    }

    public static String digestStringDefaultHex(String text) {
        return toHexString(digestStringWithDefault(text), true);
    }

    public static String digestStringTwiceHex(String text) {
        return toHexString(digestStringTwice(text), true);
    }

    /**
     * Hashes once with the secondary digest, the same path as digestBytesDefault.
     */
    public static byte[] digestStringTwice(String text) {
        return digestBytesDefault(getBytesOrNull(text, StringDecoder.decode(new byte[]{}, "")));
    }

    /**
     * Uses the default digest, which is obtained separately from the primary and secondary ones.
     */
    public static byte[] digestStringWithDefault(String text) {
        MessageDigest messageDigester = getDefaultDigest();
        byte[] bytes = getBytesOrNull(text, StringDecoder.decode(new byte[]{}, ""));
        return messageDigester.digest(bytes);
    }

    /**
     * Null or empty input yields an empty string without hashing; otherwise the bytes come from
     * the platform default charset, not the named charset the other string methods use.
     */
    public static String hashString(String data) {
        return TextUtils.isEmpty(data) ? "" : digestHexFormatted(data.getBytes());
    }

    public static String digestBytesHex(byte[] bytes) {
        return toHexString(digestBytesPrimary(bytes), true);
    }

    private static MessageDigest getPrimaryDigest() {
        return getMessageDigest(StringDecoder.decode(new byte[]{}, ""));
    }

    private static MessageDigest getSecondaryDigest() {
        return getMessageDigest(StringDecoder.decode(new byte[]{}, ""));
    }

    public static byte[] digestBytesDefault(byte[] bytes) {
        return getSecondaryDigest().digest(bytes);
    }

    public static String digestBytesDefaultHex(byte[] bytes) {
        return toHexString(digestBytesDefault(bytes), true);
    }

    @SuppressWarnings("unchecked")
    public static String digestHexFormatted(byte[] data) {
        String hashCode = "";

        // Null data and any exception both leave hashCode empty, so the method returns an empty
        // string rather than throwing.
        if (data != null) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, ""));
                //Update input string in message digest
                messageDigest.update(data);

                //Formats the digest value
                BigInteger digestValue = new BigInteger(1, messageDigest.digest());
                // Signum 1 makes BigInteger treat the digest as an unsigned magnitude, so a
                // leading byte such as 0x9A does not make the value negative before formatting.
                hashCode = String.format(StringDecoder.decode(new byte[]{}, ""), digestValue);

            } catch (Exception e) {
                String error = StringDecoder.decode(new byte[]{}, "") + e;
                Logger.error(logTag, error);
            }
        }

        return hashCode.toLowerCase();
    }

    private static MessageDigest getDefaultDigest() {
        return getMessageDigest(StringDecoder.decode(new byte[]{}, ""));
    }

    public static byte[] digestBytesPrimary(byte[] data) {
        return getPrimaryDigest().digest(data);
    }

    /**
     * lowerCase only picks which digit table is used; the output always has two characters per
     * input byte.
     */
    public static String toHexString(byte[] data, boolean lowerCase) {
        return new String(encodeHex(data, lowerCase ? DigestUtils.hexLowerDigits : DigestUtils.hexUpperDigits));
    }

    /**
     * Null data throws at data.length; an empty array gives an empty result.
     */
    private static char[] encodeHex(byte[] data, char[] toDigits) {
        int l = data.length;
        char[] out = new char[l << 1];
        int i = 0;

        for (int j = 0; i < l; ++i) {
            // The masks stop sign extension. Byte 0xFF (-1) gives (-1 & 240) >>> 4 = 15 and 15 &
            // -1 = 15, so "ff"; byte 0x3C gives 3 then 12, so "3c" in lower case. The high nibble
            // is always written first.
            out[j++] = toDigits[(data[i] & 240) >>> 4];
            out[j++] = toDigits[15 & data[i]];
        }

        return out;
    }

    /**
     * Null input and an unsupported charset both return null, and the charset exception is
     * swallowed.
     */
    private static byte[] getBytesOrNull(String data, String charsetName) {
        byte[] bytes = null;
        if (data == null) {
            return null;
        }

        try {
            bytes = data.getBytes(charsetName);
        } catch (UnsupportedEncodingException e) {
            ;
        }

        return bytes;
    }
}
