/*
 * Enumerates WeChat merchant transfer outcomes by result string; all caches the entries for
 * parsing.
 */
package com.yb.common.event

/**
 * 微信商家转账结果枚举
 */
enum class MerchantTransferResult(internal val result: String) {
    SUCCESS("success"),
    FAIL("fail"),
    CANCEL("cancel"),
    UNKNOWN("unknown");

    companion object {
        val all by lazy { entries.toTypedArray() }
    }
    val isSuccess get() = this == SUCCESS
}
