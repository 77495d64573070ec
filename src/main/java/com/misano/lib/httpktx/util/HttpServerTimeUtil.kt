/*
 * Estimates the server's clock for each registered HTTP base address. registerHttpAddress maps a
 * caller key to a base URI. updateServerTime stores a server timestamp together with the
 * elapsedRealtime at which it was recorded. getServerTimeMillis adds the time elapsed since then
 * to that timestamp. A new reading replaces the stored one only when its request cost is no
 * greater than the stored cost.
 */
package com.misano.lib.httpktx.util

import android.net.Uri
import android.os.SystemClock
import android.util.Log
import com.misano.lib.httpktx.RetrofitSdk
import uriutil.getBaseUriString

object HttpServerTimeUtil {

    /**
     * Maps a caller key to a base address; the other three maps are keyed by that base address.
     */
    private val httpAddressMap: MutableMap<String, String> = mutableMapOf()
    private val lastRequestCostMap: MutableMap<String, Long> = mutableMapOf()
    private val serverTimeMap: MutableMap<String, Long> = mutableMapOf()
    private val elapsedRealTimeMap: MutableMap<String, Long> = mutableMapOf()

    @JvmStatic
    fun registerHttpAddress(key: String, httpAddress: String): HttpServerTimeUtil {
        val uri = Uri.parse(httpAddress)
        val baseUriString = uri.getBaseUriString()
        if (!RetrofitSdk.instance.isLoggingDisabled()) {
            Log.d("XMRetrofit", "注册Http地址，key=$key, httpAddress=$baseUriString")
        }
        getHttpAddressMap()[key] = baseUriString
        return this
    }

    fun getServerTimeMillis(key: String): Long {
        val httpAddress = getHttpAddressMap()[key] ?: return ServerTimeDefaults.defaultTimeMillis()
        val serverTime = getServerTimeMap()[httpAddress] ?: return ServerTimeDefaults.defaultTimeMillis()
        val elapsedRealTime = getElapsedRealTimeMap()[httpAddress] ?: return ServerTimeDefaults.defaultTimeMillis()
        if (serverTime <= 0) return ServerTimeDefaults.defaultTimeMillis()
        // Example: server time 1,000,000 recorded at elapsedRealtime 5,000 gives 1,003,000 when
        // elapsedRealtime is 8,000. A missing entry or a non-positive server time returns the
        // default instead.
        return serverTime + SystemClock.elapsedRealtime() - elapsedRealTime
    }


    fun getServerTimeSeconds(key: String): Long {
        val serverTimeMillis = getServerTimeMillis(key)
        return serverTimeMillis / 1000
    }

    fun getElapsedRealTimeMap(): MutableMap<String, Long> {
        return elapsedRealTimeMap
    }

    fun getHttpAddressMap(): MutableMap<String, String> {
        return httpAddressMap
    }

    fun getLastRequestCostMap(): MutableMap<String, Long> {
        return lastRequestCostMap
    }

    fun getServerTimeMap(): MutableMap<String, Long> {
        return serverTimeMap
    }

    fun updateServerTime(requestUrl: String, serverTime: Long, requestCost: Long) {

        // The first registered base address that the request URL contains is used; if none
        // matches, the reading is dropped.
        val httpAddress = getHttpAddressMap().entries.firstOrNull {
            requestUrl.contains(it.value)
        }?.value ?: return

        /**
         * 更新最后一次请求耗时
         */
        if ((getLastRequestCostMap()[httpAddress] ?: Long.MAX_VALUE) < requestCost) {
            // A reading from a slower request than the stored one is discarded; one with equal
            // cost replaces it.
            return
        }
        getLastRequestCostMap()[httpAddress] = requestCost
        /**
         * 更新服务器时间
         */
        getServerTimeMap()[httpAddress] = serverTime
        /**
         * 记录当前系统时间，达到同步目的
         */
        getElapsedRealTimeMap()[httpAddress] = SystemClock.elapsedRealtime()
    }
}
