/*
 * Backs the cash-withdraw screen by exposing the repository's config state and record paging,
 * starting loads and the withdraw flow in viewModelScope, and drawing a tapped item's condition
 * progress into three views. Each inner Condition judges one requirement for a WithdrawTapVo
 * passed as the untyped subject. It reads either the user service or the current configFlow value.
 * On failure it shows a tip dialog, logs a message or does nothing, and some conditions also
 * override recheck. Checks that read the config return false while its value is null, and all
 * progress text is built with formatString and coloured with highlightColor.
 */
package com.yb.withdraw.viewmodel

import android.app.Application
import android.content.Context
import android.graphics.Color
import android.text.style.ForegroundColorSpan
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.yb.basic.R as BasicR
import com.yb.basic.ktx.logWithDefaults
import com.yb.common.bean.CommonRewardVo
import com.yb.common.bean.WithdrawConfigVo
import com.yb.common.bean.WithdrawTapVo
import com.yb.common.constant.SuperRedSceneEnum
import com.yb.common.constant.WithdrawTypeEnum
import com.yb.common.helper.getGlobalConfigHelper
import com.yb.common.interfaces.CommonServiceLocator
import com.yb.common.interfaces.UserServiceLocator
import com.yb.common.interfaces.WxAuthConfirmLocator
import com.yb.common.util.AppSuperRedCore
import com.yb.common.viewmodel.BaseAppViewModel
import com.yb.withdraw.R
import com.yb.withdraw.dialog.WithdrawConditionTipDialog
import com.yb.withdraw.dialog.WithdrawSequenceTipDialog
import com.yb.withdraw.repository.WithdrawRepository
import com.misano.chain.Condition
import com.misano.lib.ktx.text.highlightKeyword
import com.misano.lib.ktx.text.setSpanForText
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import resources.AmountFormatter

/**
 * 现金提现VM
 */
class WithdrawViewModel(app: Application) : BaseAppViewModel(app) {

    /**
     * Created on first access, so a screen that never loads config or records never builds the
     * repository.
     */
    internal val repo by lazy { WithdrawRepositoryFactory() }

    /**
     * A getter rather than a stored field, so every read goes to repo. Callers here read
     * configFlow.value, which may be null before a config has loaded.
     */
    val configFlow get() = repo.configFlow

    val recordPager get() = repo.recordPaging

    /**
     * Only the exact value 1 turns the check on; 0, 2 or any other flag value returns false.
     */
    internal fun needWithdrawCheck(vo: CommonRewardVo): Boolean {
        return vo.withdrawCheckFlag == 1
    }

    /**
     * The withdraw flow is handed to LaunchWithdrawAction with this view model and the activity,
     * and runs in viewModelScope, so it is cancelled when the view model is cleared.
     */
    fun launchWithdraw(activity: FragmentActivity, data: WithdrawTapVo) {
        viewModelScope.launch { LaunchWithdrawAction(data, this@WithdrawViewModel, activity).run() }
    }

    fun loadWithdrawConfig() {
        viewModelScope.launch { repo.loadWithdrawConfig() }
    }

    /**
     * Appends the next page through loadMoreWithdrawRecordList, while refreshWithdrawRecordList
     * below calls loadWithdrawRecordList instead.
     */
    fun loadWithdrawRecordList() {
        viewModelScope.launch { repo.loadMoreWithdrawRecordList() }
    }

    /**
     * Fixed scene, type and literal arguments are passed straight to AppSuperRedCore, and nothing
     * from the current config is used.
     */
    fun launchSuperRedTask(activity: FragmentActivity) {
        AppSuperRedCore.showLimitedSuperRedDialog(
            activity,
            SuperRedSceneEnum.LIMITED_TIME_WITHDRAW,
            "super001",
            WithdrawTypeEnum.LIMITED_TIME_WITHDRAW,
            "-1"
        )
    }

    fun refreshWithdrawRecordList() {
        viewModelScope.launch { repo.loadWithdrawRecordList() }
    }

