package app.util2

import com.misano.encrypt.AESUtil
import com.misano.encrypt.RSAUtil

/**
 * Any exception gives an empty string, never the input, so a failure can't pass for a result.
 * decrypt does the same.
 */
fun String.encrypt(key: String): String {
    return try {
        AESUtil.encrypt(this, key)
    } catch (e: Exception) {
        ""
    }
}

fun String.decrypt(key: String): String {
    return try {
        AESUtil.decrypt(this, key)
    } catch (e: Exception) {
        ""
    }
}

fun String.encryptDefault(): String {
    return encryptWithAlias("AdSdk")
}

fun String.encryptWithAlias(alias: String): String {
    return RSAUtil.encrypt(alias, this)
}
