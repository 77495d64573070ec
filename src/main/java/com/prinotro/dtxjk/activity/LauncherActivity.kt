/*
 * Startup screen that runs one fixed sequence in a coroutine: the protocol dialog, third-party SDK
 * and global setup, then registration. The registration result picks the path. Logged-out users
 * see the WeChat authorization layout, whose button retries through authRegister. Any other
 * non-null user goes straight to afterRegister. afterRegister checks the clipboard for an invite
 * code, syncs and fetches user data, prepares ads, and opens the main screen unless the user is
 * banned.
 */
package com.prinotro.dtxjk.activity

import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import clipboard.ClipboardUtil
import com.didi.drouter.annotation.Router
import com.prinotro.dtxjk.R
import com.prinotro.dtxjk.databinding.ActivityLauncherBinding
import com.prinotro.dtxjk.util.GlobalCore
import com.prinotro.dtxjk.util.LauncherProtocolUtil
import com.prinotro.dtxjk.util.ThirdInitUtil
import com.yb.basic.base.BaseAppActivity
import com.yb.basic.util.FeatureToggle
import com.yb.common.bean.UserInfoBean
import com.yb.common.bean.isBanned
import com.yb.common.bean.isLoggedOut
import com.yb.common.bean.isOnceLogoutWithoutWechat
import com.yb.common.interfaces.adSdkCore
import com.yb.common.interfaces.superRedSdkCore
import com.yb.common.interfaces.userService
import com.yb.common.interfaces.wxAuthConfirm
import com.yb.common.util.AppRouter
import com.misano.lib.ktx.widget.setOnThrottledClickListener
import com.misano.library.utils.ActivityStackManager
import config.ApiConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Router(path = "/app/launcher")
class LauncherActivity : BaseAppActivity<ActivityLauncherBinding>() {

    private var protocolAccepted: Boolean = false

    private var allowBack: Boolean = true

    override fun isLightStatusBar(): Boolean = allowBack

    /**
     * Shared final step for both direct registration and WeChat authorization. The banned check
     * runs only after requestUserInfo returns.
     */
    private suspend fun afterRegister() {
        delay(100)

        checkClipboard()

        userService.syncUserData()

        adSdkCore.prepareAdSdk()

        userService.requestUserInfo()

        if (userService.getUserInfo().isBanned()) {
            // 已封禁，停留在当前页
        } else {
            // 未封禁
            AppRouter.openMain()
            // Finishing removes the launcher from the stack, so going back from the main screen
            // does not land here again.
            finish()
        }
    }

    fun authRegister() {
        lifecycleScope.launch {
            // Suspends until authorization resolves. Only a true result continues to
            // afterRegister; otherwise the screen stays as it is.
            val isAuth = wxAuthConfirm.attachToActivity(activity) as Boolean
            if (isAuth) {
                afterRegister()
            }
        }
    }

    private fun checkClipboard() {
        // Launches its own coroutine, so afterRegister moves on without waiting for the invite
        // binding.
        ClipboardUtil.primaryClip()?.takeIf { it.itemCount > 0 }?.let { clip ->
            lifecycleScope.launch {
                // 最多检查前 3 条剪切板内容
                (0 until clip.itemCount.coerceAtMost(3)).forEach { index ->
                    clip.getItemAt(index).takeIf { !it.text.isNullOrEmpty() }?.let {
                        if (FeatureToggle.enabled) Log.d("LauncherActivity", "剪切板内容：${it.text}")

                        if (it.text.startsWith("#invite-register|") &&
                            it.text.trim().contains("|#")
                        ) {
                            // The code starts at index 17, the length of "#invite-register|", and
                            // stops before the first "|#". For example, "#invite-register|ABC|#"
                            // binds "ABC", and the full text is passed too.
                            userService.bindInviteCode(
                                it.text.subSequence(
                                    17,
                                    it.text.indexOf("|#")
                                ).toString(), it.text.toString()
                            )
                            // Stops at the first matching item, so later clip items are never
                            // bound.
                            return@launch
                        }
                    }
                }
            }
        }
    }

    private suspend fun register() {
        val userInfo = userService.register() as UserInfoBean?
        when {
            // In this branch userInfo cannot be null, because a safe-call check returned true.
            // That lets the lines below call it directly.
            userInfo?.isOnceLogoutWithoutWechat() == true || userInfo?.isLoggedOut() == true -> {
                // 需要授权才行
                binding.groupAuthLogin.visibility = View.VISIBLE
                if (userInfo.isOnceLogoutWithoutWechat()) {
                    binding.tvAuthDesc.text = getString(R.string.common_launcher_authorize_wx_desc1)
                } else {
                    binding.tvAuthDesc.text = getString(R.string.common_launcher_authorize_wx_desc2)
                }
            }

            userInfo != null -> {
                afterRegister()
            }

            else -> {
                // 登录/注册失败
            }
        }
    }

    override fun initData() {
        ActivityStackManager.getInstance().attach(activity)
        lifecycleScope.launch {
            // 需要时弹出协议弹窗并等待结果
            LauncherProtocolUtil.showLauncherProtocolDialog(activity) {}

            // 初始化三方SDK
            ThirdInitUtil.initThird(ApiConfig.getInstance().application)

            // 隐藏授权布局
            binding.groupAuthLogin.visibility = View.GONE

            // Every step here runs in order in the same coroutine, so this runs after SDK setup
            // and before registration.
            GlobalCore.loadGlobalInfo()

            superRedSdkCore.init(ApiConfig.getInstance().application)

            // 开始注册流程
            register()
        }
    }

    override val isFinishOnBackEnabled: Boolean get() {
        return protocolAccepted
    }

    override fun initListener() {
        binding.ivAuthOperation.setOnThrottledClickListener {
            authRegister()
        }
    }

    override fun initView() {
    }
}
