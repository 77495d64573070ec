/*
 * Withdrawal screen that shows the user's profile, balance and a single-select list of withdrawal
 * tiers, switchable between a coin tab and a cash tab. The view model's configFlow feeds the tier
 * list, and the user-info flow redraws profile, balance and the selected tier's condition views.
 * RewardEvents.rewardTypeFlow decides which tab tabManager selects. Tab clicks only write to that
 * flow, so the actual tab switch happens when the collector receives the value. Selecting a tier
 * calls updateCondition, and the withdraw button acts on whichever tier is selected.
 */
package com.yb.withdraw.fragment

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import coil.Coil
import coil.request.ImageRequest
import com.yb.basic.base.BaseAppFragment
import com.yb.basic.base.BaseAppViewHolder
import com.yb.basic.ktx.launchInLifecycleScope
import com.yb.basic.ktx.notifySelectChanged
import com.yb.basic.ktx.selectItem
import com.yb.common.bean.WithdrawTapVo
import com.yb.common.bean.isLimitRemit
import com.yb.common.bean.isWechatBound
import com.yb.common.constant.RewardTypeEnum
import com.yb.common.helper.getGlobalConfigHelper
import com.yb.common.interfaces.GameServiceLocator
import com.yb.common.interfaces.UserServiceLocator
import com.yb.common.interfaces.WxAuthConfirmLocator
import com.yb.common.util.AppRouter
import com.yb.common.util.SoundPlayerUtil
import com.yb.withdraw.R
import com.yb.withdraw.databinding.FragmentWithdrawTabBinding
import com.yb.withdraw.databinding.ItemWithdrawConfigBinding
import com.yb.withdraw.viewmodel.WithdrawViewModel
import com.misano.lib.ktx.text.highlightKeyword
import com.misano.lib.ktx.widget.setOnThrottledClickListener
import com.misano.library.adapter.BaseRecyclerAdapter
import com.misano.library.adapter.callback.SelectManager
import com.misano.library.adapter.viewholder.base.BaseRecyclerViewHolder
import event.RewardEvents
import java.math.RoundingMode
import kotlinx.coroutines.launch
import selection.TabSelectManager
import app.util.ConditionalUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import contract.ItemClickListener
import resources.AmountFormatter

/**
 * 提现配置主界面
 */
class WithdrawTabFragment :  BaseAppFragment<FragmentWithdrawTabBinding>() {
    /**
     * Fragment-scoped view model; configFlow is collected in initData and read directly through
     * its value in refreshTabState.
     */
    private val viewModel: WithdrawViewModel by viewModels()

    /** 提现配置数据适配器 */
    private val adapter by lazy { ConfigAdapter() }

    /**
     * 提现档位列表适配器
     */
    private inner class ConfigAdapter : BaseRecyclerAdapter<WithdrawTapVo>() {
        /**
         * Sets single selection in SINGLE_MUST_ONE mode and routes both selection changes and
         * child clicks back into this adapter's private handlers.
         */
        init {
            getSelectManager().apply {
                setSelectMode(SelectManager.SelectMode.SINGLE_MUST_ONE)

                // The listener's item is untyped, so it is cast back to WithdrawTapVo; both
                // selects and deselects reach onItemSelect with their flag.
                addOnSelectChangeListener { item, isSelect ->
                    (item as WithdrawTapVo).let {
                        onItemSelect(it, isSelect)
                    }
                }
            }

            // Whole-item clicks are ignored; only child clicks, dispatched from the tier board in
            // ConfigViewHolder, change the selection.
            getClickHelper().addListener(object : ItemClickListener {
                override fun onClick(view: View) = Unit

                override fun onChildClick(v: View, item: Any?, p: Int) {
                    (item as WithdrawTapVo).let {
                        onItemClick(v, it, p)
                    }
                }
            })
        }

        override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<WithdrawTapVo> {
            return ConfigViewHolder(parent)
        }

        /**
         * Selection goes through the select manager, so its listener, not this method, redraws the
         * item and updates the conditions.
         */
        private fun onItemClick(v: View, item: WithdrawTapVo, p: Int) {
            getSelectManager().selectItem(item)
        }

        /**
         * Redraws the item's selected look for both selecting and deselecting, but only a newly
         * selected tier updates the condition views.
         */
        private fun onItemSelect(item: WithdrawTapVo, isSelect: Boolean) {
            notifySelectChanged<WithdrawTapVo>(item)

            if (isSelect) {
                updateCondition(item)
            }
        }
    }

