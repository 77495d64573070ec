package com.misano.encrypt

import android.util.Base64
import app.util2.decrypt
import app.util2.encrypt
import app.util2.encryptWithAlias
import java.security.KeyPairGenerator
import javax.crypto.Cipher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EncryptTest {

    @Test
    fun aesRoundTripAndFailuresGiveAnEmptyString() {
        val key = "0123456789abcdef"
        val sealed = "提现 100".encrypt(key)
        assertNotEquals("提现 100", sealed)
        assertEquals("提现 100", sealed.decrypt(key))
        // the same text sealed again gives other cipher text, so equal messages can't be told apart
        assertNotEquals(sealed, "提现 100".encrypt(key))

        // a key of the wrong length, or text that is no cipher text, gives an empty string
        assertEquals("", "plain".encrypt("short"))
        assertEquals("", "not base64!".decrypt(key))
    }

    @Test
    fun rsaEncryptsWithTheStoredPublicKey() {
        val pair = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair()
        RSAUtil.putPublicKey("test", Base64.encodeToString(pair.public.encoded, Base64.NO_WRAP))

        val sealed = "device-id".encryptWithAlias("test")

        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.DECRYPT_MODE, pair.private) }
        assertEquals("device-id", String(cipher.doFinal(java.util.Base64.getDecoder().decode(sealed))))
    }

    @Test(expected = IllegalStateException::class)
    fun rsaWithoutAKeyFails() {
        RSAUtil.encrypt("no-such-alias", "x")
    }
}
