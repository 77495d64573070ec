/*
 * Keeps the current quiz question and the cash-task list in state flows that only this object
 * writes, and exposes read-only views of them. An answer is checked locally against the current
 * topic, where defaultTopic counts as no data. A wrong answer, or no topic at all, waits 500 ms
 * and then reloads the question. A correct answer goes through either a forced video ad or a
 * normal answer request. Both of those paths hand the gold-coin and money amounts to the pay
 * service's ad loading, then reload the question so topicReadOnly observers get the next one.
 */
package com.yb.answer.repository

import androidx.fragment.app.FragmentActivity
import com.yb.answer.bean.CashTaskVo
import com.yb.answer.bean.TopicVo
import com.yb.answer.http.HttpApiAnswer
import com.yb.common.bean.sumRewardNum
import com.yb.common.bean.updateCache
import com.yb.common.constant.RewardTypeEnum
import com.yb.common.constant.VideoAdTypeEnum
import com.yb.common.dialog.dismissLoading
import com.yb.common.dialog.showLoading
import com.yb.common.http.core.HttpManager
import com.yb.common.http.request.lazyRequest
import com.yb.common.http.request.load
import com.yb.common.interfaces.AdSdkCoreLocator
import com.yb.common.interfaces.PayServiceLocator
import com.yb.common.interfaces.WithdrawConfigServiceLocator
import com.yb.common.util.AppSuperRedCore
import com.misano.lib.ktx.lazy.lazyMutableStateFlow
import com.misano.lib.ktx.lazy.lazyStateFlow
import defaults.defaultTopic
import kotlinx.coroutines.delay

/**
 * 答题仓库
 */
object AnswerRepository {

    /** http接口 */
    private val api by lazy { HttpManager.instance.createDefaultApi(HttpApiAnswer::class.java) }

    /** 题目数据,仅仅在内部修改 */
    private val topicMutable by lazyMutableStateFlow<TopicVo>(defaultTopic)
    /** 题目数据,对外只读,外部不允许修改 */
    val topicReadOnly by lazyStateFlow(topicMutable)
    /** 题目数据 */
    val topic get() = topicMutable.value

    /** 题目数据的加载请求 */
    private val questionInfoRequest by lazyRequest()
    /** 普通回答问题的加载请求 */
    private val normalAnswerRequest by lazyRequest()

    /** 提现任务数据,仅仅在内部修改 */
    private val cashTaskMutable by lazyMutableStateFlow<List<CashTaskVo>>(emptyList())
    /** 提现任务数据,对外只读,外部不允许修改 */
    val cashTaskListReadOnly by lazyStateFlow(cashTaskMutable)
    /** 提现任务数据的加载请求 */
    private val cashTaskRequest by lazyRequest()

    /**
     * 答题
     * @param activity 界面载体
     * @param optionId 选项id
     */
    suspend fun answer(activity: FragmentActivity, optionId: String) {
        // 当前题目,默认数据视为无数据
        val oldData = topic.takeIf { it != defaultTopic }

        // 判断是否正确选择,才执行 强制广告 或 普通答题 逻辑
        if (oldData?.isCorrectOption(optionId) == true) {
            // The topic's own flag picks how a correct answer is rewarded: through a watched video
            // ad or through the answer request. Either branch reloads the question itself.
            if (oldData.isForceVideoAd) {
                // 强制广告答题
                forceVideoAdAnswer(activity, optionId)
            } else {
                // 普通答题
                normalAnswer(activity, optionId)
            }
            // Returning here keeps a correct answer from also hitting the 500 ms delay and the
            // extra reload below, which are meant only for wrong or missing topics.
            return
        }

        // 延迟500ms
        delay(500)
        // 重新刷新问题
        loadQuestionInfo()
    }

    /**
     * 强制广告答题
     * @param activity 界面载体
     * @param optionId 选项id
     */
    private suspend fun forceVideoAdAnswer(activity: FragmentActivity, optionId: String) {
        // 进行视频广告播放
        val newData = AdSdkCoreLocator.adSdkCore.watchVideoAd(activity, VideoAdTypeEnum.ANSWER_FORCE_VIDEO, "rv001", optionId)
        // 如果 视频广告 奖励获取失败,则先显示默认数据,延迟后恢复原数据
        if (newData == null) {
            // When the ad yields no reward, the current topic is captured first so that exactly
            // the same question can be put back afterwards.
            val oldData = topic
            // Setting defaultTopic briefly makes observers see the no-data value before the old
            // question returns 100 ms later.
            topicMutable.value = defaultTopic
            delay(100)
            topicMutable.value = oldData
            return
        }

        // 加载激励与插屏广告
        PayServiceLocator.payService.let {
            val coinCount = newData.sumRewardNum(RewardTypeEnum.GOLD_COIN)
            val moneyCount = newData.sumRewardNum(RewardTypeEnum.MONEY)
            // loadRewardAd returns three values. The first two are the coin and money amounts
            // passed on to the interstitial ad, and the third goes to the super red packet check.
            val rewardResult = it.loadRewardAd(activity, coinCount, moneyCount)
            val (resultCoin, resultMoney) = rewardResult
            it.loadInterstitialAd(activity, resultCoin, resultMoney)
            // 成功答题后，检测触发有限超级红包
            with(AppSuperRedCore) { newData.checkTriggerLimitWithdrawSuperRed(activity, rewardResult.third) }
        }
        // 重新刷新问题
        loadQuestionInfo()
    }

    /**
     * 普通答题
     * @param activity 界面载体
     * @param option 选项id
     */
    private suspend fun normalAnswer(activity: FragmentActivity, option: String) {
        // 进行答题接口请求
        val data = normalAnswerRequest.load(
            { showLoading(activity) },
            { dismissLoading() },
            api = { api.answer(option) }
        ).getOrNull()?.data
        // 没有奖励数据,则延迟后刷新问题
        if (data == null) {
            // 延迟刷新
            delay(500)
            // 重新刷新问题
            loadQuestionInfo()
            // Returning skips the withdraw-config load, the cache update and the interstitial ad,
            // so none of them run when the request failed or returned no data.
            return
        }

        // The withdraw config is reloaded before the reward cache is updated and before any ad is
        // shown.
        WithdrawConfigServiceLocator.withdrawConfigService.loadWithdrawConfig()
        // 更新奖励缓存
        data.updateCache()

        // 进行插屏广告加载
        PayServiceLocator.payService.let {
            // The amounts come from the answer response per reward type. Unlike the forced-ad
            // path, no reward ad runs first.
            val coinCount = data.sumRewardNum(RewardTypeEnum.GOLD_COIN)
            val moneyCount = data.sumRewardNum(RewardTypeEnum.MONEY)
            // The interstitial here receives the response's own coin and money amounts, not values
            // returned by a reward ad.
            it.loadInterstitialAd(activity, coinCount, moneyCount)
        }
        // 重新刷新问题
        loadQuestionInfo()
    }

    /**
     * 加载提现任务列表
     */
    suspend fun loadCashTaskList() = cashTaskRequest.load(
        api = { api.loadCashTaskList() },
        onSuccess = {
            if (it != null) cashTaskMutable.value = it
        }
    ).getOrNull()?.data

    /**
     * 加载问题信息
     */
    suspend fun loadQuestionInfo() {
        // The load result is not returned. On failure or null data the topic keeps its previous
        // value, so a retry after a wrong answer may show the same question.
        questionInfoRequest.load(
            api = { api.loadQuestionInfo() },
            onSuccess = {
                // 有数据才更新当前题目
                if (it != null) topicMutable.value = it
            }
        )
    }
}
