/*
 * Encrypts strings with RSA public keys registered under aliases. putPublicKey decodes a Base64
 * X.509 key into publicKeyMap, and encrypt then gets a cipher for that alias, encrypts the
 * string's bytes and returns them Base64-encoded. A key must be registered before the alias's
 * first encryption, because the cipher is built from publicKeyMap once and then reused from
 * publicCipherMap.
 */
package com.misano.encrypt

import android.os.Build
import java.security.KeyFactory
import java.security.PrivateKey
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import javax.crypto.Cipher

object RSAUtil {

    var transformation: String = "RSA/ECB/PKCS1Padding"

    val publicKeyMap: MutableMap<String, PublicKey> by lazy { mutableMapOf<String, PublicKey>() }
    val publicCipherMap: MutableMap<String, Cipher> by lazy { mutableMapOf<String, Cipher>() }

    val privateKeyMap : MutableMap<String, PrivateKey> by lazy { mutableMapOf<String, PrivateKey>() }
    val privateCipherMap: MutableMap<String, Cipher> by lazy { mutableMapOf<String, Cipher>() }

    fun encrypt(alias: String, content: String): String {
        return try {
            // The cached Cipher is shared state, so doFinal runs under the same lock that guards
            // cipher creation.
            val encodeBytes = synchronized(RSAUtil::class.java) {
                getPublicCipher(alias).doFinal(content.toByteArray())
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Base64.getEncoder().encodeToString(encodeBytes)
            } else {
                android.util.Base64.encodeToString(encodeBytes, android.util.Base64.DEFAULT)
            }
        } catch (e: Exception) {
            // Any parse, init or encryption failure surfaces as one exception type that names the
            // alias.
            throw IllegalStateException("RSA encryption failed for alias: $alias", e)
        }
    }

    fun getPublicCipher(alias: String): Cipher {
        return synchronized(RSAUtil::class.java) {
            // A cipher cached for an alias is kept even if putPublicKey later replaces that
            // alias's key.
            publicCipherMap[alias] ?: Cipher.getInstance(transformation).apply {
                init(Cipher.ENCRYPT_MODE, publicKeyMap[alias])
                publicCipherMap[alias] = this
            }
        }
    }

    /**
     * Expects Base64 text of a DER X.509 SubjectPublicKeyInfo.
     */
    fun parsePublicKey(publicKey: String?): PublicKey {
        val publicData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Base64.getDecoder().decode(publicKey)
        } else {
            android.util.Base64.decode(publicKey, android.util.Base64.DEFAULT)
        }
        val spec = X509EncodedKeySpec(publicData)
        val factory = KeyFactory.getInstance("RSA")
        return factory.generatePublic(spec)
    }

    fun putPublicKey(alias: String, key: String) {
        publicKeyMap[alias] = parsePublicKey(key)
    }

}
