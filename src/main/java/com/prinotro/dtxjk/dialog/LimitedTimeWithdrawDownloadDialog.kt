/*
 * Shows a limited-time withdrawal dialog that reveals a column of steps one by one and moves a
 * progress bar down to each finished step. setSuperRedInfo stores the reward info, shows the
 * amount and starts a single coroutine. That coroutine waits for WeChat binding and then for
 * info.stage to leave the video and experience stages, checking every 500 ms, and finally taps the
 * operation button itself. An auto-video countdown held in one replaceable job taps the same
 * button when it reaches zero. The exit-confirm dialog, video events and the guide dialog pause
 * and resume that countdown. A separate ten-minute countdown restarts each time the dialog is
 * shown. setSuperRedInfo must run before anything reads info.
 */
package com.prinotro.dtxjk.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import config.ApiConfig
import com.prinotro.dtxjk.R
import com.prinotro.dtxjk.databinding.DialogLimitedTimeWithdrawDownloadBinding
import com.prinotro.dtxjk.widget.LimitedTimeWithdrawStepView
import com.yb.basic.base.BaseAppDialog
import com.yb.basic.base.BaseEvent
import com.yb.basic.event.DialogDismissEvent
import com.yb.basic.event.DialogShownEvent
import com.yb.basic.ktx.launchInLifecycleScopeWithDefaults
import com.yb.common.event.SuperRedVideoCompleteEvent
import com.yb.common.event.SuperRedVideoStartEvent
import com.yb.common.helper.getGlobalConfigHelper
import com.yb.common.interfaces.UserServiceLocator
import com.yb.common.interfaces.WxAuthConfirmLocator
import com.yb.red.bean.SuperRedInfo
import com.yb.red.constant.SuperRedStage
import com.yb.red.core.SuperRedSdk
import com.yb.red.interfaces.ISuperRedPrimaryDialog
import com.misano.lib.flow.timerDown
import com.misano.lib.ktx.widget.setOnThrottledClickListener
import resources.formatAmount
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class LimitedTimeWithdrawDownloadDialog(context: Context) :
    BaseAppDialog<DialogLimitedTimeWithdrawDownloadBinding>(
        context,
        theme = ApiConfig.getInstance().dialogTheme
    ),
    ISuperRedPrimaryDialog {
    /**
     * Assigned only in setSuperRedInfo. startAutoVideoTimer and the step coroutine read it, so
     * reaching them first (for example through a SuperRedVideoCompleteEvent) throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var info: SuperRedInfo
    /**
     * The one pending auto-video countdown; only replaceAutoVideoJob assigns it, so at most one
     * countdown is referenced at a time.
     */
    private var autoVideoJob: Job? = null
    override fun isEventBusEnabled(): Boolean {
        return true
    }

    /**
     * A user-info refresh follows only when attachToDialog returns exactly true; false or null
     * skip it.
     */
    private fun bindWeChat() {
        launchInLifecycleScopeWithDefaults {
            if (WxAuthConfirmLocator.getWxAuthConfirm().attachToDialog(dialog) == true) {
                UserServiceLocator.getUserService().requestUserInfo()
            }
        }
    }

    /**
     * Cancels the current countdown, hides its label and stores the new job. Passing null simply
     * stops the countdown. The lock is the dialog instance itself.
     */
    private fun replaceAutoVideoJob(job: Job?) {
        synchronized(this) {
            autoVideoJob?.cancel()
            binding.tvAutoVideoSeconds.isVisible = false
            autoVideoJob = job
        }
    }

    /**
     * The two branches are exclusive: a bound account shows a title with the nickname and hides
     * the bind controls, an unbound one shows the bind button and its group.
     */
    private fun updateAccountInfoStep() {
        val isRealName = UserServiceLocator.getUserService().isWechatBound()
        if (isRealName) {
            binding.stepAccountInfo.setStepTitle(
                getString(
                    R.string.step_account_info_title,
                    UserServiceLocator.getUserService().getNickname()
                )
            )
            binding.stepAccountInfo.showStepTitle()
            binding.groupBindOperation.isVisible = false
        }
        if (!isRealName) {
            binding.stepAccountInfo.showBindWx()
            binding.groupBindOperation.isVisible = true
        }
    }

    private fun startAutoVideoTimer() {
        // Any stage later than VIDEO_AD no longer needs the countdown, so it is cleared and
        // nothing restarts.
        if (info.stage > SuperRedStage.VIDEO_AD) {
            replaceAutoVideoJob(null)
            return
        }

        val seconds = getGlobalConfigHelper().getTimeoutSeconds()

        // A countdown runs only when auto-withdraw is on and the timeout is positive. With 5
        // seconds the label shows 5 down to 0, and at 0 the operation button is tapped. A zero or
        // negative timeout just clears any running countdown.
        if (getGlobalConfigHelper().isAutoWithdraw() && seconds > 0) {
            replaceAutoVideoJob(dialog.lifecycleScope.launch {
                timerDown(seconds).collect {
                    binding.tvAutoVideoSeconds.visibility = View.VISIBLE
                    binding.tvAutoVideoSeconds.text =
                        getString(R.string.auto_video_seconds, it)
                    if (it <= 0) {
                        binding.ivOperation.performClick()
                        binding.tvAutoVideoSeconds.isVisible = false
                    }
                }
            })
        } else {
            replaceAutoVideoJob(null)
        }
    }

    /**
     * Once set it is never cleared, so the guard below lets the step sequence run only once per
     * dialog even if setSuperRedInfo is called again.
     */
    private var stepDisplayJob: Job? = null
    private fun startStepByStepDisplay() {
        // 步骤交替显示
        if (stepDisplayJob != null) {
            return
        }
        // The steps advance in a fixed order. Each step becomes visible, then is marked DONE and
        // the progress bar is aligned to it before the next step appears.
        stepDisplayJob = launchInLifecycleScopeWithDefaults {
            binding.stepLaunch.isVisible = true
            delay(500)
            binding.stepLaunch.setStatus(LimitedTimeWithdrawStepView.StepStatus.DONE)
            alignProgressTo(binding.stepLaunch)
            updateAccountInfoStep()
            binding.stepAccountInfo.isVisible = true
            // Waits in 500 ms polls until an account is bound, through either bind control.
            while (!UserServiceLocator.getUserService().isWechatBound()) {
                delay(500)
            }
            // Refreshed after binding so the title switches from the bind button to the nickname.
            updateAccountInfoStep()
            binding.stepAccountInfo.setStatus(LimitedTimeWithdrawStepView.StepStatus.DONE)
            alignProgressTo(binding.stepAccountInfo)
            binding.stepPayoutAccount.isVisible = true
            delay(500)
            binding.stepPayoutAccount.setStatus(LimitedTimeWithdrawStepView.StepStatus.DONE)
            alignProgressTo(binding.stepPayoutAccount)
            binding.stepCheckActive.isVisible = true
            // The countdown can start here because info.stage is now checked against VIDEO_AD.
            startAutoVideoTimer()
            binding.groupOperation.isVisible = true
            binding.tvDownloadDesc.isVisible = true
            binding.tvOperation.text = getString(R.string.download_and_experience)
            // Stays on this step while the video stage lasts; the coroutine only ends with the
            // dialog's lifecycle.
            while (info.stage == SuperRedStage.VIDEO_AD) {
                delay(500)
            }

            binding.stepCheckActive.setStatus(LimitedTimeWithdrawStepView.StepStatus.DONE)
            alignProgressTo(binding.stepCheckActive)
            // The stage has moved past VIDEO_AD, so the auto-video countdown is dropped.
            replaceAutoVideoJob(null)
            binding.tvDownloadDesc.isVisible = false
            binding.stepExperienceApp.isVisible = true
            binding.tvExperienceSeconds.isVisible = true
            // The experience label is filled by the left-seconds flow collected in initListener.
            while (info.stage == SuperRedStage.EXPERIENCE) {
                delay(500)
            }

            binding.stepExperienceApp.setStatus(LimitedTimeWithdrawStepView.StepStatus.DONE)
            alignProgressTo(binding.stepExperienceApp)
            binding.tvExperienceSeconds.isVisible = false
            binding.stepReceiveMoney.isVisible = true
            delay(500)

            // The last step finishes, the button text changes to withdraw and a programmatic tap
            // then triggers it without user input.
            binding.stepReceiveMoney.setStatus(LimitedTimeWithdrawStepView.StepStatus.DONE)
            alignProgressTo(binding.stepReceiveMoney)
            binding.tvOperation.text = getString(R.string.immediate_withdraw)

            // 自动点击提现
            binding.ivOperation.performClick()
        }
    }

    /**
     * Takes a View, not an id. Its id becomes the bar's bottomToBottom constraint, and the params
     * are reassigned so the new constraint takes effect in the layout.
     */
    private fun alignProgressTo(viewId: View) {
        binding.ivStepProgress.let { imageView ->
            // 将进度条底部对齐到指定步骤
            val layoutParams = imageView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomToBottom = viewId.id
            imageView.layoutParams = layoutParams
            imageView.isVisible = true
        }
    }


    /**
     * ivClose is the view this dialog hands to the base class as its default task.
     */
    override fun getDefaultTasks(): List<View> = listOf(binding.ivClose)

    /**
     * rewardNum is divided by 100 before formatting, so 250 becomes 2.5. Starting the step display
     * here guarantees info is set before the coroutine reads it.
     */
    override fun setSuperRedInfo(info: SuperRedInfo) {
        this.info = info
        binding.tvAmount.text = (info.rewardNum / 100f).formatAmount()
        startStepByStepDisplay()
    }


    override fun getTasks(): List<View> = listOf(binding.ivOperation)


    /**
     * The exit-confirm dialog and video playback pause the auto-video countdown. Their dismissal
     * or completion restarts it, and startAutoVideoTimer still checks the stage and config.
     */
    override fun onMessageEvent(event: BaseEvent<*>) {
        when (event) {
            is DialogShownEvent -> {
                // The dialog is matched by comparing the event payload with
                // SuperRedExitConfirmDialog's class name.
                if (event.data == SuperRedExitConfirmDialog::class.java.name) {
                    // 离开确认弹窗
                    replaceAutoVideoJob(null)
                }
            }

            is DialogDismissEvent -> {
                if (event.data == SuperRedExitConfirmDialog::class.java.name) {
                    // 离开确认弹窗
                    startAutoVideoTimer()
                }
            }

            is SuperRedVideoStartEvent -> {
                replaceAutoVideoJob(null)
            }

            is SuperRedVideoCompleteEvent -> {
                startAutoVideoTimer()
            }
        }
    }

    /**
     * The isShowing checks make repeated show and dismiss calls do nothing.
     */
    override fun showDialog() {
        if (!isShowing) show()
    }

    override fun dismissDialog() {
        if (isShowing) dismiss()
    }

    override fun onShow(dialog: DialogInterface) {
        super.onShow(dialog)
        // Each show restarts the ten-minute countdown from the top.
        startTimer()
    }

    private var timerJob: Job? = null
    /**
     * Counts down 600 seconds. For 125 the label shows 2 minutes and 5 seconds. At 0, startTimer
     * cancels this job and launches a fresh ten-minute one, so the display loops.
     */
    private fun startTimer() {
        // 取消提现倒计时
        timerJob?.cancel()
        timerJob = null
        timerJob = dialog.lifecycleScope.launch {
            timerDown(10 * 60).collect {
                val sTime = it % 60
                val mTime = it / 60
                binding.tvTimer.text = getString(
                    R.string.limited_secs,
                    mTime,
                    sTime
                )
                if (it <= 0) {
                    // 结束,重新开始计算时间
                    startTimer()
                }
            }
        }
    }

    override fun initListener() {
        // 监听只允许离开app的倒计时
        val leftSecondsFlow = SuperRedSdk.instance.getLeftSecondsFlow()
        // Runs for as long as the dialog's lifecycle scope does and writes each value into the
        // experience label.
        dialog.lifecycleScope.launch {
            leftSecondsFlow.collect {
                binding.tvExperienceSeconds.text =
                    getString(R.string.experience_seconds_format, it)
            }
        }

        binding.ivBindOperation.setOnThrottledClickListener {
            bindWeChat()
        }

        binding.stepAccountInfo.setOnClickBindWx {
            bindWeChat()
        }

        // The countdown is stopped while the guide is open and resumes through startAutoVideoTimer
        // when the guide is dismissed.
        binding.ivDoubt.setOnThrottledClickListener {
            replaceAutoVideoJob(null)
            LimitedTimeWithdrawGuideDialog(context).registerDialogCallback(onDialogDismiss = {
                // 恢复自动看视频计时
                startAutoVideoTimer()
            }).show()
        }
    }

    override fun initData() {
        // The doubt controls appear only when auto-withdraw is enabled, the same condition that
        // allows the auto-video countdown.
        binding.groupDoubt.isVisible = getGlobalConfigHelper().isAutoWithdraw()
    }

    override fun initView() {}

}
