/*
 * Holds one process-wide OkHttpClient and hands out Retrofit instances and API proxies, cached per
 * base URL and all built on that client. init must run first: it fills the trust-URL and crypto
 * delegate lists, builds the client once under a class lock, and appends extra converter and
 * call-adapter factories. Until a client exists, getRetrofit throws IllegalStateException.
 * getOrCreateApi goes through getRetrofit, so each URL gets one Retrofit and one stored proxy per
 * service type. The delegate lists, trust lists and map providers are shared lists that later
 * calls add to, and each is deduplicated after every addition.
 */
package com.misano.lib.httpktx

import android.content.Context
import android.util.Log
import com.misano.lib.httpktx.bean.RetrofitConfig
import converter.AnalyzingConverterFactory
import extension.addCallAdapterFactories
import extension.addConverterFactories
import extension.addInterceptors
import interceptor.AbsInterceptor
import interceptor.CryptoInterceptor
import interceptor.HeaderInterceptor
import interceptor.TimeoutInterceptor
import interceptor.TimingInterceptor
import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import ssl.HostnameVerifierImpl
import util.CollectionUtils

object RetrofitSdk {
    val instance get() = this
    /**
     * Keyed by the exact base URL string, so two spellings of the same URL get separate Retrofit
     * instances.
     */
    val retrofitMap by lazy { mutableMapOf<String, Retrofit>() }
    /**
     * Per base URL, the service proxies created so far; getOrCreateApi returns the first entry
     * whose class is assignable to the requested one.
     */
    val apiMap by lazy { mutableMapOf<String, MutableList<Any>>() }

    var okHttpClient: OkHttpClient? = null
        private set
    private var debug = false
    private var loggingDisabled = true

    private var analyzer: ((String) -> Unit)? = null

    private val converterFactoryList by lazy {
        // The analyzing factory is always first, ahead of any factory init adds. Its callback
        // reads analyzer at call time and forwards its string receiver, so a later setAnalyzer
        // still takes effect, and nothing is called while analyzer is null.
        mutableListOf<Converter.Factory>(AnalyzingConverterFactory { analyzer?.invoke(this) })
    }
    private val callAdapterFactoryList: MutableList<CallAdapter.Factory> by lazy { mutableListOf() }

    private val encryptDelegateList by lazy { mutableListOf<Function2<String, String, String>>() }
    private val decryptDelegateList by lazy { mutableListOf<Function2<String, String, String>>() }
    private val trustHostList by lazy { mutableListOf<String>() }
    private val trustUrlList by lazy { mutableListOf<String>() }
    private val mapProviders = mutableListOf<() -> Map<*, *>>()

    /**
     * May be called more than once: flags and lists update on every call, but the client is built
     * only on the first, so timeouts, interceptors and the cookie jar of later configs have no
     * effect.
     */
    fun init(context: Context, config: RetrofitConfig): RetrofitSdk {
        loggingDisabled = !config.retryOnConnectionFailure
        debug = config.followRedirects

        addTrustUrlList(config.trustUrls)
        addEncryptDelegates(config.encryptDelegates)
        addDecryptDelegates(config.decryptDelegates)

        // The outer null check skips the lock once a client exists; the inner one stops two
        // threads that both passed the first check from each building a client.
        if (okHttpClient == null)
            synchronized(RetrofitSdk::class) {
                if (okHttpClient == null) {
                    val builder = OkHttpClient.Builder()
                    builder.retryOnConnectionFailure(true)
                    builder.connectTimeout(config.connectTimeout, TimeUnit.MILLISECONDS)
                    builder.readTimeout(config.readTimeout, TimeUnit.MILLISECONDS)
                    builder.writeTimeout(config.writeTimeout, TimeUnit.MILLISECONDS)
                    // A callTimeout of zero or less leaves OkHttp's default, which puts no limit
                    // on the whole call.
                    if (config.callTimeout > 0)
                        builder.callTimeout(config.callTimeout, TimeUnit.MILLISECONDS)
                    // In this branch every connection is direct, because both the proxy and the
                    // selector answer NO_PROXY and system proxy settings are bypassed. The other
                    // branch adds a body-level logging network interceptor instead.
                    if (loggingDisabled) {
                        builder.proxy(Proxy.NO_PROXY)
                        builder.proxySelector(object : ProxySelector() {
                            override fun select(uri: URI?): MutableList<Proxy> {
                                return mutableListOf(Proxy.NO_PROXY)
                            }

                            // Nothing to handle, since the selector never returns a real proxy.
                            override fun connectFailed(uri: URI?, address: SocketAddress?, p2: IOException?) {

                            }
                        })
                    } else {
                        builder.addNetworkInterceptor(HttpLoggingInterceptor {
                            // Reads the flag on every log line, so a later init that changes
                            // loggingDisabled silences or resumes output without rebuilding the
                            // client.
                            if (!isLoggingDisabled())
                                Log.d("HttpRequestBody", it)
                        }.apply { level = HttpLoggingInterceptor.Level.BODY })
                    }
                    // The built-in interceptors are listed before config ones, and the sort is
                    // stable. Among equal priorities the built-ins therefore stay first; e.g. a
                    // built-in and a config interceptor both at priority 5 keep that order.
                    val interceptors = mutableListOf<AbsInterceptor>(
                        TimingInterceptor(),
                        HeaderInterceptor(),
                        CryptoInterceptor(),
                        TimeoutInterceptor()
                    )
                    interceptors.addAll(config.interceptors)
                    // higher priority first
                    builder.addInterceptors(interceptors.sortedWith(Comparator { o1, o2 ->
                        o2.priority.compareTo(
                            o1.priority
                        )
                    }))
                    builder.hostnameVerifier(HostnameVerifierImpl())
                    builder.cookieJar(config.cookieJar)
                    okHttpClient = builder.build()
                }
            }
        // Deduplicating after each merge means calling init twice with the same factories does not
        // register them twice.
        if (config.converterFactories.isNotEmpty()) {
            converterFactories.addAll(config.converterFactories)
            CollectionUtils.removeDuplicates(converterFactories)
        }

        if (config.adapterFactories.isNotEmpty()) {
            callAdapterFactories.addAll(config.adapterFactories)
            CollectionUtils.removeDuplicates(callAdapterFactories)
        }
        return this
    }

