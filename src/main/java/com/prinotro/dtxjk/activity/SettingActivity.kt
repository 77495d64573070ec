/*
 * Settings screen that mirrors the background-music and voice switch flows onto two toggle icons
 * and flips those shared switches on tap. It also routes the agreement, feedback, account-removal
 * and log-out rows to other screens. initData starts collectors in the activity's lifecycle scope,
 * so each icon follows whatever its flow emits, including changes caused by the taps in
 * initListener.
 */
package com.prinotro.dtxjk.activity

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import config.ApiConfig
import com.didi.drouter.annotation.Router
import com.prinotro.dtxjk.R
import com.prinotro.dtxjk.databinding.ActivitySettingBinding
import com.yb.basic.base.BaseAppActivity
import com.yb.basic.constant.bgmSwitchFlow
import com.yb.basic.constant.isBgmSwitchOn
import com.yb.basic.constant.isVoiceSwitchOn
import com.yb.basic.constant.voiceSwitchFlow
import com.yb.common.bean.isWechatBound
import com.yb.common.dialog.CommonTipDialog
import com.yb.common.interfaces.userService
import com.yb.common.util.AppRouter
import com.misano.lib.ktx.widget.setOnThrottledClickListener
import kotlinx.coroutines.launch

/**
 * 设置
 */
@Router(path = "/app/setting")
class SettingActivity : BaseAppActivity<ActivitySettingBinding>() {

    override fun isLightStatusBar(): Boolean = true

    override fun initData() {
        activity.lifecycleScope.launch {
            // Collection runs until the lifecycle scope is cancelled, and each emitted value sets
            // the icon's selected state.
            bgmSwitchFlow.collect {
                binding.ivBgmSwitch.isSelected = it
            }
        }
        activity.lifecycleScope.launch {
            voiceSwitchFlow.collect {
                binding.ivVoiceSwitch.isSelected = it
            }
        }
    }

    override fun initListener() {
        binding.tvUserAgreement.setOnThrottledClickListener {
            AppRouter.openWeb(activity, getString(R.string.url_user_agreement))
        }
        binding.tvPrivacyAgreement.setOnThrottledClickListener {
            AppRouter.openWeb(activity, getString(R.string.url_privacy_agreement))
        }
        binding.tvFeedback.setOnThrottledClickListener {
            AppRouter.openFeedback()
        }
        binding.tvAccountLogout.setOnThrottledClickListener {
            AppRouter.openAccountLogout()
        }
        binding.tvLogOut.setOnThrottledClickListener {
            // Log-out first asks for confirmation, and only on confirm opens the login dialog from
            // a coroutine in the lifecycle scope.
            CommonTipDialog(
                activity,
                contentText = getString(R.string.logout_confirm),
                onConfirm = {
                    lifecycleScope.launch {
                        userService.openLoginDialog(activity)
                    }
                }
            ).show()
        }
        binding.tvBgmSwitch.setOnThrottledClickListener {
            // Only the shared switch is toggled here, so the icon changes only if bgmSwitchFlow
            // emits the new value.
            isBgmSwitchOn = !isBgmSwitchOn
        }
        binding.tvVoiceSwitch.setOnThrottledClickListener {
            isVoiceSwitchOn = !isVoiceSwitchOn
        }
        val apiConfig = ApiConfig.getInstance()
        // The ICP record row opens the test screen only in non-production configurations, and in
        // production it gets no click listener.
        if (!apiConfig.isProduction()) {
            binding.tvIcpRecord.setOnThrottledClickListener {
                AppRouter.openTest()
            }
        }
    }

    override fun initView() {
        // Visibility is read once at view setup, so a binding change while this screen is open is
        // not shown.
        binding.tvAccountLogout.isVisible = userService.getUserInfo().isWechatBound()
        binding.tvLogOut.isVisible = userService.getUserInfo().isWechatBound()
    }
}
