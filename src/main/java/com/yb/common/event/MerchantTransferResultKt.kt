package com.yb.common.event

// 将结果字符串转换为转账结果
fun String.toMerchantTransferResult(): MerchantTransferResult = parseMerchantTransferResult()

// 按结果字符串匹配枚举值，未匹配时返回 UNKNOWN
fun String.parseMerchantTransferResult(): MerchantTransferResult {
    // Matching is exact and case-sensitive, so "SUCCESS" yields UNKNOWN.
    return MerchantTransferResult.all.find { it.result == this } ?: MerchantTransferResult.UNKNOWN
}
