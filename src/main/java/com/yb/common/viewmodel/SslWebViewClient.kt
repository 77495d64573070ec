/*
 * Handles certificate errors with a dialog that names the primary error and lets the user either
 * proceed with loading or cancel it. Other requests and navigations keep the default WebViewClient
 * behavior. The view model supplies the localized strings through formatString.
 */
package com.yb.common.viewmodel

import android.app.AlertDialog
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.yb.common.R

class SslWebViewClient(val model: WebViewModel): WebViewClient() {

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        // Only the primary error chooses the text, and any code not listed here gets the generic
        // invalid-certificate message.
        val errorString = when(error.primaryError) {
            SslError.SSL_DATE_INVALID -> model.formatString(R.string.web_ssl_error_date_invalid)
            SslError.SSL_EXPIRED -> model.formatString(R.string.web_ssl_error_expired)
            SslError.SSL_IDMISMATCH -> model.formatString(R.string.web_ssl_error_id_mismatch)
            SslError.SSL_NOTYETVALID -> model.formatString(R.string.web_ssl_error_not_yet_valid)
            SslError.SSL_UNTRUSTED -> model.formatString(R.string.web_ssl_error_untrusted)
            else -> model.formatString(R.string.web_ssl_error_invalid)
        }
        // The warning suffix is appended to the reason, so the dialog shows one combined message.
        val message = errorString + model.formatString(R.string.web_ssl_error_warn_continue)
        // Let the user decide whether to continue despite the certificate error
        AlertDialog.Builder(view.context)
            .setMessage(message)
            .setPositiveButton(com.yb.basic.R.string.common_confirm) { _, _ ->
                handler.proceed()
            }
            .setNegativeButton(com.yb.basic.R.string.common_cancel) { _, _ ->
                handler.cancel()
            }
            .create()
            .show()
    }

    /**
     * Both overrides only return the superclass result, so requests load normally and no URL is
     * taken over.
     */
    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        return super.shouldInterceptRequest(view, request)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return super.shouldOverrideUrlLoading(view, request)
    }
}