    /**
     * Walks the enabled conditions in a fixed order: currency, answers, video ads, super red, then
     * level. Each one overwrites the same three views, and the walk stops at the first unmet one.
     * If currency is met and answers stand at 3 of 5, the views show 3/5 and the later conditions
     * are never drawn. If every condition is met, the views keep the last enabled one.
     */
    fun updateConditionViews(
        config: WithdrawTapVo,
        tvCondition: TextView,
        pbProgress: ProgressBar,
        tvProgress: TextView
    ) {
        // run is inline, so each return inside it leaves updateConditionViews itself, and this
        // still refers to the view model.
        run {
            // With no loaded config, no view is touched, even for the currency and level
            // conditions that don't need it.
            val currentConfig = configFlow.value ?: return
            if (config.hasCurrencyCondition) {
                val require = config.requireCurrencyNum
                val current = if (config.isGoldCoinType) {
                    UserServiceLocator.userService.goldCoins
                } else {
                    UserServiceLocator.userService.redPacketCents
                }
                if (config.isGoldCoinType) {
                    bindConditionProgress(
                        tvCondition, this, pbProgress, tvProgress,
                        R.string.withdraw_condition_of_coin, current, require
                    )
                } else {
                    // The text shows yuan rounded to two decimals, while current and require
                    // passed for the bar stay in cents. A require of 150 is shown as 1.5 before
                    // formatting, but the bar max is 150.
                    val progress = AmountFormatter.round(UserServiceLocator.userService.redPacketYuan, 2)
                    bindConditionProgress(
                        tvCondition, this, pbProgress, tvProgress,
                        R.string.withdraw_condition_of_money, current, require,
                        "${AmountFormatter.format(progress)}",
                        "${AmountFormatter.format(AmountFormatter.round((require / 100f), 2))}",
                    )
                }
                // The currency condition is unmet, so later conditions are skipped and this one
                // stays on screen.
                if (current < require) return
            }
            if (config.hasAnswerNumCondition) {
                val current = currentConfig.dailyRightAnswerNum
                val require = config.requireTodayAnswerNum
                bindConditionProgress(
                    tvCondition, this, pbProgress, tvProgress,
                    R.string.withdraw_condition_of_answer_num, current, require
                )
                if (current < require) return
            }
            if (config.hasVideoAdNumCondition) {
                val current = currentConfig.todayVideoNum
                val require = config.requireTodayVideoNum
                bindConditionProgress(
                    tvCondition, this, pbProgress, tvProgress,
                    R.string.withdraw_condition_of_video_ad, current, require
                )
                if (current < require) return
            }
            if (config.hasSuperRedNumCondition) {
                val current = currentConfig.completeSuperRedNum
                val require = config.requireSuperRedNum
                bindConditionProgress(
                    tvCondition, this, pbProgress, tvProgress,
                    R.string.withdraw_condition_of_super_red, current, require
                )
                if (current < require) return
            }
            // Level is the last condition, so no early return follows it.
            if (config.hasLevelCondition) {
                val current = UserServiceLocator.userService.level
                val require = config.requireLevelNum
                bindConditionProgress(
                    tvCondition, this, pbProgress, tvProgress,
                    R.string.withdraw_condition_of_level, current, require
                )
            }
        }
    }

    fun showWithdrawRuleDialog(context: Context) {
        viewModelScope.launch { ShowRuleDialogAction(context, this@WithdrawViewModel).run() }
    }

    /**
     * Read from resources on every access, not cached.
     */
    private val highlightColor: Int
        get() = app.getColor(R.color.color_withdraw_highlight_EA0000)

    /**
     * Fills the condition text, bar and "current/max" label for one condition. The model parameter
     * is always the view model itself in this file. currentText and maxText default to the plain
     * numbers but can be passed preformatted, as the money case does.
     */
    private fun bindConditionProgress(
        tvCondition: TextView,
        model: WithdrawViewModel,
        bar: ProgressBar,
        tvProgress: TextView,
        textRes: Int,
        current: Int,
        max: Int,
        currentText: String = "${current}",
        maxText: String = "${max}",
    ) {
        // The resource receives maxText before currentText, and every occurrence of each value is
        // then highlighted.
        tvCondition.text = model.formatString(textRes, maxText, currentText).let {
            it.highlightKeyword(currentText, model.highlightColor)
        }.highlightKeyword(maxText, model.highlightColor)

        // max is set before progress so that progress is checked against the new range; Android's
        // ProgressBar clamps progress to max, so a current of 8 against a max of 5 shows a full
        // bar.
        bar.max = max
        bar.progress = current
        // Only currentText is coloured here, using a literal colour string parsed on each call
        // rather than highlightColor.
        tvProgress.text = "${currentText}/${maxText}".setSpanForText(
            span = ForegroundColorSpan(Color.parseColor("#EA0000")),
            target = currentText
        )
    }

