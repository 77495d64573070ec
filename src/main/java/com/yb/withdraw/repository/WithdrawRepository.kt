/*
 * Single shared entry point for withdrawal network calls, with each endpoint wrapped in its own
 * request handle and results cached in state flows. Marquee entries and withdrawal config go into
 * private mutable flows that callers observe through read-only flows. Launching a withdrawal
 * updates a reward cache and may refresh the wallet. The two increment helpers edit the cached
 * config locally without any request. Withdrawal records are paged through one paging object,
 * driven by the initial and load-more functions.
 */
package com.yb.withdraw.repository

import com.yb.common.bean.CommonRewardVo
import com.yb.common.bean.WithdrawConfigVo
import com.yb.common.bean.updateCache
import com.yb.common.constant.WithdrawTypeEnum
import com.yb.common.http.core.HttpManager
import com.yb.common.http.request.lazyRequest
import com.yb.common.http.request.load
import com.yb.common.interfaces.UserServiceLocator
import com.yb.common.interfaces.WithdrawMarquee
import com.yb.withdraw.http.HttpApiWithdraw
import com.misano.lib.ktx.lazy.lazyMutableStateFlow
import com.misano.lib.ktx.lazy.lazyStateFlow
import com.misano.lib.paging.createPagingData
import kotlinx.coroutines.flow.updateAndGet

object WithdrawRepository {
    private val api: HttpApiWithdraw by lazy {
        HttpManager.instance.createDefaultApi(HttpApiWithdraw::class.java)
    }
    private val marqueeState by lazyMutableStateFlow(emptyList<WithdrawMarquee>())

    val marqueeFlow by lazyStateFlow(marqueeState)

    private val marqueeRequest by lazyRequest()
    private val launchRequest by lazyRequest()
    private val recordRequest by lazyRequest()
    private val configRequest by lazyRequest()
    private val ruleRequest by lazyRequest()

    suspend fun loadMarqueeList() = marqueeRequest.load(block = { api.loadMarqueeList() }) {
        // A null result keeps the previous marquee list instead of clearing it.
        if (it != null) {
            marqueeState.value = it
        }
    }.getOrNull()?.data

    suspend fun launchWithdraw(
        withdrawType: WithdrawTypeEnum,
        withdrawId: Int
    ): CommonRewardVo? {
        return launchRequest.load(block = {
            api.launchWithdraw(
                withdrawType.type,
                withdrawId
            )
        }) {
            it?.updateCache()
            // The remark is read as a number, so "5" refreshes the wallet, while a null,
            // non-numeric or zero remark counts as 0 and skips the refresh.
            if ((it?.remark?.toIntOrNull() ?: 0) > 0) {
                UserServiceLocator.userService.refreshWallet()
            }
        }.getOrNull()?.data
    }

    /**
     * While no config has been loaded, the state stays null and null is returned.
     */
    fun incrementDailyAnswerCorrectNum() = configState.updateAndGet {
        it?.increaseDailyAnswerCorrectNum()
    }

    fun incrementSuperRedNum() = configState.updateAndGet {
        it?.increaseSuperRedNum()
    }

    val recordPagingInner by lazy {
        // Requests 10 records per page, and a failed request or a missing list yields an empty
        // page.
        createPagingData { page ->
            recordRequest.load(block = { api.loadWithdrawRecordList(page, 10) })
                .getOrNull()?.data?.list ?: emptyList()
        }
    }

    suspend fun loadWithdrawRecordList() {
        recordPagingInner.loadInitial()
    }

    suspend fun loadMoreWithdrawRecordList() {
        recordPagingInner.loadMore()
    }

    val recordPaging by lazy { recordPagingInner }

    private val configState by lazyMutableStateFlow(null as WithdrawConfigVo?)

    val configFlow by lazyStateFlow(configState)

    suspend fun loadWithdrawConfig() {
        // Unlike the marquee load, a null result is written through and clears the cached config.
        configRequest.load(block = { api.loadWithdrawConfig() }) {
            configState.value = it
        }
    }

    suspend fun loadWithdrawRuleContent(): String {
        // Returns an empty string when the request fails or carries no rule.
        return ruleRequest.load(block = { api.loadRuleContent(1) })
            .getOrNull()?.data?.rule ?: ""
    }
}
