/*
 * Web screen on the /common/web route: initData binds the view model to this activity's layout
 * binding, and the first resume asks it to load the URL and the optional rich-text title and
 * content read from intent extras.
 */
package com.yb.common.activity

import androidx.activity.viewModels
import com.didi.drouter.annotation.Router
import com.yb.basic.base.BaseAppActivity
import com.yb.common.databinding.ActivityWebBinding
import com.yb.common.viewmodel.WebViewModel

/**
 * 通用 WebView
 */
@Router(path = "/common/web")
class WebActivity : BaseAppActivity<ActivityWebBinding>() {
    private val viewModel by viewModels<WebViewModel>()
    /**
     * A missing URL extra becomes about:blank, so loadContent never receives a null URL.
     */
    private val url by lazy { intent.getStringExtra("KEY_WEB_URL") ?: "about:blank" }
    private val rtfTitle by lazy { intent.getStringExtra("KEY_WEB_RTF_TITLE") }
    private val rtfContent by lazy { intent.getStringExtra("KEY_WEB_RTF_CONTENT") }
    private val titleBarEnabled = true

    override fun isLightStatusBar(): Boolean = titleBarEnabled

    override fun onFirstResume() {
        viewModel.loadContent(url, rtfTitle, rtfContent)
    }

    override fun initViews() {

    }

    override fun initData() {
        viewModel.bind(this, binding)
    }
}
