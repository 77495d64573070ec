/*
 * Shows page progress and title in the web screen's binding, which the view model holds weakly,
 * and answers file inputs in pages by launching a picker and passing the chosen result back to the
 * page. Once the binding reference is cleared, the callbacks leave the views alone.
 */
package com.yb.common.viewmodel

import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.yb.basic.R
import com.yb.basic.util.IntentUtil
import com.yb.common.util.AppRouter

class ChromeClient(val model: WebViewModel): WebChromeClient() {

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        model.bindingRef?.get()?.pbLoading?.apply {
            progress = newProgress
            // The bar hides at 100 and shows again on any lower value, such as when a new page
            // starts loading.
            visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
        }
    }

    override fun onReceivedTitle(view: WebView?, title: String) {
        model.bindingRef?.get()?.titleBar?.titleName = title
    }

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        val title = fileChooserParams.title ?: model.formatString(R.string.common_choose_file)
        // Only a single accept type is passed on; none or several fall back to any type
        val acceptType = fileChooserParams.acceptTypes?.run {
            if(isEmpty() || size > 1) "*/*" else this[0]
        } ?: "*/*"
        AppRouter.startPicker(webView.context, IntentUtil.createFileChooserIntent(title, acceptType)) { resultCode, data ->
            filePathCallback.onReceiveValue(FileChooserParams.parseResult(resultCode, data))
        }
        return true
    }
}
