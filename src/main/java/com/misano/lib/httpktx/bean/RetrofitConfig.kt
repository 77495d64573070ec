/*
 * Collects HTTP client settings in a chainable Builder whose build() passes them into a
 * RetrofitConfig holder. The settings are retry and redirect flags, four timeouts, interceptors,
 * trusted URLs, a cookie jar, Retrofit factories and string transform delegates. Each add or set
 * method returns the same Builder, so calls chain in any order before build(). The lists are
 * passed by reference, so adding to the Builder after build() also changes the lists a built
 * config holds.
 */
package com.misano.lib.httpktx.bean

import delegate.DelegateListUtils
import interceptor.AbsInterceptor
import okhttp3.CookieJar
import retrofit2.CallAdapter
import retrofit2.Converter

/**
 * Plain holder: its properties cannot be reassigned, but every list it holds stays mutable.
 */
class RetrofitConfig(
    val retryOnConnectionFailure: Boolean,
    val followRedirects: Boolean,
    val connectTimeout: Long,
    val readTimeout: Long,
    val writeTimeout: Long,
    val callTimeout: Long,
    val interceptors: MutableList<AbsInterceptor>,
    val trustUrls: MutableList<String>,
    val cookieJar: CookieJar,
    val converterFactories: MutableList<Converter.Factory>,
    val adapterFactories: MutableList<CallAdapter.Factory>,
    val encryptDelegates: MutableList<(url: String, response: String) -> String>,
    val decryptDelegates: MutableList<(url: String, response: String) -> String>,
) {

    class Builder {
        private var retryOnConnectionFailure: Boolean = false
        private var followRedirects: Boolean = false
        /**
         * callTimeout defaults to 0, while the other three timeouts default to 15000.
         */
        private var callTimeout: Long = 0
        private var connectTimeout: Long = 15000
        private var readTimeout: Long = 15000
        private var writeTimeout: Long = 15000
        /**
         * Public var, set by plain assignment rather than a chained setter; the default
         * CookieJar.NO_COOKIES keeps no cookies and supplies none.
         */
        var cookieJar: CookieJar = CookieJar.NO_COOKIES
        /**
         * Lazily created ArrayList; this one instance takes every add and goes into each config
         * that build() returns.
         */
        private val interceptors: MutableList<AbsInterceptor> by lazy { arrayListOf() }
        private val trustUrls: MutableList<String> by lazy { arrayListOf() }
        private val converterFactories: MutableList<Converter.Factory> by lazy { arrayListOf() }
        private val adapterFactories: MutableList<CallAdapter.Factory> by lazy { arrayListOf() }
        private val encryptDelegates: MutableList<(url: String, response: String) -> String> by lazy { arrayListOf() }
        private val decryptDelegates: MutableList<(url: String, response: String) -> String> by lazy { arrayListOf() }

        /**
         * Appends the interceptors in argument order; duplicates are kept, and a call with no
         * arguments changes nothing.
         */
        fun addInterceptor(vararg interceptor: AbsInterceptor): Builder {
            interceptors.addAll(interceptor)
            return this
        }

        fun addEncryptDelegate(delegate: (url: String, response: String) -> String): Builder {
            encryptDelegates.add(delegate)
            // The whole list, including the delegate just added, is handed to DelegateListUtils
            // after every addition.
            DelegateListUtils.onDelegatesChanged(encryptDelegates)
            return this
        }

        fun addDecryptDelegate(delegate: (url: String, response: String) -> String): Builder {
            decryptDelegates.add(delegate)
            DelegateListUtils.onDelegatesChanged(decryptDelegates)
            return this
        }

        fun addTrustUrl(vararg trustUrl: String): Builder {
            trustUrls.addAll(trustUrl)
            return this
        }

        /**
         * Uses the current values, so two build() calls give two configs that share the same
         * lists.
         */
        fun build(): RetrofitConfig {
            return RetrofitConfig(
                retryOnConnectionFailure,
                followRedirects,
                connectTimeout,
                readTimeout,
                writeTimeout,
                callTimeout,
                interceptors,
                trustUrls,
                cookieJar,
                converterFactories,
                adapterFactories,
                encryptDelegates,
                decryptDelegates
            )
        }

        /**
         * No range check here or in the other timeout setters; any Long, including a negative one,
         * is stored as given.
         */
        fun setCallTimeout(callTimeout: Long): Builder {
            this.callTimeout = callTimeout
            return this
        }

        fun setConnectTimeout(connectTimeout: Long): Builder {
            this.connectTimeout = connectTimeout
            return this
        }

        fun setRetryOnConnectionFailure(retryOnConnectionFailure: Boolean): Builder {
            this.retryOnConnectionFailure = retryOnConnectionFailure
            return this
        }

        fun setReadTimeout(readTimeout: Long): Builder {
            this.readTimeout = readTimeout
            return this
        }

        fun setFollowRedirects(followRedirects: Boolean): Builder {
            this.followRedirects = followRedirects
            return this
        }

        fun setWriteTimeout(writeTimeout: Long): Builder {
            this.writeTimeout = writeTimeout
            return this
        }
    }
}
