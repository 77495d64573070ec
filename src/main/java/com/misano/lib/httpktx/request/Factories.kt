/*
 * Entry points that hide the implementations behind HttpRequest, Uploader and Downloader. All
 * three default to one attempt without waiting for a network; e.g. create(3, true) allows up to
 * three attempts, each waiting for a network first.
 */
package com.misano.lib.httpktx.request

/**
 * tryCount is the number of attempts; with awaitNetwork each attempt first waits for a network.
 */
object HttpRequestFactory {
    fun create(tryCount: Int = 1, awaitNetwork: Boolean = false): HttpRequest = HttpRequestImpl(tryCount, awaitNetwork)
}

object UploaderFactory {
    fun createUploader(tryCount: Int = 1, awaitNetwork: Boolean = false): Uploader = UploaderImpl(tryCount, awaitNetwork)
}

fun createDownloader(tryCount: Int = 1, awaitNetwork: Boolean = false): Downloader = DownloaderImpl(tryCount, awaitNetwork)
