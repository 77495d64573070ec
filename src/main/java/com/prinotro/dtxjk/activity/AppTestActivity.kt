/*
 * A debug screen, reached at route "/app/test", whose buttons flip three app-wide switches, open
 * dialogs and a popup, load ads, start a WeChat merchant transfer and show account, channel and
 * device details. initListener attaches every click handler. initData starts one collector per
 * switch flow and copies each emitted value into the selected state of the matching toggle view.
 * The toggle handlers only write the new value, and the views then change through those
 * collectors.
 */
package com.prinotro.dtxjk.activity

import android.content.Intent
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.didi.drouter.annotation.Router
import com.prinotro.dtxjk.databinding.ActivityAppTestBinding
import com.prinotro.dtxjk.dialog.LimitedTimeWithdrawDownloadDialog
import com.yb.adx.core.AdSdkCore
import com.yb.adx.util.DeviceUtil
import com.yb.basic.base.BaseAppActivity
import com.yb.basic.constant.isLocalAdSwitchOn
import com.yb.basic.constant.isNoOperationAdSwitchOn
import com.yb.basic.constant.isVerifySuperRed
import com.yb.basic.constant.localAdSwitchFlow
import com.yb.basic.constant.noOperationAdFlow
import com.yb.basic.constant.setNoOperationAd
import com.yb.basic.constant.verifySuperRedFlow
import com.yb.basic.ktx.launchInLifecycleScope
import com.yb.basic.ktx.log
import com.yb.basic.ktx.logIfDebug
import com.yb.basic.util.AppInfoUtil
import com.yb.basic.util.FeatureToggle
import com.yb.common.activity.ChangeProductEnvironmentActivity
import com.yb.common.constant.NavigationTabEnum
import com.yb.common.dialog.showLoading
import com.yb.common.dialog.showVideoAdLoading
import com.yb.common.interfaces.CommonServiceLocator
import com.yb.common.interfaces.PayServiceLocator
import com.yb.common.interfaces.UserServiceLocator
import com.yb.common.util.AppRouter
import com.yb.common.util.WeChatSdk
import com.yb.withdraw.dialog.WithdrawResultDialog
import com.yb.withdraw.dialog.WithdrawSequenceTipDialog
import com.misano.lib.ktx.text.clearSpans
import com.misano.lib.ktx.widget.getTextString
import com.misano.lib.ktx.widget.setOnThrottledClickListener
import kotlinx.coroutines.launch

/**
 * 用于测试各功能
 */
@Router(path = "/app/test")
class AppTestActivity : BaseAppActivity<ActivityAppTestBinding>() {

