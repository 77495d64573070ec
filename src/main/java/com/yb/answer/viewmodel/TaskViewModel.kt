/*
 * Backs a daily-task screen. It fetches the task list over HTTP into a state flow that the UI
 * observes. It also runs two reward flows: each plays a rewarded video, sums the gold-coin and
 * money rewards, passes them through the pay service's reward and interstitial ad steps, and
 * finally lets AppSuperRedCore check whether to trigger a limited-withdraw super red dialog. The
 * other two methods just open that dialog for a fixed scene. All coroutines run in viewModelScope,
 * so they are cancelled when the view model is cleared.
 */
package com.yb.answer.viewmodel

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.yb.answer.bean.DailyTaskVo
import com.yb.answer.http.HttpApiTask
import com.yb.common.constant.RewardTypeEnum
import com.yb.common.constant.SuperRedSceneEnum
import com.yb.common.constant.VideoAdTypeEnum
import com.yb.common.constant.WithdrawTypeEnum
import com.yb.common.bean.sumRewardNum
import com.yb.common.http.core.HttpManager
import com.yb.common.http.request.load
import com.yb.common.http.request.lazyRequest
import com.yb.common.interfaces.AdSdkCoreLocator
import com.yb.common.interfaces.PayServiceLocator
import com.yb.common.util.AppSuperRedCore
import com.yb.common.viewmodel.BaseAppViewModel
import com.misano.lib.httpktx.request.HttpRequest
import com.misano.lib.ktx.lazy.lazyMutableStateFlow
import com.misano.lib.ktx.lazy.lazyStateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class TaskViewModel(app: Application) : BaseAppViewModel(app) {

    /**
     * The API proxy is built on first use from HttpManager's default configuration.
     */
    private val api: HttpApiTask by lazy {
        HttpManager.instance.createDefaultApi(HttpApiTask::class.java)
    }

    /**
     * Starts as an empty list. A null response body is stored as an empty list, so observers never
     * see null.
     */
    private val mutableTaskList: MutableStateFlow<List<DailyTaskVo>> by lazyMutableStateFlow(
        emptyList()
    )

    /**
     * Read-only view of mutableTaskList exposed to the UI.
     */
    val taskList: StateFlow<List<DailyTaskVo>> by lazyStateFlow(mutableTaskList)

    /**
     * Single HttpRequest shared by the load call in loadTaskList.
     */
    private val request: HttpRequest by lazyRequest()


    /**
     * Only the onSuccess callback writes the task list, so this method changes taskList only when
     * the request succeeds.
     */
    fun loadTaskList() {
        viewModelScope.launch {
            request.load(
                request = {
                    api.loadTaskList()
                },
                onSuccess = {
                    mutableTaskList.value = it ?: emptyList()
                }
            )
        }
    }

    /**
     * Passes "-1" as a trailing argument, which showDailyTask leaves out.
     */
    fun showLimitedTimeWithdraw(activity: FragmentActivity) {
        AppSuperRedCore.showLimitedSuperRedDialog(
            activity,
            SuperRedSceneEnum.LIMITED_TIME_WITHDRAW,
            "super001",
            WithdrawTypeEnum.LIMITED_TIME_WITHDRAW,
            "-1"
        )
    }

    fun receiveCash(activity: FragmentActivity) {
        viewModelScope.launch {
            // If watchVideoAd returns null, the coroutine ends and no reward is processed.
            val rewardVo = AdSdkCoreLocator.getAdSdkCore().watchVideoAd(
                activity,
                VideoAdTypeEnum.RECEIVE_CASH,
                "rv004"
            ) ?: return@launch
            val goldCoinCount = rewardVo.sumRewardNum(RewardTypeEnum.GOLD_COIN)
            val moneyCount = rewardVo.sumRewardNum(RewardTypeEnum.MONEY)
            val payService = PayServiceLocator.getPayService()
            // The counts returned by loadRewardAd feed the interstitial step, and its type feeds
            // the super red check, so these calls must stay in this order.
            val (newGoldCoinCount, newMoneyCount, type) = payService
                .loadRewardAd(activity, goldCoinCount, moneyCount)
            payService.loadInterstitialAd(
                activity, newGoldCoinCount, newMoneyCount
            )
            // Runs last, using the type returned by loadRewardAd.
            with(AppSuperRedCore) { rewardVo.checkTriggerLimitWithdrawSuperRed(
                activity,
                type
            ) }
        }
    }

    fun showDailyTask(activity: FragmentActivity) {
        AppSuperRedCore.showLimitedSuperRedDialog(
            activity,
            SuperRedSceneEnum.DAILY_TASK,
            "super001",
            WithdrawTypeEnum.LIMITED_TIME_WITHDRAW,
        )
    }

    /**
     * Same flow as receiveCash, except that it uses the ad position id "rv005" instead of "rv004".
     */
    fun watchVideo(activity: FragmentActivity) {
        viewModelScope.launch {
            val rewardVo = AdSdkCoreLocator.getAdSdkCore().watchVideoAd(
                activity,
                VideoAdTypeEnum.RECEIVE_CASH,
                "rv005"
            ) ?: return@launch

            val goldCoinCount = rewardVo.sumRewardNum(RewardTypeEnum.GOLD_COIN)
            val moneyCount = rewardVo.sumRewardNum(RewardTypeEnum.MONEY)
            val payService = PayServiceLocator.getPayService()
            val (newGoldCoinCount, newMoneyCount, type) = payService
                .loadRewardAd(activity, goldCoinCount, moneyCount)
            payService.loadInterstitialAd(
                activity, newGoldCoinCount, newMoneyCount
            )
            with(AppSuperRedCore) { rewardVo.checkTriggerLimitWithdrawSuperRed(
                activity,
                type,
            ) }
        }
    }
}