    /**
     * 现金提现基础条件校验
     */
    inner class UserInfoCondition : Condition {
        /**
         * Passes when video is disabled in the global config; otherwise it passes only when Alipay
         * is bound.
         */
        override suspend fun check(activity: FragmentActivity, subject: Any?): Boolean {
            val vo = subject as WithdrawTapVo
            return !getGlobalConfigHelper().isVideoEnabled() || UserServiceLocator.userService.isAlipayBound
        }

        override fun onFailed(activity: FragmentActivity, subject: Any?) = Unit

        override suspend fun recheck(activity: FragmentActivity, subject: Any?): Boolean {
            // Only an exact true from prepare counts; false or null fails.
            return CommonServiceLocator.commonService.prepare(activity) == true
        }
    }

    inner class SequenceCondition : Condition {
        /**
         * Passes only for the first item with an opportunity in either the coin list or the money
         * list, compared with equals. With a coin list of A (none), B (yes) and C (yes), only B
         * passes. With no config loaded it always fails.
         */
        override suspend fun check(activity: FragmentActivity, subject: Any?): Boolean {
            val vo = subject as WithdrawTapVo
            val currentConfig = configFlow.value ?: return false
            return currentConfig.coinTypeConfigList.firstOrNull { it.hasOpportunity } == vo ||
                    currentConfig.moneyTypeConfigList.firstOrNull { it.hasOpportunity } == vo
        }

        override fun onFailed(activity: FragmentActivity, subject: Any?) {
            val data = subject as WithdrawTapVo
            // Shows the sequence tip, which is the same for every item.
            WithdrawSequenceTipDialog(activity).show()
        }
    }

    inner class OpportunityCondition : Condition {
        override suspend fun check(activity: FragmentActivity, subject: Any?): Boolean {
            val vo = subject as WithdrawTapVo
            // Reads only the tapped item's own flag, with no user or config state involved.
            return vo.hasOpportunity
        }

        override fun onFailed(activity: FragmentActivity, subject: Any?) {
            val data = subject as WithdrawTapVo
            // No dialog appears; the formatted message is only passed to logWithDefaults.
            formatString(R.string.launch_withdraw_insufficient_opportunity).logWithDefaults()
        }
    }

    inner class CurrencyCondition : Condition {
        override suspend fun check(activity: FragmentActivity, subject: Any?): Boolean {
            val vo = subject as WithdrawTapVo
            // Coin items compare goldCoins and other items compare redPacketCents against the same
            // requireCurrencyNum. This matches how updateConditionViews shows progress.
            return if (vo.isGoldCoinType) {
                UserServiceLocator.userService.goldCoins >= vo.requireCurrencyNum
            } else {
                UserServiceLocator.userService.redPacketCents >= vo.requireCurrencyNum
            }
        }

        override fun onFailed(activity: FragmentActivity, subject: Any?) {
            val data = subject as WithdrawTapVo
            // Builds the dialog's progress line with the same units as check: raw coin counts, or
            // yuan derived from cents.
            val progress = if (data.isGoldCoinType) {
                val current = UserServiceLocator.userService.goldCoins
                val require = data.requireCurrencyNum
                formatString(
                    R.string.launch_withdraw_tip_progress_balance_coin,
                    current,
                    require,
                ).highlightKeyword(
                    keyword = current.toString(),
                    color = highlightColor
                )
            } else {
                // This inner progress is the rounded yuan balance, separate from the outer
                // progress, which holds the finished text.
                val progress = AmountFormatter.round(UserServiceLocator.userService.redPacketYuan, 2)
                // Converts the cent requirement to yuan: 250 becomes 2.5.
                val requirement = AmountFormatter.round((data.requireCurrencyNum / 100f), 2)
                formatString(
                    R.string.launch_withdraw_tip_progress_balance_money,
                    "${AmountFormatter.format(progress)}",
                    "${AmountFormatter.format(requirement)}"
                ).highlightKeyword(
                    keyword = "${AmountFormatter.format(progress)}",
                    color = highlightColor
                )
            }
            // hasCondition is false, and CurrencyConditionFailedAction is attached as the action.
            WithdrawConditionTipDialog(
                context = activity,
                title = formatString(R.string.launch_withdraw_tip_title_balance),
                progress = progress,
                operation = formatString(BasicR.string.common_known_it),
                hasCondition = false,
                action = CurrencyConditionFailedAction
            ).show()
        }
    }

