/*
 * Encrypts and decrypts strings with a key pair held in a platform KeyStore under one fixed alias.
 * Both encrypt and decrypt load the KeyStore and call ensureKeyExists. encrypt then uses the
 * public key from the alias's certificate, and decrypt uses the private key stored under the same
 * alias, with the same Cipher transformation. Ciphertext travels as Base64 text with the same
 * flags in both directions, which lets ConfigManager store encrypt's output and later feed it back
 * to decrypt. Key creation goes through createKeyPairViaReflection, which builds the key spec by
 * looking up classes, fields and methods by name.
 */
package com.xiaomi.onetrack.security;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;

import com.xiaomi.onetrack.util.Logger;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.crypto.Cipher;
import javax.security.auth.x500.X500Principal;

import mimo_1011.strings.codec.StringDecoder;

/**
 * 使用KeyStore中的密钥对加解密字符串的简易封装
 */

@SuppressWarnings("ALL")
public class KeyStoreCipher {
    private static final String keyStoreProvider = StringDecoder.decode(new byte[]{}, "");
    private static final String fallbackString = StringDecoder.decode(new byte[]{}, "");
    private static final String cipherTransformation = StringDecoder.decode(new byte[]{}, "");
    private static final String keyAlias = StringDecoder.decode(new byte[]{}, "");
    /**
     * Computed once during class initialization by createDefaultString.
     */
    public static final String defaultString = createDefaultString();

    /**
     * Returns null when no certificate exists for the alias, for example when key creation in
     * ensureKeyExists failed and was only logged. Being static synchronized, encrypt, decrypt and
     * the key creation they trigger share the class lock and never interleave.
     */
    public static synchronized String encrypt(Context context, String data) throws Exception {
        Cipher cipher = Cipher.getInstance(cipherTransformation);
        KeyStore keyStore = KeyStore.getInstance(keyStoreProvider);
        // load(null) initializes a provider-backed store that needs no input stream or password.
        keyStore.load(null);

        ensureKeyExists(context, keyStore);

        //获取公钥
        Certificate cert = keyStore.getCertificate(keyAlias);
        if (cert != null) {
            PublicKey publicKey = cert.getPublicKey();
            //初始化Cipher
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // Plaintext is turned into bytes with a named charset, and decrypt turns bytes back
            // into text with a named charset too, so the two must agree for a round trip.
            String result = Base64.encodeToString(cipher.doFinal(data.getBytes(StringDecoder.decode(new byte[]{}, ""))), Base64.DEFAULT);
            return result;
        } else {
            return null;
        }
    }

