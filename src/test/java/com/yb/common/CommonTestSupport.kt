/*
 * Shared helpers for common's tests. idle drains the main looper, startApi points the app's HTTP
 * client at a StubServer, and registerUser puts a UserService for a given user into
 * ServiceLocator. SessionApi declares two session endpoints that tests call through Retrofit.
 */
package com.yb.common

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import appinit.AppContextHolder
import com.yb.basic.util.ServiceLocator
import com.yb.common.bean.AppHttpResponse
import com.yb.common.bean.UserInfoBean
import com.yb.common.http.core.HttpManager
import com.yb.common.interfaces.UserService
import config.ApiConfig
import java.lang.reflect.Proxy
import org.robolectric.Shadows.shadowOf
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import stubserver.StubServer

/** Test fixtures: the stand-in server as the app's base URL, a user service for the token header. */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun startApi(server: StubServer) {
    AppContextHolder.init(RuntimeEnvironment.getApplication())
    // server.start() yields the base URL. ApiConfig must hold that URL before initRetrofit reads
    // it back, and the context holder must be set before AppContextHolder.get() is passed.
    ApiConfig.getInstance().setBaseUrl(server.start())
    HttpManager.initRetrofit(AppContextHolder.get(), ApiConfig.getInstance().baseUrl, false)
}

/** A UserService whose user is this one (its coins, as getGoldCoins); other members answer null or 0. */
fun registerUser(info: UserInfoBean) {
    // A dynamic proxy answers every UserService method by name or return type, so no method needs
    // implementing. A null answer for a primitive return would throw a NullPointerException on
    // unboxing, which is why Boolean gets false and other non-void primitives get 0.
    val service = Proxy.newProxyInstance(UserService::class.java.classLoader, arrayOf(UserService::class.java)) { _, m, _ ->
        when {
            m.name == "getUserInfo" -> info
            m.name == "getGoldCoins" -> info.gold
            m.returnType == Boolean::class.javaPrimitiveType -> false
            m.returnType.isPrimitive && m.returnType != Void.TYPE -> 0
            else -> null
        }
    } as UserService
    ServiceLocator.registerService(UserService::class.java, service)
}

/** The account endpoint that common's API doesn't hold (the app's session API). */
interface SessionApi {
    @POST("mapi/session/register_login")
    suspend fun registerLogin(@Header("deviceId") device: String = "device-1"): AppHttpResponse<UserInfoBean>

    @FormUrlEncoded
    @POST("mapi/session/sendShearPlateMsg")
    suspend fun bindInviteCode(@Header("token") token: String, @Field("key") code: String): AppHttpResponse<Any>
}
