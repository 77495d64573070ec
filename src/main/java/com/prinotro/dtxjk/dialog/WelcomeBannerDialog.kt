/*
 * Shows a welcome banner that plays an animation when the dialog appears. It reveals the text
 * group as the animation starts and dismisses itself when the animation ends. The three texts are
 * formatted from the global config's game data. Two separate animator listeners split the reveal
 * from the dismissal.
 */
package com.prinotro.dtxjk.dialog

import android.animation.Animator
import android.content.Context
import android.content.DialogInterface
import androidx.core.view.isVisible
import com.prinotro.dtxjk.R
import com.prinotro.dtxjk.databinding.DialogWelcomeBannerBinding
import com.yb.basic.base.BaseAppDialog
import com.yb.common.helper.getGlobalConfigHelper

/**
 * Touching outside does not close the dialog.
 */
class WelcomeBannerDialog(context: Context) : BaseAppDialog<DialogWelcomeBannerBinding>(context, isCanCloseOnTouchOutside = false) {

    override fun onShow(dialog: DialogInterface) {
        super.onShow(dialog)
        // The animation starts only once the dialog is shown, so the listeners below fire while it
        // is visible.
        binding.ivAnim.playAnimation()
    }

    override fun initView() {

    }

    override fun initData() {
        val cfg = getGlobalConfigHelper().gameData
        // When game data is null all three texts are skipped and keep their layout values.
        cfg?.run {
            binding.apply {
                tvJoinCount.text = getString(R.string.welcome_tip_join_count, joinGameNum)
                tvWithdrawAmount.text = getString(R.string.welcome_tip_withdraw_amount, totalWithdrawAmount)
                tvDescProbability.text = getString(R.string.welcome_tip_desc_probability, similarGamePercent)
            }
        }
    }

    override fun initListener() {
        binding.run {
            ivAnim.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // The text group becomes visible as soon as the animation starts playing.
                    groupTv.isVisible = true
                }

                override fun onAnimationEnd(animation: Animator) {

                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })

            ivAnim.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    // The dialog closes itself when the animation ends; a cancelled animation does
                    // not dismiss it.
                    dismiss()
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })

        }
    }

}