    public static synchronized String decrypt(Context context, String encryptedData) throws Exception {
        Cipher cipher = Cipher.getInstance(cipherTransformation);
        KeyStore keyStore = KeyStore.getInstance(keyStoreProvider);
        keyStore.load(null);

        ensureKeyExists(context, keyStore);

        // The private key is fetched with a null password, since provider-backed entries take
        // none.
        PrivateKey privateKey = (PrivateKey) keyStore.getKey(keyAlias, null);

        //初始化Cipher
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        //解密原文
        byte[] encryptedByte = cipher.doFinal(Base64.decode(encryptedData, Base64.DEFAULT));
        return new String(encryptedByte, StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * On a charset failure the error is logged and the initial value is returned.
     */
    private static String createDefaultString() {
        String defaultString = "";
        try {
            defaultString = new String(new byte[]{}, StringDecoder.decode(new byte[]{}, ""));
        } catch (Exception e) {
            Logger.error(keyStoreProvider, e.getMessage());
        }
        return defaultString;
    }

    //KeyStore中不存在该别名时，重新生成密钥对
    private static void ensureKeyExists(Context context, KeyStore keyStore) {
        try {
            // A key pair is generated only when the alias is absent, so an existing pair is reused
            // and previously stored ciphertext stays decryptable.
            if (!keyStore.containsAlias(keyAlias)) {
                createKeyPairViaReflection();
            }
        } catch (Throwable t) {
            Logger.error(keyStoreProvider, StringDecoder.decode(new byte[]{}, ""), t);
        }

    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private static void createKeyPair(Context context) throws KeyStoreException, NoSuchProviderException, NoSuchAlgorithmException, InvalidAlgorithmParameterException {
        Calendar start = new GregorianCalendar();
        Calendar end = new GregorianCalendar();
        end.add(Calendar.YEAR, 1);
        KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
                .setAlias(keyAlias)
                .setSubject(new X500Principal(StringDecoder.decode(new byte[]{}, "")))
                .setSerialNumber(BigInteger.valueOf(1337))
                .setStartDate(start.getTime())
                .setEndDate(end.getTime())
                .build();
        KeyPairGenerator kpg = KeyPairGenerator.getInstance(StringDecoder.decode(new byte[]{}, ""), keyStoreProvider);
        kpg.initialize(spec);
        kpg.generateKeyPair();
    }

    private static void createKeyPairViaReflection() throws ClassNotFoundException, NoSuchFieldException,
            IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException,
            InvalidAlgorithmParameterException, NoSuchProviderException, NoSuchAlgorithmException, LinkageError {
        // The builder constructor takes the alias and an int formed by OR-ing two static int flags
        // read from the constants class.
        Class builderClass = Class.forName(StringDecoder.decode(new byte[]{}, ""));
        Constructor builderConstructor = builderClass.getConstructor(new Class[]{String.class, int.class});
        Class constantsClass = Class.forName(StringDecoder.decode(new byte[]{}, ""));
        int firstFlag = constantsClass.getDeclaredField(StringDecoder.decode(new byte[]{}, "")).getInt(null);
        int secondFlag = constantsClass.getDeclaredField(StringDecoder.decode(new byte[]{}, "")).getInt(null);
        Object builder = builderConstructor.newInstance(new Object[]{keyAlias, firstFlag | secondFlag});

        // Two setters each receive a String array filled from static String fields of the
        // constants class. The final no-arg call returns the finished spec, which replaces
        // builder.
        Method firstSetter = builderClass.getMethod(StringDecoder.decode(new byte[]{}, ""), new Class[]{String[].class});
        String firstValue = (String)constantsClass.getDeclaredField(StringDecoder.decode(new byte[]{}, "")).get(null);
        String secondValue = (String)constantsClass.getDeclaredField(StringDecoder.decode(new byte[]{}, "")).get(null);
        firstSetter.invoke(builder, new Object[]{new String[]{firstValue, secondValue}});
        Method secondSetter = builderClass.getMethod(StringDecoder.decode(new byte[]{}, ""), new Class[]{String[].class});
        String thirdValue = (String)constantsClass.getDeclaredField(StringDecoder.decode(new byte[]{}, "")).get(null);
        secondSetter.invoke(builder, new Object[]{new String[]{thirdValue}});
        builder = builderClass.getMethod(StringDecoder.decode(new byte[]{}, "")).invoke(builder);

        // The generator comes from a static getInstance(String, String) with the keystore provider
        // and is then cast to KeyPairGenerator; the cast throws if the returned object is not one.
        Class keyPairGeneratorClass = Class.forName(StringDecoder.decode(new byte[]{}, ""));
        Method getInstance = keyPairGeneratorClass.getMethod(StringDecoder.decode(new byte[]{}, ""), new Class[]{String.class, String.class});
        KeyPairGenerator kpg = (KeyPairGenerator) getInstance.invoke(null, new Object[]{StringDecoder.decode(new byte[]{}, ""), keyStoreProvider});
        Method initialize = keyPairGeneratorClass.getMethod(StringDecoder.decode(new byte[]{}, ""), new Class[]{AlgorithmParameterSpec.class});
        initialize.invoke(kpg, new Object[]{builder});
        // encrypt and decrypt look up keyAlias in their already-loaded KeyStore right after this
        // returns, so they rely on the generated pair appearing there.
        kpg.generateKeyPair();
    }
}
