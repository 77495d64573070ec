/*
 * Shared state flow of the chosen reward type; collectors get the latest value at once.
 */
package event

import com.yb.common.constant.RewardTypeEnum
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The reward type (coins or money) the tabs show; any screen sets it and the tabs follow.
 * Coins come first.
 */
object RewardEvents {
    val rewardTypeFlow = MutableStateFlow(RewardTypeEnum.GOLD_COIN)
}
