/*
 * Runs the quiz tab screen: it asks AnswerViewModel for a question and the cash-task list, then
 * renders whatever the view model, the user service and the withdraw config service emit. Each
 * collector runs in the view lifecycle scope and writes to shared fields (cashTask,
 * moneyTipConfig, coinTipConfig), then calls a render method that reads those fields together with
 * live balances from the user service. Balance tips and cash-task progress are redrawn whenever
 * either their config or the user info changes. Tapping an option reveals its result, stops the
 * finger hint and forwards the answer to the view model.
 */
package com.yb.answer.fragment

import android.graphics.Color
import android.view.View
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.util.ConditionalUtils
import app.util.isNotNull
import com.yb.answer.R
import com.yb.answer.bean.CashTaskVo
import com.yb.answer.bean.TopicVo
import com.yb.answer.databinding.FragmentAnswerTabBinding
import com.yb.answer.viewmodel.AnswerViewModel
import com.yb.answer.widget.QuestionOptionView
import com.yb.basic.base.BaseAppFragment
import com.yb.basic.ktx.hide
import com.yb.basic.ktx.launchInLifecycleScope
import com.yb.basic.ktx.show
import com.yb.common.bean.isLimitRemit
import com.yb.common.constant.NavigationTabEnum
import com.yb.common.constant.RewardTypeEnum
import com.yb.common.helper.getGlobalConfigHelper
import com.yb.common.interfaces.GameServiceLocator
import com.yb.common.interfaces.UserServiceLocator
import com.yb.common.interfaces.WithdrawConfigService
import com.yb.common.interfaces.WithdrawConfigServiceLocator
import com.yb.common.util.AppRouter
import com.yb.common.util.SoundPlayerUtil
import com.misano.lib.ktx.text.highlightKeyword
import com.misano.lib.ktx.widget.setOnThrottledClickListener
import resources.AmountFormatter
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import event.RewardEvents
import math.MathUtils

/**
 * 答题界面
 */
@Keep
class AnswerTabFragment : BaseAppFragment<FragmentAnswerTabBinding>() {
    
    /**
     * 需要完成的答题闯关任务
     */
    private var cashTask: CashTaskVo? = null
    /**
     * 提现进度提示
     */
    private var coinTipConfig : WithdrawConfigService.CurrencyConfig? = null
    /**
     * Filled by the getWithdrawConfigFlow collector; while null, showWithdrawProgressTip leaves
     * the money tip views untouched.
     */
    private var moneyTipConfig : WithdrawConfigService.CurrencyConfig? = null
    /**
     * 手指动画协程job
     */
    private var tipJob: Job? = null
    
    /**
     * Fragment-scoped view model; its questionFlow and cashTaskFlow feed the collectors started in
     * initListener.
     */
    private val viewModel: AnswerViewModel by viewModels()
    
    override fun initView(view: View) {
    }
    
    /**
     * The two load calls only trigger requests; results arrive through the flows collected in
     * initListener.
     */
    override fun initData() {
        // 加载题目
        viewModel.loadQuestionInfo()
        // 加载答题闯关配置
        viewModel.loadCashTaskList()
        // The unfreeze amount is prefixed with the yuan sign and taken from the global config, not
        // from user data.
        binding.tvUnfreezeAmount.text = "￥${getGlobalConfigHelper().getDisplayText()}"
        // Preloads the correct, mistake and reward sounds against the activity.
        SoundPlayerUtil.preload(
            requireActivity(),
            R.raw.answer_correct, R.raw.answer_mistake,
            com.yb.common.R.raw.congratulation_reward
        )
    }
    
    override fun initListener() {
        // Collectors are launched before listeners; each is bound to viewLifecycleOwner, so its
        // collection is cancelled when the view is destroyed.
        collectUserInfoFlow()
        collectAnswerFlow()
        collectWithdrawConfigTipFlow()
        
        // Both withdraw buttons open the same WITHDRAW tab and differ only in the reward type
        // pushed to RewardEvents.rewardTypeFlow, which is set after navigating.
        binding.ivBalanceCoinWithdraw.setOnThrottledClickListener {
            AppRouter.openMainTab(NavigationTabEnum.WITHDRAW)
            RewardEvents.rewardTypeFlow.value = RewardTypeEnum.GOLD_COIN
        }
        binding.ivBalanceMoneyWithdraw.setOnThrottledClickListener {
            AppRouter.openMainTab(NavigationTabEnum.WITHDRAW)
            RewardEvents.rewardTypeFlow.value = RewardTypeEnum.MONEY
        }
        binding.ivReceiveCashEntrance.setOnThrottledClickListener {
            GameServiceLocator.gameService.showPermissionTip(requireActivity())
        }
        binding.ivCashTaskEntrance.setOnThrottledClickListener {
            viewModel.showCashTaskDialog(requireActivity())
        }
        binding.ivUnfreezeEntrance.setOnThrottledClickListener {
            AppRouter.openUnfreezeRedPacket()
        }
        binding.ivSuperRedEntrance.setOnThrottledClickListener {
            viewModel.showLimitedTimeWithdraw(requireActivity())
        }
        // 监听答题选项的点击
        val optionClickListener: (QuestionOptionView) -> Unit = {
            it.showResult()
            cancelFingerTipAnim()
            viewModel.answer(requireActivity(), it.option)
        }
        // Both options share one handler, so the order is always: show the tapped option's result,
        // cancel the hint, then submit its option.
        binding.optionFirst.setOnThrottledClickListener { optionClickListener(it as QuestionOptionView) }
        binding.optionSecond.setOnThrottledClickListener { optionClickListener(it as QuestionOptionView) }
    }
    
