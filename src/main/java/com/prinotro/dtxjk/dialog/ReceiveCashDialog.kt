/*
 * Shows a cash reward dialog that fills two reward counters with random numbers and offers two
 * caller-supplied actions: a video ad action and a super red packet action. A withdrawal progress
 * section follows the withdrawal config StateFlow. On each config emission it compares the user's
 * current gold with the required amount. From that it updates a progress bar, a positioned icon
 * spacer, a percentage label and a tip text.
 */
package com.prinotro.dtxjk.dialog

import android.content.Context
import android.graphics.Color
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.prinotro.dtxjk.R
import com.prinotro.dtxjk.databinding.DialogReceiveCashBinding
import com.yb.basic.base.BaseAppDialog
import com.yb.common.interfaces.UserServiceLocator
import com.yb.common.interfaces.WithdrawConfigServiceLocator
import com.misano.lib.ktx.text.highlightKeyword
import com.misano.lib.ktx.widget.setOnThrottledClickListener
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import java.util.Random

/**
 * 领取现金弹框
 */
class ReceiveCashDialog(
    context: Context,
    private val videoAdBlock: (dialog: ReceiveCashDialog) -> Unit,
    private val superRedBlock: () -> Unit,
) : BaseAppDialog<DialogReceiveCashBinding>(context, videoContainerName = "native004") {

    override fun initView() {

    }

    override fun initData() {
        val random = Random()
        // 随机生成2000到4999的整数值
        val randomIntValue = random.nextInt(3000) + 2000
        binding.crvMoney.setRewardNum(randomIntValue)
        // 随机生成40000到79999的整数值
        val randomIntValue2 = random.nextInt(40000) + 40000
        binding.crvCoin.setRewardNum(randomIntValue2)
    }

    override fun initListener() {
        binding.run {
            ivClose.setOnThrottledClickListener {
                dismiss()
            }

            // 广告
            ivVideoAdOperation.setOnThrottledClickListener {
                // The dialog is not dismissed here; it is passed to the caller, which decides when
                // to close it.
                videoAdBlock.invoke(this@ReceiveCashDialog)
            }

            // 领取超级红包
            tvReceiveMultiple.setOnThrottledClickListener {
                superRedBlock.invoke()
                // The callback runs before dismiss, so the caller still sees the dialog as showing
                // while it reacts.
                dismiss()
            }

            // 提现进度
            val withdrawConfigFlow = WithdrawConfigServiceLocator.getWithdrawConfigService().getWithdrawConfigStateFlow()
            // Collection runs in the dialog's lifecycleScope and stops when that scope is
            // cancelled; each config emission redraws the whole progress section.
            this@ReceiveCashDialog.lifecycleScope.launch {
                withdrawConfigFlow.collect { configBean ->
                    val currency = UserServiceLocator.getUserService().userInfo.gold
                    val targetCurrency = configBean.requiredCurrency
                    val diffCurrency = targetCurrency - currency
                    val highlightColor = Color.parseColor("#EA0000")
                    pbWithdrawProgress.max = targetCurrency
                    pbWithdrawProgress.progress = currency
                    // Float math avoids integer truncation, e.g. 1500 of 2000 gives 75.0, shown as
                    // "75%".
                    val progress = currency * 100f / targetCurrency
                    // Caps the label at 100, e.g. 2500 of 2000 gives 125, which becomes 100 and
                    // switches the tip to the done text.
                    val clampProgress = progress.coerceAtMost(100f)
                    spaceProgressIcon.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        // Puts the icon spacer at the same fraction along the bar, e.g. 1500 /
                        // 2000 = 0.75.
                        horizontalBias = currency / targetCurrency.toFloat()
                    }
                    val progressText = clampProgress.toInt().toString().plus("%")
                    tvWithdrawProgress.text = getString(R.string.receive_cash_progress_format, progressText)
                        .highlightKeyword(progressText, color = highlightColor)
                    // Below 100% the tip names the remaining gold and the withdrawal amount, and
                    // both are highlighted in red.
                    tvWithdrawTip.text = if (clampProgress < 100) {
                        val diffText = getString(R.string.receive_cash_tip_diff, diffCurrency)
                        val amountText = getString(R.string.receive_cash_tip_amount, configBean.withdrawAmount)
                        getString(R.string.receive_cash_tip_format, diffText, amountText)
                            .highlightKeyword(diffText, color = highlightColor)
                            .highlightKeyword(amountText, color = highlightColor)
                    } else {
                        getString(R.string.receive_cash_tip_done)
                    }
                }
            }
        }
    }
}
