/*
 * Shows a loading dialog with a cross-fade style, a spinning icon and a message. The setters
 * update both the stored field and the view, so the icon and text of an existing instance can be
 * changed. Even when it is created non-cancelable, the dialog becomes cancelable ten seconds after
 * initData runs, so a stalled load can still be closed.
 */
package com.yb.common.dialog

import android.content.Context
import android.content.DialogInterface
import com.yb.basic.R
import com.yb.basic.base.BaseAppDialog
import com.yb.common.databinding.DialogLoadingBinding
import com.misano.lib.ktx.animation.startRotateAnim
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 加载弹窗
 */
class LoadingDialog(
    context: Context,
    private var iconRes: Int,
    private var loadingContent: String,
    cancelable: Boolean
) : BaseAppDialog<DialogLoadingBinding>(context, R.style.CrossFadeDialogStyle, cancelable = cancelable) {
    override val items: List<Any>
        get() = listOf()

    override val widthRatio: Float
        get() = 0.4f

    fun setContent(content: String) {
        this.loadingContent = content
        binding.tvLoadingContent.text = this.loadingContent
    }

    fun setIconRes(iconRes: Int) {
        this.iconRes = iconRes
        binding.ivLoadingIcon.setImageResource(this.iconRes)
    }

    override fun initView() {
        binding.ivLoadingIcon.setImageResource(iconRes)
        binding.tvLoadingContent.text = loadingContent
    }

    override fun initData() {
        lifecycleScope.launch {
            // 10 * 1000L is 10,000 ms before the dialog becomes cancelable.
            delay(10 * 1000L)
            applyCancelable(true)
        }
    }

    override fun initListener() {
    }

    override fun onShow(dialog: DialogInterface) {
        super.onShow(dialog)
        // The rotation starts on every show, so a reused dialog spins again each time it is
        // re-shown.
        binding.ivLoadingIcon.startRotateAnim(0f, 360f, 1000L, -1)
    }
}