    /**
     * 提现档位视图
     */
    private inner class ConfigViewHolder(parent: ViewGroup) :
        BaseAppViewHolder<WithdrawTapVo, ItemWithdrawConfigBinding>(parent, R.layout.item_withdraw_config) {
        /**
         * Runs on every bind: hasOpportunity drives the enabled look of the board and label, and
         * the click listener is reattached with the current position p so dispatchChildClick
         * reports the right item.
         */
        override fun onBindData(item: WithdrawTapVo, p: Int) {
            // 不满足提现条件，状态为不可用
            binding.ivConfigBoard.isEnabled = item.hasOpportunity
            binding.tvConfigLabel.isEnabled = item.hasOpportunity

            // 设置显示的金额
            binding.tvConfigAmount.text = item.getWithdrawAmountDisplay()
            // 设置显示的提现用途
            binding.tvConfigLabel.text = item.withdrawLabel

            binding.ivConfigBoard.setOnThrottledClickListener {
                adapter.getClickHelper().dispatchChildClick(it, p)
            }
        }

        /**
         * Called on selection changes instead of a full rebind; the state is read from the outer
         * adapter's select manager by item, not by p.
         */
        override fun onItemSelectChanged(item: WithdrawTapVo, p: Int) {
            // 绑定选择状态
            binding.ivConfigBoard.isSelected = adapter.getSelectManager().isSelected(item)
        }

    }

    /** tab页签上，金币/金额的tab列表 */
    private val tabList by lazy {
        // Coin first, then money; this list is given to tabManager in initView.
        listOf(
            coinTab, moneyTab
        )
    }

    /**
     * Created on first use. Its listener sets the holder's selected state on every change and
     * calls refreshTabState only for the tab being selected, which replaces the tier list and
     * selects the first tier whose hasOpportunity is true, or null when none is.
     */
    private val tabManager by lazy {
        TabSelectManager<TabHolder>().apply {
            setSelectMode(SelectManager.SelectMode.SINGLE_MUST_ONE)

            setOnItemSelectListener { v, isSelect ->
                v.setSelected(isSelect)

                if (isSelect) {
                    refreshTabState(v)
                }
            }
        }
    }

    /** 切换到金币tab */
    private val coinTab by lazy {
        // Lazy, so it first holds the views of whichever binding exists at first access; initView
        // calls attach each time to point it at the current binding.
        TabHolder(binding.ivTypeCoin, binding.tvTypeCoin)
    }

    /** 切换到现金tab */
    private val moneyTab by lazy {
        // Same lifecycle as coinTab.
        TabHolder(binding.ivTypeMoney, binding.tvTypeMoney)
    }

    /**
     * 根据tab状态，刷新界面数据
     */
    private fun refreshTabState(tabHolder: TabHolder) {
        // The coin balance is read from getGoldCoins and divided by 100000 to get yuan, rounded down
        // to 2 decimals: 1234567 becomes 12.34.
        if (tabHolder == coinTab) {// 切换到金币数据
            // The coin tab shows the raw coin count as the main number and the converted yuan
            // figure in the conversion text.
            binding.tvBalanceNum.text = UserServiceLocator.getUserService().getGoldCoins().toString()

            // 总资产：换算为元
            val realAmount = UserServiceLocator.getUserService().getGoldCoins() / 100000f
            // 总资产：会计数字保留2位小数
            val formatAmount =
                AmountFormatter.format(AmountFormatter.round(realAmount, 2, RoundingMode.DOWN))

            // 总资产
            binding.tvBalanceConversionAmount.text = getString(R.string.withdraw_balance_conversion, formatAmount)

            // 金币提现数据
            adapter.getDataSource().setDataList(viewModel.configFlow.value?.coinTypeConfigList)
        } else if (tabHolder == moneyTab) {
            // 总资产：元
            val fmtProgress = AmountFormatter.format(UserServiceLocator.getUserService().getRedPacketYuan())

            // In the cash tab, both texts show the same red-packet yuan amount: once plain, and
            // once through the conversion format string.
            val formatString = getString(R.string.withdraw_balance_conversion, fmtProgress)

            binding.tvBalanceNum.text = fmtProgress
            // 总资产
            binding.tvBalanceConversionAmount.text = formatString

            // 现金提现数据
            adapter.getDataSource().setDataList(viewModel.configFlow.value?.moneyTypeConfigList)
        }


        // 遍历可操作的数据，选中第一个
        adapter.getSelectManager().selectItem((adapter.getDataSource().dataList as List<WithdrawTapVo>).filter {
            (it as WithdrawTapVo).hasOpportunity == true
        }.firstOrNull())
    }

