/*
 * Wraps javax.crypto for symmetric encryption and decryption of byte arrays. String helpers take
 * the key as the default-charset bytes of a password and carry the ciphertext as URL-safe
 * unwrapped Base64 or as hex. Each call builds a fresh SecretKeySpec and Cipher from the shared
 * algorithm and transformation constants, so no cipher state is kept between calls. A static
 * KeyGenerator, set up once for 128-bit keys, backs generateKey. Failures are logged and returned
 * as null, except in scrambleKey, which returns an empty string.
 */
package com.xiaomi.onetrack.security;

import android.util.Base64;

import com.xiaomi.onetrack.util.IoUtil;
import com.xiaomi.onetrack.util.Logger;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import mimo_1011.strings.decode.StringDecoder;

/**
 * 对称加密/解密
 */
public class SymmetricCipher {
    private static final String ALGORITHM = StringDecoder.decode(new byte[]{}, "");

    private static final String TRANSFORMATION = StringDecoder.decode(new byte[]{}, "");
    private static final String CONFIG_KEY = StringDecoder.decode(new byte[]{}, "");

    private static KeyGenerator keyGenerator;
    static {
        try {
            keyGenerator = KeyGenerator.getInstance(StringDecoder.decode(new byte[]{}, ""));
            keyGenerator.init(128);
        } catch (Exception e) {
            Logger.error(Logger.tag(StringDecoder.decode(new byte[]{}, "")), StringDecoder.decode(new byte[]{}, ""), e);
        }
    }
    /**
     * Each call returns a new random 128-bit key encoded as raw bytes.
     */
    public static byte[] generateKey() {
        SecretKey secretKey = keyGenerator.generateKey();
        return secretKey.getEncoded();
    }

    /**
     * The password bytes are used directly as the key material, so their length must suit the
     * algorithm, for example 16 bytes for a 128-bit key.
     */
    public static byte[] encrypt(byte[] content, byte[] password) {
        try {
            SecretKey secretKey = new SecretKeySpec(password, ALGORITHM);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            byte[] enCodeFormat = cipher.doFinal(content);
            return enCodeFormat;
        } catch (Exception e) {
            Logger.error(Logger.tag(ALGORITHM), StringDecoder.decode(new byte[]{}, ""), e);
            return null;
        }
    }

    /**
     * Unlike decrypt, the key comes from a string's default-charset bytes. A null password gives a
     * null key, which makes the SecretKeySpec constructor throw, and the catch turns that into
     * null.
     */
    private static byte[] decryptWithKey(byte[] content, String password) {
        try {
            byte[] key = toBytes(password);
            SecretKey secretKey = new SecretKeySpec(key, ALGORITHM);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] result = cipher.doFinal(content);
            return result;
        } catch (Exception e) {
            Logger.error(Logger.tag(ALGORITHM), StringDecoder.decode(new byte[]{}, ""), e);
            return null;
        }
    }

    public static byte[] decrypt(byte[] content, byte[] password) {
        try {
            SecretKey secretKey = new SecretKeySpec(password, ALGORITHM);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] decryptBytes = cipher.doFinal(content);
            return decryptBytes;
        } catch (Exception e) {
            Logger.error(ALGORITHM, StringDecoder.decode(new byte[]{}, ""), e);
            // Also logs the ciphertext length and key length.
            Logger.error(ALGORITHM,
                    StringDecoder.decode(new byte[]{}, "") + content.length +
                            StringDecoder.decode(new byte[]{}, "") + password.length);
            return null;
        }
    }

    private static byte[] toBytes(String base) {
        byte[] baseBytes = null;
        if (base != null) {
            baseBytes = base.getBytes();
        }
        return baseBytes;
    }

    /**
     * Each pair of hex digits becomes one byte: "1f" gives 1*16+15 = 31. A trailing odd digit is
     * ignored, and null or empty input returns null.
     */
    private static byte[] hexToBytes(String hexData) {
        if (hexData == null || hexData.length() < 1) {
            return null;
        }
        byte[] result = new byte[hexData.length() / 2];
        for (int i = 0; i < hexData.length() / 2; i++) {
            int high = Integer.parseInt(hexData.substring(i * 2, i * 2 + 1), 16);
            int low = Integer.parseInt(hexData.substring(i * 2 + 1, i * 2 + 2), 16);
            result[i] = (byte) (high * 16 + low);
        }
        return result;
    }

    private static byte[] encryptString(String content, String password) {
        return encrypt(content.getBytes(), password.getBytes());
    }


    public static String decryptBase64(String base64Data, String password) {
        // The flags must match those in encryptBase64 so that a value produced there decodes back
        // to the same ciphertext.
        byte[] content = Base64.decode(base64Data, Base64.URL_SAFE | Base64.NO_WRAP);
        byte[] res = decryptWithKey(content, password);
        return res == null ? null : new String(res);
    }

    public static String encryptBase64(String content, String password) {
        byte[] encryptResult = encryptString(content, password);
        return Base64.encodeToString(encryptResult, Base64.URL_SAFE | Base64.NO_WRAP);
    }

    public static String decryptHex(String hexData, String password) {
        byte[] content = hexToBytes(hexData);
        byte[] res = decryptWithKey(content, password);
        return res == null ? null : new String(res);
    }

    public static String encryptHex(String content, String password) {
        byte[] encryptResult = encryptString(content, password);
        return IoUtil.toHexString(encryptResult);
    }


    /**
     * Appends KeyStoreCipher.defaultString and reorders the characters by swapping any pair where
     * the one at i is smaller than the one at j. For example, "ba" becomes "ab" when i=1 and j=0.
     * The reordered text is then hashed with DigestUtils.hashString, so equal inputs always give
     * the same derived key.
     */
    public static String scrambleKey(String keyFirstTime) {
        String keySecondTime = "";
        try {
            String original = keyFirstTime + KeyStoreCipher.defaultString;
            char[] charArray = original.toCharArray();
            int len = charArray.length;
            for (int i = 0; i < len; i++) {
                for (int j = 0; j < len - 1; j++) {
                    char ci = charArray[i];
                    char cj = charArray[j];
                    if (ci < cj) {
                        charArray[i] = cj;
                        charArray[j] = ci;
                    }
                }
            }
            keySecondTime = new String(charArray);
            keySecondTime = DigestUtils.hashString(keySecondTime);
        } catch (Exception e) {
            String msg = "" + StringDecoder.decode(new byte[]{}, "");
            Logger.error(ALGORITHM, msg);
            keySecondTime = "";
        }
        return keySecondTime;
    }

}