    /**
     * On a miss a Retrofit is built under the class lock and stored; the lookup itself happens
     * before the lock is taken.
     */
    fun getRetrofit(url: String): Retrofit = retrofitMap[url] ?: synchronized(RetrofitSdk::class) {
        Retrofit.Builder().apply {
            baseUrl(url)
            client(
                okHttpClient ?: throw IllegalStateException("请先调用init()方法")
            )
            // Uses the factory lists as they are now; factories added later reach only Retrofits
            // built afterwards.
            addConverterFactories(converterFactories)
            addCallAdapterFactories(callAdapterFactories)
        }.build().also {
            retrofitMap[url] = it
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getOrCreateApi(url: String, clazz: Class<T>): T =
        (apiMap[url] ?: synchronized(RetrofitSdk::class) {
            // The first use of a URL registers an empty proxy list for it; the proxy itself is
            // created after the lock is released.
            mutableListOf<Any>().also { apiMap[url] = it }
        }).let { list ->
            list.find { t -> clazz.isAssignableFrom(t.javaClass) } as T? ?: getRetrofit(url)
                .create(clazz)
                .also {
                    // Later calls for this class, or for any supertype the proxy implements, get
                    // this same object back.
                    list.add(it)
                }
        }

    /**
     * These getters hand out the live mutable lists, not copies, so changes made through them
     * affect every later Retrofit and delegate call.
     */
    val callAdapterFactories get() = callAdapterFactoryList

    val converterFactories get() = converterFactoryList

    val decryptDelegates get() = decryptDelegateList

    val encryptDelegates get() = encryptDelegateList

    val trustHosts get() = trustHostList

    val trustUrls get() = trustUrlList

    /**
     * Replaces any earlier analyzer. It can be set before or after init, because the converter
     * callback looks it up only when it fires.
     */
    fun setAnalyzer(analyzer: (String) -> Unit): RetrofitSdk {
        this.analyzer = analyzer
        return this
    }

    /**
     * 是否关闭日志打印
     */
    fun isLoggingDisabled() = loggingDisabled

    /**
     * 是否在调试模式
     */
    val isDebug get() = debug

    /**
     * 添加参数解析委托
     */
    fun addDecryptDelegates(delegates: List<Function2<String, String, String>>): RetrofitSdk {
        decryptDelegates.addAll(delegates)
        CollectionUtils.removeDuplicates(decryptDelegates)
        return this
    }

    /**
     * 添加参数加密委托
     */
    fun addEncryptDelegates(delegates: List<Function2<String, String, String>>): RetrofitSdk {
        encryptDelegates.addAll(delegates)
        CollectionUtils.removeDuplicates(encryptDelegates)
        return this
    }

    /**
     * 添加Map构造器
     */
    fun addMapProvider(block: () -> Map<*, *>): RetrofitSdk {
        mapProviders.add(block)
        CollectionUtils.removeDuplicates(mapProviders)
        return this
    }

    /**
     * 添加信任的域名
     */
    fun addTrustHosts(vararg hosts: String): RetrofitSdk {
        trustHosts.addAll(hosts)
        CollectionUtils.removeDuplicates(trustHosts)
        return this
    }

    /**
     * 添加信任的 URLs
     */
    fun addTrustUrlList(urls: List<String>): RetrofitSdk {
        trustUrls.addAll(urls)
        CollectionUtils.removeDuplicates(trustUrls)
        return this
    }

    /**
     * 添加信任的 URLs
     */
    fun addTrustUrls(vararg urls: String): RetrofitSdk {
        trustUrls.addAll(urls)
        CollectionUtils.removeDuplicates(trustUrls)
        return this
    }

    /**
     * Calls every provider in the order added and merges their entries as strings, skipping null
     * keys or values. A later provider overwrites an earlier key, e.g. {a=1} then {a=2} gives
     * {a=2}. Providers run on every call, so the result reflects their current values.
     */
    fun mergeMapProviders() : Map<String, String>{
        var provider = mutableMapOf<String, String>()
        mapProviders.forEach {
            it().forEach { (k, v) -> if (k != null && v != null) provider[k.toString()] = v.toString() }
        }
        return provider
    }

    /**
     * 参数加密
     */
    fun encryptParams(url: String, params: String) =
        encryptDelegates
            .firstNotNullOfOrNull { function -> function(url, params).takeIf { it != params } }
            ?: params

    /**
     * 参数解析
     */
    fun decryptResponse(url: String, response: String) = decryptDelegates
        .firstNotNullOfOrNull { function -> function(url, response).takeIf { it != response } }
        ?: response

    /**
     * When this is true, encryptParams returns params unchanged. Otherwise it uses the first
     * delegate whose output differs from its input, and the same rule applies to decryptResponse.
     */
    fun hasNoEncryptDelegates() = encryptDelegates.isEmpty()
}