    /**
     * 根据当前选择的提现档位，更新提现条件视图
     */
    private fun updateCondition(item: WithdrawTapVo) {
        // Passes the tier and the three condition views to the view model; called on each new
        // selection and after each user-info update.
        viewModel.updateConditionViews(item, binding.tvWithdrawCondition, binding.pbConditionProgress, binding.tvConditionProgress)
    }

    /**
     * Starts the config load, then collects configFlow for the view's lifetime, and reloads the
     * config on day change through startCrossDayUpdate.
     */
    override fun initData() {
        // 解冻金额
        binding.tvUnfreezeAmount.text = "￥${getGlobalConfigHelper().getDisplayText()}"

        // 加载提现配置列表
        viewModel.loadWithdrawConfig()

        // 提现配置数据更新回调
        viewLifecycleOwner.lifecycleScope.launch {
            // Null values are skipped, so the list keeps its old contents until a config arrives.
            // The coin list is used only when coinTab is selected; otherwise, including before any
            // tab is selected, the money list is used. Each emission also rewrites the clock
            // condition text with the completed count highlighted, and shows it only when
            // needClock is set and the clock is not complete.
            viewModel.configFlow.collect {
                if (it == null) {
                    return@collect
                }

                // 记录当前选中的提现档位
                val selectedItem = adapter.getSelectManager().selectedItem as WithdrawTapVo?

                // 金币 | 金额 列表
                adapter.getDataSource().setDataList(
                    ConditionalUtils.conditionalValue(tabManager.isSelected(coinTab), it.coinTypeConfigList, it.moneyTypeConfigList)
                )

                // 根据记录的提现数据选择上一次的定额
                if (selectedItem != null) {
                    (adapter.getDataSource().dataList as List<WithdrawTapVo>).find { item ->
                        item.id == selectedItem.id
                    }.let { recordVo ->
                        if (recordVo != null) {
                            // 记录的档位不可提现时，选中第一个可提现的档位
                            val recordItem = if (recordVo.hasOpportunity) {
                                // Example: if the tier with id 7 was selected and the reloaded
                                // list still has id 7 with hasOpportunity true, it stays selected.
                                // If that tier is now unavailable, the first available tier is
                                // selected, or null when there is none. If id 7 is gone, this
                                // block selects nothing.
                                recordVo
                            } else {
                                (adapter.getDataSource().dataList as List<WithdrawTapVo>).find { item ->
                                    item.hasOpportunity
                                }
                            }

                            // 选中
                            adapter.getSelectManager().selectItem(recordItem)
                        }
                    }
                }

                // 更新累计打卡条件
                binding.tvClockCondition.text = requireActivity().getColor(R.color.color_withdraw_highlight_EA0000).let { color ->
                    // 在文本中高亮已完成的打卡次数
                    viewModel.formatString(R.string.withdraw_daily_clock_condition, it.completeClockNum, it.requireClockNum)
                        .highlightKeyword(it.completeClockNum.toString(), color)
                }

                // 显示累计打卡
                binding.tvClockCondition.isVisible = it.needClock && !it.isClockComplete()
            }
        }

        // 跨天时重新加载提现配置
        startCrossDayUpdate(viewModel::loadWithdrawConfig)
    }

