/*
 * Loads the withdrawal marquee list from the repository on execute, returning an empty list in
 * place of null.
 */
package com.yb.withdraw.impl

import com.yb.common.interfaces.AppService
import com.yb.withdraw.repository.WithdrawRepository

/**
 * 提现记录
 */
class WithdrawMarqueeImpl : AppService {
    override suspend fun execute(): Any {
        return WithdrawRepository.loadMarqueeList() ?: emptyList<Any>()
    }
}
