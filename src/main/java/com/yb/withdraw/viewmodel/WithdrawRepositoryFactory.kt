package com.yb.withdraw.viewmodel

import com.yb.withdraw.repository.WithdrawRepository

/**
 * 为 WithdrawViewModel 的 repo 提供 WithdrawRepository 单例
 */
object WithdrawRepositoryFactory : () -> WithdrawRepository {
    /**
     * Always returns the same WithdrawRepository object, so every caller shares one instance.
     */
    override fun invoke(): WithdrawRepository {
        return WithdrawRepository
    }
}
