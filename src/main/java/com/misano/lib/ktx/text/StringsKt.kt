@file:JvmName("StringsKt")

package com.misano.lib.ktx.text

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.security.MessageDigest

/**
 * ## Purpose
 * Provides lightweight String extensions for common conversion operations.
 *
 * ## Quick start
 * ```kotlin
 * val md5 = source.toMd5()
 * val user = json.fromJsonClass(UserInfo::class.java)
 * ```
 *
 * ## Notes
 * - `fromJsonType` accepts a Gson `TypeToken` for generic types
 * - JSON parsing failures return null instead of throwing
 */

/**
 * Parse JSON string into a generic Type and return it as Any?.
 */
@Suppress("UNUSED", "ReturnCount")
fun String.fromJsonType(
    typeToken: TypeToken<*>,
    gson: Gson = Gson()
): Any? {
    return try {
        gson.fromJson(this, typeToken.type)
    } catch (e: Exception) {
        // Any parse failure, including malformed JSON, is logged and turned into null.
        e.printStackTrace()
        null
    }
}

/**
 * Parse JSON string into a concrete Class and return it as Any?.
 */
@Suppress("UNUSED", "ReturnCount")
fun String.fromJsonClass(
    clazz: Class<*>,
    gson: Gson = Gson()
): Any? {
    return try {
        gson.fromJson(this, clazz)
    } catch (e: Exception) {
        // Failures are logged and turned into null; the caller must handle null.
        e.printStackTrace()
        null
    }
}

/**
 * Convert the string to an MD5 digest in lowercase hex.
 */
@Suppress("TooGenericExceptionCaught")
fun String.toMd5(): String {
    return try {
        val md = MessageDigest.getInstance("MD5")
        val digest = md.digest(this.toByteArray())
        // Each signed byte formats as two hex digits, so the result is always 32 characters.
        digest.joinToString("") { "%02x".format(it) }
    } catch (e: Exception) {
        // On failure this returns an empty string, which callers cannot tell apart from a real
        // digest.
        e.printStackTrace()
        ""
    }
}
