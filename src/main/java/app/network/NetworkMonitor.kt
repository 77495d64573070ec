/*
 * Tracks whether any internet-capable network is present and reports changes to a listener.
 * Construction registers a callback for internet-capable networks, and it stays registered until
 * shutdown. Each onAvailable or onLost recomputes overall connectivity and pushes it to the
 * listener. isOnline instead polls all networks on demand.
 */
package app.network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

class NetworkMonitor(
    val connectivityManager: ConnectivityManager,
    val listener: NetworkObserver.ConnectivityListener
) : NetworkObserver {

    val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            updateNetworkState(network, true)
        }

        override fun onLost(network: Network) {
            updateNetworkState(network, false)
        }
    }

    init {
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()

        connectivityManager.registerNetworkCallback(
            networkRequest,
            networkCallback
        )
    }

    override fun isOnline(): Boolean {
        return connectivityManager.allNetworks.any { hasInternetCapability(it) }
    }

    fun hasInternetCapability(network: Network): Boolean {
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        // A null result, as for an unknown network, counts as no internet.
        return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }

    fun updateNetworkState(network: Network, isAvailable: Boolean) {
        // The network named by the callback takes the passed flag instead of a fresh query, and
        // the others are queried; losing Wi-Fi while mobile data has internet still reports true.
        val connectivity = connectivityManager.allNetworks.any { net ->
            if (net == network) isAvailable else hasInternetCapability(net)
        }
        listener.onConnectivityChanged(connectivity)
    }

    override fun shutdown() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
