/*
 * Loads the withdraw rule text from the view model's repository and shows it in a CommonRuleDialog
 * tagged "native003". run suspends during the load, so it must be called from a coroutine.
 */
package com.yb.withdraw.viewmodel

import android.content.Context
import com.yb.common.dialog.CommonRuleDialog

/**
 * [WithdrawViewModel.showWithdrawRuleDialog] 的完整流程：
 * 调用仓库接口获取规则文本 → 弹出 [CommonRuleDialog]。
 */
internal class ShowRuleDialogAction(
    private val context: Context,
    private val viewModel: WithdrawViewModel
) {

    suspend fun run() {
        val rule = viewModel.repo.loadWithdrawRuleContent()
        CommonRuleDialog(context, content = rule, tag = "native003").show()
    }
}
