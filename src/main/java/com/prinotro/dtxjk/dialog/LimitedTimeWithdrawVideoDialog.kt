/*
 * Shows a staged withdraw dialog driven by one coroutine that starts when setSuperRedInfo first
 * supplies data. The coroutine reveals each step in order, polls until WeChat is bound, then polls
 * until no videos remain, and finally clicks the operation view. An auto-video countdown runs
 * alongside it and is cancelled or restarted by the step sequence and by event-bus events. A
 * separate ten-minute refresh countdown starts whenever the dialog is shown. All of these read the
 * shared info field, so setSuperRedInfo must run before any of them.
 */
package com.prinotro.dtxjk.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.prinotro.dtxjk.R
import com.prinotro.dtxjk.databinding.DialogLimitedTimeWithdrawVideoBinding
import com.prinotro.dtxjk.widget.LimitedTimeWithdrawStepView
import com.yb.basic.base.BaseAppDialog
import com.yb.basic.base.BaseEvent
import com.yb.basic.event.DialogDismissEvent
import com.yb.basic.event.DialogShownEvent
import com.yb.basic.ktx.launchInLifecycleScopeWithDefaults
import com.yb.common.event.SuperRedVideoCompleteEvent
import com.yb.common.event.SuperRedVideoStartEvent
import com.yb.common.helper.globalConfigHelper
import com.yb.common.interfaces.USER_SERVICE
import com.yb.common.interfaces.WX_AUTH_CONFIRM
import com.yb.red.bean.SuperRedInfo
import com.yb.red.constant.SuperRedStage
import com.yb.red.interfaces.ISuperRedVideoTaskDialog
import com.misano.lib.flow.timerDown
import com.misano.lib.ktx.text.highlightKeyword
import com.misano.lib.ktx.widget.setOnThrottledClickListener
import config.ApiConfig
import resources.formatAmount
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LimitedTimeWithdrawVideoDialog(context: Context) :
    BaseAppDialog<DialogLimitedTimeWithdrawVideoBinding>(context, theme = ApiConfig.getInstance().dialogTheme),
    ISuperRedVideoTaskDialog {

    /**
     * Assigned only in setSuperRedInfo; the step coroutine and startAutoVideoTimer read it, and
     * reading it before assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var info: SuperRedInfo

    private var stepJob: Job? = null

    // Reveals the withdraw steps one after another, waiting for each condition to be met
    private fun startStepByStepDisplay() {
        // Later setSuperRedInfo calls still refresh the texts but return here, so only one step
        // sequence ever runs for this dialog.
        if (stepJob != null) return
        stepJob = launchInLifecycleScopeWithDefaults {
            binding.apply {
                stepLaunch.isVisible = true
                delay(500L)
                stepLaunch.status = LimitedTimeWithdrawStepView.StepStatus.DONE
                alignProgressTo(stepLaunch)

                updateBindState()
                stepAccountInfo.isVisible = true
                // Polls every 500 ms with no timeout; the sequence stays here until the user
                // service reports a binding, for example after bindWeChat has requested the user
                // info.
                while (!USER_SERVICE.isWechatBound()) {
                    delay(500L)
                }
                // Runs a second time so the step title switches from the bind prompt to the
                // nickname now that binding is confirmed.
                updateBindState()

                stepAccountInfo.status = LimitedTimeWithdrawStepView.StepStatus.DONE
                alignProgressTo(stepAccountInfo)

                stepPayoutAccount.isVisible = true
                delay(500L)
                stepPayoutAccount.status = LimitedTimeWithdrawStepView.StepStatus.DONE
                alignProgressTo(stepPayoutAccount)

                stepWatchAd.isVisible = true
                // The countdown starts only once the watch-ad step is visible.
                startAutoVideoTimer()
                tvWatchAdProgress.isVisible = true
                groupOperation.isVisible = true
                tvOperation.text = getString(R.string.superRed_tip_startVideoTask)
                // Reads remainVideoNum from whatever info object is current every 500 ms, so
                // progress is seen only when setSuperRedInfo supplies updated data.
                while (info.remainVideoNum > 0) {
                    delay(500L)
                }
                stepWatchAd.status = LimitedTimeWithdrawStepView.StepStatus.DONE
                alignProgressTo(stepWatchAd)
                tvWatchAdProgress.isVisible = false
                // Stops the auto-video countdown so no further video starts after the requirement
                // is met.
                resetAutoVideoJob(null)

                stepReceiveMoney.isVisible = true
                delay(500L)
                stepReceiveMoney.status = LimitedTimeWithdrawStepView.StepStatus.DONE
                alignProgressTo(stepReceiveMoney)

                tvOperation.text = getString(R.string.superRed_reward_get)
                // Programmatic click on the operation view that getTasks exposes, so whatever
                // handler is attached to it claims the reward.
                ivOperation.performClick()
            }
        }
    }

    /**
     * Anchors the progress image's bottom to the bottom of the finished step. Reassigning
     * layoutParams is needed for ConstraintLayout to apply the new constraint.
     */
    private fun alignProgressTo(target: View) {
        binding.ivStepProgress.apply {
            val layoutParams = layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomToBottom = target.id
            this.layoutParams = layoutParams
            isVisible = true
        }
    }

    override fun dismissDialog() {
        if (isShowing) dismiss()
    }

    override fun showDialog() {
        if (!isShowing) show()
    }

    override fun setSuperRedInfo(info: SuperRedInfo) {
        this.info = info
        // The value is divided by 100 before formatting; for example, 1250 becomes 12.5.
        binding.tvAmount.text = (info.rewardNum / 100f).formatAmount()
        // Highlights each occurrence of the completed count in red, for example "2" when two of
        // five videos are done.
        binding.tvWatchAdProgress.text = getString(
            R.string.superRed_task_watchAd_progress,
            info.completeVideoNum,
            info.requiredVideoNum,
        ).highlightKeyword(info.completeVideoNum.toString(), color = Color.parseColor("#EA0000"))
        binding.stepWatchAd.setStepTitle(
            getString(R.string.superRed_limitedTimeWithdrawVideo_step_3, info.requiredVideoNum)
        )
        startStepByStepDisplay()
    }

    override fun getTasks(): List<View?> = listOf(binding.ivOperation)

    /**
     * Shows the nickname title and hides the bind controls when bound; otherwise it shows the bind
     * prompt and the controls.
     */
    private fun updateBindState() {
        USER_SERVICE.isWechatBound().let {
            if (it) {
                binding.stepAccountInfo.apply {
                    setStepTitle(getString(R.string.superRed_limitedTimeWithdrawVideo_step_2_done,
                        USER_SERVICE.getNickname()))
                    showStepTitle()
                }
                binding.groupBindOperation.isVisible = false
            }
            if (!it) {
                binding.stepAccountInfo.showBindWx()
                binding.groupBindOperation.isVisible = true
            }
        }
    }

    fun bindWeChat() {
        launchInLifecycleScopeWithDefaults {
            // Requests user info only when authorization returns exactly true; false or null does
            // nothing.
            if (WX_AUTH_CONFIRM.attachToDialog(dialog) == true) USER_SERVICE.requestUserInfo()
        }
    }

    override fun initData() {
        // The help entry appears only when auto-withdraw is configured.
        binding.groupDoubt.isVisible = globalConfigHelper.isAutoWithdraw()
    }

    override fun initView() {}

    override fun initListener() {
        with(binding) {
            ivClose.setOnThrottledClickListener {
                dismiss()
            }
            ivBindOperation.setOnThrottledClickListener {
                bindWeChat()
            }
            stepAccountInfo.onClickBindWx = {
                bindWeChat()
            }
            ivDoubt.setOnThrottledClickListener {
                LimitedTimeWithdrawGuideDialog(context).show()
            }
        }
    }

    override fun isEventBusEnabled() = true

    override fun onMessageEvent(event: BaseEvent<*>) {
        when (event) {
            is DialogShownEvent -> {
                // Auto-start is paused while the exit confirmation is on screen and resumes when
                // it closes, matched by class name.
                if (event.data == SuperRedExitConfirmDialog::class.java.name) {
                    resetAutoVideoJob(null)
                }
            }
            is DialogDismissEvent -> {
                if (event.data == SuperRedExitConfirmDialog::class.java.name) {
                    startAutoVideoTimer()
                }
            }
            is SuperRedVideoStartEvent -> {
                // Cancelled while a video plays and restarted after completion, so the next video
                // can start automatically.
                resetAutoVideoJob(null)
            }
            is SuperRedVideoCompleteEvent -> {
                startAutoVideoTimer()
            }
        }
    }

    private var autoVideoJob: Job? = null

    private fun resetAutoVideoJob(job: Job?) {
        // Cancels the previous countdown, hides its label and stores the replacement in one step,
        // so at most one auto-video job is held.
        synchronized(this) {
            autoVideoJob?.cancel()
            binding.tvAutoVideoSeconds.isVisible = false
            autoVideoJob = job
        }
    }

    // Counts down and then starts the next video automatically
    private fun startAutoVideoTimer() {
        // Past the video stage there is nothing to auto-start, so any pending countdown is
        // cleared.
        if (info.stage > SuperRedStage.VIDEO_AD) {
            resetAutoVideoJob(null)
            return
        }
        val autoVideoSeconds = globalConfigHelper.getTimeoutSeconds()
        // Both the auto-withdraw flag and a positive timeout are required; with a timeout of 0 the
        // countdown is cleared instead.
        val autoVideo = globalConfigHelper.isAutoWithdraw() && autoVideoSeconds > 0
        if (!autoVideo) {
            resetAutoVideoJob(null)
            return
        }
        resetAutoVideoJob(dialog.lifecycleScope.launch {
            var taskDuration = autoVideoSeconds
            timerDown(taskDuration).collect {
                binding.tvAutoVideoSeconds.isVisible = true
                binding.tvAutoVideoSeconds.text = getString(R.string.superRed_tip_autoStartVideoTask, it)
                // On reaching zero the countdown taps the operation view as the user would.
                if (it <= 0) {
                    binding.ivOperation.performClick()
                    binding.tvAutoVideoSeconds.isVisible = false
                }
            }
        })
    }

    private var timerJob: Job? = null

    override fun onShow(dialog: DialogInterface) {
        super.onShow(dialog)
        startTimer()
    }

    // Ten-minute countdown that restarts itself when it reaches zero
    private fun startTimer() {
        timerJob?.cancel()
        timerJob = null
        // 600 seconds; an emitted value of 125 displays as 2 minutes and 5 seconds.
        val timerLen = 10 * 60
        timerJob = dialog.lifecycleScope.launch {
            timerDown(timerLen).collect {
                val minutes = it / 60
                val seconds = it % 60
                binding.tvTimer.text = getString(R.string.superRed_tip_refreshTime, minutes, seconds)
                // At zero, startTimer cancels this job and launches a fresh ten-minute countdown,
                // so the display loops while the dialog's scope is alive.
                if (it <= 0) startTimer()
            }
        }
    }
}
