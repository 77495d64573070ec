package com.yb.common.bean

import java.io.Serializable

/**
 * rule	String	是		方案具体规则
 */
data class RuleVo(
    val rule: String
): Serializable
