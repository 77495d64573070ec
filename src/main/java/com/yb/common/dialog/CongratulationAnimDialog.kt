/*
 * Shows a short reward animation for a coin reward and/or a cash reward given in fen, and closes
 * itself when the chosen animation ends. initData fills the reward texts, onShow reveals the
 * matching animation views and attaches an end listener to one of them, and onDismiss hides both
 * views again. The coin view doubles as the fallback, so when both rewards are zero it is still
 * the one shown and animated.
 */
package com.yb.common.dialog

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import androidx.core.view.isVisible
import com.yb.basic.base.BaseAppDialog
import com.yb.basic.ktx.hide
import com.yb.basic.ktx.show
import com.yb.common.databinding.DialogCongratulationAnimBinding
import resources.format2String
import resources.toAmount

/**
 * 恭喜领取金币动画弹窗
 *
 */
class CongratulationAnimDialog(
    context: Context,
    val coinReward: Int, // 金币奖励
    val moneyReward: Int, // 现金奖励，单位：分
) : BaseAppDialog<DialogCongratulationAnimBinding>(context, needRefreshAd = false) {

    private val fixedSize = 48

    override val gravity: Int
        get() = fixedSize

    override fun initView() {}

    override fun initListener() {}

    @SuppressLint("SetTextI18n")
    override fun initData() {
        binding.tvRewardNumCoin.text = "+$coinReward"
        // Coin text also appears when there is no cash reward, so coin 0 and money 0 still shows
        // "+0".
        binding.tvRewardNumCoin.isVisible = coinReward > 0 || moneyReward <= 0
        // This local shadows the property; the fen amount is divided by 100 before formatting,
        // e.g. 150 becomes 1.5f.
        val moneyReward = "+${(moneyReward / 100f).format2String(2).toAmount()}"
        binding.tvRewardNumMoney.text = moneyReward
        // The this. qualifier is needed to read the Int property rather than the formatted local
        // string above.
        binding.tvRewardNumMoney.isVisible = this.moneyReward > 0
    }

    override fun onShow(dialog: DialogInterface) {
        super.onShow(dialog)
        // 有哪个值，就显示哪个view
        binding.apply {
            if (coinReward > 0 || moneyReward <= 0) {
                ivAnimCoin.show()
            }
            if (moneyReward > 0) {
                ivAnimMoney.show()
            }
            // 以哪个动画为准，两个都有值时以金币为准
            val animView = when {
                // The first two branches pick the same view, so only a money-only reward (e.g.
                // coin 0, money 50) selects ivAnimMoney.
                coinReward > 0 && moneyReward > 0 -> {
                    binding.ivAnimCoin
                }
                coinReward > 0 -> {
                    binding.ivAnimCoin
                }
                moneyReward > 0 -> {
                    binding.ivAnimMoney
                }
                else -> {
                    binding.ivAnimCoin
                }
            }
            // 执行动画完成后，关闭弹窗
            animView.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    this@CongratulationAnimDialog.dismiss()
                }
            })
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        binding.apply {
            // Both views are hidden so the next show starts from hidden views.
            ivAnimCoin.hide()
            ivAnimMoney.hide()
        }
    }

}
