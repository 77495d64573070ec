/*
 * Implementations answer the current state through isOnline and push changes to a
 * ConnectivityListener until shutdown is called.
 */
package app.network

/**
 * Watches whether the device is online and tells its listener when that changes.
 */
interface NetworkObserver {
    fun isOnline(): Boolean

    /** Stops watching; the listener is not called afterwards. */
    fun shutdown()

    fun interface ConnectivityListener {
        fun onConnectivityChanged(isOnline: Boolean)
    }
}
