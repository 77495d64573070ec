/*
 * Drives the web screen. bind stores weak references to the activity and its view binding, then
 * configures the WebView with the chrome and SSL clients and any JavaScript bridges. Content then
 * loads as either a URL or wrapped HTML. Lifecycle callbacks turn JavaScript off while paused and
 * tear the WebView down when the model is cleared. Every view access goes through the weak
 * binding, so calls made after it is gone do nothing.
 */
package com.yb.common.viewmodel

import android.app.Application
import android.view.View
import android.webkit.WebSettings
import androidx.lifecycle.LifecycleOwner
import com.yb.basic.ktx.wrapHtml
import com.yb.common.activity.WebActivity
import com.yb.common.databinding.ActivityWebBinding
import com.yb.common.js.IWebJavaScript
import com.misano.lib.ktx.widget.getParentGroup
import com.misano.library.view.R
import java.lang.ref.WeakReference

class WebViewModel(app: Application): BaseAppViewModel(app) {
    /**
     * With weak references, the model can outlive the activity without holding the activity or its
     * views.
     */
    var activityRef: WeakReference<WebActivity>? = null
    var bindingRef: WeakReference<ActivityWebBinding>? = null
    /**
     * Each client is created once per model, so rebinding after the activity is recreated reuses
     * the same instances.
     */
    val _webChromeClient by lazy { ChromeClient(this) }
    val _webViewClient by lazy { SslWebViewClient(this) }

    fun bind(activity: WebActivity, binding: ActivityWebBinding, vararg js: IWebJavaScript) {
        activityRef = WeakReference(activity)
        bindingRef = WeakReference(binding)
        // setupWebView reads bindingRef, so the references must be set first.
        setupWebView(*js)
    }

    fun setupWebView(vararg js: IWebJavaScript) {
        bindingRef?.get()?.webView?.apply{
            setBackgroundColor(0)
            setBackgroundResource(R.color.transparent)
            overScrollMode = View.OVER_SCROLL_NEVER
            isNestedScrollingEnabled = false
            webChromeClient = _webChromeClient
            webViewClient = _webViewClient
            settings.run {
                useWideViewPort = true
                loadWithOverviewMode = true
                setSupportZoom(false)
                builtInZoomControls = false
                displayZoomControls = false
                textZoom = 100
                savePassword = false
                allowFileAccess = true
                javaScriptCanOpenWindowsAutomatically = true
                loadsImagesAutomatically = true
                blockNetworkImage = false
                defaultTextEncodingName = Charsets.UTF_8.displayName()
                layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
                domStorageEnabled = true
                databaseEnabled = true
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                cacheMode = WebSettings.LOAD_DEFAULT
            }
            if(js.isNotEmpty()) {
                for (currentJS in js) {
                    // Each bridge is exposed to page scripts under the name it reports.
                    addJavascriptInterface(currentJS, currentJS.name)
                }
            }
        }
    }

    fun loadContent(url: String, title: String?, html: String?) {
        // Non-null html wins over the URL: loadContent(url, "Help", "<p>x</p>") shows that HTML
        // and never loads url. The title is set only on the HTML path.
        html?.let { loadHtml(title, it) } ?: run {
            bindingRef?.get()?.webView?.loadUrl(url)
        }
    }

    fun loadHtml(title: String?, html: String) {
        bindingRef?.get()?.titleBar?.titleName = title ?: ""
        bindingRef?.get()?.webView?.loadDataWithBaseURL(null, html.wrapHtml(), "text/html", Charsets.UTF_8.displayName(), null)
    }

    override fun onCleared() {
        // The view is stopped, cleared and detached from its parent before destroy is called on
        // it.
        bindingRef?.get()?.webView?.let {
            it.stopLoading()
            it.clearHistory()
            it.clearCache(true)
            it.clearSslPreferences()
            getParentGroup(it)?.removeView(it)
            it.removeAllViews()
            it.destroy()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        bindingRef?.get()?.webView?.settings?.javaScriptEnabled = false
    }

    override fun onResume(owner: LifecycleOwner) {
        bindingRef?.get()?.webView?.settings?.javaScriptEnabled = true
    }

}
