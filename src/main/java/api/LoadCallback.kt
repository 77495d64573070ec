/*
 * Only onLoadSuccess must be implemented; onLoadError does nothing by default, so failures are
 * ignored unless overridden.
 */
package api

/**
 * What an ad load tells its caller: the eCPM when it filled, or why it failed. Callers often
 * write it as a lambda that takes the eCPM.
 */
fun interface LoadCallback {
    fun onLoadSuccess(ecpm: Number)

    fun onLoadError(errorCode: String, errorMsg: String) {}
}
