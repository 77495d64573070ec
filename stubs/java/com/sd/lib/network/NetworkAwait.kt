/*
 * Stand-in for the com.sd.lib.network library's network wait (its decompiled top-level `b()`):
 * suspends until the device reports a network with internet capability, and returns at once
 * when one is already up.
 */
package com.sd.lib.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import appinit.AppContextHolder
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

private fun ConnectivityManager.isOnline() =
    getNetworkCapabilities(activeNetwork)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

suspend fun b() {
    val cm = AppContextHolder.get().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    if (cm.isOnline()) return
    suspendCancellableCoroutine { cont ->
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                cm.unregisterNetworkCallback(this)
                if (cont.isActive) cont.resume(Unit)
            }
        }
        cm.registerDefaultNetworkCallback(callback)
        cont.invokeOnCancellation { runCatching { cm.unregisterNetworkCallback(callback) } }
    }
}
