package useragent

import android.content.Context
import android.webkit.WebSettings

/**
 * The device's default web user agent, or the VM's http.agent when no WebView is available.
 */
object UserAgentProvider {
    fun getUserAgent(context: Context): String =
        runCatching { WebSettings.getDefaultUserAgent(context) }.getOrNull()
            ?: System.getProperty("http.agent").orEmpty()
}
