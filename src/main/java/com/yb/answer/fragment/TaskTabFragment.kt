/*
 * Renders a task tab with a task list, money and coin balances, and withdraw progress tips, and
 * routes taps to the view model, router and game service. initData asks TaskViewModel to load
 * tasks and streams its taskList into TaskAdapter. initListener starts three collectors: one for
 * user info and two for withdraw configs. The config collectors store their values in
 * moneyWithdrawInfo and coinWithdrawInfo. Every collector then calls showWithdrawProgressTip,
 * which pairs whichever configs have arrived with the current balances from the user service, so
 * the tips update when either side changes.
 */
package com.yb.answer.fragment

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.toColorInt
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.util.ConditionalUtils
import com.yb.answer.R
import com.yb.answer.bean.DailyTaskVo
import com.yb.answer.databinding.FragmentTaskTabBinding
import com.yb.answer.databinding.ItemTaskListBinding
import com.yb.answer.viewmodel.TaskViewModel
import com.yb.basic.base.BaseAppFragment
import com.yb.basic.base.BaseAppViewHolder
import com.yb.basic.ktx.hide
import com.yb.basic.ktx.show
import com.yb.common.bean.isLimitRemit
import com.yb.common.constant.NavigationTabEnum
import com.yb.common.constant.RewardTypeEnum
import com.yb.common.helper.globalConfigHelper
import com.yb.common.interfaces.GameServiceLocator
import com.yb.common.interfaces.UserServiceLocator
import com.yb.common.interfaces.WithdrawConfigService
import com.yb.common.interfaces.WithdrawConfigServiceLocator
import com.yb.common.util.AppRouter
import com.misano.lib.ktx.text.highlightKeyword
import com.misano.lib.ktx.text.setSpanForText
import com.misano.lib.ktx.widget.setBold
import com.misano.lib.ktx.widget.setImageRes
import com.misano.lib.ktx.widget.setOnThrottledClickListener
import com.misano.library.adapter.BaseRecyclerAdapter
import contract.ItemClickListener
import com.misano.library.adapter.viewholder.base.BaseRecyclerViewHolder
import resources.AmountFormatter
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import event.RewardEvents
import math.MathUtils

class TaskTabFragment : BaseAppFragment<FragmentTaskTabBinding>() {


    /**
     * Scoped to this fragment through viewModels, so the same TaskViewModel survives configuration
     * changes while the fragment does.
     */
    private val viewModel by viewModels<TaskViewModel>()

    /**
     * Built on first access, in initView. As an inner class it reaches the fragment's viewModel
     * and requireActivity from its click handler.
     */
    private val adapter by lazy { TaskAdapter() }

    /**
     * Written only by the getWithdrawConfigFlow collector. While it is null,
     * showWithdrawProgressTip skips the whole money section.
     */
    private var moneyWithdrawInfo: WithdrawConfigService.CurrencyConfig? = null
    /**
     * Written only by the getWithdrawConfigStateFlow collector. While it is null, the coin tips,
     * the task-tab text and the progress bar stay as the layout set them.
     */
    private var coinWithdrawInfo: WithdrawConfigService.CurrencyConfig? = null
    override fun initData() {
        // Loading is started before collecting; results reach the list only through the taskList
        // flow below.
        viewModel.loadTaskList()
        val taskList = viewModel.taskList
        // Bound to the view lifecycle scope, so collection ends when the view is destroyed. Each
        // emission replaces the adapter's whole list.
        viewLifecycleOwner.lifecycleScope.launch {
            taskList.collect {
                adapter.dataSource.setDataList(it)
            }
        }
        // Prefixes the fullwidth yen sign U+FFE5 to the configured display text.
        binding.tvUnfreezeAmount.text = "\uFFE5" +  globalConfigHelper.getDisplayText()


    }

    /**
     * Each click handler is throttled. The three flow collectors start here, so binding must
     * already exist when this runs.
     */
    override fun initListener() {
        collectUserInfoFlow()
        collectWithdrawConfigTipFlow()
        // Both withdraw buttons open the same WITHDRAW tab; they differ only in the reward type
        // they publish on RewardEvents.rewardTypeFlow.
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
        binding.ivUnfreezeEntrance.setOnThrottledClickListener {
            AppRouter.openUnfreezeRedPacket()
        }
        binding.ivReceiveCoinOperation.setOnThrottledClickListener {
            viewModel.receiveCash(requireActivity())
        }
        binding.ivSuperRedEntrance.setOnThrottledClickListener {
            viewModel.showLimitedTimeWithdraw(requireActivity())
        }
    }

    override fun initView(view: View) {
        binding.rvTaskList.adapter = adapter
    }