    inner class LevelCondition : Condition {
        override suspend fun check(activity: FragmentActivity, subject: Any?): Boolean {
            val vo = subject as WithdrawTapVo
            // An equal level passes, so level 5 meets a requirement of 5.
            return UserServiceLocator.userService.level >= vo.requireLevelNum
        }

        override fun onFailed(activity: FragmentActivity, subject: Any?) {
            val data = subject as WithdrawTapVo
            // Unlike the other dialogs, the level number gets a span through setSpanForText rather
            // than highlightKeyword.
            WithdrawConditionTipDialog(
                context = activity,
                title = formatString(R.string.launch_withdraw_tip_title_level),
                progress = formatString(
                    R.string.launch_withdraw_tip_progress_level,
                    UserServiceLocator.userService.level,
                    data.requireLevelNum
                ).setSpanForText(
                    span = ForegroundColorSpan(highlightColor),
                    target = "${UserServiceLocator.userService.level}"
                ),
                operation = formatString(R.string.launch_withdraw_tip_operation_level),
                hasCondition = false,
                action = LevelConditionFailedAction
            ).show()
        }
    }

    inner class VideoAdNumCondition : Condition {
        override suspend fun check(activity: FragmentActivity, subject: Any?): Boolean {
            val vo = subject as WithdrawTapVo
            // A null config fails the check, and onFailed below then returns without showing
            // anything.
            val currentConfig = configFlow.value ?: return false
            return currentConfig.todayVideoNum >= vo.requireTodayVideoNum
        }

        override fun onFailed(activity: FragmentActivity, subject: Any?) {
            val data = subject as WithdrawTapVo
            val currentConfig = configFlow.value ?: return
            // hasCondition is true here, and the action carries the view model and activity so the
            // dialog's button can act on the video condition.
            WithdrawConditionTipDialog(
                context = activity,
                title = formatString(R.string.launch_withdraw_tip_title_task),
                progress = getVideoProgressText(data, this@WithdrawViewModel, currentConfig),
                operation = formatString(R.string.launch_withdraw_tip_operation_video_ad),
                hasCondition = true,
                action = ExecuteIfFailedDialogAction(this@WithdrawViewModel, activity)
            ).show()
        }
    }

    inner class AnswerNumCondition : Condition {
        override suspend fun check(activity: FragmentActivity, subject: Any?): Boolean {
            val vo = subject as WithdrawTapVo
            // A null config fails the check here too.
            val currentConfig = configFlow.value
            if (currentConfig != null) {
                return currentConfig.dailyRightAnswerNum >= vo.requireTodayAnswerNum
            }
            return false
        }

        override fun onFailed(activity: FragmentActivity, subject: Any?) {
            val data = subject as WithdrawTapVo
            val currentConfig = configFlow.value
            // Unlike the video and super red conditions, a missing config still shows the dialog,
            // with 0 answers as progress.
            val current = currentConfig?.dailyRightAnswerNum ?: 0
            val require = data.requireTodayAnswerNum
            WithdrawConditionTipDialog(
                context = activity,
                title = formatString(R.string.launch_withdraw_tip_title_answer),
                progress = formatString(
                    R.string.launch_withdraw_tip_progress_answer,
                    current,
                    require
                ).highlightKeyword("${current}", highlightColor),
                operation = formatString(R.string.launch_withdraw_tip_operation_answer),
                hasCondition = false,
                action = AnswerNumConditionFailedAction
            ).show()
        }
    }

