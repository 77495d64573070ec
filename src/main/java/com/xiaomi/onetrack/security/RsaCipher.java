/*
 * Encrypts bytes with an RSA public key, either the one embedded in publicKeyBase64 or one passed
 * in as raw bytes. Both paths parse an X.509-encoded key through KeyFactory, initialize a Cipher
 * in encrypt mode and return the doFinal output. Any error is logged and null is returned.
 * ConfigManager uses encryptWithPublicKey to wrap its per-request symmetric key before posting it.
 */
package com.xiaomi.onetrack.security;

import android.os.Build;

import com.xiaomi.onetrack.util.Logger;

import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import mimo_1011.strings.codec.StringDecoder;

/**
 * RSA公钥加密工具
 */
public class RsaCipher {
    private static final String logTag = StringDecoder.decode(new byte[]{}, "");

    public static final String publicKeyBase64 = StringDecoder.decode(new byte[]{}, "");

    private static final String rsaTransformation = StringDecoder.decode(new byte[]{}, "");
    private static final String securityProvider = StringDecoder.decode(new byte[]{}, "");

    private static final String keyAlgorithm = StringDecoder.decode(new byte[]{}, "");

    /**
     * 使用公钥字符串进行加密
     */
    public static byte[] encryptWithPublicKey(byte[] source) throws Exception {
        // The method is declared to throw, but every exception is caught here, so failures only
        // show up as a null return.
        byte[] encrypted = null;
        try {
            RSAPublicKey key = (RSAPublicKey)RsaCipher.parsePublicKeyBase64(publicKeyBase64);
            // Unlike encryptWithKeyBytes, this Cipher is requested from the named provider.
            Cipher cipher = Cipher.getInstance(rsaTransformation, securityProvider);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            encrypted = cipher.doFinal(source);
        } catch (Exception e) {
            Logger.error(Logger.formatTag(logTag), StringDecoder.decode(new byte[]{}, ""), e);
        }

        return encrypted;
    }

    private static RSAPublicKey parsePublicKeyBytes(byte[] publicKeyBytes) throws Exception {
        KeyFactory keyFactory = KeyFactory.getInstance(keyAlgorithm);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKeyBytes);
        return (RSAPublicKey)keyFactory.generatePublic(keySpec);
    }

    /**
     * Expects publicKeyBytes in X.509 SubjectPublicKeyInfo encoding; both the key factory and the
     * Cipher come from the default provider list.
     */
    public static byte[] encryptWithKeyBytes(byte[] publicKeyBytes, byte[] source) {
        byte[] encrypted = null;

        try {
            RSAPublicKey key = (RSAPublicKey)RsaCipher.parsePublicKeyBytes(publicKeyBytes);
            Cipher cipher = Cipher.getInstance(rsaTransformation);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            encrypted = cipher.doFinal(source);
        } catch (Exception e) {
            Logger.error(logTag, StringDecoder.decode(new byte[]{}, ""), e);
        }

        return encrypted;
    }

    private static RSAPublicKey parsePublicKeyBase64(String publicKeyBase64) throws Exception {
        KeyFactory keyFactory;
        // On API level 28 and above the KeyFactory comes from the default providers; below that
        // the named provider is requested explicitly.
        if (Build.VERSION.SDK_INT >= 28) {
            keyFactory = KeyFactory.getInstance(keyAlgorithm);
        } else {
            keyFactory = KeyFactory.getInstance(keyAlgorithm, securityProvider);
        }
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64Codec.decode(publicKeyBase64));
        return (RSAPublicKey)keyFactory.generatePublic(keySpec);
    }
}
