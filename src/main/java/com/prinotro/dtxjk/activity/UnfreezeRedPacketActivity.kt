/*
 * Shows a red packet's unfreeze status, lets the user watch a rewarded video to advance the
 * unfreeze, and scrolls a marquee of other users' entries. onFirstResume starts collectors on the
 * view model's marquee and detail flows, then asks it to load both; each detail emission is drawn
 * by bindDetail. The operation button reads the latest detail value, plays the video, reloads the
 * detail and animates the gap between the schedule before and after the reload. A separate
 * collector on the user info flow toggles the limited-time withdraw entrance.
 */
package com.prinotro.dtxjk.activity

import android.animation.Animator
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.didi.drouter.annotation.Router
import com.prinotro.dtxjk.R
import com.prinotro.dtxjk.bean.UnfreezeDetailVo
import com.prinotro.dtxjk.bean.UnfreezeMarqueeVo
import com.prinotro.dtxjk.databinding.ActivityUnfreezeRedPacketBinding
import com.prinotro.dtxjk.databinding.ItemUnfreezeMarqueeBinding
import com.prinotro.dtxjk.dialog.UnfreezeTipDialog
import com.prinotro.dtxjk.viewmodel.UnfreezeViewModel
import com.yb.basic.base.BaseAppActivity
import com.yb.basic.base.BaseAppViewHolder
import com.yb.basic.ktx.hide
import com.yb.basic.ktx.log
import com.yb.basic.ktx.show
import com.yb.common.bean.isLimitRemit
import com.yb.common.constant.VideoAdTypeEnum
import com.yb.common.interfaces.AdSdkCoreLocator
import com.yb.common.interfaces.UserServiceLocator
import com.yb.common.util.SoundPlayerUtil
import com.misano.lib.ktx.animation.startTranslateAnim
import com.misano.lib.ktx.text.highlightKeyword
import com.misano.lib.ktx.text.setSpanForText
import com.misano.lib.ktx.widget.removeCompoundDrawables
import com.misano.lib.ktx.widget.setOnThrottledClickListener
import com.misano.library.adapter.BaseRecyclerAdapter
import com.misano.library.adapter.viewholder.base.BaseRecyclerViewHolder
import display.saturationOf
import resources.AmountFormatter
import kotlinx.coroutines.launch
import marquee.amountText

@Router(path = "/app/unfreeze-red-packet")
class UnfreezeRedPacketActivity : BaseAppActivity<ActivityUnfreezeRedPacketBinding>() {

    /**
     * Obtained through the activity viewModels delegate, so it is scoped to this activity and kept
     * across configuration changes.
     */
    private val viewModel by viewModels<UnfreezeViewModel>()
    /**
     * Built on first access, which is when initData attaches it to the marquee list.
     */
    private val marqueeAdapter by lazy { MarqueeAdapter() }

