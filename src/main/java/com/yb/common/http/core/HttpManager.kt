/*
 * Holds the API base URL set by initRetrofit and creates Retrofit service interfaces against it
 * through RetrofitSdk. initRetrofit must run first, since baseUrl is lateinit and every create
 * function reads it. All four create functions end in the same RetrofitSdk.getOrCreateApi call.
 */
package com.yb.common.http.core

import android.content.Context
import com.misano.lib.httpktx.RetrofitSdk
import com.misano.lib.httpktx.bean.RetrofitConfig
import com.yb.basic.util.ServiceLocator
import app.util2.channel
import com.yb.common.interfaces.UserService
import common.AndroidIdProvider

/**
 * The app API's Retrofit: set up once through RetrofitSdk with the base URL the app hands in
 * (ApiConfig's), and the service interfaces created against that URL.
 */
object HttpManager {
    /**
     * Java callers reach the same object through getInstance().
     */
    @JvmStatic
    val instance get() = this

    lateinit var baseUrl: String
        private set

    /**
     * The interceptors of RetrofitSdk (timing, headers, crypto, timeout) are joined by it; the
     * header interceptor gets the account's token (its randomId), the device id and the channel.
     * In debug builds the requests are logged.
     */
    fun initRetrofit(context: Context, baseUrl: String, debug: Boolean) {
        this.baseUrl = baseUrl
        val channel = context.channel
        RetrofitSdk.init(
            context, RetrofitConfig.Builder().setRetryOnConnectionFailure(debug).setFollowRedirects(debug).build()
        ).addMapProvider {
            // The lambda looks up UserService each time it runs, so the token is the current
            // account's. It is null when no UserService is registered or no user info is present.
            // The channel, by contrast, was read once at init.
            mapOf(
                "token" to ServiceLocator.getServiceByName(UserService::class.java)?.userInfo?.randomId,
                "deviceId" to AndroidIdProvider.getAndroidId(),
                "channel" to channel
            )
        }
    }

    fun <T : Any> createDefaultApi(clazz: Class<T>): T = RetrofitSdk.getOrCreateApi(baseUrl, clazz)

    inline fun <reified T : Any> createDefaultApi(): T = createDefaultApi(T::class.java)

    fun <T : Any> createApi(clazz: Class<T>): T = createDefaultApi(clazz)

    fun <T : Any> create(clazz: Class<T>): T = createDefaultApi(clazz)
}