    override fun initListener() {
        // Casts the clicked view to TextView and clears spans on its current text. The debug log
        // is the only other effect.
        binding.tvComplianceInfo.setOnThrottledClickListener {
            (it as android.widget.TextView).text.clearSpans()
            "复制成功".logIfDebug()
        }
        binding.tvChangeProductHttp.setOnThrottledClickListener {
            startActivity(Intent(activity, ChangeProductEnvironmentActivity::class.java))
        }
        // Only flips the switch. The view's selected state is set by the localAdSwitchFlow
        // collector in initData, not here.
        binding.tvAdSwitch.setOnThrottledClickListener {
            lifecycleScope.launch {
                isLocalAdSwitchOn = !isLocalAdSwitchOn
            }
        }
        // Flips isVerifySuperRed. The selected state of tvVerifySuperRed follows from the
        // verifySuperRedFlow collector in initData.
        binding.tvVerifySuperRed.setOnThrottledClickListener {
            lifecycleScope.launch {
                isVerifySuperRed = !isVerifySuperRed
            }
        }
        // Writes through setNoOperationAd with the negation of the current value, rather than
        // assigning a property like the two toggles above.
        binding.tvNoOperationAdSwitch.setOnThrottledClickListener {
            launchInLifecycleScope {
                setNoOperationAd(!isNoOperationAdSwitchOn)
            }
        }
        // The plain loading dialog can be dismissed with cancelable true, while the video-ad
        // variant below passes false.
        binding.btnLoadingDialog.setOnThrottledClickListener {
            showLoading(
                activity,
                cancelable = true
            )
        }
        binding.btnVideoAdLoadingDialog.setOnThrottledClickListener {
            showVideoAdLoading(
                activity,
                cancelable = false
            )
        }
        // Of the four tab buttons, only this one opens a tab, and it opens NavigationTabEnum.MINE.
        binding.btnMainTabFirst.setOnThrottledClickListener {
            AppRouter.openMainTab(NavigationTabEnum.MINE)
        }
        binding.btnMainTabSecond.setOnThrottledClickListener {
        }
        binding.btnMainTabThird.setOnThrottledClickListener {
        }
        binding.btnMainTabFourth.setOnThrottledClickListener {
        }
        // Loads a reward ad with the numeric arguments 100 and 100. The returned value is only
        // logged, and only when FeatureToggle reports logging as enabled.
        binding.btnCongratulationReward.setOnThrottledClickListener {
            launchInLifecycleScope {
                val rewardAd = PayServiceLocator.getPayService().loadRewardAd(
                    activity,
                    100,
                    100,
                )
                if (FeatureToggle.isLogEnabled()) {
                    Log.d("LogInstance", rewardAd.toString())
                }
            }
        }
        // Same arguments as the reward-ad call above, but the result of loadInterstitialAd is not
        // used.
        binding.btnCongratulationAnim.setOnThrottledClickListener {
            launchInLifecycleScope {
                PayServiceLocator.getPayService().loadInterstitialAd(
                    activity,
                    100,
                    100,
                )
            }
        }

        binding.btnLimitedTimeWithdrawDialog.setOnThrottledClickListener {
            LimitedTimeWithdrawDownloadDialog(activity).show()
        }

        // Reads the current user when clicked, so the popup shows whoever is logged in at that
        // moment.
        binding.btnWithdrawNotification.setOnThrottledClickListener {
            val userInfo = UserServiceLocator.getUserService().getUserInfo()
            // A null headAvatar becomes an empty string. The timestamp is a fixed literal, not the
            // current time.
            val popup = com.prinotro.dtxjk.popup.WithdrawNotificationPopup(
                activity,
                userInfo.nickname,
                userInfo.headAvatar ?: "",
                "2025-01-01 08:00:00"
            )
            // Shows the popup against the root view of this screen's binding.
            popup.show(binding.root)
        }

        binding.btnAlipayAuthLogin.setOnThrottledClickListener {
            launchInLifecycleScope {
                CommonServiceLocator.getCommonService()
                    .prepare(activity)
            }
        }

        // If getTextString yields null, the tap does nothing. Otherwise the query text goes to
        // requestMerchantTransfer, and its callback result is logged.
        binding.btnWeChatMerchantTransfer.setOnThrottledClickListener {
            val query = binding.etWeChatQuery.getTextString() ?: return@setOnThrottledClickListener
            WeChatSdk.requestMerchantTransfer(query) {
                "结果：${it}".log()
            }
        }

        // A new Random picks success or failure on each tap, so repeated taps exercise both
        // outcomes of the dialog. It is passed 10 in both cases.
        binding.btnWithdrawResult.setOnThrottledClickListener {
            val isSuccess = java.util.Random().nextBoolean()
            WithdrawResultDialog(activity, isSuccess, 10).show()
        }
        binding.btnNewbieWelfare.setOnThrottledClickListener {
            com.prinotro.dtxjk.dialog.NewbieWelfareDialog(activity).show()
        }
        binding.btnTestDialog.setOnThrottledClickListener {
            WithdrawSequenceTipDialog(activity).show()
        }
    }

    override fun initViews() {

    }

    override fun isLightStatusBar() = true

    override fun initData() {
        // Each collector runs in lifecycleScope until that scope is cancelled, so the three toggle
        // views keep mirroring their flows for the life of the screen.
        activity.lifecycleScope.launch {
            localAdSwitchFlow.collect {
                binding.tvAdSwitch.isSelected = it
            }
        }
        activity.lifecycleScope.launch {
            verifySuperRedFlow.collect {
                binding.tvVerifySuperRed.isSelected = it
            }
        }
        activity.lifecycleScope.launch {
            noOperationAdFlow.collect {
                binding.tvNoOperationAdSwitch.isSelected = it
            }
        }
        // This text is built once, when initData runs, and is not refreshed later. Changes to the
        // account or attribution state after that are not reflected until the screen is recreated.
        binding.tvComplianceInfo.text =
            "用户id：${UserServiceLocator.getUserService().getUserInfo().accountId}\n" +
                "AccountCode：${UserServiceLocator.getUserService().getUserInfo().accountCode}\n" +
                "当前渠道：${AppInfoUtil.getAppChannel()}\n" +
                "归因渠道：${AdSdkCore.getAscribeChannel()}\n" +
                "归因状态：${AdSdkCore.isAttributed()}\n" +
                "合规状态：${AdSdkCore.isCompliant()}\n" +
                "Android ID：${DeviceUtil.getAndroidId()}\n" +
                "OAID：${DeviceUtil.getOaid()}\n"
    }

}