    /**
     * Rebuilds every tip from the stored configs and the live balances, so it is safe to call on
     * each emission from any of the three collectors. The money and coin sections are independent.
     */
    fun showWithdrawProgressTip() {
        val color = "#DC2300".toColorInt()
        moneyWithdrawInfo?.let {
            // isInvisible keeps the group's layout space. The tip text below is still set even
            // when the group is hidden.
            binding.groupBalanceMoneyTip.isInvisible = it.withdrawAmount.isEmpty()
            // The balance is treated as hundredths. For example, requiredCurrency 500 and
            // redPacketCents 320 give missing 180, which is formatted from 1.8.
            val missing = it.requiredCurrency - UserServiceLocator.userService.redPacketCents
            if (missing > 0) {
                val missingText = AmountFormatter.format(missing.toFloat() / 100)
                val tipText = getString(
                    com.yb.common.R.string.balance_money_withdraw_tip_content_not_match,
                    missingText,
                    it.withdrawAmount
                )
                // Highlights both the shortfall and the target amount in the same red. Each
                // keyword is matched as text inside the formatted string.
                binding.tvBalanceMoneyTip.text = tipText.highlightKeyword(missingText, color)
                    .highlightKeyword(it.withdrawAmount, color)

            } else {
                // Used when missing is zero or negative, so an exact match already counts as
                // reached.
                val tipText = getString(
                    com.yb.common.R.string.balance_withdraw_tip_content_match,
                    it.withdrawAmount
                )
                binding.tvBalanceMoneyTip.text = tipText
                    .highlightKeyword(it.withdrawAmount, color)
            }
        }
        coinWithdrawInfo?.let {
            binding.groupBalanceCoinTip.isInvisible = it.withdrawAmount.isEmpty()
            // Coins are whole units, so the shortfall goes into the string as a raw integer with
            // no division.
            val missing = it.requiredCurrency - UserServiceLocator.userService.goldCoins
            if (missing > 0) {
                val tipText = getString(
                    com.yb.common.R.string.balance_coin_withdraw_tip_content_not_match,
                    missing,
                    it.withdrawAmount
                )
                // missing.toString() must appear verbatim in the formatted tip for the highlight
                // to find it.
                binding.tvBalanceCoinTip.text = tipText.highlightKeyword(missing.toString(), color)
                    .highlightKeyword(it.withdrawAmount, color)

            } else {
                val tipText = getString(
                    com.yb.common.R.string.balance_withdraw_tip_content_match,
                    it.withdrawAmount
                )
                binding.tvBalanceCoinTip.text = tipText
                    .highlightKeyword(it.withdrawAmount, color)
            }

            // Task界面显示
            val amountText = getString(
                R.string.task_receive_coin_withdraw_amount,
                it.withdrawAmount
            )
            // Only reached when missing > 0, so the atLeast 0 below never changes the value
            // here; it keeps the text non-negative if this condition is ever loosened.
            if (missing > 0) {
                // The coin shortfall text is embedded in the progress sentence and then
                // highlighted and bolded as its own keyword.
                val progressCoin = getString(
                    R.string.task_receive_coin_withdraw_coin_diff,
                    MathUtils.atLeast(missing, 0)
                )
                val text = getString(
                    R.string.task_receive_coin_withdraw_progress_content,
                    amountText,
                    progressCoin
                )
                // Takes its colour from a resource, unlike the hex red used for the balance tips
                // above.
                val highLightColor = requireActivity().getColor(com.yb.common.R.color.color_ea0000)
                binding.tvReceiveCoinWithdrawTip.text =
                    text.highlightKeyword(amountText, highLightColor)
                        .highlightKeyword(progressCoin, highLightColor)
                        .setSpanForText(StyleSpan(Typeface.BOLD), amountText)
                        .setSpanForText(StyleSpan(Typeface.BOLD), progressCoin)
            } else {
                // Completion wording, with only the amount text highlighted and bolded.
                val text = getString(R.string.task_receive_coin_withdraw_progress_complete, amountText)
                binding.tvReceiveCoinWithdrawTip.text = text.highlightKeyword(
                    amountText,
                    requireActivity().getColor(com.yb.common.R.color.color_ea0000)
                ).setSpanForText(StyleSpan(Typeface.BOLD), amountText)
            }

            // Builds "current/required", with only the current figure tinted yellow.
            val spannableStringBuilder = SpannableStringBuilder()

            // 当前金币
            val currentCoinText = MathUtils.limitProgress(
                UserServiceLocator.userService.goldCoins,
                it.requiredCurrency
            ).toString()
            spannableStringBuilder.append(
                currentCoinText.highlightKeyword(
                    currentCoinText,
                    "#FFF229".toColorInt()
                )
            )
            spannableStringBuilder.append("/")
            spannableStringBuilder.append(it.requiredCurrency.toString())

            // Wraps the builder in an immutable SpannedString before it is assigned.
            binding.tvReceiveCoinWithdrawProgress.text = SpannedString(spannableStringBuilder)
            // The bar uses the raw coin balance as progress, and ProgressBar clamps progress to
            // max. For example, required 1000 and coins 1200 show a full bar.
            binding.pbReceiveCoinProgress.max = it.requiredCurrency
            binding.pbReceiveCoinProgress.progress = UserServiceLocator.userService.goldCoins
        }
    }

