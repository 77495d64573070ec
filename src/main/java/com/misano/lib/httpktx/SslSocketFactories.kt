/*
 * Supplies SSL socket factories: either the platform default, or one from a TLS context whose only
 * trust manager is TrustManagerImpl, with no key managers.
 */
package com.misano.lib.httpktx

import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import ssl.TrustManagerImpl

/**
 * SSL Socket 工厂模式
 */
object SslSocketFactories {

    fun createSslSocketFactory(): SSLSocketFactory = SSLSocketFactory.getDefault() as SSLSocketFactory

    fun createTrustAllSocketFactory(): SSLSocketFactory {
        return try {
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, arrayOf<TrustManager>(TrustManagerImpl()), SecureRandom())
            sslContext.socketFactory
        } catch (e: Exception) {
            // Reached if getting or initialising the TLS context throws, so callers always receive
            // a factory.
            SSLSocketFactory.getDefault() as SSLSocketFactory
        }
    }

}
