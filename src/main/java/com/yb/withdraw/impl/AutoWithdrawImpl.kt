/*
 * Runs an automatic withdrawal for an activity, passing a series of gates before any money moves.
 * First it needs a WeChat binding, or a confirmation followed by a user-info refresh. When video
 * is enabled in the global config, it also needs an Alipay binding or a successful prepare step.
 * It then launches the withdrawal, may wait on the WeChat merchant-transfer callback, shows the
 * result through showWithdrawResult and finally passes nickname, avatar, server time and amount to
 * the web service for sharing. Any failed gate or null response ends the call early.
 */
package com.yb.withdraw.impl

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.yb.basic.util.TimeUtil
import com.yb.common.bean.isWithdrawMethodTwo
import com.yb.common.constant.WithdrawTypeEnum
import com.yb.common.helper.getGlobalConfigHelper
import com.yb.common.interfaces.CommonServiceLocator
import com.yb.common.interfaces.UserServiceLocator
import com.yb.common.interfaces.WebServiceLocator
import com.yb.common.interfaces.WithdrawChecker
import com.yb.common.interfaces.WxAuthConfirmLocator
import com.yb.common.util.WeChatSdk
import com.yb.withdraw.dialog.WithdrawResultDialog
import com.yb.withdraw.repository.WithdrawRepository
import com.misano.lib.httpktx.util.HttpServerTimeUtil
import com.misano.library.utils.DateUtils
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

internal class AutoWithdrawImpl : WithdrawChecker {

    override suspend fun checkAutoWithdraw(
        activity: FragmentActivity,
        wte: WithdrawTypeEnum,
        currencyNum: Int
    ) {
        if (UserServiceLocator.getUserService().isWechatBound().not()) {
            // A null result counts like false, so only an explicit true lets the flow go on, after
            // user info is requested again.
            val hasVerified = WxAuthConfirmLocator.getWxAuthConfirm().dismissFromActivity(activity) == true
            if (hasVerified.not()) {
                return
            }else {
                UserServiceLocator.getUserService().requestUserInfo()
            }
        }
        if (getGlobalConfigHelper().isVideoEnabled() && UserServiceLocator.getUserService().isAlipayBound().not()) {
            // Only an exact true from prepare continues; null or false stops the withdrawal here.
            if (CommonServiceLocator.getCommonService().prepare(activity) != true) {
                return
            }
        }
        // A null response ends the call with no dialog and no share.
        val vo = WithdrawRepository.launchWithdraw(wte, currencyNum) ?: return
        // Only a non-empty pay package starts the transfer, and the coroutine suspends until the
        // SDK callback resumes it with the success flag.
        vo.payPackageInfo?.takeIf { it.isNotEmpty() }?.let { payPackageInfo ->
            val wxMerchantTransferOpenInfo =
                suspendCancellableCoroutine { continuation ->
                    WeChatSdk.requestMerchantTransfer(payPackageInfo) { result ->
                        continuation.resume(result.isSuccess)
                    }
                }
            if (wxMerchantTransferOpenInfo) {
                //成功
            } else {
                //失败
            }
        }
        // The amount is read from remark as text: "30" gives 30, while null or "3.5" gives 0,
        // which hides the dialog but still shares.
        val amount = vo.remark?.toIntOrNull() ?: 0
        val isAlipay = vo.isWithdrawMethodTwo()
        showWithdrawResult(activity, isAlipay, amount)
        UserServiceLocator.getUserService().userInfo.let {
            val nickName = it.nickname
            val avatar = it.headAvatar ?: ""
            val time = DateUtils.formatDateTime(TimeUtil.getServerTime(HttpServerTimeUtil))
            WebServiceLocator.getWebService()
                .shareContent(activity, nickName, avatar, time, amount)
        }
    }

    suspend fun showWithdrawResult(context: Context, isAlipay: Boolean, amount: Int) {
        // Zero or negative amounts show nothing.
        if (amount > 0) {
            WithdrawResultDialog(context, isAlipay, amount).show()
        }
    }

}
