/*
 * Holds one stub server for all the app's tests and points both the API config and the Retrofit
 * setup at its address. The lazy base URL reuses the address of a server already running or starts
 * one, so it is worked out only once.
 */
package com.prinotro.dtxjk

import android.content.Context
import com.yb.common.http.core.HttpManager
import config.ApiConfig
import stubserver.StubServer

/** One stand-in server for the app's tests: the app's API objects keep the base URL they were first made with. */
object AppTestServer {
    val server = StubServer()
    private val baseUrl: String by lazy { server.baseUrl() ?: server.start() }

    fun pointAppAt(context: Context) {
        ApiConfig.getInstance().setBaseUrl(baseUrl)
        HttpManager.initRetrofit(context, baseUrl, false)
    }
}
