package com.misano.encrypt

import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES in GCM mode; the key is the UTF-8 bytes of [key] (16, 24 or 32 of them). Each message gets
 * a fresh random IV, which leads the cipher text, and the whole travels as Base64 without line
 * breaks.
 */
object AESUtil {
    private const val TRANSFORMATION = "AES/GCM/NoPadding"
    private const val IV_SIZE = 12

    private fun cipher(mode: Int, key: String, iv: ByteArray) = Cipher.getInstance(TRANSFORMATION).apply {
        init(mode, SecretKeySpec(key.toByteArray(), "AES"), GCMParameterSpec(128, iv))
    }

    fun encrypt(content: String, key: String): String {
        val iv = ByteArray(IV_SIZE).also { SecureRandom().nextBytes(it) }
        return Base64.encodeToString(iv + cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(content.toByteArray()), Base64.NO_WRAP)
    }

    fun decrypt(content: String, key: String): String {
        val data = Base64.decode(content, Base64.NO_WRAP)
        return String(cipher(Cipher.DECRYPT_MODE, key, data.copyOf(IV_SIZE)).doFinal(data, IV_SIZE, data.size - IV_SIZE))
    }
}