    /**
     * collectUserInfoFlow starts first; in this fragment, tabManager.selectItem is called only
     * from the reward-type collector below.
     */
    override fun initListener() {
        // 获取用户中提现列表
        collectUserInfoFlow()

        // 监听来自金币/金额的切换事件
        viewLifecycleOwner.lifecycleScope.launch {
            // GOLD_COIN and MONEY select the matching tab; any other reward type leaves the tabs
            // unchanged.
            RewardEvents.rewardTypeFlow.collect {
                when (it) {
                    // 切换至金币/金额界面
                    RewardTypeEnum.GOLD_COIN -> {
                        tabManager.selectItem(coinTab)
                    }
                    RewardTypeEnum.MONEY -> {
                        tabManager.selectItem(moneyTab)
                    }

                    else -> {}
                }
            }
        }

        // 打开设置界面
        binding.ivSetting.setOnThrottledClickListener {
            // 跳转设置界面
            AppRouter.openSetting()
        }
        // 打开意见反馈
        binding.ivFeedback.setOnThrottledClickListener {
            // 打开意见反馈
            AppRouter.openFeedback()
        }
        // 提现记录
        binding.ivWithdrawRecord.setOnThrottledClickListener {
            // 提现记录
            AppRouter.openWithdrawRecordList()
        }

        // 切换至金币
        binding.ivTypeCoin.setOnThrottledClickListener {
            // Weight and label text are set directly here, while the selected state of the tab
            // views follows later from tabManager once the flow emits.
            binding.tvTypeCoin.setTypeface(null, Typeface.BOLD)
            binding.tvTypeCoin.text = getString(R.string.withdraw_type_tab_coin_select)
            binding.tvTypeMoney.setTypeface(null, Typeface.NORMAL)
            binding.tvTypeMoney.text = getString(R.string.withdraw_type_tab_money_unselect)

            // 通知奖励界面切换
            RewardEvents.rewardTypeFlow.value = RewardTypeEnum.GOLD_COIN
        }
        // 切换至金额
        binding.ivTypeMoney.setOnThrottledClickListener {
            // Mirror of the coin click, with the weights and labels swapped.
            binding.tvTypeCoin.setTypeface(null, Typeface.NORMAL)
            binding.tvTypeCoin.text = getString(R.string.withdraw_type_tab_coin_unselect)
            binding.tvTypeMoney.setTypeface(null, Typeface.BOLD)
            binding.tvTypeMoney.text = getString(R.string.withdraw_type_tab_money_select)

            // 通知奖励界面切换
            RewardEvents.rewardTypeFlow.value = RewardTypeEnum.MONEY
        }

        // 打开提现规则
        binding.tvWithdrawRule.setOnThrottledClickListener {
            viewModel.showWithdrawRuleDialog(requireActivity())
        }
        // 打开领现金入口
        binding.ivReceiveCashEntrance.setOnThrottledClickListener {
            // The cash entrance calls the game service's showPermissionTip rather than opening a
            // page through AppRouter.
            GameServiceLocator.getGameService().showPermissionTip(requireActivity())
        }
        // 打开解冻功能
        binding.ivUnfreezeEntrance.setOnThrottledClickListener {
            AppRouter.openUnfreezeRedPacket()
        }
        // 打开超级红包
        binding.ivSuperRedEntrance.setOnThrottledClickListener {
            viewModel.launchSuperRedTask(requireActivity())
        }

        // 点击头像：未绑定微信时弹出微信授权
        binding.ivHeadAvatar.setOnThrottledClickListener {
            // Only a user without WeChat bound gets the authorization prompt; for a bound user,
            // the avatar click does nothing.
            val userInfo = UserServiceLocator.getUserService().getUserInfo()

            // 当前用户是否有微信信息
            if (!userInfo.isWechatBound()) {
                // The prompt result is compared with true, so both false and null skip the
                // user-info refresh.
                launchInLifecycleScope {
                    // 打开微信登录界面
                    val ret = WxAuthConfirmLocator.getWxAuthConfirm().showInFragment(this@WithdrawTabFragment)

                    // 授权成功后刷新用户信息
                    if (ret == true) {
                        UserServiceLocator.getUserService().requestUserInfo()
                    }
                }
            }
        }

        // 点击提现按钮
        binding.ivWithdrawOperation.setOnThrottledClickListener {
            // 当前提现档次类型
            val currentItem = adapter.getSelectManager().selectedItem as? WithdrawTapVo ?: return@setOnThrottledClickListener

            // Reached only when a tier is selected; with no selection, the click returns early.
            viewModel.launchWithdraw(requireActivity(), currentItem)
        }

        // 刷新控件监听
        binding.srlRefresh.setOnRefreshListener { onRefresh(it) }
    }

    /** 下拉刷新 */
    private fun onRefresh(it: RefreshLayout) {
        // The refresh spinner is not stopped here; finishRefresh runs in collectUserInfoFlow when
        // the user-info flow next emits.
        launchInLifecycleScope {
            // 刷新用户信息
            UserServiceLocator.getUserService().requestUserInfo()

            // 刷新提现列表
            viewModel.loadWithdrawConfig()
        }
    }