    /**
     * Child clicks dispatch on taskType 1 to 4; any other value does nothing.
     */
    inner class TaskAdapter : BaseRecyclerAdapter<DailyTaskVo>() {

        init {
            getClickHelper().addListener(object : ItemClickListener {
              // Whole-item clicks are ignored; only child clicks act.
              override fun onClick(view: View) {}
              override fun onChildClick(view: View, item: Any?, position: Int) {
                // item must be a non-null DailyTaskVo, because the cast throws otherwise.
                when ((item as DailyTaskVo).taskType) {
                    1 -> {
                        viewModel.showDailyTask(requireActivity())
                    }

                    2 -> {
                        AppRouter.openUnfreezeRedPacket()
                    }

                    3 -> {
                        viewModel.watchVideo(requireActivity())
                    }

                    4 -> {
                        // Switches to the ANSWER tab first, then shows the permission tip over the
                        // activity.
                        AppRouter.openMainTab(NavigationTabEnum.ANSWER)
                        GameServiceLocator.gameService.showPermissionTip(requireActivity())
                    }

                }

            } })
        }

        /**
         * Every view type gets the same ViewHolder.
         */
        override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<DailyTaskVo> {
            return ViewHolder(parent)
        }

    }

    /**
     * Inflates item_task_list and binds one DailyTaskVo per row.
     */
    inner class ViewHolder(parent: ViewGroup) : BaseAppViewHolder<DailyTaskVo, ItemTaskListBinding>(parent, R.layout.item_task_list) {

        @SuppressLint("SetTextI18n")
        override fun onBindData(item: DailyTaskVo, position: Int) {
            binding.ivTaskIcon.setImageRes(item.taskIconResId)
            binding.tvTaskTitle.text = item.taskDetail
            binding.tvTaskTitle.setBold(item.isSuperRedTaskType)
            // Super-red tasks get bold red titles; all others get the brown colour.
            binding.tvTaskTitle.setTextColor(ConditionalUtils.pickInt(item.isSuperRedTaskType, "#EA0000".toColorInt(), "#754630".toColorInt()))
            // Shown as complete over required, for example 2/5.
            binding.tvTaskProgress.text = "${item.completeSchedule}/${item.requireSchedule}"
            binding.ivLottieAnim.hide()
            binding.ivFingerAnim.hide()
            when (item.taskType) {
                1 -> {
                    binding.ivTaskOperation.isSelected = false
                    binding.tvTaskOperation.text = getString(R.string.task_list_operation_todo)
                    // Only type 1 appends the currency unit to the reward number.
                    binding.tvTaskRewardNum.text = "${item.showRewardNum}${getString(com.yb.basic.R.string.common_currency_unit)}"
                    binding.ivLottieAnim.show()
                    binding.ivFingerAnim.show()
                }
                2 -> {
                    // Types 2 and 3 bind identically: selected background and the "available"
                    // label.
                    binding.ivTaskOperation.isSelected = true
                    binding.tvTaskOperation.text = getString(R.string.task_list_operation_available)
                    binding.tvTaskRewardNum.text = "${item.showRewardNum}"
                }
                3 -> {
                    binding.ivTaskOperation.isSelected = true
                    binding.tvTaskOperation.text = getString(R.string.task_list_operation_available)
                    binding.tvTaskRewardNum.text = "${item.showRewardNum}"
                }
                4 -> {
                    binding.ivTaskOperation.isSelected = false
                    binding.tvTaskOperation.text = getString(R.string.task_list_operation_todo)
                    binding.tvTaskRewardNum.text = "${item.showRewardNum}"
                }
            }

        }
    }

    /**
     * Balances are read from userService rather than from the emitted value. Only isLimitRemit
     * comes from the emission itself.
     */
    fun collectUserInfoFlow() {
        val userInfoFlow = UserServiceLocator.userService.userInfoFlow
        viewLifecycleOwner.lifecycleScope.launch {
            userInfoFlow.collect {
                binding.tvBalanceMoneyNum.text = UserServiceLocator.userService.redPacketYuan.toString()
                binding.tvBalanceCoinNum.text = UserServiceLocator.userService.goldCoins.toString()
                showWithdrawProgressTip()
                // The super-red group shows only while the emitted user info reports isLimitRemit.
                binding.groupSuperRed.isVisible = it.isLimitRemit()
            }
        }
    }

    /**
     * The plain config flow feeds the money section, and the state flow feeds the coin section.
     * Either emission re-renders all tips.
     */
    fun collectWithdrawConfigTipFlow() {
        val withdrawConfigService = WithdrawConfigServiceLocator.withdrawConfigService
        val withdrawConfigFlow = withdrawConfigService.getWithdrawConfigFlow()
        viewLifecycleOwner.lifecycleScope.launch {
            withdrawConfigFlow.collect {
                moneyWithdrawInfo = it
                showWithdrawProgressTip()
            }
        }

        val withdrawConfigStateFlow = withdrawConfigService.getWithdrawConfigStateFlow()
        viewLifecycleOwner.lifecycleScope.launch {
            withdrawConfigStateFlow.collect {
                coinWithdrawInfo = it
                showWithdrawProgressTip()
            }
        }
    }


}