    inner class SuperRedCondition : Condition {
        override suspend fun check(activity: FragmentActivity, subject: Any?): Boolean {
            val vo = subject as WithdrawTapVo
            val currentConfig = configFlow.value ?: return false
            return currentConfig.completeSuperRedNum >= vo.requireSuperRedNum
        }

        override fun onFailed(activity: FragmentActivity, subject: Any?) {
            val data = subject as WithdrawTapVo
            // With no config, the failure is silent and no dialog appears.
            val currentConfig = configFlow.value ?: return
            val current = currentConfig.completeSuperRedNum
            val require = data.requireSuperRedNum
            WithdrawConditionTipDialog(
                context = activity,
                title = formatString(R.string.launch_withdraw_tip_title_task),
                progress = formatString(
                    R.string.launch_withdraw_tip_progress_super_red,
                    current,
                    require
                ).highlightKeyword("${current}", highlightColor),
                operation = formatString(R.string.launch_withdraw_tip_operation_super_red),
                hasCondition = false,
                action = SuperRedConditionFailedAction(activity, data, this@WithdrawViewModel)
            ).show()
        }
    }

    inner class ClockNumCondition : Condition {
        override suspend fun check(activity: FragmentActivity, subject: Any?): Boolean {
            val vo = subject as WithdrawTapVo
            val currentConfig = configFlow.value ?: return false
            // Passes when the config doesn't require clocking, or when isClockComplete reports the
            // clock count is done.
            return !currentConfig.needClock || currentConfig.isClockComplete()
        }

        override fun onFailed(activity: FragmentActivity, subject: Any?) = Unit

        /**
         * Suspends until the continuation is resumed by one of the objects it is handed: the
         * cancel action or the clock collector. With no config it returns false at once, without a
         * dialog.
         */
        override suspend fun recheck(activity: FragmentActivity, subject: Any?): Boolean {
            val currentConfig = configFlow.value ?: return false
            return suspendCancellableCoroutine { cont ->
                val dialog = WithdrawConditionTipDialog(
                    context = activity,
                    title = formatString(R.string.launch_withdraw_tip_title_clock),
                    progress = buildClockProgressText(this@WithdrawViewModel, currentConfig),
                    operation = formatString(R.string.launch_withdraw_tip_operation_video_ad),
                    hasCondition = true,
                    action = ClockNumConditionRewardAction(this@WithdrawViewModel, activity),
                    cancel = ClockNumConditionResumeFalse(cont),
                    tag = "native006"
                )
                // The collector runs in the dialog's own lifecycleScope, so collection ends with
                // the dialog's lifecycle rather than the view model's. It is launched before show
                // and receives the dialog and the continuation.
                val lifecycleScope = dialog.lifecycleScope
                lifecycleScope.launch {
                    configFlow.collectClockCondition(dialog, this@WithdrawViewModel, cont)
                }
                dialog.show()
            }
        }
    }

    inner class BindWeChatCondition : Condition {
        override suspend fun check(activity: FragmentActivity, subject: Any?): Boolean {
            val vo = subject as WithdrawTapVo
            return UserServiceLocator.userService.isWechatBound
        }

        override fun onFailed(activity: FragmentActivity, subject: Any?) = Unit

        override suspend fun recheck(activity: FragmentActivity, subject: Any?): Boolean {
            // Only an exact true counts as success; false or null returns false and skips the user
            // info refresh.
            val dismissible = WxAuthConfirmLocator.wxAuthConfirm.dismissFromActivity(activity) == true
            // 用户成功授权，刷新用户信息
            if (dismissible) UserServiceLocator.userService.requestUserInfo()
            return dismissible
        }
    }

    /**
     * Builds the "done/required" video ad line, highlighting the done count with the extra
     * argument 1. The model parameter supplies formatString and highlightColor through run.
     */
    fun getVideoProgressText(
        data: WithdrawTapVo,
        model: WithdrawViewModel,
        currentConfig: WithdrawConfigVo
    ) = model.run {
        formatString(
            R.string.launch_withdraw_tip_progress_video_ad,
            currentConfig.todayVideoNum,
            data.requireTodayVideoNum
        ).highlightKeyword(currentConfig.todayVideoNum.toString(), highlightColor, 1)
    }

    /**
     * Uses the same progress resource and highlight call as the video text, but feeds it the
     * completed and required clock counts from the config.
     */
    fun buildClockProgressText(model: WithdrawViewModel, vo: WithdrawConfigVo): CharSequence {
        return model.run {
            formatString(
                R.string.launch_withdraw_tip_progress_video_ad,
                vo.completeClockNum, vo.requireClockNum
            ).highlightKeyword("${vo.completeClockNum}", highlightColor, 1)
        }
    }
}
