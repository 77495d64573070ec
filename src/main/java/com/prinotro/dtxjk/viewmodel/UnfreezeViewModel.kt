/*
 * Drives an unfreeze screen: it loads detail and marquee data through the unfreeze API into
 * mutable state flows, exposes them as read-only flows, and opens the rule and limited-time
 * withdraw dialogs. The video unfreeze flow reads the current detail and waits for the rewarded
 * video result. It then reloads the detail through loadDetailInfoInner and passes the change in
 * progress to the caller's animation block. Detail has to be loaded first, because
 * watchVideoAdToUnfreeze returns at once while detailFlow holds null.
 */
package com.prinotro.dtxjk.viewmodel

import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.prinotro.dtxjk.bean.UnfreezeDetailVo
import com.prinotro.dtxjk.bean.UnfreezeMarqueeVo
import com.prinotro.dtxjk.dialog.UnfreezeTipDialog
import com.prinotro.dtxjk.http.HttpApiUnfreeze
import com.yb.basic.ktx.log
import com.yb.common.constant.SuperRedSceneEnum
import com.yb.common.constant.VideoAdTypeEnum
import com.yb.common.constant.WithdrawTypeEnum
import com.yb.common.dialog.CommonRuleDialog
import com.yb.common.http.core.HttpManager
import com.yb.common.http.request.lazyRequest
import com.yb.common.http.request.load
import com.yb.common.interfaces.AdSdkCoreLocator
import com.yb.common.util.AppSuperRedCore
import com.yb.common.viewmodel.BaseAppViewModel
import com.misano.lib.ktx.lazy.lazyMutableStateFlow
import com.misano.lib.ktx.lazy.lazyStateFlow
import kotlinx.coroutines.launch

class UnfreezeViewModel(app: Application) : BaseAppViewModel(app) {

    val api by lazy { HttpManager.createDefaultApi(HttpApiUnfreeze::class.java) }

    val detailState by lazyMutableStateFlow<UnfreezeDetailVo?>(null)

    /**
     * Read-only view of detailState; watchVideoAdToUnfreeze reads it both before and after the
     * reload.
     */
    val detailFlow by lazyStateFlow(detailState)

    val detailRequest by lazyRequest()

    val marqueeState by lazyMutableStateFlow<List<UnfreezeMarqueeVo>>(listOf())

    val marqueeFlow by lazyStateFlow(marqueeState)

    val marqueeRequest by lazyRequest()

    val ruleRequest by lazyRequest()

    // 加载解冻详情信息
    fun loadDetailInfo() {
        viewModelScope.launch {
            loadDetailInfoInner()
        }
    }

    /**
     * Suspends so that a caller can wait for the refreshed detail; the video flow relies on this
     * to read the new progress straight after it.
     */
    suspend fun loadDetailInfoInner() {
        detailRequest.load(api = {
            api.loadDetailInfo()
        }) {
            detailState.value = it
        }
    }

    // 加载跑马灯列表
    fun loadMarqueeList() {
        viewModelScope.launch {
            marqueeRequest.load(api = {
                api.loadMarqueeList()
            }) {
                // A null response becomes an empty list, so marqueeFlow never holds null.
                marqueeState.value = it ?: listOf()
            }
        }
    }

    // 限时提现
    fun showLimitedTimeWithdraw(activity: FragmentActivity) {
        AppSuperRedCore.showLimitedSuperRedDialog(
            activity,
            SuperRedSceneEnum.LIMITED_TIME_WITHDRAW,
            "super001",
            WithdrawTypeEnum.LIMITED_TIME_WITHDRAW,
            "-1"
        )
    }

    // 显示规则弹窗
    fun showRuleDialog(context: Context) {
        viewModelScope.launch {
            ruleRequest.load(api = {
                api.loadRuleContent(2)
            }) {
                // The dialog shows only when both the response and its rule are non-null; a null
                // rule returns from the load block without showing anything.
                if (it != null) {
                    CommonRuleDialog(
                        context = context,
                        content = it.rule ?: return@load,
                        tag = "native002"
                    ).show()
                }
            }
        }
    }

    /**
     * 观看视频解冻
     */
    inline fun watchVideoAdToUnfreeze(
        activity: FragmentActivity,
        crossinline animBlock: (Double) -> Unit,
    ) {
        // 获取当前详情数据
        val detail = detailFlow.value ?: return
        // detail is captured before the launch, so preValue still reflects the pre-video progress
        // even after the reload replaces detailState.
        viewModelScope.launch {
            // 观看激励视频, 未获得奖励则结束
            val watchVideoResult = AdSdkCoreLocator.adSdkCore.watchVideoAd(
                activity = activity,
                type = VideoAdTypeEnum.UNFREEZE,
                adKey = "rv008",
                message = formatString(2131821471),
            ) ?: return@launch
            // 视频结束后按需弹出解冻提示
            if (detail.needShowDialogAfterVideo) {
                UnfreezeTipDialog(activity, detail.tipContent).show()
            }
            // 观看前的解冻进度
            val preValue = detail.thawRedSchedule.replace("%", "").toDoubleOrNull() ?: 0.0
            // 刷新详情后按进度差值执行动画
            loadDetailInfoInner()
            // Falls back to preValue when the reloaded value is missing or unparsable, which makes
            // the delta 0. Example: 12.5% before and 20% after gives animBlock 7.5.
            val currentValue =
                detailFlow.value?.thawRedSchedule?.replace("%", "")?.toDoubleOrNull() ?: preValue
            animBlock(currentValue - preValue)
            formatString(2131821469).log()
        }
    }

}
