package event

import com.yb.common.constant.RewardTypeEnum
import kotlinx.coroutines.flow.MutableStateFlow

/** 奖励类型事件: 打开提现页时选中的货币 */
object RewardEvents {
    val rewardTypeFlow = MutableStateFlow<RewardTypeEnum?>(null)
}
