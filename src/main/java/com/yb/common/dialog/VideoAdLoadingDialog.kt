/*
 * Shows a loading dialog for video ads with a spinning icon. Ten seconds after initData runs, the
 * dialog is made cancelable, and it logs the resulting flag when FeatureToggle.enabled is set.
 * setCancelableFlag lets the show helper change cancelability on an instance that already exists.
 */
package com.yb.common.dialog

import android.content.Context
import android.content.DialogInterface
import android.util.Log
import com.yb.basic.base.BaseAppDialog
import com.yb.basic.util.FeatureToggle
import com.yb.common.databinding.DialogVideoAdLoadingBinding
import com.misano.lib.ktx.animation.startRotateAnim
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 视频广告加载弹窗
 */
internal class VideoAdLoadingDialog(
    context: Context,
    cancelable: Boolean
) : BaseAppDialog<DialogVideoAdLoadingBinding>(context, cancelable = cancelable) {
    override val widthRatio: Float
        get() = 0.6f

    override fun initView() {
    }

    override fun initData() {
        lifecycleScope.launch {
            delay(10 * 1000L)
            applyCancelable(true)
            if (FeatureToggle.enabled){
                // Logs the value read back after the change, which confirms the ten-second unlock
                // took effect.
                Log.d(tag, "dialogCancelable=${getCancelable()}")
            }
        }
    }

    override fun initListener() {
    }

    override fun onShow(dialog: DialogInterface) {
        super.onShow(dialog)
        binding.ivLoadingIcon.startRotateAnim(0f, 360f, 1000L, -1)
    }

    /**
     * Called by showVideoAdLoading on each reuse, so the latest caller's cancelable argument wins.
     */
    fun setCancelableFlag(cancelable: Boolean) {
        applyCancelable(cancelable)
    }
}
