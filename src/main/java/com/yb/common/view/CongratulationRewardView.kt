/*
 * Displays a reward icon and amount text whose look depends on a reward type code. The type comes
 * from the rewardType XML attribute at inflation or from setRewardType later. It is stored so that
 * setRewardNum can pick the matching string. Set the type before the number, because setRewardNum
 * formats by whatever type is stored at that moment.
 */
package com.yb.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.isVisible
import com.yb.basic.base.BaseAppView
import com.yb.common.R
import com.yb.common.constant.RewardTypeEnum
import com.yb.common.databinding.ViewCongratulationRewardBinding
import com.misano.lib.ktx.widget.setImageRes
import resources.formatAmount

class CongratulationRewardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseAppView<ViewCongratulationRewardBinding>(context, attrs, defStyleAttr) {

    /**
     * Starts as the gold-coin code. Any code other than gold coin or money falls back to the coin
     * icon and coin text.
     */
    private var rewardType: Int = RewardTypeEnum.GOLD_COIN.code

    init {
        attrs?.let {context.obtainStyledAttributes(it, R.styleable.CongratulationRewardView)
            .also { ta ->
                setRewardType(
                    ta.getInt(R.styleable.CongratulationRewardView_rewardType, RewardTypeEnum.GOLD_COIN.code)
                )
                // The highest-reward label is shown unless the attribute turns it off. When there
                // are no attrs at all, the layout's own visibility stays.
                binding.tvRewardHighest.isVisible =
                    ta.getBoolean(R.styleable.CongratulationRewardView_showHighestLabel, true)
            }
            .recycle()}
    }

    private fun setRewardType(type: Int) {
        rewardType = type
        binding.ivRewardIcon.setImageRes(
            if (type == RewardTypeEnum.GOLD_COIN.code) R.drawable.icon_congratulation_coin else if (type == RewardTypeEnum.MONEY.code) R.drawable.icon_congratulation_money else R.drawable.icon_congratulation_coin
        )
    }

    fun setRewardType(type: RewardTypeEnum) {
        setRewardType(type.code)
    }

    fun setRewardNum(num: Int) {
        binding.tvRewardNum.text = if (rewardType == RewardTypeEnum.GOLD_COIN.code) {
            context.getString(R.string.congratulation_coin_reward, num)
        } else if (rewardType == RewardTypeEnum.MONEY.code) {
            // Money amounts arrive in hundredths, e.g. num 1250 becomes 12.5 before formatAmount.
            context.getString(
                R.string.congratulation_money_reward, (num / 100.0f).formatAmount()
            )
        } else {
            context.getString(R.string.congratulation_coin_reward, num)
        }
    }
}
