/*
 * Serializable value object carrying one authorization parameter string.
 */
package com.prinotro.dtxjk.bean

import java.io.Serializable

data class AlipayAuthVo(
    val authParam: String
) : Serializable
