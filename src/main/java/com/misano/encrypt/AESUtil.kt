/*
 * encrypt turns UTF-8 text into Base64 cipher text and decrypt reverses it with the same key. Both
 * build a new Cipher on each call from transformation, which can be reassigned and then applies to
 * all later calls.
 */
package com.misano.encrypt

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * AES in ECB mode with PKCS5 padding; the key is the UTF-8 bytes of [key] (16, 24 or 32 of them)
 * and the cipher text travels as Base64 without line breaks.
 */
object AESUtil {
    var transformation: String = "AES/ECB/PKCS5Padding"

    private fun cipher(mode: Int, key: String) = Cipher.getInstance(transformation).apply {
        // A key of the wrong byte length makes init throw InvalidKeyException; e.g. a 16-character
        // ASCII key gives AES-128.
        init(mode, SecretKeySpec(key.toByteArray(), "AES"))
    }

    fun encrypt(content: String, key: String): String =
        Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(content.toByteArray()), Base64.NO_WRAP)

    /**
     * A wrong key or altered input makes doFinal throw, commonly BadPaddingException.
     */
    fun decrypt(content: String, key: String): String =
        String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(content, Base64.NO_WRAP)))
}