    /**
     * 监听用户信息更新，刷新用户信息及提现条件
     */
    private fun collectUserInfoFlow() {
        val userService = UserServiceLocator.getUserService()

        // 监听用户信息
        val userFlow = userService.getUserInfoFlow()

        // For each emitted user, stops the pull-to-refresh spinner, reloads the avatar, redraws
        // the profile texts and the balance for the selected tab, and re-evaluates the selected
        // tier's condition.
        viewLifecycleOwner.lifecycleScope.launch {
            userFlow.collect { userVo ->
                binding.srlRefresh.finishRefresh()

                binding.ivHeadAvatar.run {


                    val headAvatar = userVo.headAvatar

                    // 加载用户头像
                    val imageLoader = Coil.imageLoader(context)

                    // The same ImageView is passed as both views of ScaleTypeListener, so a
                    // successful load switches it to CENTER_CROP and a failed one to
                    // CENTER_INSIDE; the default avatar serves as both placeholder and error
                    // image.
                    val request = ImageRequest.Builder(context).data(headAvatar)
                        .target(this)
                        .placeholder(com.yb.basic.R.drawable.icon_default_avatar)
                        .error(com.yb.basic.R.drawable.icon_default_avatar)
                        .listener(ScaleTypeListener(this, this))
                        .build()

                    // enqueue is asynchronous; the image reaches the view through the target set
                    // above.
                    imageLoader.enqueue(request)
                }

                // 加载用户昵称
                binding.tvUserName.text = userVo.nickname
                // 加载用户ID
                binding.tvAccountCode.text = getString(R.string.withdraw_account_code, userVo.accountCode)
                // 用户等级
                binding.tvUserLevel.text = getString(R.string.wihtdraw_user_level, userVo.userLevel)

                // 是否展示超级红包提醒
                binding.groupSuperRed.isVisible = userVo.isLimitRemit()

                // 用户信息更新后，刷新总资产
                // 当前为金币页签时
                if (tabManager.selectedItem == coinTab) {
                    // Same balance math as refreshTabState, but the tier list is left alone; when
                    // no tab is selected, neither branch runs.
                    binding.tvBalanceNum.text = UserServiceLocator.getUserService().getGoldCoins().toString()
                    // 总资产：换算为元
                    val realAmount = UserServiceLocator.getUserService().getGoldCoins() / 100000f
                    // 总资产：会计数字保留2位小数
                    val formatAmount =
                        AmountFormatter.format(AmountFormatter.round(realAmount, 2, RoundingMode.DOWN))

                    // 总资产
                    binding.tvBalanceConversionAmount.text = getString(R.string.withdraw_balance_conversion, formatAmount)
                } else if (tabManager.selectedItem == moneyTab) {
                    // 总资产：元
                    val progress = UserServiceLocator.getUserService().getRedPacketYuan()
                    val fmtProgress = AmountFormatter.format(progress)

                    binding.tvBalanceNum.text = fmtProgress
                    // 总资产
                    binding.tvBalanceConversionAmount.text = getString(R.string.withdraw_balance_conversion, fmtProgress)
                }


                // 根据当前选择的数据，刷新提现条件UI样式
                (adapter.getSelectManager().selectedItem as? WithdrawTapVo)?.let {
                    // 刷新并更新UI
                    updateCondition(it)
                }
            }
        }
    }

    /** 切换页签的holder */
    private class TabHolder(var ivTab: ImageView, var tvTab: TextView) {
        /**
         * Runs before the selected initializer below because Kotlin initializes in declaration
         * order; both leave selected false, and this call also clears the views' selected state.
         */
        init {
            setSelected(false)
        }

        /**
         * Kept apart from the views so attach can reapply it to a newly bound pair.
         */
        private var selected = false

        /** 视图重建后绑定新的视图，并恢复选中状态 */
        fun attach(ivTab: ImageView, tvTab: TextView) {
            this.ivTab = ivTab
            this.tvTab = tvTab
            setSelected(selected)
        }

        /**
         * Called from tabManager's listener and from attach; it keeps the flag and both views in
         * step.
         */
        fun setSelected(isSelect: Boolean) {
            this.selected = isSelect

            this.ivTab.isSelected = isSelect
            this.tvTab.isSelected = isSelect

        }
    }

    /**
     * Runs each time the view is created: the lazily made tabs are re-attached to the new binding
     * so their selected state carries over, and then they are handed to tabManager.
     */
    override fun initView(view: View) {
        coinTab.attach(binding.ivTypeCoin, binding.tvTypeCoin)
        moneyTab.attach(binding.ivTypeMoney, binding.tvTypeMoney)
        tabManager.setItems(tabList)

        // 初始化适配器
        binding.rvContent.setAdapter(adapter)
    }

    /**
     * Plays the withdraw prompt whenever the fragment is shown again after being hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // tab可见时播放声音
        if (!hidden) {
            // 播放提现提示音
            SoundPlayerUtil.playSound(requireActivity(), R.raw.voice_withdraw_tab)
        }
    }

    /**
     * Also plays on resume, but only while the fragment is not hidden.
     */
    override fun onResume() {
        super.onResume()

        // tab可见时播放声音
        if (!isHidden) {
            // 播放提现提示音
            SoundPlayerUtil.playSound(requireActivity(), R.raw.voice_withdraw_tab)
        }
    }
}