    /**
     * 订阅用户信息
     */
    private fun collectUserInfoFlow() {
        // 监听钱包余额刷新
        viewLifecycleOwner.lifecycleScope.launch {
            // Each user-info emission refreshes both balances and redraws the tips and cash-task
            // progress, since those depend on the coin, cent and right-answer counts.
            UserServiceLocator.userService.userInfoFlow.collect {
                binding.tvBalanceMoneyNum.text = UserServiceLocator.userService.getRedPacketYuan()
                    .toString()
                binding.tvBalanceCoinNum.text = UserServiceLocator.userService.getGoldCoins()
                    .toString()
                showWithdrawProgressTip()
                showCashTaskInfo()
                // The super red packet entry is shown only when the emitted user info reports
                // isLimitRemit.
                binding.groupSuperRed.isVisible = it.isLimitRemit()
            }
        }
    }
    
    /**
     * 订阅答题信息
     */
    private fun collectAnswerFlow() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.questionFlow.collect {
                showQuestionInfo(it)
            }
        }
        
        // Only the first task not yet received is tracked; an empty list or one where every task
        // is received gives null, which hides the cash-task group.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.cashTaskFlow.collect {
                cashTask = it.firstOrNull { task ->
                    !task.isReceived
                }
                showCashTaskInfo()
            }
        }
    }
    
    /**
     * 显示答题信息
     */
    private fun showQuestionInfo(info: TopicVo) {
        // Each new question resets both options and restarts the finger hint pointing at the
        // correct one.
        binding.tvQuestion.text = getString(R.string.answer_tab_question, info.topic)
        binding.optionFirst.setOptionContent(
            info.answerOne, info.isFirstCorrect,
            info.isForceVideoAd
        )
        binding.optionSecond.setOptionContent(
            info.answerTwo, info.isSecondCorrect,
            info.isForceVideoAd
        )
        showFingerTipAnim(info.isFirstCorrect)
    }
    
    /**
     * 监听提现进度
     */
    private fun collectWithdrawConfigTipFlow() {
        val withdrawConfigService = WithdrawConfigServiceLocator.getWithdrawConfigService()
        viewLifecycleOwner.lifecycleScope.launch {
            withdrawConfigService.getWithdrawConfigFlow().collect {
                // Money and coin tips come from two different flows of the same service; either
                // emission redraws both tips.
                moneyTipConfig = it
                showWithdrawProgressTip()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            withdrawConfigService.getWithdrawConfigStateFlow().collect {
                coinTipConfig = it
                showWithdrawProgressTip()
            }
        }
    }
    
    /**
     * 显示提现进度提示
     */
    private fun showWithdrawProgressTip() {
        // Same highlight color for the amount still needed and for the withdraw amount, in both
        // the money and coin tips.
        val highlightColor = Color.parseColor("#DC2300")
        if (moneyTipConfig != null) {
            // An empty withdrawAmount makes the group invisible but keeps its layout space; the
            // tip text is still computed.
            binding.groupBalanceMoneyTip.isInvisible = moneyTipConfig!!.withdrawAmount.isEmpty()
            // Compared in cents: requiredCurrency 1000 with 650 cents held gives 350, which is
            // divided by 100 (3.5) before formatting.
            val needMoreMoney = moneyTipConfig!!.requiredCurrency -
                    UserServiceLocator.userService.getRedPacketCents()
            // Zero or a negative shortfall means the balance already reaches the threshold, so the
            // match text is used instead.
            if (needMoreMoney > 0) {
                val moneyNum = AmountFormatter.format(needMoreMoney.toFloat() / 100f)
                val tip = getString(
                    com.yb.common.R.string.balance_money_withdraw_tip_content_not_match,
                    moneyNum, moneyTipConfig!!.withdrawAmount
                )
                binding.tvBalanceMoneyTip.text =
                    tip.highlightKeyword(moneyNum, highlightColor)
                        .highlightKeyword(moneyTipConfig!!.withdrawAmount, highlightColor)
            } else {
                val tip = getString(
                    com.yb.common.R.string.balance_withdraw_tip_content_match,
                    moneyTipConfig!!.withdrawAmount
                )
                binding.tvBalanceMoneyTip.text =
                    tip.highlightKeyword(moneyTipConfig!!.withdrawAmount, highlightColor)
            }
        }
        if (coinTipConfig != null) {
            binding.groupBalanceCoinTip.isInvisible = coinTipConfig!!.withdrawAmount.isEmpty()
            // The coin shortfall is shown as the raw difference, with no unit conversion, e.g.
            // 5000 required minus 3200 held gives 1800.
            val needMoreCoin = (coinTipConfig!!.requiredCurrency -
                                        UserServiceLocator.userService.getGoldCoins())
            if (needMoreCoin > 0) {
                val tip = getString(
                    com.yb.common.R.string.balance_coin_withdraw_tip_content_not_match,
                    needMoreCoin, coinTipConfig!!.withdrawAmount
                )
                binding.tvBalanceCoinTip.text =
                    tip.highlightKeyword(needMoreCoin.toString(), highlightColor)
                        .highlightKeyword(coinTipConfig!!.withdrawAmount, highlightColor)
            } else {
                val tip = getString(
                    com.yb.common.R.string.balance_withdraw_tip_content_match,
                    coinTipConfig!!.withdrawAmount
                )
                binding.tvBalanceCoinTip.text =
                    tip.highlightKeyword(coinTipConfig!!.withdrawAmount, highlightColor)
            }
        }
    }
    
    /**
     * 显示答题闯关进度
     */
    private fun showCashTaskInfo() {
        // Runs from both the user-info and cash-task collectors, so it must handle cashTask still
        // being null.
        binding.groupCashTask.isVisible = cashTask.isNotNull
        if (cashTask == null) {
            return
        }
        // The bar's max is the required right-answer count and its progress is the user's current
        // count.
        binding.pbCashTask.max = cashTask!!.requireRightAnswer
        binding.pbCashTask.progress = UserServiceLocator.userService.getRightAnswerCount()
        val rightAnswerCount = UserServiceLocator.userService.getRightAnswerCount()
        val questionCount = cashTask!!.requireRightAnswer
        val realCount = MathUtils.limitProgress(rightAnswerCount, questionCount)
        val text = "$realCount/${questionCount}"
        binding.tvCashTaskProgress.text =
            text.highlightKeyword(realCount.toString(), Color.parseColor("#FFFFFF"), 1)
        // Clamped at zero: 10 required with 12 answered gives 0 rather than -2.
        val needMoreCount = maxOf(
            cashTask!!.requireRightAnswer - UserServiceLocator.userService.getRightAnswerCount(),
            0
        )
        val highlightColor = requireActivity().getColor(com.yb.common.R.color.color_fff229)
        binding.tvCashTaskEntranceTip.text =
            getString(R.string.answer_tab_cash_task_entrance_tip, needMoreCount)
                .highlightKeyword(needMoreCount.toString(), highlightColor)
                .highlightKeyword(
                    getString(R.string.answer_tab_cash_task_entrance_highlight_word),
                    highlightColor
                )
    }
    
    /**
     * 显示手指点击动画
     * @param isFirstCorrect 第一个选项是否正确，如果第一个选项正确，则手指点击第一个选项，反之，第二个
     */
    private fun showFingerTipAnim(isFirstCorrect: Boolean) {
        // 显示手指动画
        tipJob = launchInLifecycleScope {
            // Anchors the hint space's top to the correct option's view id, so the finger appears
            // on that option.
            binding.spaceTipAnim.apply {
                val lp = this.layoutParams as ConstraintLayout.LayoutParams
                lp.topToTop = ConditionalUtils.conditionalValue(
                    isFirstCorrect, binding.optionFirst, binding.optionSecond
                ).id
                layoutParams = lp
            }
            // The reward interval is in seconds: an interval of 3 waits 3000 ms before the finger
            // is shown.
            delay(getGlobalConfigHelper().getRewardInterval() * 1000L)
            binding.ivAnswerTipAnim.show()
        }
    }
    
    /**
     * 关闭手指点击动画
     */
    private fun cancelFingerTipAnim() {
        // Cancelling before the delay ends keeps the finger from appearing; hide covers the case
        // where it is already shown.
        tipJob?.cancel()
        tipJob = null
        binding.ivAnswerTipAnim.hide()
    }
    
}