    override fun initViews() {
        with(binding) {

            tvRule.setOnThrottledClickListener {
                viewModel.showRuleDialog(activity)
            }

            // Clicks do nothing until the detail flow holds a non-null value; when the daily
            // unfreeze is off, the limit text is only passed to log and no video is played.
            ivOperation.setOnThrottledClickListener {
                val info = viewModel.detailFlow.value
                if (info != null) {
                    if (!info.dailyUnfreezeEnabled) {
                        viewModel.formatString(R.string.unfreeze_daily_limit).log()
                    } else {
                        SoundPlayerUtil.playSound(activity, R.raw.unfreeze_click)
                        // This runs in the activity's lifecycle scope, so the ad and reload are
                        // cancelled when the activity is destroyed, together with the views
                        // touched afterwards.
                        activity.lifecycleScope.launch {
                            // Suspends until the video flow ends; a null reward means no reward
                            // was granted, and the coroutine then exits with nothing reloaded or
                            // animated.
                            val reward = AdSdkCoreLocator.getService().watchVideoAd(
                                activity,
                                VideoAdTypeEnum.UNFREEZE,
                                "rv008",
                                message = viewModel.formatString(R.string.unfreeze_video_tip)
                            )
                            if (reward == null) {
                                return@launch
                            }
                            //看视频加速解冻成功
                            if (info.needShowDialogAfterVideo) {
                                UnfreezeTipDialog(activity, info.tipContent).show()
                            }
                            // Taken from the snapshot captured at click time, not the reloaded
                            // detail; "35.5%" becomes 35.5, and unparsable text becomes 0.0.
                            val before = info.thawRedSchedule.replace("%", "").toDoubleOrNull() ?: 0.0
                            // detailFlow is read again right after this call, so the increase
                            // reflects whatever value the flow holds once this returns.
                            viewModel.loadDetailInfoInner()
                            val afterStr = viewModel.detailFlow.value?.thawRedSchedule?.replace("%", "")
                            // A missing or unparsable reloaded schedule falls back to the earlier
                            // value, making the increase 0; for example 35.5 before and 38.0 after
                            // gives 2.5.
                            val after = afterStr?.toDoubleOrNull() ?: before
                            val increase = after - before
                            // Only the end callback does any work: it swaps the progress animation
                            // for the floating increase label.
                            val endListener = object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {
                                }

                                // The label holds "+", the increase formatted by AmountFormatter,
                                // and "%", and it is visible only while its upward translation
                                // runs.
                                override fun onAnimationEnd(animation: Animator) {
                                    ivProgressAnim.isVisible = false
                                    ivProgressAnim.pauseAnimation()   // Lottie's cancel would report this end again
                                    tvIncreaseProgress.text =
                                        "+${AmountFormatter.format(increase)}%"
                                    tvIncreaseProgress.startTranslateAnim(0f, 0f, 0f, -1.5f, 2000L, onAnimationStart = {
                                        tvIncreaseProgress.isVisible = true
                                    }, onAnimationEnd = {
                                        tvIncreaseProgress.isVisible = false
                                    })
                                }

                                override fun onAnimationCancel(animation: Animator) {
                                }

                                override fun onAnimationRepeat(animation: Animator) {
                                }
                            }
                            ivProgressAnim.addAnimatorListener(endListener)
                            ivProgressAnim.show()
                            viewModel.formatString(R.string.unfreeze_good).log()
                        }
                    }
                }
            }

            ivSuperRedEntrance.setOnThrottledClickListener {
                viewModel.showLimitedTimeWithdraw(activity)
            }

            // Runs for the activity's lifetime; the super red entrance group is visible only while
            // the current user info satisfies isLimitRemit.
            activity.lifecycleScope.launch {
                UserServiceLocator.getUserService().userInfoFlow.collect { bean ->
                    groupSuperRed.isVisible = bean.isLimitRemit()
                }
            }
        }
    }

    /**
     * Starts two independent collectors, one for the marquee list and one for the detail, each in
     * the activity's lifecycle scope.
     */
    private fun collectFlows(viewModel: UnfreezeViewModel) {
        activity.lifecycleScope.launch {
            viewModel.marqueeFlow.collect { list ->
                val empty = list.isEmpty()
                // A non-empty list replaces the adapter data and restarts the marquee; an empty
                // one makes the list invisible, which keeps its layout space, rather than gone.
                if (!empty) {
                    marqueeAdapter.dataSource.setDataList(list)
                    binding.rvMarquee.isVisible = true
                    binding.rvMarquee.startMarquee()
                }
                if (empty) {
                    binding.rvMarquee.isInvisible = true
                }
            }
        }
        activity.lifecycleScope.launch {
            viewModel.detailFlow.collect { info ->
                binding.bindDetail(info)
            }
        }
    }

    /**
     * A null value returns early and leaves whatever the views showed before.
     */
    private fun ActivityUnfreezeRedPacketBinding.bindDetail(vo: UnfreezeDetailVo?) {
        if (vo == null) {
            return
        }
        tvUnfreezeProgress.text = getString(
            R.string.unfreeze_progress_format,
            vo.dailyMaxThawVideoNum,
            vo.dailyLeftVideoAdNum
        )
        // The stored amount is divided by 100 before formatting, so 1234 is formatted from 12.34.
        tvAmount.text = getString(
            R.string.yuan_format,
            AmountFormatter.format(vo.thawRedAmount / 100f)
        )
        tvProgress.text = vo.thawRedSchedule
        // The progress bar gets the integer part, so "35.5%" sets 35; unparsable text leaves the
        // bar unchanged.
        val value = vo.thawRedSchedule.replace("%", "").toDoubleOrNull()
        if (value != null) {
            pbProgress.progress = value.toInt()
        }
        tvLeftDays.text = getString(R.string.days_format, vo.leftDays)
        ivOperation.isEnabled = vo.available
        ivOperation.saturation = saturationOf(vo.available)
        // The two text cases are exclusive: "available tomorrow" needs an available packet,
        // "disabled" an unavailable one; when available and enabled, the layout's text and
        // drawables stay.
        if (vo.available && !vo.dailyUnfreezeEnabled) {
            tvOperation.text = getString(R.string.available_tomorrow)
            tvOperation.removeCompoundDrawables()
        }
        // Hidden when the packet is unavailable or the daily unfreeze is off; nothing in this
        // method shows it again.
        if (!vo.available || !vo.dailyUnfreezeEnabled) {
            ivAnswerTipAnim.hide()
        }
        if (!vo.available) {
            tvOperation.text = getString(R.string.red_disabled)
            tvOperation.removeCompoundDrawables()
        }
        // The popup group is hidden when there is no popup content, while the bubble text is set
        // either way.
        groupPopupContent.isGone = !vo.hasPopupContent
        tvPopupContent.text = vo.bubbleText
    }

    /**
     * Collectors are started before the loads are requested, then the background sound plays.
     */
    override fun onFirstResume() {
        collectFlows(viewModel)
        viewModel.loadMarqueeList()
        viewModel.loadDetailInfo()
        SoundPlayerUtil.playSound(activity, R.raw.unfreeze_bg)
    }

    override fun initData() {
        binding.rvMarquee.adapter = marqueeAdapter
    }

    /**
     * Supplies only view holder creation; data is set through dataSource in the marquee collector.
     */
    inner class MarqueeAdapter : BaseRecyclerAdapter<UnfreezeMarqueeVo>() {
        override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<UnfreezeMarqueeVo> {
            return ViewHolder(parent)
        }
    }

    inner class ViewHolder(parent: ViewGroup) :
        BaseAppViewHolder<UnfreezeMarqueeVo, ItemUnfreezeMarqueeBinding>(parent, R.layout.item_unfreeze_marquee) {
        override fun onBindData(item: UnfreezeMarqueeVo, position: Int) {
            val name = item.nickName
            // A fresh random whole number from 20 to 40 on each bind, not taken from the item, so
            // rebinding the same entry can show a different value.
            val progress = (20..40).toList().shuffled()[0]
            val amount = amountText(item)
            // The same color is used both for the nickname span and for the highlighted amount.
            val highLightColor = this@UnfreezeRedPacketActivity.getColor(R.color.ff1C86E7)
            binding.root.text = getString(
                R.string.unfreeze_marquee_item_format,
                name, progress, amount
            )
                .setSpanForText(ForegroundColorSpan(highLightColor), name)
                .highlightKeyword(amount, highLightColor)
        }
    }
}
