/*
 * Runs the whole withdraw flow inside a coroutine. The item is first checked against ten
 * view-model conditions, and then the withdraw request is sent. An audit case or a failed WeChat
 * merchant transfer ends the flow there. Otherwise a result dialog is shown, and the outcome is
 * shared with the user's nickname, avatar, formatted server time and red count.
 */
package com.yb.withdraw.viewmodel

import androidx.fragment.app.FragmentActivity
import com.yb.basic.ktx.logWithDefaults
import com.yb.basic.util.getServerTime
import com.yb.common.bean.WithdrawTapVo
import com.yb.common.bean.isWithdrawMethodTwo
import com.yb.common.constant.WithdrawTypeEnum
import com.yb.common.interfaces.UserServiceLocator
import com.yb.common.interfaces.WebServiceLocator
import com.yb.common.util.WeChatSdk
import com.yb.withdraw.R
import com.yb.withdraw.dialog.WithdrawResultDialog
import com.misano.chain.ConditionChecker
import com.misano.lib.httpktx.util.HttpServerTimeUtil
import com.misano.library.utils.DateUtils
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * [WithdrawViewModel.launchWithdraw] 的完整流程（协程内执行）。
 */
internal class LaunchWithdrawAction(
    private val data: WithdrawTapVo,
    private val viewModel: WithdrawViewModel,
    private val activity: FragmentActivity
) {

    suspend fun run() {
        val checker = ConditionChecker.create(data)
            .addCondition(viewModel.CurrencyCondition())
            .addCondition(viewModel.ClockNumCondition())
            .addCondition(viewModel.AnswerNumCondition())
            .addCondition(viewModel.VideoAdNumCondition())
            .addCondition(viewModel.SuperRedCondition())
            .addCondition(viewModel.LevelCondition())
            .addCondition(viewModel.SequenceCondition())
            .addCondition(viewModel.UserInfoCondition())
            .addCondition(viewModel.BindWeChatCondition())
            .addCondition(viewModel.OpportunityCondition())
        // 依次校验条件：不通过且无法补救时执行失败处理并结束
        for (condition in checker.copyConditions()) {
            // Each condition gets a second chance through recheck. Only when both check and
            // recheck fail does onFailed run, and the return skips every later condition, so the
            // chain order decides which failure the user sees.
            if (!condition.check(activity, data) && !condition.recheck(activity, data)) {
                condition.onFailed(activity, data)
                return
            }
        }
        // A null response stops the flow. The withdraw config is reloaded after each non-null
        // response, before the audit check.
        val vo = viewModel.repo.launchWithdraw(WithdrawTypeEnum.WITHDRAW, data.id) ?: return
        viewModel.loadWithdrawConfig()
        if (viewModel.needWithdrawCheck(vo)) {
            viewModel.formatString(R.string.launch_withdraw_need_audit).logWithDefaults()
            return
        }
        val payInfo = vo.payPackageInfo?.takeIf { it.isNotEmpty() }
        if (payInfo != null) {
            // Suspends until the SDK callback resumes with the transfer's success flag. A false
            // result skips the dialog and sharing.
            val payResult = suspendCancellableCoroutine<Boolean> { cont ->
                WeChatSdk.requestMerchantTransfer(payInfo) { result -> cont.resume(result.isSuccess) }
            }
            if (!payResult) return
        }
        var redCount = 0
        val remark = vo.remark
        if (remark != null) {
            // A remark that is not a whole number, such as "3a", gives 0, the same as a null
            // remark, while "3" gives 3.
            redCount = remark.toIntOrNull() ?: 0
        }
        WithdrawResultDialog(activity, vo.isWithdrawMethodTwo(), redCount).show()
        val user = UserServiceLocator.getUserService().getUserInfo()
        // 返回值未使用
        DateUtils.formatDateTime(getServerTime(HttpServerTimeUtil))
        WebServiceLocator.getWebService().shareContent(activity, user.nickname, user.headAvatar ?: "", DateUtils.formatDateTime(getServerTime(HttpServerTimeUtil)), redCount)
    }
}
